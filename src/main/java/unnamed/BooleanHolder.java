/*
 * Mutable box for one boolean, read and written through its public field.
 */
package unnamed;

public class BooleanHolder {
	public boolean value = false;
	public BooleanHolder(boolean value) {
		super();
		this.value = value;
	}
	
	

}

/*
 * Carries one visibility value to subscribers; it is set at construction and only read.
 */
package unnamed;

/** A view visibility (View.VISIBLE, ...). */
public class ViewVisibilityEvent {

    private int visibility;

    public ViewVisibilityEvent(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }
}

/*
 * Holds four public integer constants, -1, 1, 2 and 3, under spelled-out names.
 */
package unnamed;

public class StatusCodes {
    public static final int MINUS_ONE = -1;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
}

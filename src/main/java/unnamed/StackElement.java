package unnamed;

/**
 * An element pushed on an ElementStack; the stack stores and returns it and calls none of its
 * members.
 */
public class StackElement {
}

/*
 * A growable array stack of StackElement. push stores at the top, pop clears the top slot, and get
 * reads by index counted from the bottom. It starts with capacity 8.
 */
package unnamed;

/**
 * 元素推进栈
 */
public final class ElementStack {

    private StackElement[] elements;
    private int size;

    public ElementStack() {
        this.elements = new StackElement[8];
    }

    public StackElement get(int i) {
        return elements[i];
    }

    public void pop() {
        elements[--size] = null;
    }

    public void push(StackElement element) {
        int index = ++size;

        StackElement[] elements = this.elements;

        // With 8 elements stored, pushing a ninth gives index 9, so the array grows to 18 and the
        // old slots are copied over.
        if (elements.length < index) {
            StackElement[] newElements = new StackElement[index * 2];
            for (int i = 0; i < elements.length; i++) {
                newElements[i] = elements[i];
            }
            this.elements = newElements;
            elements = newElements;
        }

        elements[index - 1] = element;
    }

    public int size() {
        return size;
    }

}

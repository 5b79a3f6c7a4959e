/*
 * Represents the empty path step as one shared instance that reports itself empty, prints as ".",
 * and visits itself.
 */
package unnamed;

/**
 * 单例路径节点，字符串形式为 "."
 */
public class EmptyNode extends PathNode {

    public static final EmptyNode INSTANCE = new EmptyNode();

    private EmptyNode() {
    }

    @Override
    public void accept(PathNodeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public String toString() {
        return ".";
    }
}

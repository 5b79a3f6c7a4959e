package unnamed;

import com.hp.hpl.sparta.xpath.XPathException;

/**
 * Visitor over XPath expression nodes, with one callback per node kind; only the variable callback
 * may throw XPathException.
 */
public interface XPathVisitor {

    void visitLocationPath(EmptyNode node);

    void visitLiteral(LiteralNode node);

    void visitNumber(NumberNode node);

    void visitAxis(AxisNode node);

    void visitUnion(UnionNode node);

    void visitVariable(VariableNode node) throws XPathException;
}

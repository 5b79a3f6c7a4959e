/*
 * Text equality comparison node: accept() dispatches to the visitor's matching visit overload, and
 * toString() renders it with the "=" operator.
 */
package unnamed;

import com.hp.hpl.sparta.xpath.XPathException;

public class EqualsExpression extends TextCompareExpr {

    public EqualsExpression(String format) {
        super(format);
    }

    @Override
    public void accept(BooleanExprVisitor visitor) throws XPathException {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return toString("=");
    }
}

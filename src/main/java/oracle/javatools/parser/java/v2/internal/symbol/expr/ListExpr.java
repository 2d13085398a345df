package oracle.javatools.parser.java.v2.internal.symbol.expr;

import java.util.List;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;

public class ListExpr extends Expr implements SourceListExpression {
    public int getOperandCount() {
        throw new UnsupportedOperationException("declarations");
    }

    public SourceExpression getOperandAt(int p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public List getOperands() {
        throw new UnsupportedOperationException("declarations");
    }
}

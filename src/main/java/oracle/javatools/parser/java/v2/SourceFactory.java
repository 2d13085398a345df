package oracle.javatools.parser.java.v2;

import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

public interface SourceFactory {
    SourceExpression createExpressionFromText(String p0);
}

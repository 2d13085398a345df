/*
 * A list expression marker; ListExpr adds operand count and indexed access.
 */
package oracle.javatools.parser.java.v2.model.expression;

public interface SourceListExpression extends SourceExpression {
}

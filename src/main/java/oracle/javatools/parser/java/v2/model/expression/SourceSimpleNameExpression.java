/*
 * A simple name offering a constant value and resolved left side, matching methods that Expr
 * defines.
 */
package oracle.javatools.parser.java.v2.model.expression;

import oracle.javatools.parser.java.v2.model.JavaHasType;

public interface SourceSimpleNameExpression extends SourceExpression {
    Object getConstantValue();

    JavaHasType getResolvedLhs();
}

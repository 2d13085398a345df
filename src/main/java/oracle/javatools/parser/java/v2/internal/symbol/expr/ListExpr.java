package oracle.javatools.parser.java.v2.internal.symbol.expr;

import java.util.List;

import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;

/**
 * A comma-separated list of expressions (kind 51), such as arguments.
 */
public class ListExpr extends Expr implements SourceListExpression
{
  public int getOperandCount()
  {
    return getOperands().size();
  }

  public SourceExpression getOperandAt(int index)
  {
    return (SourceExpression)getOperands().get(index);
  }

  /** The expressions of the list, in source order. */
  public List getOperands()
  {
    return getChildren(84);
  }
}

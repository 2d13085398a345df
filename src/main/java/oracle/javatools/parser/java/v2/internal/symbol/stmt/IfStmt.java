package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.statement.SourceIfStatement;

/**
 * An if statement (kind 39): its condition, its statement and an else statement (kind 34).
 */
public class IfStmt extends Stmt implements SourceIfStatement
{
  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.is((byte) 84) || target.is((byte) 83) || super.isValidChild(target, filter);
  }
}

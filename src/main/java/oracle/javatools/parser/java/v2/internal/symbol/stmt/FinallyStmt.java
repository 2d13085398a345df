package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.statement.SourceFinallyClause;

/**
 * The finally clause of a try statement (kind 37): its block statement.
 */
public class FinallyStmt extends Stmt implements SourceFinallyClause
{
  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.symKind == 29 || super.isValidChild(target, filter);
  }
}

package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;

/**
 * An assert (kind 28), do (33), else (34) or while (45) statement: its expressions and
 * statements, such as a loop's condition and body.
 */
public class CompoundStmt extends Stmt
{
  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.is((byte) 84) || target.is((byte) 83) || super.isValidChild(target, filter);
  }
}

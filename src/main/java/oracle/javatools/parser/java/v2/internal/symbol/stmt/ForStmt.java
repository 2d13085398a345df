package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.ListExpr;
import oracle.javatools.parser.java.v2.model.JavaElement;

/**
 * A for statement (kind 38): an initialization (a declaration, kind 18, or a list, kind 51), a
 * condition, an update list and its statement, each part but the statement optional.
 */
public class ForStmt extends Stmt
{
  public ForStmt()
  {
    // A for statement is a scope: the variables of its initialization.
    symFlags |= 1;
  }

  /** The initialization list: a list child other than the update list, or null. */
  public ListExpr getInitializationsSym()
  {
    ListExpr first = (ListExpr)getChild((byte) 51);
    return first != getUpdatesSym() ? first : null;
  }

  /**
   * The update list: the last list child when only the closing parenthesis (one token) separates
   * it from the statement; else null.
   */
  public ListExpr getUpdatesSym()
  {
    ListExpr last = (ListExpr)getLastChild((byte) 51);
    Sym body = getLastChild((byte) 83);
    if (last != null && body != null && last.symEnd != -1 && last.symEnd + 2 == body.symStart)
      return last;
    return null;
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.symKind == 18 || target.is((byte) 84) || target.is((byte) 83) ||
      super.isValidChild(target, filter);
  }

  @Override
  protected JavaElement resolveImpl(CompilerDriver compiler)
  {
    return compiler.resolve(this);
  }
}

package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaElement;

/**
 * A switch statement (kind 41): its selector expression and its block statement of labels and statements.
 */
public class SwitchStmt extends Stmt
{
  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.is((byte) 84) || target.symKind == 29 || super.isValidChild(target, filter);
  }

  @Override
  protected JavaElement resolveImpl(CompilerDriver compiler)
  {
    return compiler.resolve(this);
  }
}

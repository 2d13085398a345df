/*
 * Admits an optional expression child to a return statement and lets the compiler driver resolve
 * it.
 */
package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaElement;

/**
 * A return statement (kind 40): its expression, if any.
 */
public class ReturnStmt extends Stmt
{
  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    // A bare return simply has no such child; this check only filters what may be added.
    return target.is((byte) 84) || super.isValidChild(target, filter);
  }

  @Override
  protected JavaElement resolveImpl(CompilerDriver compiler)
  {
    return compiler.resolve(this);
  }
}

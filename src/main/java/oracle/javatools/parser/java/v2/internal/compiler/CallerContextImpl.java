package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.CallerContext;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;

/**
 * Where a detached Sym is to be resolved: the compiler to use, and the Sym whose scope it sees
 * (Sym.setContext makes this its parent).
 */
public class CallerContextImpl implements CallerContext
{
  public CompilerDriver compiler;

  public Sym scopeCookie;
}

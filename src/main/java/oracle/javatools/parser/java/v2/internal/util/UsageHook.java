package oracle.javatools.parser.java.v2.internal.util;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;

/**
 * Lets a compiler's user skip the Syms it has no interest in (Sym.compile(CompilerDriver)).
 */
public interface UsageHook
{
  boolean shouldTraverse(Sym sym);
}

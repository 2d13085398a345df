package oracle.javatools.parser.java.v2.internal.util;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;

public interface UsageHook {
    boolean shouldTraverse(Sym p0);
}

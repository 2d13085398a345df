package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.CallerContext;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;

public class CallerContextImpl implements CallerContext {
    public CompilerDriver compiler;

    public Sym scopeCookie;
}

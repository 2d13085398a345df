package oracle.javatools.parser.java.v2.util;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;

public class SimplifyTypeHelper {
    public static void simplifyType(Sym p0) {
        throw new UnsupportedOperationException("declarations");
    }
}

package oracle.javatools.parser.java.v2.internal.symbol;

public class SymFactory {
    public static String describe(byte p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public static Sym createNode(FileSym p0, byte p1) {
        throw new UnsupportedOperationException("declarations");
    }

    public static Sym createExpr(FileSym p0, byte p1) {
        throw new UnsupportedOperationException("declarations");
    }
}

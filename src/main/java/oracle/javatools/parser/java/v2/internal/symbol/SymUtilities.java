package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.JavaConstants;

public class SymUtilities implements JavaConstants {
    public void panic(String p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public void unsupported(String p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public static String kw2text(short p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public static boolean srcIsStmt(byte p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public static boolean srcIsExpr(byte p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public static boolean isValidQualifiedName(String p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public void errorNoParent() {
        throw new UnsupportedOperationException("declarations");
    }

    public void errorInvalidParent() {
        throw new UnsupportedOperationException("declarations");
    }

    public void errorCycle(Sym p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public void notImplementedYet() {
        throw new UnsupportedOperationException("declarations");
    }
}

package oracle.javatools.parser.java.v2.internal.symbol;

public class SymTransaction {
    public Sym symBeingFormatted;

    public int[] regionBeingFormatted;

    public SymOperation newOperation(byte p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public void checkSavepoint() {
        throw new UnsupportedOperationException("declarations");
    }
}

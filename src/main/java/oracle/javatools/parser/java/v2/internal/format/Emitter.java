package oracle.javatools.parser.java.v2.internal.format;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;

public abstract class Emitter {
    public FormatDriver formatter;

    public static Emitter createRegularEmitter() {
        throw new UnsupportedOperationException("formatter");
    }

    void init(Sym p0) {
        throw new UnsupportedOperationException("formatter");
    }

    int getColumn() {
        throw new UnsupportedOperationException("formatter");
    }

    int getColumnStamp() {
        throw new UnsupportedOperationException("formatter");
    }

    void markWrapBoundary(int p0) {
        throw new UnsupportedOperationException("formatter");
    }

    void forceLineWrapping() {
        throw new UnsupportedOperationException("formatter");
    }

    void emitIndent(int p0) {
        throw new UnsupportedOperationException("formatter");
    }

    void emit(String p0) {
        throw new UnsupportedOperationException("formatter");
    }

    void emit(char p0) {
        throw new UnsupportedOperationException("formatter");
    }
}

package oracle.javatools.parser.java.v2.internal.format;

abstract class BufferedEmitter extends Emitter {
    public StringBuilder buffer;

    public int tabSize;

    public void emitIndentImpl(int p0, boolean p1) {
        throw new UnsupportedOperationException("formatter");
    }

    public static short int2unsignedShort(int p0) {
        throw new UnsupportedOperationException("formatter");
    }
}

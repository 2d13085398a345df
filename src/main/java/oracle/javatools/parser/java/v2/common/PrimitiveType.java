package oracle.javatools.parser.java.v2.common;

import oracle.javatools.parser.java.v2.model.JavaType;

public abstract class PrimitiveType implements JavaType {
    public byte primCode;

    public static PrimitiveType[] PRIMITIVE_objects;

    public static PrimitiveType applyUnboxingConversion(JavaType p0, int p1) {
        throw new UnsupportedOperationException("conversions");
    }

    public static boolean applyWideningConversion(PrimitiveType p0, PrimitiveType p1) {
        throw new UnsupportedOperationException("conversions");
    }

    public static boolean applyNarrowingConversion(PrimitiveType p0, PrimitiveType p1) {
        throw new UnsupportedOperationException("conversions");
    }

    public static PrimitiveType getNullType() {
        throw new UnsupportedOperationException("conversions");
    }
}

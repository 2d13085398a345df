package oracle.javatools.parser.java.v2.common;

import oracle.javatools.parser.java.v2.model.JavaType;

public class AnnotationComponents {
    public static AnnotationComponents createInstance(JavaType p0) {
        throw new UnsupportedOperationException("conversions");
    }

    public void assignValue(String p0, Object p1, Object p2) {
        throw new UnsupportedOperationException("conversions");
    }
}

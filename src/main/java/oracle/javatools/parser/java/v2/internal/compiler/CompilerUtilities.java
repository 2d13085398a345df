package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.model.JavaType;

public class CompilerUtilities {
    public static JavaType leastUpperBound(JavaProvider p0, JavaType p1, JavaType p2) {
        throw new UnsupportedOperationException("checker");
    }
}

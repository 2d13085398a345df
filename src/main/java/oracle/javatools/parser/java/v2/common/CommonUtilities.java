package oracle.javatools.parser.java.v2.common;

import oracle.javatools.parser.java.v2.internal.symbol.AnnotateSym;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;

public class CommonUtilities {
    public static SourceElement getSourceElement(AnnotateSym p0, SourceHasModifiers p1) {
        throw new UnsupportedOperationException("conversions");
    }

    public static boolean isInheritedAnnotation(AnnotateSym p0) {
        throw new UnsupportedOperationException("conversions");
    }

    public static void panic(String message) {
        throw new IllegalStateException(message);
    }

    public static boolean isSameDeclaration(JavaMethod p0, JavaMethod p1) {
        throw new UnsupportedOperationException("conversions");
    }
}

package oracle.javatools.parser.java.v2.common;

import oracle.javatools.parser.java.v2.internal.symbol.AnnotateSym;
import oracle.javatools.parser.java.v2.model.JavaClass;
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

    public static void panic(String p0) {
        throw new UnsupportedOperationException("conversions");
    }

    /**
     * Whether two methods are one declaration, seen perhaps through different views or with
     * different type arguments: the same name and erased descriptor in the same erased class.
     */
    public static boolean isSameDeclaration(JavaMethod method1, JavaMethod method2) {
        if (method1 == null || method2 == null)
            return false;
        if (method1.equals(method2))
            return true;
        JavaClass class1 = method1.getOwningClass();
        JavaClass class2 = method2.getOwningClass();
        return class1 != null && class2 != null &&
            class1.getDescriptor().equals(class2.getDescriptor()) &&
            method1.getName().equals(method2.getName()) &&
            method1.getDescriptor().equals(method2.getDescriptor());
    }
}

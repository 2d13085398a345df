package oracle.javatools.parser.java.v2.common;

import java.util.Objects;

import oracle.javatools.parser.java.v2.internal.symbol.AnnotateSym;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaType;

public class CommonUtilities {
    /**
     * The annotation of the same name among the member's annotations (kind 1), or null.
     */
    public static SourceElement getSourceElement(AnnotateSym annotation, SourceHasModifiers member) {
        String name = annotation.getName();
        for (Object child : ((Sym) member).getChildren(1)) {
            AnnotateSym other = (AnnotateSym) child;
            if (name.equals(other.getName()))
                return other;
        }
        return null;
    }

    /**
     * Whether the annotation's type is itself annotated with java.lang.annotation.Inherited.
     */
    public static boolean isInheritedAnnotation(AnnotateSym annotation) {
        JavaType type = annotation.getResolvedType();
        JavaProvider provider = annotation.symFile.getProvider();
        if (!(type instanceof JavaClass) || provider == null)
            return false;
        JavaClass inherited = provider.getClassByVMName("java/lang/annotation/Inherited");
        return inherited != null && ((JavaClass) type).getAnnotation(inherited) != null;
    }

    public static void panic(String message) {
        throw new IllegalStateException(message);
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
            Objects.equals(method1.getDescriptor(), method2.getDescriptor());
    }
}

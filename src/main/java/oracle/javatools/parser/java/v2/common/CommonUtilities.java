package oracle.javatools.parser.java.v2.common;

import oracle.javatools.parser.java.v2.internal.symbol.AnnotateSym;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaClass;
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

    public static void panic(String p0) {
        throw new UnsupportedOperationException("conversions");
    }

    public static boolean isSameDeclaration(JavaMethod p0, JavaMethod p1) {
        throw new UnsupportedOperationException("conversions");
    }
}

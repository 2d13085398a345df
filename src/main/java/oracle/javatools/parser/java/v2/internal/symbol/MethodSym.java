package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Collection;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.UnresolvedType;

public class MethodSym extends MemberSym implements SourceMethod {
    public boolean isConstructor() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaType getReturnType() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaClass getOwningClass() {
        throw new UnsupportedOperationException("declarations");
    }

    public FormalsSym getFormalsSym() {
        throw new UnsupportedOperationException("declarations");
    }

    public ThrowsClauseSym getThrowsSym() {
        throw new UnsupportedOperationException("declarations");
    }

    public BlockSym getBlockSym() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getParameters() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaType[] getParameterTypes() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getExceptions() {
        throw new UnsupportedOperationException("declarations");
    }

    public Object getDefaultValue() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getDescriptor() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getTypeSignature() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getSignature() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean hasSubsignatureOf(JavaMethod p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getOverriddenMethods() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getUniqueIdentifier() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaType getResolvedType() {
        throw new UnsupportedOperationException("declarations");
    }

    public UnresolvedType getUnresolvedType() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean hasTypeParameters() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getTypeParameters() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaTypeVariable getTypeParameter(String p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean hasActualTypeArguments() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getActualTypeArguments() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public JavaMethod getMethodErasure() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public JavaAnnotation getAnnotation(JavaType p0) {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public JavaAnnotation getDeclaredAnnotation(JavaType p0) {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public Collection getAnnotations() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public Collection getDeclaredAnnotations() {
        throw new UnsupportedOperationException("declarations");
    }
}

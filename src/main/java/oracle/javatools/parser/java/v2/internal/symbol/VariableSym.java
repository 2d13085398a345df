package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Collection;

import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.model.UnresolvedType;

public class VariableSym extends ObjectSym implements SourceVariable {
    public JavaType getResolvedType() {
        throw new UnsupportedOperationException("declarations");
    }

    public UnresolvedType getUnresolvedType() {
        throw new UnsupportedOperationException("declarations");
    }

    public Object getConstantValue() {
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

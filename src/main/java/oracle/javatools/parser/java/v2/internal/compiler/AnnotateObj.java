package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.model.JavaFile;

import oracle.javatools.parser.java.v2.model.JavaElement;

import oracle.javatools.parser.java.v2.model.SourceElement;

import java.util.Map;
import oracle.javatools.parser.java.v2.common.AnnotationComponents;
import oracle.javatools.parser.java.v2.internal.symbol.AnnotateSym;
import oracle.javatools.parser.java.v2.internal.symbol.SymData;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaType;

public class AnnotateObj extends SymData implements JavaAnnotation {
    public AnnotateSym objSym;

    public boolean flag_resolved;

    public boolean flag_compiled;

    public JavaType annotateType;

    public AnnotationComponents annotateComponents;

    public JavaType getAnnotationType() {
        throw new UnsupportedOperationException("checker");
    }

    public Map getArguments() {
        throw new UnsupportedOperationException("checker");
    }

    public Map<String,Object> getUnresolvedArguments() {
        throw new UnsupportedOperationException("checker");
    }

    public Map getComponents() {
        throw new UnsupportedOperationException("checker");
    }

    public AnnotateObj() {
    }

    @Override
    public String printCompiledInfo() {
        throw new UnsupportedOperationException("checker");
    }

    @Override
    public boolean isDeprecated() {
        throw new UnsupportedOperationException("checker");
    }

    @Override
    public boolean isHidden() {
        throw new UnsupportedOperationException("checker");
    }

    @Override
    public boolean isSynthetic() {
        throw new UnsupportedOperationException("checker");
    }

    @Override
    public boolean isFinal() {
        throw new UnsupportedOperationException("checker");
    }

    @Override
    public int getModifiers() {
        throw new UnsupportedOperationException("checker");
    }

    @Override
    public SourceElement getSourceElement() {
        throw new UnsupportedOperationException("checker");
    }

    @Override
    public boolean isSourceElement() {
        throw new UnsupportedOperationException("checker");
    }

    @Override
    public JavaElement getOwner() {
        throw new UnsupportedOperationException("checker");
    }

    @Override
    public JavaFile getFile() {
        throw new UnsupportedOperationException("checker");
    }

    @Override
    public int getElementKind() {
        throw new UnsupportedOperationException("checker");
    }
}

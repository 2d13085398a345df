package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.JavaElement;

import oracle.javatools.parser.java.v2.model.SourceElement;

import oracle.javatools.parser.java.v2.model.JavaFile;

class JavaFileSym implements JavaFile {
    public JavaFileSym(FileSym p0) {
    }

    @Override
    public String printCompiledInfo() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public boolean isDeprecated() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public boolean isHidden() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public boolean isSynthetic() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public boolean isFinal() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public int getModifiers() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public SourceElement getSourceElement() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public boolean isSourceElement() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public JavaElement getOwner() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public JavaFile getFile() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public int getElementKind() {
        throw new UnsupportedOperationException("declarations");
    }
}

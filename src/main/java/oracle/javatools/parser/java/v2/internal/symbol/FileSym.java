package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Collection;
import java.util.List;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaPackage;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.scanner.TokenArray;
import oracle.javatools.parser.java.v2.write.SourcePreferences;

public class FileSym extends Sym implements SourceFile {
    public boolean isLightSourceFile;

    public int objectFlags;

    public TokenArray getTokens() {
        throw new UnsupportedOperationException("declarations");
    }

    public TextBuffer getTextBuffer() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaProvider getProvider() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaClass getPrimaryClass() {
        throw new UnsupportedOperationException("declarations");
    }

    public RootSym getRoot() {
        throw new UnsupportedOperationException("declarations");
    }

    public CompilerDriver getCompiler() {
        throw new UnsupportedOperationException("declarations");
    }

    public CompilerDriver createCompiler() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean inCompilation() {
        throw new UnsupportedOperationException("declarations");
    }

    public List getParseErrors() {
        throw new UnsupportedOperationException("declarations");
    }

    public List getCompileErrors() {
        throw new UnsupportedOperationException("declarations");
    }

    public SymTransaction getTransactionSym() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean flag_noAutoSavepoint() {
        throw new UnsupportedOperationException("declarations");
    }

    public void reformatSubtree(Sym p0, int p1) {
        throw new UnsupportedOperationException("declarations");
    }

    public SourcePreferences getPreferences() {
        throw new UnsupportedOperationException("declarations");
    }

    public SourceFactory getFactory() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaPackage getPackage() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getPackageName() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getSourceImports() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public int getLanguageVersion() {
        throw new UnsupportedOperationException("declarations");
    }
}

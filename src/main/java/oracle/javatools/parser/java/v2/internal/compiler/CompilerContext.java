package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaVariable;

public class CompilerContext extends ContextImageB {
    public CompilerContext(CompilerDriver compiler, JavaClass caller) {
        super(compiler, caller);
    }

    public CompilerContext(CompilerDriver compiler, Sym cookie) {
        super(compiler, cookie);
    }

    public CompilerContext(CompilerContext other) {
        super(other);
    }

    public Sym cleanScope() {
        throw new UnsupportedOperationException("checker");
    }

    public Sym nextScope() {
        throw new UnsupportedOperationException("checker");
    }

    public JavaVariable findVariable(Sym p0, String p1, boolean p2) {
        throw new UnsupportedOperationException("checker");
    }
}

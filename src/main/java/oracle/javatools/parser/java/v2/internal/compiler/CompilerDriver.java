package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.internal.symbol.FileSym;

public class CompilerDriver extends CompilerLayer4 {
    public CompilerDriver(FileSym file) {
        throw new UnsupportedOperationException("checker");
    }
}

package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.internal.symbol.FileSym;

/**
 * The Java Compiler of one file: the provider comes from the file, the language level is the
 * file's, and errors go into the file's compile errors.
 */
public class CompilerDriver extends CompilerLayer4
{
    public CompilerDriver(FileSym file)
    {
        this.file = file;
        this.provider = file.getProvider();
        this.j2se = file.getLanguageVersion();
        this.context = this.newContext(file);
    }
}

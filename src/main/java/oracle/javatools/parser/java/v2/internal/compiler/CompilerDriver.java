package oracle.javatools.parser.java.v2.internal.compiler;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.parser.java.v2.internal.symbol.ClassSym;
import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.model.JavaElement;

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

    /** A class's constructors and methods are checked for duplicate signatures (48). */
    public JavaElement resolve(ClassSym cookie)
    {
        List methods = new ArrayList(cookie.getDeclaredConstructors());
        methods.addAll(cookie.getDeclaredMethods());
        this.processMethodDuplicates(methods);
        return( cookie );
    }
}

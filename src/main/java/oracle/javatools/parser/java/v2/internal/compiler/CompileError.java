package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.model.SourceError;

/**
 * An error found by the compiler, as recorded in the file's compile errors: the error code, the
 * offsets of the Sym it was reported on and the arguments of its message.
 */
public final class CompileError implements SourceError
{
    public final short errorCode;

    public final int errorStart;

    public final int errorEnd;

    public final Object[] errorArguments;

    CompileError(short errorCode, int errorStart, int errorEnd, Object[] errorArguments)
    {
        this.errorCode = errorCode;
        this.errorStart = errorStart;
        this.errorEnd = errorEnd;
        this.errorArguments = errorArguments;
    }

    /** Every compile error is an error (severity 3), which Sym.hasErrors counts. */
    @Override
    public int getErrorSeverity()
    {
        return( 3 );
    }

    @Override
    public int getStartOffset()
    {
        return( errorStart );
    }

    @Override
    public int getEndOffset()
    {
        return( errorEnd );
    }

    @Override
    public String toString()
    {
        return( "error " + errorCode + " at " + errorStart + "-" + errorEnd + java.util.Arrays.toString(errorArguments) );
    }
}

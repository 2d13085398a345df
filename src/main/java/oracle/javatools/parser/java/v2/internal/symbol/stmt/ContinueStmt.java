/*
 * Checks a continue statement at resolve time. An optional name child (kind 20) is looked up among
 * enclosing labels, then the enclosing context is always checked with checkBreak false. With
 * checkBreak false, only the kinds that accept both break and continue end the search without an
 * error.
 */
package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.format.FormatDriver;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.statement.SourceContinueStatement;

/**
 * Parser symbol for continue statements.
 */
public final class ContinueStmt extends Stmt implements SourceContinueStatement
{
    @Override
    protected JavaElement resolveImpl(CompilerDriver compiler)
    {
        JavaElement result = super.resolveImpl(compiler);
        Sym continueTarget = getChild((byte) 20);
        if (continueTarget != null)
        {
            // Unlike BreakStmt, the result is ignored, so even a found label does not skip the
            // context check, and a continue with no accepting context is reported as error 82.
            resolveTargetLabel(compiler, continueTarget);
        }
        resolveBreakContinueContext(compiler, this, false);
        
        return result;
    }
    
    @Override
    protected boolean isValidChild(Sym target, byte filter)
    {
        boolean result;
        
        switch (target.symKind) {
        case (20):
            result = true;
            break;
          default:
            result = super.isValidChild(target, filter);
            break;
        }
        
        return result;
    }

    @Override
    protected void printSelf(FormatDriver out)
    {
        out.print(this);
    }
}

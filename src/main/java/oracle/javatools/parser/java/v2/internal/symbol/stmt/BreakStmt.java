/*
 * Checks a break statement at resolve time. If the break has a name child (kind 20), that name is
 * first looked up among enclosing labels. When the label is found, nothing more is checked.
 * Otherwise, or when there is no label, the enclosing constructs are searched for one that accepts
 * a break.
 */
package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.format.FormatDriver;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.statement.SourceBreakStatement;

/**
 * Parser symbol for break statements.
 */
public final class BreakStmt extends Stmt implements SourceBreakStatement
{
  @Override
  protected JavaElement resolveImpl(CompilerDriver compiler)
  {
    JavaElement result = super.resolveImpl(compiler);
    Sym breakTarget = getChild((byte) 20);
    
    boolean checkContext = true;
    if (breakTarget != null)
    {
        // A label that is not found has already been reported as error 52. The context check still
        // runs, so both errors can appear.
        if (resolveTargetLabel(compiler, breakTarget))
        {
            checkContext = false;
        }
    }
    
    if (checkContext)
    {
        resolveBreakContinueContext(compiler, this, true);
    }
    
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

/*
 * A catch clause whose formals child (kind 12) holds the caught parameter. getCatchVariable
 * returns the first parameter, or null when there is no formals child or its parameter list is
 * null or empty. Children of kinds 12 and 29 are accepted in addition to those Stmt allows.
 */
package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import java.util.List;

import oracle.javatools.parser.java.v2.internal.format.FormatDriver;
import oracle.javatools.parser.java.v2.internal.symbol.FormalParameterSym;
import oracle.javatools.parser.java.v2.internal.symbol.FormalsSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.model.statement.SourceCatchClause;

/**
 * Parser symbol for catch clause in a try statement.
 */
public class CatchStmt extends Stmt implements SourceCatchClause
{
    public CatchStmt()
    {
        // A catch clause is a scope: the variable of its parameter.
        symFlags |= 1;
    }
    
  @Override
  public SourceVariable getCatchVariable() {
    SourceVariable result;
    FormalsSym formals = getFormalsSym();
    
    if (formals != null) {
      List params = formals.getParameters();
      
      if (params != null && !params.isEmpty()) {
        // Only the first parameter is returned; any further ones in the list are ignored.
        result = (FormalParameterSym)params.get(0);
      } else {
        result = null;
      }
    } else {
      result = null;
    }
    
    return result;
  }

  public FormalsSym getFormalsSym() {
    // Returns null when there is no kind-12 child; the cast assumes that any such child is a
    // FormalsSym.
    return (FormalsSym)getChild((byte) 12);
  }
  
  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    boolean result;
    
    switch (target.symKind) {
      case 12:
      case 29:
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

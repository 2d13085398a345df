/*
 * A try statement whose resource declarations (kind 18), catch clauses (kind 31) and finally
 * clause (kind 37) are children; its end clause is the finally clause. getCaughtExceptions gathers
 * the resolved types of every catch parameter, including each type of a multi-type parameter. The
 * list is cached until clearCompiledInfo drops it. Resolution is handed entirely to the compiler
 * driver.
 */
package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.format.FormatDriver;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceCatchParameter;
import oracle.javatools.parser.java.v2.model.SourceLocalVariableDeclaration;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.model.statement.SourceFinallyClause;
import oracle.javatools.parser.java.v2.model.statement.SourceStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceTryStatement;

/**
 * Parser symbol for try statement.
 */
public final class TryStmt extends Stmt implements SourceTryStatement
{
  /**
   * Cache for getCaughtExceptions; null means not yet built, and clearCompiledInfo resets it.
   */
  private List<JavaType> caughtExceptions;

  @Override
  public void clearCompiledInfo()
  {
    super.clearCompiledInfo();
    caughtExceptions = null;
  }

  @Override
  public List<SourceLocalVariableDeclaration> getResourceVariables()
  {
      return getChildren((byte) 18);
  }
  
  @Override
  public List getCatchClauses() {
    return getChildren((byte) 31);
  }

  @Override
  public SourceFinallyClause getFinallyClause() {
    return getFinallyClauseSym();
  }
  
  public FinallyStmt getFinallyClauseSym() {
    return (FinallyStmt)getChild((byte) 37);
  }

  @Override
  public SourceStatement getEndClause() {
    // The end clause is the finally clause, or null when there is none.
    return getFinallyClause();
  }

  @Override
  public synchronized List<JavaType> getCaughtExceptions()
  {
    // The list is built once under the method's lock, and later calls return the same list
    // instance until it is cleared.
    List<JavaType> currentCaughtExceptions = caughtExceptions;
    
    if (currentCaughtExceptions == null)
    {
      currentCaughtExceptions = new ArrayList<JavaType>();
      for (Iterator catches = getCatchClauses().iterator(); catches.hasNext();) 
      {
        CatchStmt catchStmt = (CatchStmt)catches.next();
        SourceVariable variableSym = catchStmt.getCatchVariable();
        // A null catch variable, or one that is not a SourceCatchParameter, adds nothing.
        if (variableSym instanceof SourceCatchParameter)
        {
          List<SourceTypeReference> typeRefs = ((SourceCatchParameter)variableSym).getSourceTypes();
          for (SourceTypeReference typeRef : typeRefs)
          {
            JavaType caughtType = typeRef.getResolvedType();
            // Types that do not resolve are skipped; for catch (A | B e) with B unresolved, the
            // list holds only A.
            if (caughtType != null) {
              currentCaughtExceptions.add(caughtType);
            }
          }
        }
      }

      // An empty list is cached too, so a try with no catch clauses is not rebuilt on each call.
      caughtExceptions = currentCaughtExceptions;
    }
    return currentCaughtExceptions;
  }

    @Override
    protected boolean isValidChild(Sym target, byte filter)
    {
        boolean result;
        
        switch (target.symKind) {
          case (31):
          case (18):
          case (29):
          case (37):
            result = true;
            break;
            
          default:
            result = super.isValidChild(target, filter);
            break;
        }
        
        return result;
    }

    @Override
    protected JavaElement resolveImpl(CompilerDriver compiler)
    {
        // Resolution goes wholly to the driver; unlike BreakStmt and ContinueStmt,
        // super.resolveImpl is not called.
        return compiler.resolve(this);
    }

    @Override
    protected void printSelf(FormatDriver out)
    {
        out.print(this);
    }
}

/*
 * Base symbol for statements. It holds the statement's keyword token, exposes its label children,
 * and finds the nearest enclosing if or try by walking parent links. It gives defaults for the
 * expression accessors (prefix token, name child, control expression, primary clause). Insertion
 * and deletion are allowed only under a parent of kind 2, and cloning copies the token. Two
 * protected helpers serve break and continue. resolveTargetLabel searches the label children of
 * enclosing symbols. resolveBreakContinueContext walks parents to check that some enclosing
 * construct accepts the jump. Both report failures through the compiler driver.
 */
package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import java.util.List;

import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.LabelSym;
import oracle.javatools.parser.java.v2.internal.symbol.NameSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.TreeSym;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceName;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceIfStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceTryStatement;

/**
 * Parser symbol for the SourceStatement.
 */
public class Stmt extends TreeSym implements SourceStatement
{

    /**
     * verboseSelf prints it as a keyword only when it lies in 96 to 145.
     */
    public short stmtToken; // INPUT.

  @Override
  public short getStatementToken() {
    return stmtToken;
  }

  @Override
  public List getStatementLabels() {
    // Labels are kind-16 children, which are the children resolveTargetLabel searches on each
    // enclosing symbol.
    return getChildren((byte) 16);
  }
  
  public final SourceIfStatement getOwningIf() {
      return getOwningIfSym();
  }
  
  public final SourceTryStatement getOwningTry() {
     return getOwningTrySym();
  }

  public final IfStmt getOwningIfSym() {
    IfStmt result = null;
    
    // The walk starts at the parent, so an if statement asking for its owning if gets an enclosing
    // one, not itself; the result is null when none exists.
    for (Sym parent = symParent; parent != null; parent = parent.symParent) {
      if (parent.symKind == 39) {
        result = (IfStmt)parent;
        break;
      }
    }      
    
    return result;
  }

  public final TryStmt getOwningTrySym()
  {
      TryStmt result = null;

      for (Sym parent = symParent; parent != null; parent = parent.symParent)
      {
          if (parent.symKind == 44)
          {
              result = (TryStmt) parent;
              break;
          }
      }

      return result;
  }
  
  public short getExpressionPrefix() {
    // By default the prefix token is the statement's own keyword token.
    return stmtToken;
  }

  public SourceName getExpressionName() {
    // This is the same kind-20 child that BreakStmt and ContinueStmt treat as their jump label; it
    // is null when absent.
    return (SourceName)getChild((byte) 20);
  }

  public SourceExpression getOutputExpression() {
    return null;
  }

  public SourceExpression getControlExpression() {
    return getExpressionSym();
  }

  public final SourceStatement getPrimaryClause() {
    return getPrimaryClauseSym();
  }
  
  public final Stmt getPrimaryClauseSym() {
    // The primary clause is the kind-83 child, or null when there is none.
    return (Stmt)getChild((byte) 83);
  }

  public SourceStatement getEndClause() {
    return null;
  }

    @Override
    protected boolean isValidChild(Sym target, byte filter)
    {
        boolean result;
        
        switch (target.symKind) {
          case 16:
            result = true;
            break;
            
          default:
            result = super.isValidChild(target, filter);
            break;
        }
        
        return result;
    }

    @Override
    public boolean checkSafeToInsert()
    {
        // This reads the current parent, so the statement must already have one; checkSafeToDelete
        // tests the parent passed in instead.
        return getParentSym().symKind == 2;
    }

    @Override
    public boolean checkSafeToDelete(TreeSym parent)
    {
        return parent.symKind == 2;
    }

    @Override
    public Sym cloneSelf(FileSym targetFile)
    {
        Stmt sym = (Stmt)super.cloneSelf(targetFile);
        // The keyword token is set on the copy here; getStatementToken and verboseSelf read it.
        sym.stmtToken = stmtToken;
        
        return sym;
    }

    @Override
    protected void verboseSelf(StringBuilder buffer)
    {
        // Tokens 96 to 145 index KW_words from zero, so token 100 reads KW_words[4]; other tokens
        // add nothing to the buffer.
        if (96 <= stmtToken && stmtToken < 146)
        {
            String kw = KW_words[stmtToken - 96];
            buffer.append(" stmt \"");
            buffer.append(kw);
            buffer.append('"');
        }
    }

    /**
     * @param compiler
     * @return target is resolved
     */
    protected boolean resolveTargetLabel(CompilerDriver compiler, Sym targetSym)
    {
        // The target is cast to NameSym, so any kind-20 child passed in must be one.
        String targetName = ((NameSym)targetSym).getName();
        Sym parent = getParentSym();
        
        // Walk up the enclosing symbols looking for a matching label, stopping at a declaration boundary:
        while (parent != null && parent.symKind != 19 && parent.symKind != 6)
        {
            // Labels at each level are compared by name, and the first match ends the search with
            // true; the walk starts at the parent, not this statement.
            List labels = parent.getChildren(16);
            for (int x=0; x < labels.size(); x++)
            {
                LabelSym label = (LabelSym)labels.get(x);
                if (targetName.equals(label.getName()))
                {
                    return true;
                }
            }
            parent = parent.getParentSym();
        }
        
        // Reaching a kind-19 or kind-6 parent, or the root, without a match reports error 52 on
        // the target name.
        compiler.error(targetSym, (short) 52);
        return false;
    }

    /**
     * @param compiler
     */
    protected void resolveBreakContinueContext(CompilerDriver compiler, Sym targetSym, boolean checkBreak)
    {
        // The walk uses SourceElement parents, starting from the statement's parent.
        SourceElement parent = targetSym.getParent();
        while (parent != null)
        {
            switch (parent.getSymbolKind())
            {
              // Boundaries that no break or continue may cross
              case 3:
              case 6:
              case 11:
              case 19:
              {
                  // Hitting one of these kinds first ends the search with error 81 for break or 82
                  // for continue.
                  compiler.error(targetSym, (checkBreak ? (short) 81 : (short) 82));
                  return;
              }
              // Contexts that only accept break
              case 23:
              case 41:
                  // Kinds 23 and 41 satisfy a break; for a continue, the walk goes on upward past
                  // them.
                  if (checkBreak) 
                  {
                      return;                  
                  }
                  break;
              // Contexts that accept both break and continue
              case 33:
              case 38:
              case 45:
                  return;
              default:
                  break;
            }

            parent = parent.getParent();
        }
        
        // Running out of parents gives the same error as hitting a boundary.
        compiler.error(targetSym, (checkBreak ? (short) 81 : (short) 82));
    }
}

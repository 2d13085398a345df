/*
 * An unqualified name used as an expression. It resolves through the compiler driver, and it
 * reports a constant value only when it resolves to a variable of element kind 5 or 7. It finds
 * its scope by skipping enclosing same-scope parents and sending a switch label to the switch that
 * owns it. qualifySelfImpl yields a qualified name only when the name resolves to an exported
 * class type. qualifySelf then replaces this node with an expression parsed from that name.
 * cloneSelf returns such a parsed expression instead of a copy when preference 67 is on.
 */
package oracle.javatools.parser.java.v2.internal.symbol.expr;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.format.FormatDriver;
import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.SwitchLabelSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.expression.SourceSimpleNameExpression;
import oracle.javatools.parser.java.v2.write.SourcePreferences;

/**
 * Parser symbol for unqualified names in expression context.
 */
public class SimpleNameExpr extends Expr implements SourceSimpleNameExpression
{
  @Override
  public Object getConstantValue()
  {
    Object result;
    // The resolved object may be null, and only element kinds 5 and 7 are cast to JavaVariable;
    // anything else gives a null constant value.
    JavaHasType resolved = getResolvedObject();
    
    if (resolved != null && (resolved.getElementKind() == 5 || resolved.getElementKind() == 7)) {
      result = ((JavaVariable)resolved).getConstantValue();
    } else {
      result = null;
    }
    
    return result;
  }

  @Override
  public JavaHasType getResolvedLhs()
  {
      // Returns null unconditionally; no left-hand side is resolved for this node.
      return null;
  }
  
  @Override
  public Sym getScope()
  {
    Sym parent = getParentSym();
    
    // Skip past parents which have the same scope
    while (parent != null && parent.symKind == 49) {
      parent = parent.getParentSym();
    }
    
    // Under a switch label (kind 23), the scope is the label's owning switch rather than the label
    // itself.
    if (parent != null && parent.symKind == 23) {
        SwitchLabelSym switchLabel = (SwitchLabelSym)parent;
        return switchLabel.getOwningSwitchSym();
    }
    
    return super.getScope();
   }

    @Override
    protected JavaElement resolveImplImpl(CompilerDriver compiler)
    {
        return compiler.resolve(this);
    }

    @Override
    protected boolean isValidChild(Sym child, byte filter)
    {
        boolean result;
        
        switch (child.symKind) {
          case 20:
            result = true;
            break;
            
          default:
            result = super.isValidChild(child, filter);
            break;
        }
        
        return result;
    }

  
  private String qualifySelfImpl()
  {
		final JavaHasType resolvedObject = getResolvedObject();
		JavaType resolvedType;
		
		// Any resolved object that is not a type, including null, makes qualification stop here.
		if (resolvedObject instanceof JavaType) 
			resolvedType = (JavaType) resolvedObject;
		else 
			return null;
		
		// Primitive types have no qualified name to put in place of the simple one.
		if (resolvedType == null || resolvedType.isPrimitive()) {
			return null;
		}
		
	    // Only exported classes are qualified; unlike TypeSym, the result is not compared with the
	    // name as written.
	    if (resolvedType instanceof JavaClass && resolvedType.isExported()) {
	      return resolvedType.getQualifiedName();
	    }
	    
	    return null;
  }
  
  @Override
  public final void qualifySelf()
  {
    String qualifiedName = qualifySelfImpl();

    // A null result leaves this node exactly as written.
    if (qualifiedName == null) return;
    
  	final SourceFactory factory = symFile.getFactory();
    // The qualified name is parsed into a new expression by this file's factory; this node's own
    // children are not reused.
    Sym sym = (Sym) factory.createExpressionFromText(qualifiedName);
    // Sets format bit 0x10 on the new node, as TypeSym.qualifySelf does on its own node.
    sym.symFormat |= 0x10;
    
    // replaceSelf puts the parsed expression where this node stood, so callers should not keep
    // using this node afterwards.
    replaceSelf(sym);
  }
    
  @Override
  public Sym cloneSelf(FileSym targetFile)
  {
      // The preference is read from this node's file, but the replacement is built by the target
      // file's factory.
      SourcePreferences preferences = symFile.getPreferences();
      if (preferences.getBoolean(67))
      {
          String qualifiedName = qualifySelfImpl();
          if (qualifiedName != null)
          {
              final SourceFactory factory = targetFile.getFactory();
              // The parsed expression is returned in place of a copy; this node itself is left
              // untouched.
              return (Sym) factory.createExpressionFromText(qualifiedName);
          }
      }
      
      // The preference is off or there is no qualified name, so an ordinary copy is made.
      return super.cloneSelf(targetFile);
  }


    @Override
    protected void printSelf(FormatDriver out)
    {
        out.print(this);
    }
}

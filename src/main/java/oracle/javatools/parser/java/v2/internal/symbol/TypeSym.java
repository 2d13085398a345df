package oracle.javatools.parser.java.v2.internal.symbol;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import oracle.javatools.parser.java.v2.classfile.ClassConstants;
import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.format.FormatDriver;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceTypeArgument;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.write.SourcePreferences;

/**
 * Parser symbol corresponding to SourceTypeReference elements.
 * A type argument (kind 25) without a name is a wildcard: "?" alone, or with its bound as its one
 * type argument child, a lower bound ("? super B") when typeBoundToken is the super keyword (133),
 * an upper one ("? extends B") otherwise.
 */
public class TypeSym extends ObjectSym implements SourceTypeReference
{
    /** base array dimension for the type */
    public short typeBaseDimension = 0;
    /** extra array dimension for the type */
    public short typeXtraDimension = 0;
  /** token number */
  public short typeToken;
  /** token number of the keyword before a wildcard's bound */
  public short typeBoundToken;
  private JavaType typeResolved;
  
  @Override
  public boolean isPrimitive()
  {
      // Tokens 96 through 145 count as primitive; the upper bound 146 is exclusive.
      // Stmt.verboseSelf guards its keyword lookup with the same range.
      return 96 <= typeToken &&
          typeToken < 146;
  }

  /** True for a type argument without a name: a wildcard. */
  public boolean isWildcard()
  {
      return symKind == 25 && getNameSym() == null && !isPrimitive();
  }

  @Override
  public boolean isArray()
  {
      // Varargs count toward this, so a plain "String..." with no brackets is still an array.
      return getArrayDimension() > 0;
  }
  
  @Override
  public SourceTypeReference getQualifyingType()
  {
      return getTypeSym();
  }

  @Override
  public List getTypeArguments()
  {
      return getChildren(25);
  }

  @Override
  public void setTypeArguments(List<SourceTypeArgument> typeArguments)
  {
      // Existing type-argument children are always dropped first, so a null or empty list never
      // keeps old arguments.
      removeTypeArguments();
      if (typeArguments == null)
      {
          byte newSymFlags = symFlags;
          // Clearing bit 0x80 means isGeneric depends only on whether type-argument children
          // exist.
          newSymFlags &= 0x7f;
          setSymFlags(newSymFlags);
      }
      else if (typeArguments.isEmpty())
      {
          byte newSymFlags = symFlags;
          // Bit 0x80 is how an empty argument list is recorded, since it leaves no children.
          newSymFlags |= 0x80;
          setSymFlags(newSymFlags);
      }
      else
      {
          for (SourceTypeArgument typeArgument : typeArguments)
          {
              add((Sym)typeArgument);
          }
      }
  }

  @Override
  public boolean isGeneric()
  {
      // Bit 0x80 is the empty-list marker set by setTypeArguments, so an empty list still reports
      // generic.
      if (testSymFlag((byte) 0x80))
      {
          return true;
      }
      else
      {
          return !getTypeArguments().isEmpty();
      }
  }
  
  private void removeTypeArguments()
  {
      List currentTypes = getChildren(25);
      Iterator iter = currentTypes.iterator();
      
      while ( iter.hasNext() )
      {
          Sym child = (Sym) iter.next();
          
          remove(child);
      }
  }

  @Override
  public int getArrayDimension()
  {
      // Example: base 1, extra 2 and varargs give 1 + 2 + 1 = 4.
      if (!isVarargs())
          return typeBaseDimension + typeXtraDimension;
      // varargs count as one extra array dimension
      else
          return typeBaseDimension + typeXtraDimension + 1;
  }

  @Override
  public String getText()
  {
      String text = super.getText();
      // Saved text (of an unlinked or cloned type) was taken from this method: it holds them.
      if (getBinding(4) != null)
          return text;
      // Only the extra dimensions and the varargs marker are appended here; base dimensions are
      // not added by this method. Extra 2 with varargs appends "[][]...".
      for (int i=0; i<typeXtraDimension; i++)
      {
          text += "[]";
      }
      if (isVarargs())
          text += "...";
      return text;
  }
  
  @Override
  public JavaElement getCompiledObject()
  {
      return getResolvedType();
  }

  @Override
  public JavaType getResolvedType()
  {
      // A failed resolution leaves the field null, so resolution is tried again on every call.
      if (typeResolved == null) {
        resolve();
      }
      
      return typeResolved;
  }

  @Override
  public void clearCompiledInfo()
  {
    super.clearCompiledInfo();
    // Resetting the cache makes the next getResolvedType resolve again.
    typeResolved = null;
  }
  
  @Override
  
  public String printCompiledInfo()
  {
    JavaType resolvedType = getResolvedType();
    
    if (resolvedType != null) {
      return "refers to "+resolvedType.getDescriptor();
    }
    
    return "refers to <unknown>";
  }
  
  

  @Override
  protected boolean isValidChild(Sym target, byte argument)
  {
    boolean result;
    
    switch (target.symKind) {
      case 20:
      case 25:
        result = true;
        break;
        
      default:
        result = super.isValidChild(target, argument);
        break;
    }      
    
    return result;
  }

  /**
   * @param parent
   * @param filter
   */
  @Override
  protected void linkSelfTrigger(TreeSym parent, byte filter)
  {
    super.linkSelfTrigger(parent, filter);
    
    // The superclass link runs first and bit 0x1000 is cleared afterwards, so nothing in that link
    // can undo the clear.
    symAccess &= ~ClassConstants.ACC_SYNTHETIC;
  }
  
  @Override
  protected void unlinkSelfTrigger(TreeSym parent, byte filter)
  {
    // The kind is set before the superclass unlink, so that code already sees kind 27.
    symKind = 27;
    
    super.unlinkSelfTrigger(parent, filter);
  }
  
  /**
   * @param added
   * @param filter
   */
  @Override
  protected void linkChildTrigger(Sym added, byte filter)
  {
    super.linkChildTrigger(added, filter);
    
    if (added.getSymbolKind() == 25) {
      byte newSymFlags = symFlags;
      // Adding a type-argument child drops the empty-list marker, which isGeneric no longer needs.
      newSymFlags &= 0x7f;
      setSymFlags(newSymFlags);
    }
  }
  
  @Override
  protected synchronized JavaElement resolveImpl(CompilerDriver compiler)
  {
    // Resolves at most once while cached, and never once the symbol is processed.
    if (typeResolved == null && !isProcessed()) {
      typeResolved = compiler.resolve(this);
    }
    
    return typeResolved;
  }

  @Override
  protected JavaElement compileImpl(CompilerDriver compiler)
  {
    JavaElement result = super.compileImpl(compiler);
    
    // The compiler is asked to compile this reference only when the superclass produced a result.
    if (result != null) {
      compiler.compile(this);
    }
    
    return result;
  }
  
  /**
   * Returns the name to write, or null if unresolved, primitive, not exported, nested under a
   * qualifying type, or already matching. For "a.B[][]" the result is "a.B".
   */
  private String qualifySelfImpl()
  {
  		final JavaType resolvedType = getResolvedType();
  		if (resolvedType == null || resolvedType.isPrimitive()) {
  			return null;
  		}
  		
      if (resolvedType instanceof JavaClass && resolvedType.isExported())
      {
      	// InnerClass case. The subtypes will be qualified, not the main class in NestedTypeRef/QualifyingType
      	TypeSym qualifyingType = getTypeSym();
      	if (qualifyingType != null) {
      		return null; // don't qualify nested class' name with enclosing class name
      	}
      	
        final JavaClass javaClass = (JavaClass) resolvedType;
        String qualifiedName = javaClass.getRawName();
        
        int firstBracket = qualifiedName.indexOf('[');
        if (firstBracket >= 0) {
        	// array: cut off brackets (on the right)
        	qualifiedName = qualifiedName.substring(0, firstBracket);
        }
        if (isValidQualifiedName(qualifiedName))
        	if (!getName().equals(qualifiedName)) {
        		return qualifiedName;
        } 
      }
      
     return null;
  }
  
  @Override
  public final void qualifySelf()
  {
    String qualifiedName = qualifySelfImpl();
    if (qualifiedName != null) {
		final NameSym nameSym = getNameSym();
		if (nameSym != null) {
			nameSym.setValue(qualifiedName);
			// Format bit 0x10 is set only when a name symbol was actually rewritten.
			symFormat |= 0x10;
		}
    }
  }
    
  @Override
  public Sym cloneSelf(FileSym targetFile)
  {
    TypeSym sym = (TypeSym)super.cloneSelf(targetFile);
    sym.typeBaseDimension = typeBaseDimension;
    sym.typeXtraDimension = typeXtraDimension;
    sym.typeToken = typeToken;
    sym.typeBoundToken = typeBoundToken;
    
    // The qualified name comes from this symbol's resolved type but is written into the clone.
    SourcePreferences preferences = symFile.getPreferences();
    if (preferences.getBoolean(67))
    {
        String qualifiedName = qualifySelfImpl();
        if (qualifiedName != null) {
    		final NameSym nameSym = sym.getNameSym();
    		if (nameSym != null) {
                // Don't update the name sym's value (the unquoted string because this could also include a '.' or scope string,
                // which is not allowed in the identifier
                // Don't update the symbol's format as well, as the text provided with the name has to be used to print this symbol.
    			nameSym.nameString = qualifiedName;
    		}
        }
    }
    
    return sym;
  }


    @Override
    protected void printSelf(FormatDriver out)
    {
        out.print(this);
    }

    @Override
    public void print(PrintWriter out, int indent)
    {
        print(out);
    }    
}

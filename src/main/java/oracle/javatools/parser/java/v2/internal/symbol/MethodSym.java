package oracle.javatools.parser.java.v2.internal.symbol;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.javatools.parser.java.v2.common.QuickUnresolvedType;
import oracle.javatools.parser.java.v2.internal.symbol.expr.Expr;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.UnresolvedType;
import oracle.javatools.parser.java.v2.util.Conversions;

/**
 * A constructor (kind 6) or method (kind 19) declaration, and the JavaMethod it declares: its
 * return type, formals, throws clause, body, and for an annotation element its default value.
 */
public class MethodSym extends MemberSym implements SourceMethod
{
  public MethodSym()
  {
    // A method is a scope: its parameters and type parameters.
    symFlags |= 1;
  }

  public boolean isConstructor()
  {
    return symKind == 6;
  }

  /**
   * The modifiers written, and in an interface public unless private, and abstract without a
   * body unless static (JLS 9.4).
   */
  @Override
  public int getModifiers()
  {
    int modifiers = symAccess;
    ClassSym owner = getOwningClassSym();
    if (owner == null || !owner.isInterface() || (modifiers & Modifier.PRIVATE) != 0)
      return modifiers;
    modifiers |= Modifier.PUBLIC;
    if (getBlockSym() == null && (modifiers & Modifier.STATIC) == 0)
      modifiers |= Modifier.ABSTRACT;
    return modifiers;
  }

  /** The resolved return type; null for a constructor, which has none. */
  public JavaType getReturnType()
  {
    TypeSym typeSym = getTypeSym();
    return typeSym != null ? typeSym.getResolvedType() : null;
  }

  public JavaClass getOwningClass()
  {
    return getOwningClassSym();
  }

  public FormalsSym getFormalsSym()
  {
    return (FormalsSym)getChild((byte) 12);
  }

  public ThrowsClauseSym getThrowsSym()
  {
    return (ThrowsClauseSym)getChild((byte) 24);
  }

  public BlockSym getBlockSym()
  {
    return (BlockSym)getChild((byte) 2);
  }

  public Collection getParameters()
  {
    FormalsSym formalsSym = getFormalsSym();
    return formalsSym != null ? formalsSym.getParameters() : Collections.EMPTY_LIST;
  }

  public JavaType[] getParameterTypes()
  {
    Collection parameters = getParameters();
    JavaType[] types = new JavaType[parameters.size()];
    int ii = 0;
    for (Iterator iter = parameters.iterator(); iter.hasNext();)
      types[ii++] = ((JavaVariable)iter.next()).getResolvedType();
    return types;
  }

  /** The resolved types of the throws clause; unresolved ones are left out. */
  public Collection getExceptions()
  {
    List exceptions = new ArrayList();
    ThrowsClauseSym throwsSym = getThrowsSym();
    if (throwsSym == null)
      return exceptions;
    for (Iterator iter = throwsSym.getSourceExceptions().iterator(); iter.hasNext();)
    {
      JavaType type = ((TypeSym)iter.next()).getResolvedType();
      if (type != null)
        exceptions.add(type);
    }
    return exceptions;
  }

  /** The constant value of the default of an annotation element, or null. */
  public Object getDefaultValue()
  {
    Expr defaultSym = getExpressionSym();
    return defaultSym != null ? defaultSym.getConstantValue() : null;
  }

  /** The method descriptor (JVMS 4.3.3), or null while a type is unresolved. */
  public String getDescriptor()
  {
    return getSignature(false, true);
  }

  /** The generic form of the descriptor, with type parameters, or null while unresolved. */
  public String getTypeSignature()
  {
    return getSignature(true, true);
  }

  /** The name and generic parameter types (JLS 8.4.2), or null while a type is unresolved. */
  public String getSignature()
  {
    String parameters = getSignature(true, false);
    return parameters != null ? getName() + parameters : null;
  }

  private String getSignature(boolean generic, boolean withReturn)
  {
    StringBuilder signature = new StringBuilder();
    if (generic && withReturn)
      ClassSym.appendTypeParameters(signature, getTypeParameters());
    signature.append('(');
    JavaType[] types = getParameterTypes();
    for (int ii = 0; ii < types.length; ii++)
    {
      if (types[ii] == null)
        return null;
      signature.append(generic ? types[ii].getTypeSignature() : types[ii].getDescriptor());
    }
    signature.append(')');
    if (withReturn)
    {
      JavaType returnType = getReturnType();
      if (isConstructor())
        signature.append('V');
      else if (returnType == null)
        return null;
      else
        signature.append(generic ? returnType.getTypeSignature() : returnType.getDescriptor());
    }
    return signature.toString();
  }

  public boolean hasSubsignatureOf(JavaMethod other)
  {
    return Conversions.hasSubsignatureOf(this, other);
  }

  /** The non-private methods of the supertypes that this method overrides (JLS 8.4.8.1). */
  public Collection getOverriddenMethods()
  {
    List overridden = new ArrayList();
    ClassSym owner = getOwningClassSym();
    if (owner == null || isConstructor() || isStatic() || isPrivate())
      return overridden;
    for (Iterator iter = owner.getHierarchy().iterator(); iter.hasNext();)
    {
      Object type = iter.next();
      if (!(type instanceof JavaClass))
        continue;
      for (Iterator methods = ((JavaClass)type).getDeclaredMethods(getName()).iterator();
           methods.hasNext();)
      {
        JavaMethod method = (JavaMethod)methods.next();
        if (!method.isPrivate() && !method.isStatic() && hasSubsignatureOf(method))
          overridden.add(method);
      }
    }
    return overridden;
  }

  /** The owning class's VM name, the method name and its descriptor. */
  public String getUniqueIdentifier()
  {
    ClassSym owner = getOwningClassSym();
    return (owner != null ? owner.getVMName() + '.' : "") + getName() + getDescriptor();
  }

  /** Returns 8, a method. */
  @Override
  public int getElementKind()
  {
    return 8;
  }

  public JavaType getResolvedType()
  {
    return getReturnType();
  }

  public UnresolvedType getUnresolvedType()
  {
    TypeSym typeSym = getTypeSym();
    if (typeSym == null)
      return QuickUnresolvedType.EMPTY_UNRESOLVED_TYPE;
    return QuickUnresolvedType.createUnresolvedType(typeSym.getText());
  }

  public boolean hasTypeParameters()
  {
    return !getTypeParameters().isEmpty();
  }

  public Collection getTypeParameters()
  {
    return getSourceTypeParameters();
  }

  public JavaTypeVariable getTypeParameter(String name)
  {
    return (JavaTypeVariable)ClassSym.findNamed(getTypeParameters(), name);
  }

  /** False: a declaration has type parameters, not type arguments. */
  public boolean hasActualTypeArguments()
  {
    return false;
  }

  public Collection getActualTypeArguments()
  {
    return Collections.EMPTY_LIST;
  }

  @Override
  public JavaMethod getMethodErasure()
  {
    return this;
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    switch (target.symKind)
    {
    // Body, formals, throws clause and return type; else a default value.
    case 2:
    case 12:
    case 24:
    case 27:
      return true;
    default:
      return target.is((byte) 84) || super.isValidChild(target, filter);
    }
  }
}

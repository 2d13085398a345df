package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.util.Conversions;

/**
 * A type parameter of a class or method (kind 26), and the type variable it declares: its name
 * and bounds. It declares no members of its own.
 */
public class TypeParameterSym extends TreeSym implements JavaTypeVariable
{
  /** The bound type references (kind 27), in source order. */
  public Collection getSourceBounds()
  {
    return getChildren(27);
  }

  /** The resolved bounds; unresolved ones are left out. */
  public Collection getBounds()
  {
    List bounds = new ArrayList();
    for (Iterator iter = getSourceBounds().iterator(); iter.hasNext();)
    {
      JavaType bound = ((TypeSym)iter.next()).getResolvedType();
      if (bound != null)
        bounds.add(bound);
    }
    return bounds;
  }

  /** Returns 10, a type variable. */
  @Override
  public int getElementKind()
  {
    return 10;
  }

  public String getQualifiedName()
  {
    return getName();
  }

  /** The descriptor of the erasure, or null when it is unknown. */
  public String getDescriptor()
  {
    JavaType erasure = getTypeErasure();
    return erasure != null ? erasure.getDescriptor() : null;
  }

  public String getTypeSignature()
  {
    return "T" + getName() + ";";
  }

  public boolean isPrimitive()
  {
    return false;
  }

  public boolean isArray()
  {
    return false;
  }

  public boolean isInterface()
  {
    return false;
  }

  public boolean isEnum()
  {
    return false;
  }

  public boolean isAnnotation()
  {
    return false;
  }

  public boolean isExported()
  {
    return false;
  }

  public JavaType getComponentType()
  {
    return null;
  }

  public int getArrayDimensions()
  {
    return 0;
  }

  public JavaType getBaseComponentType()
  {
    return null;
  }

  /** The erasure of the first bound, else java.lang.Object (JLS 4.6). */
  public JavaType getTypeErasure()
  {
    Iterator bounds = getBounds().iterator();
    if (bounds.hasNext())
      return ((JavaType)bounds.next()).getTypeErasure();
    JavaProvider provider = symFile.getProvider();
    return provider != null ? provider.getClassByVMName("java/lang/Object") : null;
  }

  /** Null: the supertypes of a type variable are its bounds. */
  public JavaType getSuperclass()
  {
    return null;
  }

  /** The bounds and their supertypes. */
  public Set getHierarchy()
  {
    Set hierarchy = new LinkedHashSet();
    for (Iterator iter = getBounds().iterator(); iter.hasNext();)
    {
      JavaType bound = (JavaType)iter.next();
      if (hierarchy.add(bound))
        hierarchy.addAll(bound.getHierarchy());
    }
    return hierarchy;
  }

  public boolean isAssignableFrom(JavaType subject)
  {
    return Conversions.isSubtypeOf(subject, this);
  }

  public boolean isSubtypeOf(JavaType supertype)
  {
    return Conversions.isSubtypeOf(this, supertype);
  }

  public Collection getDeclaredConstructors()
  {
    return Collections.EMPTY_LIST;
  }

  public Collection getDeclaredMethods()
  {
    return Collections.EMPTY_LIST;
  }

  public Collection getDeclaredMethods(String name)
  {
    return Collections.EMPTY_LIST;
  }

  public JavaMethod getDeclaredMethod(String name, JavaType[] parameters)
  {
    return null;
  }

  public Collection<JavaTypeVariable> getTypeParameters()
  {
    return Collections.emptyList();
  }

  public boolean hasActualTypeArguments()
  {
    return false;
  }

  public Collection getActualTypeArguments()
  {
    return Collections.EMPTY_LIST;
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    switch (target.symKind)
    {
    case 1:
    case 20:
    case 27:
      return true;
    default:
      return super.isValidChild(target, filter);
    }
  }
}

/*
 * Holds a wildcard as one optional bound plus a flag telling a lower bound from an upper one, and
 * derives its name, signature, bounds, erasure and hierarchy from that pair. The provider is
 * needed only to look up Object for the erasure of "?" and "? super B", and takes no part in
 * equality. Subtype checks go to Conversions, and every member, component and modifier query
 * answers empty, null, zero or false.
 */
package oracle.javatools.parser.java.v2.common;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.JavaWildcardType;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.util.Conversions;

/**
 * A wildcard type argument (JLS 4.5.1): "?" without a bound, "? extends B" with the upper bound
 * B or "? super B" with the lower bound B. Its erasure is that of its upper bound, else Object
 * (from the provider); it declares no members.
 */
public class WildcardType implements JavaWildcardType
{
  private final JavaType bound;

  /**
   * Read only when there is a bound, yet for "?" it still takes part in equals and hashCode.
   */
  private final boolean lower;

  private final JavaProvider provider;

  /** The bound is null for "?"; lower is true for "? super". */
  public WildcardType(JavaType bound, boolean lower, JavaProvider provider)
  {
    this.bound = bound;
    this.lower = lower;
    this.provider = provider;
  }

  public boolean equals(Object o)
  {
    // The provider is ignored, so wildcards from different providers with equal bounds and flags
    // are equal.
    return o instanceof WildcardType && lower == ((WildcardType)o).lower &&
      Objects.equals(bound, ((WildcardType)o).bound);
  }

  public int hashCode()
  {
    // An unbounded wildcard hashes to 0 or 1 by its flag, since Objects.hashCode(null) is 0.
    return Objects.hashCode(bound) + (lower ? 1 : 0);
  }

  public Collection<JavaType> getUpperBounds()
  {
    // Only "? extends B" has an upper bound here; "?" and "? super B" give an empty list.
    return bound != null && !lower ? Collections.singletonList(bound) : Collections.<JavaType>emptyList();
  }

  public Collection<JavaType> getLowerBounds()
  {
    return bound != null && lower ? Collections.singletonList(bound) : Collections.<JavaType>emptyList();
  }

  /** Returns 11, a wildcard. */
  public int getElementKind()
  {
    return 11;
  }

  public String getName()
  {
    return bound == null ? "?" : (lower ? "? super " : "? extends ") + bound.getName();
  }

  public String getQualifiedName()
  {
    return bound == null ? "?" : (lower ? "? super " : "? extends ") + bound.getQualifiedName();
  }

  /** The descriptor of the erasure, or null when it is unknown. */
  public String getDescriptor()
  {
    JavaType erasure = getTypeErasure();
    return erasure != null ? erasure.getDescriptor() : null;
  }

  /** "*", "+" and the upper bound's signature, or "-" and the lower bound's (JVMS 4.7.9.1). */
  public String getTypeSignature()
  {
    return bound == null ? "*" : (lower ? "-" : "+") + bound.getTypeSignature();
  }

  public JavaType getTypeErasure()
  {
    // With "? extends List<String>" the erasure is the bound's; with "?" or "? super Integer" it
    // is Object, or null when no provider was given.
    if (bound != null && !lower)
      return bound.getTypeErasure();
    return provider != null ? provider.getClassByVMName("java/lang/Object") : null;
  }

  /** The upper bound and its supertypes. */
  public Set getHierarchy()
  {
    // The LinkedHashSet keeps the bound first and its supertypes after it without duplicates; with
    // no upper bound the set is empty.
    Set hierarchy = new LinkedHashSet();
    for (JavaType upper : getUpperBounds())
    {
      hierarchy.add(upper);
      hierarchy.addAll(upper.getHierarchy());
    }
    return hierarchy;
  }

  public boolean isAssignableFrom(JavaType subject)
  {
    // The subject is the subtype side and this wildcard the supertype.
    return Conversions.isSubtypeOf(subject, this);
  }

  public boolean isSubtypeOf(JavaType supertype)
  {
    return Conversions.isSubtypeOf(this, supertype);
  }

  public String printCompiledInfo()
  {
    return getName();
  }

  // No members, no components, no modifiers

  public boolean isPrimitive() { return false; }
  public boolean isArray() { return false; }
  public boolean isInterface() { return false; }
  public boolean isEnum() { return false; }
  public boolean isAnnotation() { return false; }
  public boolean isExported() { return false; }
  public JavaType getComponentType() { return null; }
  public int getArrayDimensions() { return 0; }
  public JavaType getBaseComponentType() { return null; }
  public JavaType getSuperclass() { return null; }
  public Collection getDeclaredConstructors() { return Collections.EMPTY_LIST; }
  public Collection getDeclaredMethods() { return Collections.EMPTY_LIST; }
  public Collection getDeclaredMethods(String name) { return Collections.EMPTY_LIST; }
  public JavaMethod getDeclaredMethod(String name, JavaType[] parameterTypes) { return null; }
  public Collection<JavaTypeVariable> getTypeParameters() { return Collections.emptyList(); }
  public boolean hasActualTypeArguments() { return false; }
  public Collection getActualTypeArguments() { return Collections.EMPTY_LIST; }
  public JavaFile getFile() { return null; }
  public JavaElement getOwner() { return null; }
  public boolean isSourceElement() { return false; }
  public SourceElement getSourceElement() { return null; }
  public int getModifiers() { return 0; }
  public boolean isFinal() { return false; }
  public boolean isSynthetic() { return false; }
  public boolean isHidden() { return false; }
  public boolean isDeprecated() { return false; }
}

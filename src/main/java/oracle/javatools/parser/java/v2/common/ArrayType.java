/*
 * Models the array type built on one component type, deriving its names, descriptors, dimensions,
 * modifiers and erasure from that component, recursively when the component is itself an array.
 * Its superclass, interfaces and inherited methods come from the provider by VM name, looked up
 * again on each call, so with a null provider or an unknown class they are null or empty. It
 * declares no members, type parameters or annotations, and has no file, owner, package or URL.
 * Equality and hash code depend only on the component type, so two instances over equal components
 * are equal whatever their providers.
 */
package oracle.javatools.parser.java.v2.common;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaPackage;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.UnresolvedType;
import oracle.javatools.parser.java.v2.model.expression.CompiledTmpVariable;
import oracle.javatools.parser.java.v2.util.Conversions;

/**
 * The array type of a component type (JLS 10). Like an array class under reflection it is final
 * and abstract with the component's access, extends Object and implements Cloneable and
 * Serializable (taken from the provider), and declares no members of its own.
 */
public class ArrayType implements JavaClass
{
  private final JavaType componentType;

  /**
   * May be null; lookup then finds nothing, so the superclass, interfaces, hierarchy and inherited
   * methods come back null or empty.
   */
  private final JavaProvider provider;

  public ArrayType(JavaType componentType, JavaProvider provider)
  {
    this.componentType = componentType;
    this.provider = provider;
  }

  public boolean equals(Object o)
  {
    return o instanceof ArrayType && componentType.equals(((ArrayType)o).componentType);
  }

  public int hashCode()
  {
    // Adding 1 keeps T[] from hashing like T; each further dimension adds 1, so int[][] hashes as
    // int's hash plus 2.
    return componentType.hashCode() + 1;
  }

  private JavaClass lookup(String vmName)
  {
    return provider == null ? null : provider.getClassByVMName(vmName);
  }

  // JavaElement

  public int getElementKind()
  {
    return 3;
  }

  public JavaFile getFile()
  {
    return null;
  }

  public JavaElement getOwner()
  {
    return null;
  }

  public boolean isSourceElement()
  {
    return false;
  }

  public SourceElement getSourceElement()
  {
    return null;
  }

  public int getModifiers()
  {
    // Keeps only the component's access bits and adds FINAL and ABSTRACT: a public component gives
    // 0x0001 | 0x0010 | 0x0400 = 0x0411, and a package-private one gives 0x0410.
    int access = Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE;
    return (componentType.getModifiers() & access) | Modifier.FINAL | Modifier.ABSTRACT;
  }

  public boolean isFinal()
  {
    return true;
  }

  public boolean isSynthetic()
  {
    return false;
  }

  public boolean isHidden()
  {
    return false;
  }

  public boolean isDeprecated()
  {
    return false;
  }

  public String printCompiledInfo()
  {
    return getName();
  }

  // JavaType

  public String getName()
  {
    // Each level appends one pair of brackets to the component's name, so a component named int[]
    // gives int[][].
    return componentType.getName() + "[]";
  }

  public String getQualifiedName()
  {
    return componentType.getQualifiedName() + "[]";
  }

  public String getDescriptor()
  {
    return "[" + componentType.getDescriptor();
  }

  public String getTypeSignature()
  {
    return "[" + componentType.getTypeSignature();
  }

  public boolean isPrimitive()
  {
    return false;
  }

  public boolean isArray()
  {
    return true;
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
    return componentType.isExported();
  }

  public JavaType getComponentType()
  {
    return componentType;
  }

  public int getArrayDimensions()
  {
    return componentType.getArrayDimensions() + 1;
  }

  public JavaType getBaseComponentType()
  {
    // Follows components down until one is not an array, so for int[][] the component int[] is
    // asked, and it returns int.
    return componentType.isArray() ? componentType.getBaseComponentType() : componentType;
  }

  public JavaClass getTypeErasure()
  {
    JavaType erasure = componentType.getTypeErasure();
    // When erasing the component changes nothing, this instance itself is returned; otherwise a
    // new array over the erased component is built with the same provider.
    if (erasure == null || erasure.equals(componentType))
      return this;
    return new ArrayType(erasure, provider);
  }

  public JavaType getSuperclass()
  {
    return lookup("java/lang/Object");
  }

  /** Object, Cloneable and Serializable (JLS 4.10.3), those the provider knows. */
  public Set getHierarchy()
  {
    Set hierarchy = new LinkedHashSet();
    // Each getSuperclass call asks the provider again; the LinkedHashSet keeps the order Object,
    // Cloneable, Serializable and leaves out any the provider does not know.
    if (getSuperclass() != null)
      hierarchy.add(getSuperclass());
    hierarchy.addAll(getInterfaces());
    return hierarchy;
  }

  public boolean isAssignableFrom(JavaType subject)
  {
    // Here the argument is the subtype and this array the supertype, the reverse of isSubtypeOf
    // below.
    return Conversions.isSubtypeOf(subject, this);
  }

  public boolean isSubtypeOf(JavaType supertype)
  {
    return Conversions.isSubtypeOf(this, supertype);
  }

  /**
   * An array type declares no constructors, methods, fields or nested classes of its own.
   */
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

  public JavaMethod getDeclaredMethod(String name, JavaType[] parameterTypes)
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

  // JavaClass

  public void clearCompiledInfo()
  {
  }

  public CompiledTmpVariable getThisValue()
  {
    return null;
  }

  public boolean isMemberClass()
  {
    return false;
  }

  public String getUnqualifiedName()
  {
    return getName();
  }

  /** The qualified name with brackets and without type arguments, e.g. "a.B[][]". */
  public String getRawName()
  {
    // A component that is a class, including a nested array, gives its raw name plus brackets; any
    // other component falls back to the qualified name, such as int[].
    if (componentType instanceof JavaClass)
      return ((JavaClass)componentType).getRawName() + "[]";
    return getQualifiedName();
  }

  public String getVMName()
  {
    return getDescriptor();
  }

  public String getSignature()
  {
    return getTypeSignature();
  }

  public String getUniqueIdentifier()
  {
    return getDescriptor();
  }

  public JavaPackage getPackage()
  {
    return null;
  }

  /** The component's package, java.lang for a primitive one, as under reflection. */
  public String getPackageName()
  {
    JavaType base = getBaseComponentType();
    // For String[][] the base component is String and its package is used; a base that is not a
    // class gives java.lang.
    return base instanceof JavaClass ? ((JavaClass)base).getPackageName() : "java.lang";
  }

  public UnresolvedType getUnresolvedSuperclass()
  {
    return null;
  }

  public Collection getInterfaces()
  {
    // Built anew on each call in the order Cloneable, Serializable; a name the provider cannot
    // resolve is left out, so the list may be empty.
    List interfaces = new ArrayList();
    for (String name : new String[] { "java/lang/Cloneable", "java/io/Serializable" })
    {
      JavaClass type = lookup(name);
      if (type != null)
        interfaces.add(type);
    }
    return interfaces;
  }

  public Collection<UnresolvedType> getUnresolvedInterfaces()
  {
    return Collections.emptyList();
  }

  public Collection getDeclaredFields()
  {
    return Collections.EMPTY_LIST;
  }

  public JavaField getDeclaredField(String name)
  {
    return null;
  }

  public JavaMethod getDeclaredConstructor(JavaType[] parameterTypes)
  {
    return null;
  }

  public Collection getDeclaredClasses()
  {
    return Collections.EMPTY_LIST;
  }

  public JavaClass getDeclaredClass(String name)
  {
    return null;
  }

  public JavaMethod getClinitMethod()
  {
    return null;
  }

  public Collection getFields()
  {
    return Collections.EMPTY_LIST;
  }

  public JavaField getField(String name)
  {
    return null;
  }

  /** The methods inherited from Object. */
  public Collection getMethods()
  {
    // Each method query is forwarded to Object as the provider returns it; without Object the
    // result is empty or null.
    JavaClass object = (JavaClass)getSuperclass();
    return object == null ? Collections.EMPTY_LIST : object.getMethods();
  }

  public Collection getMethods(String name)
  {
    JavaClass object = (JavaClass)getSuperclass();
    return object == null ? Collections.EMPTY_LIST : object.getMethods(name);
  }

  public JavaMethod getMethod(String name, JavaType[] parameterTypes)
  {
    JavaClass object = (JavaClass)getSuperclass();
    return object == null ? null : object.getMethod(name, parameterTypes);
  }

  public Collection getClasses()
  {
    return Collections.EMPTY_LIST;
  }

  public JavaClass getClass(String name)
  {
    return null;
  }

  public URL getURL()
  {
    return null;
  }

  public JavaClass getOwningClass()
  {
    return null;
  }

  public boolean isPublic()
  {
    return Modifier.isPublic(getModifiers());
  }

  public boolean isProtected()
  {
    return Modifier.isProtected(getModifiers());
  }

  public boolean isPrivate()
  {
    return Modifier.isPrivate(getModifiers());
  }

  public boolean isStatic()
  {
    return false;
  }

  public boolean isAbstract()
  {
    // Always true, matching the ABSTRACT bit that getModifiers sets, as isFinal matches its FINAL
    // bit.
    return true;
  }

  public boolean isPackagePrivate()
  {
    // True when the component carries none of the three access bits that getModifiers copies.
    return !isPublic() && !isProtected() && !isPrivate();
  }

  public boolean hasTypeParameters()
  {
    return false;
  }

  public JavaTypeVariable getTypeParameter(String name)
  {
    return null;
  }

  // JavaHasType

  public JavaType getResolvedType()
  {
    // An array type is already resolved, so it is its own resolved type and has no unresolved
    // form.
    return this;
  }

  public UnresolvedType getUnresolvedType()
  {
    return null;
  }

  // JavaHasAnnotations

  public Collection getDeclaredAnnotations()
  {
    // Arrays carry no annotations, so every annotation query is empty or null.
    return Collections.EMPTY_LIST;
  }

  public Collection getAnnotations()
  {
    return Collections.EMPTY_LIST;
  }

  public JavaAnnotation getDeclaredAnnotation(JavaType type)
  {
    return null;
  }

  public JavaAnnotation getAnnotation(JavaType type)
  {
    return null;
  }
}

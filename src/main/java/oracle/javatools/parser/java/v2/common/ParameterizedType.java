/*
 * Wraps a class together with an argument array and answers type queries as the parameterized type
 * would. Supertypes are rebuilt by substitute, declared methods become ParameterizedMethod views
 * and fields become Field views, all substituting with the class's own type parameters paired by
 * position with the arguments. The static substitute is shared with ParameterizedMethod and
 * recurses into the arguments of nested parameterized types. Nothing is cached: each substituting
 * call builds fresh collections and views, and equality rests on the class and the arguments only.
 */
package oracle.javatools.parser.java.v2.common;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
 * A generic class with actual type arguments (JLS 4.5), as a type reference such as List<String>
 * names it. Its erasure is the class; its arguments, its equality and its type signature are its
 * own. Its supertypes and the members the lookups take from it are the class's with the arguments
 * put for the class's type parameters; everything else (names, descriptor, other members) is
 * answered as the class answers.
 */
public class ParameterizedType implements JavaClass
{
  private final JavaClass type;

  /**
   * Positional: arguments[i] is put for the i-th of type.getTypeParameters(). Kept as passed, so
   * equals, hashCode and the substitutions all see any later change to the caller's array.
   */
  private final JavaType[] arguments;

  public ParameterizedType(JavaClass type, JavaType[] arguments)
  {
    this.type = type;
    this.arguments = arguments;
  }

  public boolean equals(Object o)
  {
    // Element-wise on the arguments, so two List<String> built separately are equal; any other
    // JavaClass, even the wrapped class itself, is unequal.
    return o instanceof ParameterizedType && type.equals(((ParameterizedType)o).type) &&
      Arrays.equals(arguments, ((ParameterizedType)o).arguments);
  }

  public int hashCode()
  {
    // Class hash plus Arrays.hashCode of the arguments, matching the element-wise comparison in
    // equals.
    return type.hashCode() + Arrays.hashCode(arguments);
  }

  public boolean hasActualTypeArguments()
  {
    return true;
  }

  public Collection getActualTypeArguments()
  {
    // A read-only list backed by the array, not a copy.
    return Collections.unmodifiableList(Arrays.asList(arguments));
  }

  public JavaClass getTypeErasure()
  {
    return type;
  }

  /** The class's signature with the arguments' signatures: "Ljava/util/List<Ljava/lang/String;>;". */
  public String getTypeSignature()
  {
    // For List<String> the class gives "Ljava/util/List;", its last character is dropped, then
    // "<", "Ljava/lang/String;" and ">;" are appended; this relies on the class signature ending
    // in ';'.
    String signature = type.getTypeSignature();
    StringBuilder buffer = new StringBuilder(signature.substring(0, signature.length() - 1));
    buffer.append('<');
    for (JavaType argument : arguments)
      buffer.append(argument.getTypeSignature());
    return buffer.append(">;").toString();
  }

  /**
   * The type with the arguments put for the type parameters: a type parameter itself, or the
   * arguments of a parameterized type; any other type as it is.
   */
  public static JavaType substitute(JavaType type, Collection parameters, JavaType[] arguments)
  {
    // A parameterized type is rebuilt rather than changed: its arguments are cloned and each
    // substituted recursively, so with K to String and V to Integer, Map<K, List<V>> becomes
    // Map<String, List<Integer>>.
    if (type instanceof ParameterizedType)
    {
      JavaType[] typeArguments = ((ParameterizedType)type).arguments.clone();
      for (int i = 0; i < typeArguments.length; i++)
        typeArguments[i] = substitute(typeArguments[i], parameters, arguments);
      return new ParameterizedType(((ParameterizedType)type).type, typeArguments);
    }
    // Otherwise the type is matched by equals against the parameters in iteration order and the
    // argument at the same index is returned; the loop stops at the shorter of the two, so a
    // parameter with no argument stays as it is.
    int i = 0;
    for (Iterator it = parameters.iterator(); it.hasNext() && i < arguments.length; i++)
    {
      if (it.next().equals(type))
        return arguments[i];
    }
    return type;
  }

  /**
   * Uses this class's own type parameters, the ones the arguments line up with.
   */
  private JavaType substitute(JavaType declared)
  {
    return substitute(declared, type.getTypeParameters(), arguments);
  }

  public JavaType getSuperclass()
  {
    // For ArrayList<String>, the declared superclass AbstractList<E> comes back as
    // AbstractList<String>.
    return substitute(type.getSuperclass());
  }

  public Collection getInterfaces()
  {
    return substituteAll(type.getInterfaces(), new ArrayList());
  }

  public Set getHierarchy()
  {
    // The LinkedHashSet keeps the class's hierarchy order and merges entries that become equal
    // after substitution; the cast holds because substituteAll returns the collection it was
    // handed.
    return (Set)substituteAll(type.getHierarchy(), new LinkedHashSet());
  }

  private Collection substituteAll(Collection types, Collection substituted)
  {
    // Adds into the collection the caller passes, so the caller chooses list or set behaviour.
    for (Iterator it = types.iterator(); it.hasNext();)
      substituted.add(substitute((JavaType)it.next()));
    return substituted;
  }

  public Collection getDeclaredMethods()
  {
    return methods(type.getDeclaredMethods());
  }

  public Collection getDeclaredMethods(String name)
  {
    return methods(type.getDeclaredMethods(name));
  }

  private Collection methods(Collection methods)
  {
    // A new list of new views on every call; ParameterizedMethod.equals makes views of the same
    // method from different calls equal.
    List views = new ArrayList();
    for (Iterator it = methods.iterator(); it.hasNext();)
      views.add(new ParameterizedMethod((JavaMethod)it.next(), type.getTypeParameters(), arguments));
    return views;
  }

  public Collection getDeclaredFields()
  {
    List views = new ArrayList();
    for (Iterator it = type.getDeclaredFields().iterator(); it.hasNext();)
      views.add(new Field((JavaField)it.next()));
    return views;
  }

  public JavaField getField(String name)
  {
    JavaField field = type.getField(name);
    // A missing field stays null instead of being wrapped.
    return field != null ? new Field(field) : null;
  }

  /** A field of the class seen with the arguments; everything but its type is the field's own. */
  private final class Field implements JavaField
  {
    private final JavaField field;

    Field(JavaField field)
    {
      this.field = field;
    }

    /**
     * The only substituted query: a field declared with type T in Box<T> reports String when seen
     * through Box<String>.
     */
    public JavaType getResolvedType() { return substitute(field.getResolvedType()); }

    public String getName() { return field.getName(); }
    public Object getConstantValue() { return field.getConstantValue(); }
    public boolean isVarargs() { return field.isVarargs(); }
    public UnresolvedType getUnresolvedType() { return field.getUnresolvedType(); }
    public int getElementKind() { return field.getElementKind(); }
    public JavaFile getFile() { return field.getFile(); }
    public JavaElement getOwner() { return field.getOwner(); }
    /**
     * The view is never a source element; getSourceElement still gives the field's.
     */
    public boolean isSourceElement() { return false; }
    public SourceElement getSourceElement() { return field.getSourceElement(); }
    public int getModifiers() { return field.getModifiers(); }
    public boolean isFinal() { return field.isFinal(); }
    public boolean isSynthetic() { return field.isSynthetic(); }
    public boolean isHidden() { return field.isHidden(); }
    public boolean isDeprecated() { return field.isDeprecated(); }
    public String printCompiledInfo() { return field.printCompiledInfo(); }
    public Collection getDeclaredAnnotations() { return field.getDeclaredAnnotations(); }
    public Collection getAnnotations() { return field.getAnnotations(); }
    public JavaAnnotation getDeclaredAnnotation(JavaType annotationType) { return field.getDeclaredAnnotation(annotationType); }
    public JavaAnnotation getAnnotation(JavaType annotationType) { return field.getAnnotation(annotationType); }
  }

  public boolean isAssignableFrom(JavaType subject)
  {
    // The subject is the subtype side and this type the supertype.
    return Conversions.isSubtypeOf(subject, this);
  }

  public boolean isSubtypeOf(JavaType supertype)
  {
    return Conversions.isSubtypeOf(this, supertype);
  }

  public JavaType getResolvedType()
  {
    // Already resolved, so it answers for itself.
    return this;
  }

  /** Not a source element itself, though its class may be. */
  public boolean isSourceElement()
  {
    return false;
  }

  // The class's answers

  public int getElementKind() { return type.getElementKind(); }
  public JavaFile getFile() { return type.getFile(); }
  public JavaElement getOwner() { return type.getOwner(); }
  public SourceElement getSourceElement() { return type.getSourceElement(); }
  public int getModifiers() { return type.getModifiers(); }
  public boolean isFinal() { return type.isFinal(); }
  public boolean isSynthetic() { return type.isSynthetic(); }
  public boolean isHidden() { return type.isHidden(); }
  public boolean isDeprecated() { return type.isDeprecated(); }
  public String printCompiledInfo() { return type.printCompiledInfo(); }
  public String getName() { return type.getName(); }
  public String getQualifiedName() { return type.getQualifiedName(); }
  public String getDescriptor() { return type.getDescriptor(); }
  public boolean isPrimitive() { return type.isPrimitive(); }
  public boolean isArray() { return type.isArray(); }
  public boolean isInterface() { return type.isInterface(); }
  public boolean isEnum() { return type.isEnum(); }
  public boolean isAnnotation() { return type.isAnnotation(); }
  public boolean isExported() { return type.isExported(); }
  public JavaType getComponentType() { return type.getComponentType(); }
  public int getArrayDimensions() { return type.getArrayDimensions(); }
  public JavaType getBaseComponentType() { return type.getBaseComponentType(); }
  /**
   * Constructors, getDeclaredMethod, getDeclaredField, getFields, getMethods and getMethod hand
   * back the class's members as declared, with no substitution; only getDeclaredMethods,
   * getDeclaredFields and getField give views.
   */
  public Collection getDeclaredConstructors() { return type.getDeclaredConstructors(); }
  public JavaMethod getDeclaredMethod(String name, JavaType[] parameterTypes) { return type.getDeclaredMethod(name, parameterTypes); }
  public Collection<JavaTypeVariable> getTypeParameters() { return type.getTypeParameters(); }
  public void clearCompiledInfo() { type.clearCompiledInfo(); }
  public CompiledTmpVariable getThisValue() { return type.getThisValue(); }
  public boolean isMemberClass() { return type.isMemberClass(); }
  public String getUnqualifiedName() { return type.getUnqualifiedName(); }
  public String getRawName() { return type.getRawName(); }
  public String getVMName() { return type.getVMName(); }
  public String getSignature() { return type.getSignature(); }
  public String getUniqueIdentifier() { return type.getUniqueIdentifier(); }
  public JavaPackage getPackage() { return type.getPackage(); }
  public String getPackageName() { return type.getPackageName(); }
  public UnresolvedType getUnresolvedSuperclass() { return type.getUnresolvedSuperclass(); }
  public Collection<UnresolvedType> getUnresolvedInterfaces() { return type.getUnresolvedInterfaces(); }
  public JavaField getDeclaredField(String name) { return type.getDeclaredField(name); }
  public JavaMethod getDeclaredConstructor(JavaType[] parameterTypes) { return type.getDeclaredConstructor(parameterTypes); }
  public Collection getDeclaredClasses() { return type.getDeclaredClasses(); }
  public JavaClass getDeclaredClass(String name) { return type.getDeclaredClass(name); }
  public JavaMethod getClinitMethod() { return type.getClinitMethod(); }
  public Collection getFields() { return type.getFields(); }
  public Collection getMethods() { return type.getMethods(); }
  public Collection getMethods(String name) { return type.getMethods(name); }
  public JavaMethod getMethod(String name, JavaType[] parameterTypes) { return type.getMethod(name, parameterTypes); }
  public Collection getClasses() { return type.getClasses(); }
  public JavaClass getClass(String name) { return type.getClass(name); }
  public URL getURL() { return type.getURL(); }
  public JavaClass getOwningClass() { return type.getOwningClass(); }
  public boolean isPublic() { return type.isPublic(); }
  public boolean isProtected() { return type.isProtected(); }
  public boolean isPrivate() { return type.isPrivate(); }
  public boolean isStatic() { return type.isStatic(); }
  public boolean isAbstract() { return type.isAbstract(); }
  public boolean isPackagePrivate() { return type.isPackagePrivate(); }
  /**
   * Answers for the class's declaration, not whether this type still leaves parameters open.
   */
  public boolean hasTypeParameters() { return type.hasTypeParameters(); }
  public JavaTypeVariable getTypeParameter(String name) { return type.getTypeParameter(name); }
  public UnresolvedType getUnresolvedType() { return type.getUnresolvedType(); }
  public Collection getDeclaredAnnotations() { return type.getDeclaredAnnotations(); }
  public Collection getAnnotations() { return type.getAnnotations(); }
  public JavaAnnotation getDeclaredAnnotation(JavaType annotationType) { return type.getDeclaredAnnotation(annotationType); }
  public JavaAnnotation getAnnotation(JavaType annotationType) { return type.getAnnotation(annotationType); }
}

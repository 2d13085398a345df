package oracle.javatools.parser.java.v2.internal.symbol;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.classfile.ClassConstants;
import oracle.javatools.parser.java.v2.common.QuickUnresolvedType;
import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaPackage;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.UnresolvedType;
import oracle.javatools.parser.java.v2.model.expression.CompiledTmpVariable;
import oracle.javatools.parser.java.v2.util.Conversions;

/**
 * A class, interface, enum or annotation type declaration (kind 3), and the JavaClass it
 * declares. The type kind is kept in the access bits 0x200 (interface), 0x2000 (annotation) and
 * 0x4000 (enum); names come from the name child and the file's package, supertypes from the
 * superclass and interfaces children, members from the body.
 */
public class ClassSym extends MemberSym implements SourceClass
{
  public ClassSym()
  {
    // A class is a scope: its members and type parameters.
    symFlags |= 1;
  }

  /** Index into TY_words: 0 class, 1 interface, 2 enum, 3 annotation. */
  public int getTypeKind()
  {
    if (isAnnotation())
      return 3;
    if (isEnum())
      return 2;
    if (isInterface())
      return 1;
    return 0;
  }

  /** True for the body of a class instance creation or of an enum constant. */
  public boolean isAnonymous()
  {
    Sym parent = getParentSym();
    return parent != null && (parent.symKind == 7 || parent.is((byte) 84));
  }

  public SuperclassSym getSuperclassSym()
  {
    return (SuperclassSym)getChild((byte) 22);
  }

  public InterfacesSym getInterfacesSym()
  {
    return (InterfacesSym)getChild((byte) 15);
  }

  public ClassBodySym getBodySym()
  {
    return (ClassBodySym)getChild((byte) 4);
  }

  /** The value of "this" in this class. */
  public CompiledTmpVariable getThisValue()
  {
    return new ThisValue(this);
  }

  public boolean isPrimitive()
  {
    return false;
  }

  public boolean isArray()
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

  public boolean isInterface()
  {
    return (symAccess & Modifier.INTERFACE) != 0;
  }

  public boolean isEnum()
  {
    return (symAccess & ClassConstants.ACC_ENUM) != 0;
  }

  public boolean isAnnotation()
  {
    return (symAccess & ClassConstants.ACC_ANNOTATION) != 0;
  }

  /** True for a top-level class and for a member class of an exported class. */
  public boolean isExported()
  {
    if (isMemberClass())
      return getOwningClassSym().isExported();
    return getOwningClassSym() == null;
  }

  public boolean isMemberClass()
  {
    Sym parent = getParentSym();
    return parent != null && parent.symKind == 4;
  }

  /** The name qualified by the enclosing classes, without the package. */
  public String getUnqualifiedName()
  {
    ClassSym outer = getOwningClassSym();
    if (outer != null)
      return outer.getUnqualifiedName() + '.' + getName();
    return getName();
  }

  public String getQualifiedName()
  {
    String packageName = getPackageName();
    if (packageName == null || packageName.length() == 0)
      return getUnqualifiedName();
    return packageName + '.' + getUnqualifiedName();
  }

  /** The qualified name; a declaration has no type arguments to leave out. */
  public String getRawName()
  {
    return getQualifiedName();
  }

  public String getVMName()
  {
    ClassSym outer = getOwningClassSym();
    if (outer != null)
      return outer.getVMName() + '$' + getName();
    String packageName = getPackageName();
    if (packageName == null || packageName.length() == 0)
      return getName();
    return packageName.replace('.', '/') + '/' + getName();
  }

  public String getDescriptor()
  {
    return "L" + getVMName() + ";";
  }

  public String getTypeSignature()
  {
    return getDescriptor();
  }

  /** The generic signature: type parameters, superclass and interfaces (JVMS 4.7.9.1). */
  public String getSignature()
  {
    StringBuilder signature = new StringBuilder();
    appendTypeParameters(signature, getTypeParameters());
    JavaType superclass = getSuperclass();
    if (superclass != null)
      signature.append(superclass.getTypeSignature());
    for (Iterator iter = getInterfaces().iterator(); iter.hasNext();)
      signature.append(((JavaType)iter.next()).getTypeSignature());
    return signature.toString();
  }

  /**
   * Appends "<T:bound...>" for the given type parameters, nothing when there are none: the class
   * bound is empty before an interface bound, and Object for a type parameter without bounds.
   */
  static void appendTypeParameters(StringBuilder signature, Collection typeParameters)
  {
    if (typeParameters.isEmpty())
      return;
    signature.append('<');
    for (Iterator iter = typeParameters.iterator(); iter.hasNext();)
    {
      JavaTypeVariable typeParameter = (JavaTypeVariable)iter.next();
      signature.append(typeParameter.getName());
      Iterator bounds = typeParameter.getBounds().iterator();
      if (!bounds.hasNext())
        signature.append(":Ljava/lang/Object;");
      for (boolean first = true; bounds.hasNext(); first = false)
      {
        JavaType bound = (JavaType)bounds.next();
        signature.append(first && bound.isInterface() ? "::" : ":");
        signature.append(bound.getTypeSignature());
      }
    }
    signature.append('>');
  }

  public String getUniqueIdentifier()
  {
    return getVMName();
  }

  /**
   * The type of the extends clause; else the enum for the body of an enum constant,
   * java.lang.Enum for an enum, none for an interface and java.lang.Object itself,
   * java.lang.Object for any other class (from the file's provider).
   */
  public JavaType getSuperclass()
  {
    SuperclassSym superclassSym = getSuperclassSym();
    if (superclassSym != null && superclassSym.getTypeSym() != null)
      return superclassSym.getTypeSym().getResolvedType();
    if (symParent != null && symParent.symKind == 7)
      return getOwningClassSym();
    if (isInterface() || "java.lang.Object".equals(getQualifiedName()))
      return null;
    JavaProvider provider = symFile.getProvider();
    if (provider == null)
      return null;
    return provider.getClassByVMName(isEnum() ? "java/lang/Enum" : "java/lang/Object");
  }

  public UnresolvedType getUnresolvedSuperclass()
  {
    SuperclassSym superclassSym = getSuperclassSym();
    if (superclassSym == null || superclassSym.getTypeSym() == null)
      return null;
    return QuickUnresolvedType.createUnresolvedType(superclassSym.getTypeSym().getText());
  }

  /** The resolved types of the interfaces clause; unresolved ones are left out. */
  public Collection getInterfaces()
  {
    List interfaces = new ArrayList();
    for (Iterator iter = getSourceInterfaces().iterator(); iter.hasNext();)
    {
      JavaType type = ((TypeSym)iter.next()).getResolvedType();
      if (type != null)
        interfaces.add(type);
    }
    return interfaces;
  }

  public Collection<UnresolvedType> getUnresolvedInterfaces()
  {
    List<UnresolvedType> interfaces = new ArrayList<UnresolvedType>();
    for (Iterator iter = getSourceInterfaces().iterator(); iter.hasNext();)
      interfaces.add(QuickUnresolvedType.createUnresolvedType(((TypeSym)iter.next()).getText()));
    return interfaces;
  }

  private List getSourceInterfaces()
  {
    InterfacesSym interfacesSym = getInterfacesSym();
    return interfacesSym != null ? interfacesSym.getSourceInterfaces() : Collections.EMPTY_LIST;
  }

  /**
   * Every supertype, each once: the superclass and interfaces, then theirs, breadth first.
   */
  public Set getHierarchy()
  {
    Set hierarchy = new LinkedHashSet();
    LinkedList pending = new LinkedList();
    JavaType type = this;
    while (type != null)
    {
      JavaType superclass = type.getSuperclass();
      if (superclass != null)
        pending.add(superclass);
      if (type instanceof JavaClass)
        pending.addAll(((JavaClass)type).getInterfaces());
      // Take the next supertype not seen yet; this class is never its own supertype.
      type = null;
      while (type == null && !pending.isEmpty())
      {
        JavaType next = (JavaType)pending.removeFirst();
        if (next != this && hierarchy.add(next))
          type = next;
      }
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

  /** The body's children of the given kind. */
  private List getMembers(int symKind)
  {
    ClassBodySym body = getBodySym();
    return body != null ? body.getChildren(symKind) : Collections.EMPTY_LIST;
  }

  /** The enum constants and the declarators of the field declarations, in source order. */
  public Collection getDeclaredFields()
  {
    List fields = new ArrayList();
    ClassBodySym body = getBodySym();
    if (body == null)
      return fields;
    for (Iterator iter = body.getChildren().iterator(); iter.hasNext();)
    {
      Object member = iter.next();
      if (member instanceof FieldDeclSym)
        fields.addAll(((FieldDeclSym)member).getVariables());
      else if (member instanceof EnumConstantSym)
        fields.add(member);
    }
    return fields;
  }

  public JavaField getDeclaredField(String name)
  {
    return (JavaField)findNamed(getDeclaredFields(), name);
  }

  public Collection getDeclaredConstructors()
  {
    return getMembers(6);
  }

  public JavaMethod getDeclaredConstructor(JavaType[] parameters)
  {
    return findMethod(getDeclaredConstructors(), null, parameters);
  }

  public Collection getDeclaredMethods()
  {
    return getMembers(19);
  }

  public Collection getDeclaredMethods(String name)
  {
    return findAllNamed(getDeclaredMethods(), name);
  }

  public JavaMethod getDeclaredMethod(String name, JavaType[] parameters)
  {
    return findMethod(getDeclaredMethods(), name, parameters);
  }

  public Collection getDeclaredClasses()
  {
    return getMembers(3);
  }

  public JavaClass getDeclaredClass(String name)
  {
    return (JavaClass)findNamed(getDeclaredClasses(), name);
  }

  /** Null: static initializers are not gathered into a method in source. */
  public JavaMethod getClinitMethod()
  {
    return null;
  }

  /** The declared fields, then the non-private fields of each supertype. */
  public Collection getFields()
  {
    List fields = new ArrayList(getDeclaredFields());
    for (Iterator iter = getSupertypes().iterator(); iter.hasNext();)
      addInherited(fields, ((JavaClass)iter.next()).getDeclaredFields());
    return fields;
  }

  public JavaField getField(String name)
  {
    return (JavaField)findNamed(getFields(), name);
  }

  /**
   * The declared methods, then the non-private methods of each supertype that no method already
   * gathered overrides (has the subsignature of).
   */
  public Collection getMethods()
  {
    List methods = new ArrayList(getDeclaredMethods());
    for (Iterator iter = getSupertypes().iterator(); iter.hasNext();)
    {
      for (Iterator inherited = ((JavaClass)iter.next()).getDeclaredMethods().iterator();
           inherited.hasNext();)
      {
        JavaMethod method = (JavaMethod)inherited.next();
        if (method.isPrivate())
          continue;
        boolean overridden = false;
        for (Iterator known = methods.iterator(); known.hasNext() && !overridden;)
          overridden = Conversions.hasSubsignatureOf((JavaMethod)known.next(), method);
        if (!overridden)
          methods.add(method);
      }
    }
    return methods;
  }

  public Collection getMethods(String name)
  {
    return findAllNamed(getMethods(), name);
  }

  public JavaMethod getMethod(String name, JavaType[] parameters)
  {
    return findMethod(getMethods(), name, parameters);
  }

  /** The declared member classes, then the non-private member classes of each supertype. */
  public Collection getClasses()
  {
    List classes = new ArrayList(getDeclaredClasses());
    for (Iterator iter = getSupertypes().iterator(); iter.hasNext();)
      addInherited(classes, ((JavaClass)iter.next()).getDeclaredClasses());
    return classes;
  }

  public JavaClass getClass(String name)
  {
    return (JavaClass)findNamed(getClasses(), name);
  }

  /** The classes of the hierarchy (type variables and other types have no members here). */
  private List getSupertypes()
  {
    List supertypes = new ArrayList();
    for (Iterator iter = getHierarchy().iterator(); iter.hasNext();)
    {
      Object type = iter.next();
      if (type instanceof JavaClass)
        supertypes.add(type);
    }
    return supertypes;
  }

  private static void addInherited(List members, Collection declared)
  {
    for (Iterator iter = declared.iterator(); iter.hasNext();)
    {
      JavaElement member = (JavaElement)iter.next();
      if ((member.getModifiers() & Modifier.PRIVATE) == 0)
        members.add(member);
    }
  }

  /** The first element with the given name (JavaVariable, JavaMethod or JavaType), or null. */
  static Object findNamed(Collection elements, String name)
  {
    Collection found = findAllNamed(elements, name);
    return found.isEmpty() ? null : found.iterator().next();
  }

  private static Collection findAllNamed(Collection elements, String name)
  {
    List found = new ArrayList();
    for (Iterator iter = elements.iterator(); iter.hasNext();)
    {
      Object element = iter.next();
      String elementName;
      if (element instanceof JavaMethod)
        elementName = ((JavaMethod)element).getName();
      else if (element instanceof JavaType)
        elementName = ((JavaType)element).getName();
      else
        elementName = ((JavaVariable)element).getName();
      if (name.equals(elementName))
        found.add(element);
    }
    return found;
  }

  /** The method with the given name (any name when null) and parameter types, or null. */
  static JavaMethod findMethod(Collection methods, String name, JavaType[] parameters)
  {
    for (Iterator iter = methods.iterator(); iter.hasNext();)
    {
      JavaMethod method = (JavaMethod)iter.next();
      if (name != null && !name.equals(method.getName()))
        continue;
      JavaType[] types = method.getParameterTypes();
      boolean same = types.length == parameters.length;
      for (int ii = 0; same && ii < types.length; ii++)
        same = types[ii] != null && parameters[ii] != null &&
          types[ii].getDescriptor().equals(parameters[ii].getDescriptor());
      if (same)
        return method;
    }
    return null;
  }

  /** Null: a source file has no URL of its own. */
  public URL getURL()
  {
    return null;
  }

  public JavaClass getOwningClass()
  {
    return getOwningClassSym();
  }

  /** Returns 3, a class. */
  @Override
  public int getElementKind()
  {
    return 3;
  }

  public JavaType getResolvedType()
  {
    return this;
  }

  /** The read-only view of this class; its members come as views too. */
  @Override
  public JavaElement getCompiledObject()
  {
    return new JavaClassSym(this);
  }

  public UnresolvedType getUnresolvedType()
  {
    return QuickUnresolvedType.createUnresolvedType(getQualifiedName());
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
    return (JavaTypeVariable)findNamed(getTypeParameters(), name);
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
  public String getPackageName()
  {
    return symFile.getPackageName();
  }

  @Override
  public JavaPackage getPackage()
  {
    return symFile.getPackage();
  }

  @Override
  public JavaClass getTypeErasure()
  {
    return this;
  }

  /** The declared annotations, then the inherited ones of a source superclass (JLS 9.6.4.3). */
  @Override
  public Collection getAnnotations()
  {
    List annotations = new ArrayList(getDeclaredAnnotations());
    JavaType superclass = getSuperclass();
    // a parameterized superclass is answered by its class
    if (superclass != null && (superclass = superclass.getTypeErasure()) instanceof ClassSym)
    {
      for (Iterator iter = ((ClassSym)superclass).getAnnotations().iterator(); iter.hasNext();)
      {
        AnnotateSym annotation = (AnnotateSym)iter.next();
        JavaType type = annotation.getResolvedType();
        if (annotation.isInherited() && getDeclaredAnnotation(type) == null)
          annotations.add(annotation);
      }
    }
    return annotations;
  }

  @Override
  protected JavaElement resolveImpl(CompilerDriver compiler)
  {
    return compiler.resolve(this);
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    switch (target.symKind)
    {
    // Superclass, interfaces and body.
    case 4:
    case 15:
    case 22:
      return true;
    default:
      return super.isValidChild(target, filter);
    }
  }

  /** The value of "this": a final variable of its class's type. */
  private static class ThisValue implements CompiledTmpVariable
  {
    private final ClassSym classSym;

    ThisValue(ClassSym classSym)
    {
      this.classSym = classSym;
    }

    public String getName()
    {
      return "this";
    }

    public Object getConstantValue()
    {
      return null;
    }

    public boolean isVarargs()
    {
      return false;
    }

    public JavaType getResolvedType()
    {
      return classSym;
    }

    public UnresolvedType getUnresolvedType()
    {
      return classSym.getUnresolvedType();
    }

    public int getElementKind()
    {
      return 7;
    }

    public JavaFile getFile()
    {
      return classSym.getFile();
    }

    public JavaElement getOwner()
    {
      return classSym;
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
      return Modifier.FINAL;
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
      return "";
    }

    public Collection getDeclaredAnnotations()
    {
      return Collections.EMPTY_LIST;
    }

    public Collection getAnnotations()
    {
      return Collections.EMPTY_LIST;
    }

    public JavaAnnotation getDeclaredAnnotation(JavaType annotationType)
    {
      return null;
    }

    public JavaAnnotation getAnnotation(JavaType annotationType)
    {
      return null;
    }
  }
}

/*
 * Presents a ClassSym through the JavaClass interface. Nearly every query is forwarded to the
 * wrapped classSym. Any fields, methods, constructors, nested classes, owner or file that come
 * back are rewrapped in the matching view class (JavaFieldSym, JavaMethodSym, JavaClassSym,
 * JavaFileSym), so callers keep moving between views instead of reaching raw syms. Member lists
 * are copied into new unmodifiable lists, while other collections are returned behind unmodifiable
 * views. A new view is built on each call and nothing is cached. Equality and hashing come from
 * classSym, so separately built views of the same ClassSym are interchangeable in sets and maps.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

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

class JavaClassSym extends JavaHasAnnotationsSym implements JavaClass {
  
  /**
   * The same object handed to the base constructor, kept here under its concrete type so
   * forwarding calls need no cast.
   */
  private ClassSym classSym;
  
  JavaClassSym(ClassSym classSym){
    super(classSym);
    this.classSym = classSym;
  }
  
  
  /**
   * Another view is compared by its classSym; anything else is passed to classSym as is, so
   * comparing against the bare ClassSym gives classSym's own answer. Keep this in step with
   * hashCode, which also comes from classSym.
   */
  @Override
  public boolean equals(Object o){
    if (o instanceof JavaClassSym)
      o = ((JavaClassSym)o).classSym;
    return classSym.equals(o);
  }
  
  public int hashCode(){
    return classSym.hashCode();
  }


  @Override
  public void clearCompiledInfo() {
    classSym.clearCompiledInfo();    
  }

  @Deprecated
  public JavaClass getClosestClass() {
    // Goes through getTypeErasure, so it always returns this view.
    return getTypeErasure();
  }

  @Override
  public JavaClass getTypeErasure() {
    // The view counts as its own erasure; nothing is forwarded to classSym here.
    return this;
  }

  @Override
  public CompiledTmpVariable getThisValue() {
    return classSym.getThisValue();
  }

  @Override
  public boolean isPrimitive() {
    return classSym.isPrimitive();
  }

  @Override
  public boolean isArray() {
    return classSym.isArray();
  }

  @Override
  public JavaType getComponentType() {
    return classSym.getComponentType();
  }

  @Override
  public int getArrayDimensions() {
    return classSym.getArrayDimensions();
  }

  @Override
  public JavaType getBaseComponentType() {
    return classSym.getBaseComponentType();
  }

  @Override
  public boolean isInterface() {
    return classSym.isInterface();
  }

  @Override
  public boolean isEnum() {
    return classSym.isEnum();
  }

  @Override
  public boolean isAnnotation() {
    return classSym.isAnnotation();
  }

  @Override
  public boolean isExported() {
    return classSym.isExported();
  }

  @Override
  public boolean isMemberClass() {
    return classSym.isMemberClass();
  }

  @Override
  public String getName() {
    return classSym.getName();
  }

  @Override
  public String getUnqualifiedName() {
    return classSym.getUnqualifiedName();
  }

  @Override
  public String getQualifiedName() {
    return classSym.getQualifiedName();
  }

  @Override
  public String getRawName() {
    return classSym.getRawName();
  }

  @Override
  public String getVMName() {
    return classSym.getVMName();
  }

  @Override
  public String getDescriptor() {
    return classSym.getDescriptor();
  }

  @Override
  public String getTypeSignature() {
    return classSym.getTypeSignature();
  }

  @Override
  public String getSignature() {
    return classSym.getSignature();
  }

  @Override
  public String getUniqueIdentifier() {
    return classSym.getUniqueIdentifier();
  }
  
  @Override
  public JavaPackage getPackage() {
    // The package is read from the sym's file (symFile), not asked of classSym itself.
    return classSym.symFile.getPackage();
  }

  @Override
  public String getPackageName() {
    return classSym.symFile.getPackageName();
  }

  @Override
  public JavaType getSuperclass() {
    return classSym.getSuperclass();
  }

  @Override
  public UnresolvedType getUnresolvedSuperclass() {
    return classSym.getUnresolvedSuperclass();
  }

  @Override
  public Collection getInterfaces() {
    // The collection is unmodifiable but its elements are handed out as classSym gives them, not
    // rewrapped. Being a view, it also shows any later change to classSym's collection.
    return Collections.unmodifiableCollection(classSym.getInterfaces());
  }

  @Override
  public Collection<UnresolvedType> getUnresolvedInterfaces() {
    return Collections.unmodifiableCollection(classSym.getUnresolvedInterfaces());
  }

  @Override
  public Set getHierarchy() {
    // Like getInterfaces, this is a read-only view whose elements are not rewrapped.
    return Collections.unmodifiableSet(classSym.getHierarchy());
  }

  @Override
  public boolean isAssignableFrom(JavaType subject) {
    return classSym.isAssignableFrom(subject);
  }

  @Override
  public boolean isSubtypeOf(JavaType supertype) {
    return classSym.isSubtypeOf(supertype);
  }

  /**
   * Builds a fresh list by passing each element through wrapField, then seals it, so the result is
   * a snapshot of the moment of the call. Each element is cast to JavaField, so a non-field
   * element would throw ClassCastException.
   */
  private Collection wrapFields(Collection fields) {
    List<JavaField> wrappedFields = new ArrayList<JavaField>();
    Iterator iter = fields.iterator();
    while (iter.hasNext()) {
      wrappedFields.add(wrapField((JavaField) iter.next()));  
    }
    return Collections.unmodifiableList(wrappedFields);
  }
  
  private JavaField wrapField(JavaField javaField) {
    // Only FieldSym instances get a view. Other JavaField implementations pass through unchanged.
    // A null also passes through, because instanceof is false for null.
    if (javaField instanceof FieldSym) {
      return new JavaFieldSym((FieldSym)javaField);
    } else {
      return javaField;
    }
  }
  
  @Override
  public Collection getDeclaredFields() {
    return wrapFields(classSym.getDeclaredFields());
  }


  @Override
  public JavaField getDeclaredField(String name) {
    // A missing field stays null, because wrapField passes null through.
    return wrapField(classSym.getDeclaredField(name));
  }
  
  private Collection wrapMethods(Collection methods) {
    List<JavaMethod> wrappedMethods = new ArrayList<JavaMethod>();
    Iterator iter = methods.iterator();
    while (iter.hasNext()) {
      wrappedMethods.add(wrapMethod((JavaMethod) iter.next()));  
    }
    return Collections.unmodifiableList(wrappedMethods);
  }

  /**
   * Follows the same rule as wrapField: a MethodSym gets a JavaMethodSym view, and anything else,
   * including null, is returned as is.
   */
  private JavaMethod wrapMethod(JavaMethod javaMethod) {
    if (javaMethod instanceof MethodSym) {
      return new JavaMethodSym((MethodSym)javaMethod);
    } else {
      return javaMethod;
    }
  }
  
  @Override
  public Collection getDeclaredConstructors() {
    // Constructors are wrapped exactly like methods, since both come back as JavaMethod.
    return wrapMethods(classSym.getDeclaredConstructors());
  }

  @Override
  public JavaMethod getDeclaredConstructor(JavaType[] parameters) {
    return wrapMethod(classSym.getDeclaredConstructor(parameters));
  }

  @Override
  public Collection getDeclaredMethods() {
    return wrapMethods(classSym.getDeclaredMethods());
  }

  @Override
  public Collection getDeclaredMethods(String name) {
    return wrapMethods(classSym.getDeclaredMethods(name));
  }

  @Override
  public JavaMethod getDeclaredMethod(String name, JavaType[] parameters) {
    return wrapMethod(classSym.getDeclaredMethod(name, parameters));
  }

  
  /**
   * Static and package-visible, so other views in this package can reuse the same class wrapping.
   * It builds a sealed snapshot list in the same way as wrapFields.
   */
  static Collection wrapClasses(Collection classes) {
    List<JavaClass> wrappedClasses = new ArrayList<JavaClass>();
    Iterator iter = classes.iterator();
    while (iter.hasNext()) {
      wrappedClasses.add(wrapClass((JavaClass) iter.next()));  
    }
    return Collections.unmodifiableList(wrappedClasses);
  }
  
  /**
   * A ClassSym becomes a fresh JavaClassSym. Other JavaClass implementations and null are returned
   * unchanged.
   */
  static JavaClass wrapClass(JavaClass javaClass) {
    if (javaClass instanceof ClassSym) {
      return new JavaClassSym((ClassSym)javaClass);
    } else {
      return javaClass;
    }
  }
  
  @Override
  public Collection getDeclaredClasses() {
    return wrapClasses(classSym.getDeclaredClasses());
  }

  @Override
  public JavaClass getDeclaredClass(String name) {
    return wrapClass(classSym.getDeclaredClass(name));
  }

  @Override
  public JavaMethod getClinitMethod() {
    // The class initializer comes back as a method view when it is a MethodSym. A null result
    // stays null.
    return wrapMethod(classSym.getClinitMethod());
  }

  @Override
  public Collection getFields() {
    return wrapFields(classSym.getFields());
  }

  @Override
  public JavaField getField(String name) {
    return wrapField(classSym.getField(name));
  }

  @Override
  public Collection getMethods() {
    return wrapMethods(classSym.getMethods());
  }

  @Override
  public Collection getMethods(String name) {
    return wrapMethods(classSym.getMethods(name));
  }

  @Override
  public JavaMethod getMethod(String name, JavaType[] parameters) {
    return wrapMethod(classSym.getMethod(name, parameters));
  }

  @Override
  public Collection getClasses() {
    return wrapClasses(classSym.getClasses());
  }

  @Override
  public JavaClass getClass(String name) {
    return wrapClass(classSym.getClass(name));
  }

  @Override
  public URL getURL() {
    return classSym.getURL();
  }

  @Override
  public JavaClass getOwningClass() {
    // For a class with no owning class, a null from classSym passes straight through wrapClass.
    return wrapClass(classSym.getOwningClass());
  }

  @Override
  public boolean isPublic() {
    return classSym.isPublic();
  }

  @Override
  public boolean isProtected() {
    return classSym.isProtected();
  }

  @Override
  public boolean isPrivate() {
    return classSym.isPrivate();
  }

  @Override
  public boolean isStatic() {
    return classSym.isStatic();
  }

  @Override
  public boolean isAbstract() {
    return classSym.isAbstract();
  }

  @Override
  public boolean isPackagePrivate() {
    return classSym.isPackagePrivate();
  }

  @Override
  public int getElementKind() {
    return classSym.getElementKind();
  }

  @Override
  public JavaFile getFile() {
    // A new JavaFileSym over the same symFile is built on every call.
    return new JavaFileSym(classSym.symFile);
  }

  @Override
  public JavaElement getOwner() {
    // The owner can be a file, class or method sym, and each kind gets its own view type. For
    // example, a FileSym owner yields a JavaFileSym. Any other owner, or null, is returned
    // untouched.
    JavaElement owner = classSym.getOwner();
    if (owner instanceof FileSym) {
      return new JavaFileSym((FileSym)owner);
    } else if (owner instanceof ClassSym) {
      return new JavaClassSym((ClassSym)owner);
    } else if (owner instanceof MethodSym){
      return new JavaMethodSym((MethodSym)owner);  
    } else {
      return owner;
    }
  }

  @Override
  public boolean isSourceElement() {
    // Always false for this view, even though getSourceElement still forwards to classSym.
    return false;
  }

  @Override
  public SourceElement getSourceElement() {
    return classSym.getSourceElement();
  }

  @Override
  public int getModifiers() {
    return classSym.getModifiers();
  }

  @Override
  public boolean isFinal() {
    return classSym.isFinal();
  }

  @Override
  public boolean isSynthetic() {
    return classSym.isSynthetic();
  }

  @Override
  public boolean isHidden() {
    return classSym.isHidden();
  }

  @Override
  public boolean isDeprecated() {
    return classSym.isDeprecated();
  }

  @Override
  public String printCompiledInfo() {
    return classSym.printCompiledInfo();
  }

  @Override
  public JavaType getResolvedType() {
    return classSym.getResolvedType();
  }

  @Override
  public UnresolvedType getUnresolvedType() {
    return classSym.getUnresolvedType();
  }

  @Override
  public boolean hasTypeParameters() {
    return classSym.hasTypeParameters();
  }

  @Override
  public Collection getTypeParameters() {
    // Type parameters, and the actual type arguments below, are read-only views whose elements are
    // not rewrapped.
    return Collections.unmodifiableCollection(classSym.getTypeParameters());
  }

  @Override
  public JavaTypeVariable getTypeParameter(String name) {
    return classSym.getTypeParameter(name);
  }

  @Override
  public boolean hasActualTypeArguments() {
    return classSym.hasActualTypeArguments();
  }

  @Override
  public Collection getActualTypeArguments() {
    return Collections.unmodifiableCollection(classSym.getActualTypeArguments());
  }

  
  
}

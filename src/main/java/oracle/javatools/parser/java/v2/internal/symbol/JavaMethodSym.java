/*
 * Presents a MethodSym through the JavaMethod interface. Queries are forwarded to methodSym.
 * Parameters are rewrapped as JavaFormalParameterSym, and the file, owning class and owner are
 * rewrapped as JavaFileSym or JavaClassSym views. Equality and hashing come from methodSym, so two
 * views of one MethodSym are interchangeable. Exceptions, overridden methods, type parameters and
 * type arguments are handed back as unmodifiable views without rewrapping their elements.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.UnresolvedType;

class JavaMethodSym extends JavaHasAnnotationsSym implements JavaMethod {

  /**
   * The same object passed to the base constructor, kept here under its concrete type so
   * forwarding calls need no cast.
   */
  private MethodSym methodSym;
  
  JavaMethodSym(MethodSym methodSym){
    super(methodSym);
    this.methodSym = methodSym;
  }
  
  /**
   * Another view is compared by its methodSym; anything else is passed to methodSym as is. Keep
   * this in step with hashCode, which also comes from methodSym.
   */
  @Override
  public boolean equals(Object o){
    if (o instanceof JavaMethodSym)
      o = ((JavaMethodSym)o).methodSym;
    return methodSym.equals(o);
  }
  
  public int hashCode(){
    return methodSym.hashCode();
  }

  @Override
  public boolean isConstructor() {
    return methodSym.isConstructor();
  }

  @Override
  public boolean isVarargs() {
    return methodSym.isVarargs();
  }

  @Override
  public boolean isNative() {
    return methodSym.isNative();
  }

  @Override
  public JavaMethod getMethodErasure() {
    // The view counts as its own erasure and returns itself without asking methodSym.
    return this;
  }

  @Override
  public JavaType getReturnType() {
    return methodSym.getReturnType();
  }

  @Override
  public Collection getParameters() {
    // Builds a new sealed list. Each FormalParameterSym becomes a JavaFormalParameterSym, and
    // every other JavaVariable is kept as is. For example, a method whose parameters are two
    // FormalParameterSyms yields a list of two fresh JavaFormalParameterSym views.
    Collection parameters = methodSym.getParameters();
    List<JavaVariable> wrappedParameters = new ArrayList<JavaVariable>();
    Iterator iter = parameters.iterator();
    while (iter.hasNext()) {
      JavaVariable javaVariable = (JavaVariable) iter.next();
      if (javaVariable instanceof FormalParameterSym) {
        wrappedParameters.add(new JavaFormalParameterSym((FormalParameterSym)javaVariable));
      } else {
        wrappedParameters.add(javaVariable);
      }
    }
    return Collections.unmodifiableList(wrappedParameters);
  }

  @Override
  public JavaType[] getParameterTypes() {
    // The array comes straight from methodSym, with its element types not rewrapped.
    return methodSym.getParameterTypes();
  }

  @Override
  public Collection getExceptions() {
    return Collections.unmodifiableCollection(methodSym.getExceptions());
  }

  @Override
  public Object getDefaultValue() {
    return methodSym.getDefaultValue();
  }

  @Override
  public String getDescriptor() {
    return methodSym.getDescriptor();
  }

  @Override
  public String getTypeSignature() {
    return methodSym.getTypeSignature();
  }

  @Override
  public String getSignature() {
    return methodSym.getSignature();
  }

  @Override
  public boolean hasSubsignatureOf(JavaMethod other) {
    return methodSym.hasSubsignatureOf(other);
  }

  @Override
  public Collection getOverriddenMethods() {
    // This is a read-only view whose elements are not wrapped as JavaMethodSym.
    return Collections.unmodifiableCollection(methodSym.getOverriddenMethods());
  }

  @Override
  public JavaClass getOwningClass() {
    // This reads methodSym's own ClassSym accessor rather than a JavaClass. The result is wrapped
    // only when it is non-null, and a method without an owning class yields null.
    ClassSym classSym = methodSym.getOwningClassSym();
    if (classSym != null)
      return new JavaClassSym(classSym);
    return null;
  }

  @Override
  public boolean isPublic() {
    return methodSym.isPublic();
  }

  @Override
  public boolean isProtected() {
    return methodSym.isProtected();
  }

  @Override
  public boolean isPrivate() {
    return methodSym.isPrivate();
  }

  @Override
  public boolean isStatic() {
    return methodSym.isStatic();
  }

  @Override
  public boolean isAbstract() {
    return methodSym.isAbstract();
  }

  @Override
  public boolean isPackagePrivate() {
    return methodSym.isPackagePrivate();
  }

  @Override
  public String getUniqueIdentifier() {
    return methodSym.getUniqueIdentifier();
  }

  @Override
  public int getElementKind() {
    return methodSym.getElementKind();
  }

  @Override
  public JavaFile getFile() {
    // A new file view over methodSym's symFile is built on every call.
    return new JavaFileSym(methodSym.symFile);
  }

  @Override
  public JavaElement getOwner() {
    JavaElement javaElement = methodSym.getOwner();
    // Only a ClassSym owner gets a view. Any other owner, or null, passes through unchanged.
    if (javaElement instanceof ClassSym) {
      return new JavaClassSym((ClassSym)javaElement);
    } else {
      return javaElement;
    }
  }

  @Override
  public boolean isSourceElement() {
    // Always false for this view, while getSourceElement still forwards to methodSym.
    return false;
  }

  @Override
  public SourceElement getSourceElement() {
    return methodSym.getSourceElement();
  }

  @Override
  public int getModifiers() {
    return methodSym.getModifiers();
  }

  @Override
  public boolean isFinal() {
    return methodSym.isFinal();
  }

  @Override
  public boolean isSynthetic() {
    return methodSym.isSynthetic();
  }

  @Override
  public boolean isHidden() {
    return methodSym.isHidden();
  }

  @Override
  public boolean isDeprecated() {
    return methodSym.isDeprecated();
  }

  @Override
  public String printCompiledInfo() {
    return methodSym.printCompiledInfo();
  }

  @Override
  public JavaType getResolvedType() {
    return methodSym.getResolvedType();
  }

  @Override
  public UnresolvedType getUnresolvedType() {
    return methodSym.getUnresolvedType();
  }

  @Override
  public String getName() {
    return methodSym.getName();
  }

  @Override
  public boolean hasTypeParameters() {
    return methodSym.hasTypeParameters();
  }

  @Override
  public  Collection getTypeParameters() {
    return Collections.unmodifiableCollection(methodSym.getTypeParameters());
  }

  @Override
  public JavaTypeVariable getTypeParameter(String name) {
    return methodSym.getTypeParameter(name);
  }

  @Override
  public boolean hasActualTypeArguments() {
    return methodSym.hasActualTypeArguments();
  }

  @Override
  public Collection getActualTypeArguments() {
    return Collections.unmodifiableCollection(methodSym.getActualTypeArguments());
  }

}

/*
 * Presents an existing method under type arguments without changing it. The return type, resolved
 * type and parameter types pass through ParameterizedType.substitute, which swaps each type
 * parameter for the argument at the same position, and every other query goes to the wrapped
 * method. ParameterizedType builds one of these for each declared method, passing its class's type
 * parameters and arguments. A generic method's own parameters can be given instead, and
 * ownArguments tells the two cases apart. Name, descriptor and owning class stay the method's, so
 * CommonUtilities.isSameDeclaration still matches a view with the method it wraps.
 */
package oracle.javatools.parser.java.v2.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.UnresolvedType;

/**
 * A method seen with type arguments for the type parameters of the method (a generic method's
 * actual type arguments) or of its class (a member of a parameterized type); everything else is
 * the method's own.
 */
public final class ParameterizedMethod implements JavaMethod {
  private final JavaMethod method;
  /**
   * Copied into a list when built, so its order stays fixed: position i pairs with
   * typeArguments[i] in substitution, and the list equality in equals depends on that order.
   */
  private final List typeParameters;
  private final JavaType[] typeArguments;

  public ParameterizedMethod(JavaMethod method, Collection typeParameters, JavaType[] typeArguments) {
    this.method = method;
    this.typeParameters = new ArrayList(typeParameters);
    this.typeArguments = typeArguments;
  }

  private JavaType substitute(JavaType type) {
    return ParameterizedType.substitute(type, typeParameters, typeArguments);
  }

  /**
   * For List<String>, get's declared return type E comes back as String; a type naming none of the
   * listed parameters comes back unchanged.
   */
  @Override public JavaType getReturnType() { return substitute(method.getReturnType()); }
  @Override public JavaType getResolvedType() { return substitute(method.getResolvedType()); }
  @Override public JavaType[] getParameterTypes() {
    // Cloned first so substitution writes into a fresh array and the wrapped method's own array is
    // left as declared.
    JavaType[] types = method.getParameterTypes().clone();
    for (int i = 0; i < types.length; i++)
      types[i] = substitute(types[i]);
    return types;
  }
  // the arguments are the method's actual type arguments when they are for its own parameters
  @Override public boolean hasActualTypeArguments() { return ownArguments() || method.hasActualTypeArguments(); }
  /**
   * With parameters [T] and arguments [String] for a generic method <T> T id(T), ownArguments is
   * true and this returns [String]; for a method seen only through its class's parameters, the
   * answer is the wrapped method's.
   */
  @Override public Collection getActualTypeArguments() { return ownArguments() ? Arrays.asList(typeArguments) : method.getActualTypeArguments(); }
  /**
   * True only when the method declares type parameters and every one of them is in the list; the
   * class's parameters alone, without the method's, give false.
   */
  private boolean ownArguments() { return method.hasTypeParameters() && typeParameters.containsAll(method.getTypeParameters()); }
  /**
   * Equal only for an equal method, the same parameters in the same order and element-wise equal
   * arguments; a view never equals the bare method it wraps.
   */
  @Override public boolean equals(Object o) {
    return o instanceof ParameterizedMethod && method.equals(((ParameterizedMethod)o).method)
      && typeParameters.equals(((ParameterizedMethod)o).typeParameters)
      && Arrays.equals(typeArguments, ((ParameterizedMethod)o).typeArguments);
  }
  /**
   * Uses the method alone, which agrees with equals since equal views have equal methods; views of
   * one method under different arguments share a hash and are told apart by equals.
   */
  @Override public int hashCode() { return method.hashCode(); }

  @Override public String getName() { return method.getName(); }
  @Override public boolean isConstructor() { return method.isConstructor(); }
  @Override public boolean isVarargs() { return method.isVarargs(); }
  @Override public boolean isNative() { return method.isNative(); }
  @Override public JavaMethod getMethodErasure() { return method.getMethodErasure(); }
  /**
   * Parameters and exceptions come back as declared, with type parameters not replaced; only the
   * return, resolved and parameter types above are substituted.
   */
  @Override public Collection getParameters() { return method.getParameters(); }
  @Override public Collection getExceptions() { return method.getExceptions(); }
  @Override public Object getDefaultValue() { return method.getDefaultValue(); }
  @Override public String getDescriptor() { return method.getDescriptor(); }
  @Override public String getTypeSignature() { return method.getTypeSignature(); }
  @Override public String getSignature() { return method.getSignature(); }
  @Override public boolean hasSubsignatureOf(JavaMethod other) { return method.hasSubsignatureOf(other); }
  @Override public Collection getOverriddenMethods() { return method.getOverriddenMethods(); }
  @Override public JavaClass getOwningClass() { return method.getOwningClass(); }
  @Override public boolean isPublic() { return method.isPublic(); }
  @Override public boolean isProtected() { return method.isProtected(); }
  @Override public boolean isPrivate() { return method.isPrivate(); }
  @Override public boolean isStatic() { return method.isStatic(); }
  @Override public boolean isAbstract() { return method.isAbstract(); }
  @Override public boolean isPackagePrivate() { return method.isPackagePrivate(); }
  @Override public String getUniqueIdentifier() { return method.getUniqueIdentifier(); }
  @Override public boolean hasTypeParameters() { return method.hasTypeParameters(); }
  @Override public Collection getTypeParameters() { return method.getTypeParameters(); }
  @Override public JavaTypeVariable getTypeParameter(String name) { return method.getTypeParameter(name); }
  @Override public UnresolvedType getUnresolvedType() { return method.getUnresolvedType(); }
  @Override public int getElementKind() { return method.getElementKind(); }
  @Override public JavaFile getFile() { return method.getFile(); }
  @Override public JavaElement getOwner() { return method.getOwner(); }
  /**
   * The view itself is never a source element, though getSourceElement still hands back the
   * method's.
   */
  @Override public boolean isSourceElement() { return false; }
  @Override public SourceElement getSourceElement() { return method.getSourceElement(); }
  @Override public int getModifiers() { return method.getModifiers(); }
  @Override public boolean isFinal() { return method.isFinal(); }
  @Override public boolean isSynthetic() { return method.isSynthetic(); }
  @Override public boolean isHidden() { return method.isHidden(); }
  @Override public boolean isDeprecated() { return method.isDeprecated(); }
  @Override public String printCompiledInfo() { return method.printCompiledInfo(); }
  @Override public Collection getDeclaredAnnotations() { return method.getDeclaredAnnotations(); }
  @Override public Collection getAnnotations() { return method.getAnnotations(); }
  @Override public JavaAnnotation getDeclaredAnnotation(JavaType type) { return method.getDeclaredAnnotation(type); }
  @Override public JavaAnnotation getAnnotation(JavaType type) { return method.getAnnotation(type); }
}

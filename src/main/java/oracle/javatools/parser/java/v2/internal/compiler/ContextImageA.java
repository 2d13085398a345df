package oracle.javatools.parser.java.v2.internal.compiler;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.UnresolvedType;
import oracle.javatools.parser.java.v2.util.Conversions;

/**
 * The state of a compiler context: the Sym it is for (errors are reported on it), the compiler,
 * the class whose point of view the access rules take, and whether instance members are in reach.
 */
abstract class ContextImageA extends Conversions {
  public Sym symCookie;

  public CompilerDriver compiler;

  /** False inside static members, where only static methods qualify. */
  public boolean flag_instance;

  /** The class from which members are accessed, or null. */
  JavaClass callerClass;

  ContextImageA(CompilerDriver compiler, JavaClass caller) {
    this.compiler = compiler;
    this.callerClass = caller;
    SourceElement element = caller != null ? caller.getSourceElement() : null;
    this.symCookie = element instanceof Sym ? (Sym)element : null;
    this.flag_instance = true;
  }

  ContextImageA(CompilerDriver compiler, Sym cookie) {
    this.compiler = compiler;
    this.symCookie = cookie;
    this.flag_instance = true;
    // the nearest member decides: a class keeps instance access, a static member loses it
    for (Sym sym = cookie; sym != null; sym = sym.symParent) {
      if (sym.is((byte)80)) {
        if (sym.symKind != 3)
          this.flag_instance = !sym.isStatic();
        break;
      }
    }
    for (Sym sym = cookie; sym != null; sym = sym.symParent) {
      if (sym.symKind == 3) {
        this.callerClass = (JavaClass)sym;
        break;
      }
    }
  }

  ContextImageA(CompilerContext other) {
    this.compiler = other.compiler;
    this.symCookie = other.symCookie;
    this.flag_instance = other.flag_instance;
    this.callerClass = other.callerClass;
  }

  public void panic(String message) {
    throw new IllegalStateException(message);
  }

  public void panic(Sym cookie) {
    throw new IllegalStateException("Internal error at " + cookie);
  }

  public Object error(short code) {
    return compiler.error(symCookie, code);
  }

  public Object error(short code, Object arg) {
    return compiler.error(symCookie, code, arg);
  }

  /**
   * Access rules: a public method is visible everywhere, a private one within the same outermost
   * class, a package-private one within the same package, a protected one within the same package
   * or from a subclass of its owner.
   */
  public boolean processVisible(JavaMethod method) {
    if (method.isPublic())
      return true;
    JavaClass owner = method.getOwningClass();
    if (callerClass == null || owner == null)
      return false;
    if (method.isPrivate())
      return outermost(callerClass).getQualifiedName().equals(outermost(owner).getQualifiedName());
    String callerPackage = callerClass.getPackageName();
    if (callerPackage != null && callerPackage.equals(owner.getPackageName()))
      return true;
    if (!method.isProtected())
      return false;
    for (JavaClass c = callerClass; c != null; c = c.getOwningClass()) {
      if (c.isSubtypeOf(owner))
        return true;
    }
    return false;
  }

  private static JavaClass outermost(JavaClass c) {
    while (c.getOwningClass() != null)
      c = c.getOwningClass();
    return c;
  }

  /**
   * JLS 15.12.2.5: the first method is more specific when each of its parameter types, for the
   * given number of arguments (a variable arity parameter repeats its component type), converts
   * to the other's by method invocation conversion.
   */
  public static boolean isMoreSpecific(JavaMethod m1, JavaMethod m2, int argumentCount, boolean allowBoxing, JavaProvider provider, int j2se) {
    JavaType[] types1 = parameterTypes(m1, argumentCount);
    JavaType[] types2 = parameterTypes(m2, argumentCount);
    if (types1 == null || types2 == null || types1.length != types2.length)
      return false;
    for (int i = 0; i < types1.length; i++) {
      if (types1[i] == null || types2[i] == null)
        continue;
      if (!applyMethodConversion(types1[i], types2[i], allowBoxing, provider, j2se))
        return false;
    }
    return true;
  }

  // the parameter types for a call with the given number of arguments, or null if none fits
  private static JavaType[] parameterTypes(JavaMethod method, int argumentCount) {
    JavaType[] parameters = method.getParameterTypes();
    if (!method.isVarargs())
      return parameters.length == argumentCount ? parameters : null;
    int fixed = parameters.length - 1;
    JavaType[] types = Arrays.copyOf(parameters, Math.max(argumentCount, fixed));
    JavaType last = parameters[fixed];
    JavaType component = last != null && last.isArray() ? last.getComponentType() : last;
    for (int i = fixed; i < types.length; i++)
      types[i] = component;
    return types;
  }

  /** The generic method with the type arguments put for its type parameters. */
  public static JavaMethod createParameterizedMethod(JavaProvider provider, JavaMethod method, JavaType[] typeArguments) {
    return new ParameterizedMethod(method, typeArguments);
  }

  /** A generic method seen with actual type arguments; everything else is the method's own. */
  private static final class ParameterizedMethod implements JavaMethod {
    private final JavaMethod method;
    private final JavaType[] typeArguments;

    ParameterizedMethod(JavaMethod method, JavaType[] typeArguments) {
      this.method = method;
      this.typeArguments = typeArguments;
    }

    // the type argument for a type parameter of the method, else the type itself
    private JavaType substitute(JavaType type) {
      int i = 0;
      for (Iterator it = method.getTypeParameters().iterator(); it.hasNext(); i++) {
        if (it.next().equals(type) && i < typeArguments.length)
          return typeArguments[i];
      }
      return type;
    }

    @Override public JavaType getReturnType() { return substitute(method.getReturnType()); }
    @Override public JavaType getResolvedType() { return substitute(method.getResolvedType()); }
    @Override public JavaType[] getParameterTypes() {
      JavaType[] types = method.getParameterTypes().clone();
      for (int i = 0; i < types.length; i++)
        types[i] = substitute(types[i]);
      return types;
    }
    @Override public boolean hasActualTypeArguments() { return true; }
    @Override public Collection getActualTypeArguments() { return Arrays.asList(typeArguments); }
    @Override public boolean equals(Object o) {
      return o instanceof ParameterizedMethod && method.equals(((ParameterizedMethod)o).method)
        && Arrays.equals(typeArguments, ((ParameterizedMethod)o).typeArguments);
    }
    @Override public int hashCode() { return method.hashCode(); }

    @Override public String getName() { return method.getName(); }
    @Override public boolean isConstructor() { return method.isConstructor(); }
    @Override public boolean isVarargs() { return method.isVarargs(); }
    @Override public boolean isNative() { return method.isNative(); }
    @Override public JavaMethod getMethodErasure() { return method.getMethodErasure(); }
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
}

package oracle.javatools.parser.java.v2.internal.compiler;

import java.util.Arrays;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.common.ParameterizedMethod;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceElement;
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
    return new ParameterizedMethod(method, method.getTypeParameters(), typeArguments);
  }
}

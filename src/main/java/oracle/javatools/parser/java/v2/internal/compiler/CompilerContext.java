package oracle.javatools.parser.java.v2.internal.compiler;

import java.util.HashMap;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.VariableSym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.Expr;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.SwitchStmt;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;

/**
 * The context in which the compiler processes a Sym: its enclosing scopes, walked from the
 * innermost out, and the variables defined in them.
 */
public class CompilerContext extends ContextImageB {
  /** Where the current walk of the enclosing scopes is. */
  private Sym scope;

  public CompilerContext(CompilerDriver compiler, JavaClass caller) {
    super(compiler, caller);
  }

  public CompilerContext(CompilerDriver compiler, Sym cookie) {
    super(compiler, cookie);
  }

  public CompilerContext(CompilerContext other) {
    super(other);
    this.scope = other.scope;
  }

  /** Starts a new walk of the enclosing scopes at the scope of the context's Sym. */
  public Sym cleanScope() {
    scope = symCookie != null ? symCookie.getScope() : null;
    return scope;
  }

  /** The next enclosing scope of the walk, or null past the outermost. */
  public Sym nextScope() {
    if (scope != null)
      scope = scope.getScope();
    return scope;
  }

  /**
   * The local variable of that name defined so far in the scope (the latest define wins) unless it
   * stands after the context's Sym, else
   * the last one the scope declares before the context's Sym (in a local variable declaration or
   * among the formals); unless only locals are asked for, a class scope also gives its field and
   * the switch of a switch label (SimpleNameExpr.getScope) the constant of its enum.
   */
  public JavaVariable findVariable(Sym scope, String name, boolean localOnly) {
    // a Sym without offsets (detached in a caller's context) stands after its parent's children
    int at = symCookie != null ? symCookie.symStart : -1;
    for (Sym parent = symCookie != null ? symCookie.symParent : null; at == -1 && parent != null; parent = parent.symParent)
      at = parent.symEnd;
    HashMap<String, VariableSym> names = compiler.defines.get(scope);
    VariableSym defined = names != null ? names.get(name) : null;
    // a local declared later is not in scope yet, even when it was resolved first
    JavaVariable found = defined != null && (at == -1 || defined.symStart <= at) ? defined : null;
    if (found == null) {
      for (Object child : scope.getChildren()) {
        Sym decl = (Sym)child;
        if (symCookie != null && decl.symStart > at)
          break;
        if (decl.symKind == 18 || decl.symKind == 12) {
          for (Object var : decl.getChildren()) {
            if (var instanceof VariableSym && name.equals(((VariableSym)var).getName()))
              found = (VariableSym)var;
          }
        }
      }
    }
    if (found == null && !localOnly && scope.symKind == 3)
      found = ((JavaClass)scope).getField(name);
    if (found == null && !localOnly && scope.symKind == 41) {
      // the labels of a switch on an enum name its constants
      Expr selector = ((SwitchStmt)scope).getExpressionSym();
      JavaType type = selector != null ? selector.getResolvedType() : null;
      if (type instanceof JavaClass && type.isEnum())
        found = ((JavaClass)type).getField(name);
    }
    return found;
  }
}

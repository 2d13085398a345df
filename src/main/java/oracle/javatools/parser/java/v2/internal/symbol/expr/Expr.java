package oracle.javatools.parser.java.v2.internal.symbol.expr;

import java.util.List;

import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.TreeSym;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

/**
 * An expression (kinds 46..61). Its operands are its expression children; the compiler resolves
 * it to the object it denotes: a variable or value, or a type.
 */
public class Expr extends TreeSym implements SourceExpression
{
  /** The operator code, set by SymFactory.createExpr. */
  public int exprOptcode;

  /** The resolved object, null until resolved. */
  private JavaHasType exprResolved;

  /** The constant value of the variable or value this expression denotes, or null. */
  public Object getConstantValue()
  {
    JavaHasType resolved = getResolvedObject();
    if (resolved instanceof JavaVariable)
      return ((JavaVariable)resolved).getConstantValue();
    return null;
  }

  /** The object this expression denotes, resolving it first; null if it does not resolve. */
  public JavaHasType getResolvedObject()
  {
    if (exprResolved == null)
      resolve();
    return exprResolved;
  }

  /** What this expression resolves to. */
  @Override
  public JavaElement getCompiledObject()
  {
    return getResolvedObject();
  }

  public JavaType getResolvedType()
  {
    JavaHasType resolved = getResolvedObject();
    return resolved != null ? resolved.getResolvedType() : null;
  }

  /** The operand (expression child) at the given index, or null. */
  public Expr getNthOperandSym(int index)
  {
    List operands = getChildren(84);
    return index < operands.size() ? (Expr)operands.get(index) : null;
  }

  /** The object the first operand denotes, or null. */
  public JavaHasType getResolvedLhs()
  {
    Expr lhs = getNthOperandSym(0);
    return lhs != null ? lhs.getResolvedObject() : null;
  }

  @Override
  public void clearCompiledInfo()
  {
    super.clearCompiledInfo();
    exprResolved = null;
  }

  @Override
  protected JavaElement resolveImpl(CompilerDriver compiler)
  {
    if (exprResolved == null)
      exprResolved = (JavaHasType)resolveImplImpl(compiler);
    return exprResolved;
  }

  protected JavaElement resolveImplImpl(CompilerDriver compiler)
  {
    return compiler.processExpression(this);
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    // Operands (argument lists among them), type references and class bodies.
    switch (target.symKind)
    {
    case 3:
    case 27:
      return true;
    default:
      return target.is((byte) 84) || super.isValidChild(target, filter);
    }
  }

  @Override
  public Sym cloneSelf(FileSym targetFile)
  {
    Expr sym = (Expr)super.cloneSelf(targetFile);
    sym.exprOptcode = exprOptcode;
    return sym;
  }
}

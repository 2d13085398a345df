package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Collection;

import oracle.javatools.parser.java.v2.common.QuickUnresolvedType;
import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.symbol.expr.Expr;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.model.UnresolvedType;

/**
 * A variable: a local variable, field or formal parameter. A declarator of a variable
 * declaration (VardeclSym) takes its type, modifiers and annotations from the declaration.
 */
public class VariableSym extends ObjectSym implements SourceVariable
{
  /** The declaration holding this declarator, or this variable itself. */
  private TreeSym getDeclarationSym()
  {
    if (symParent instanceof VardeclSym)
      return (TreeSym)symParent;
    return this;
  }

  private TypeSym getDeclaredTypeSym()
  {
    TypeSym typeSym = getTypeSym();
    if (typeSym == null)
      typeSym = getDeclarationSym().getTypeSym();
    return typeSym;
  }

  public JavaType getResolvedType()
  {
    TypeSym typeSym = getDeclaredTypeSym();
    return typeSym != null ? typeSym.getResolvedType() : null;
  }

  public UnresolvedType getUnresolvedType()
  {
    TypeSym typeSym = getDeclaredTypeSym();
    if (typeSym == null)
      return QuickUnresolvedType.EMPTY_UNRESOLVED_TYPE;
    return QuickUnresolvedType.createUnresolvedType(typeSym.getText());
  }

  /** The value of the initializer of a final variable, or null (JLS 4.12.4). */
  public Object getConstantValue()
  {
    Expr initializer = getExpressionSym();
    if (!isFinal() || initializer == null)
      return null;
    return initializer.getConstantValue();
  }

  @Override
  public int getModifiers()
  {
    TreeSym declaration = getDeclarationSym();
    if (declaration != this)
      return declaration.getModifiers();
    return super.getModifiers();
  }

  /** Returns 7, a local variable or parameter. */
  @Override
  public int getElementKind()
  {
    return 7;
  }

  /** The annotations of the declaration holding this declarator, or of this variable. */
  @Override
  public Collection getDeclaredAnnotations()
  {
    return getDeclarationSym().getChildren(1);
  }

  /** Any modifiers of the variable. */
  @Override
  protected boolean isValidAccess(char access)
  {
    return true;
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    // Annotations, the type, the name and the initializer.
    switch (target.symKind)
    {
    case 1:
    case 20:
    case 27:
      return true;
    default:
      return target.is((byte) 84) || super.isValidChild(target, filter);
    }
  }

  @Override
  protected JavaElement resolveImpl(CompilerDriver compiler)
  {
    return compiler.resolve(this);
  }
}

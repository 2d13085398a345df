package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.common.QuickUnresolvedType;
import oracle.javatools.parser.java.v2.internal.symbol.expr.ListExpr;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.UnresolvedType;

/**
 * An enum constant (kind 7): its name, constructor arguments and optional class body. It is a
 * field of its enum.
 */
public class EnumConstantSym extends MemberSym implements JavaField
{
  /** The constructor arguments (kind 51), or null when none are written. */
  public ListExpr getArgumentsSym()
  {
    return (ListExpr)getChild((byte) 51);
  }

  /** The class body of the constant (kind 3), or null. */
  public JavaClass getAnonymousClass()
  {
    return (ClassSym)getChild((byte) 3);
  }

  /** Returns 5, a field. */
  @Override
  public int getElementKind()
  {
    return 5;
  }

  /** The enum declaring the constant. */
  public JavaType getResolvedType()
  {
    return getOwningClassSym();
  }

  public UnresolvedType getUnresolvedType()
  {
    ClassSym owner = getOwningClassSym();
    if (owner == null)
      return QuickUnresolvedType.EMPTY_UNRESOLVED_TYPE;
    return owner.getUnresolvedType();
  }

  /** The name, which stands for the constant where a constant is asked for (switch labels). */
  public Object getConstantValue()
  {
    return getName();
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    switch (target.symKind)
    {
    case 3:
    case 51:
      return true;
    default:
      return super.isValidChild(target, filter);
    }
  }
}

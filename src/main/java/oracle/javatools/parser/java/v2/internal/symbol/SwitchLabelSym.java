package oracle.javatools.parser.java.v2.internal.symbol;

/**
 * A case or default label of a switch; a case label holds its expression.
 */
public class SwitchLabelSym extends TreeSym
{
  /** The nearest enclosing switch statement (kind 41), or null. */
  public Sym getOwningSwitchSym()
  {
    for (Sym sym = symParent; sym != null; sym = sym.symParent)
    {
      if (sym.symKind == 41)
        return sym;
    }
    return null;
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.is((byte) 84) || super.isValidChild(target, filter);
  }
}

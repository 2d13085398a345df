package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.List;

/**
 * The implements clause of a class, or the extends clause of an interface.
 */
public class InterfacesSym extends TreeSym
{
  /** The type references (kind 27), in source order. */
  public List getSourceInterfaces()
  {
    return getChildren(27);
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.symKind == 27 || super.isValidChild(target, filter);
  }
}

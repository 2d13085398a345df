package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Collection;

/**
 * The throws clause of a method.
 */
public class ThrowsClauseSym extends TreeSym
{
  /** The type references (kind 27), in source order. */
  public Collection getSourceExceptions()
  {
    return getChildren(27);
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.symKind == 27 || super.isValidChild(target, filter);
  }
}

package oracle.javatools.parser.java.v2.internal.symbol;

/**
 * The extends clause of a class: its type reference.
 */
public class SuperclassSym extends TreeSym
{
  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.symKind == 27 || super.isValidChild(target, filter);
  }
}

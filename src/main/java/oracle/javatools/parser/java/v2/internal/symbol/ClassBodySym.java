package oracle.javatools.parser.java.v2.internal.symbol;

/**
 * The body of a class, holding its members.
 */
public class ClassBodySym extends TreeSym
{
  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    // Any member declaration (group 80).
    return target.is((byte) 80) || super.isValidChild(target, filter);
  }
}

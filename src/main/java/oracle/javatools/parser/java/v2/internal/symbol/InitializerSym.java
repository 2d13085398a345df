package oracle.javatools.parser.java.v2.internal.symbol;

/**
 * An instance or static initializer (kind 5): its block.
 */
public class InitializerSym extends MemberSym
{
  public InitializerSym()
  {
    // An initializer is a scope (an exception thrown in it is reported there).
    symFlags |= 1;
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.symKind == 2 || super.isValidChild(target, filter);
  }
}

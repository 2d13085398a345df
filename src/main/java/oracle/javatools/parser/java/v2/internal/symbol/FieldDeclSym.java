package oracle.javatools.parser.java.v2.internal.symbol;

/**
 * A field declaration of a class body.
 */
public class FieldDeclSym extends VardeclSym
{
  /** The modifiers written, and in an interface public, static and final (JLS 9.3). */
  @Override
  public int getModifiers()
  {
    ClassSym owner = getOwningClassSym();
    if (owner != null && owner.isInterface())
      return symAccess | 0x19;
    return symAccess;
  }
}

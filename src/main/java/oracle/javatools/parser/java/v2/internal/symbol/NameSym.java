package oracle.javatools.parser.java.v2.internal.symbol;

/**
 * A name (an identifier, or a dotted name in imports and type references).
 */
public class NameSym extends TreeSym
{
  /** The name, when it is set apart from the source text; null means the text is the name. */
  public String nameString;

  @Override
  public String getName()
  {
    if (nameString != null)
      return nameString;
    return getText();
  }

  /** Set the name, recorded in the current transaction. */
  public void setValue(String value)
  {
    setTextImpl(value);
    nameString = value;
  }

  @Override
  public Sym cloneSelf(FileSym targetFile)
  {
    NameSym sym = (NameSym)super.cloneSelf(targetFile);
    sym.nameString = getName();
    return sym;
  }
}

package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.NodeBinding;

/**
 * The saved text of a Sym (binding type 4), with the parent it was saved under.
 */
public class SymText implements NodeBinding
{
  public TreeSym parent;

  private String text;

  public SymText(String text, TreeSym parent)
  {
    this.text = text;
    this.parent = parent;
  }

  public String getText()
  {
    return text;
  }

  public void setText(String text)
  {
    this.text = text;
  }

  @Override
  public int getBindingType()
  {
    return 4;
  }

  /** Sym.getText reads saved text through toString. */
  @Override
  public String toString()
  {
    return text;
  }
}

/*
 * Beyond what TreeSym accepts, a label also admits a name child of kind 20.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

/**
 * A statement label: its name.
 */
public class LabelSym extends TreeSym
{
  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.symKind == 20 || super.isValidChild(target, filter);
  }
}

package oracle.javatools.parser.java.v2.internal.symbol;

/**
 * The invisible parent of a file's top-level nodes; FileSym makes it.
 */
public class RootSym extends TreeSym
{
  /** Package (21), imports (14) and classes (3), besides what any Sym takes. */
  @Override
  protected boolean isValidChild(Sym target, byte linkType)
  {
    switch (target.symKind)
    {
    case 3:
    case 14:
    case 21:
      return true;
    }
    return super.isValidChild(target, linkType);
  }
}

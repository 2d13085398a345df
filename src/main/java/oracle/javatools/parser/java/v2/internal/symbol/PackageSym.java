package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.JavaPackage;

/**
 * A package declaration (kind 21): its annotations and name; the file's JavaPackage.
 */
public class PackageSym extends TreeSym implements JavaPackage
{
  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    switch (target.symKind)
    {
    case 1:
    case 20:
      return true;
    default:
      return super.isValidChild(target, filter);
    }
  }
}

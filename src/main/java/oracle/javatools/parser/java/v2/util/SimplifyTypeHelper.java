package oracle.javatools.parser.java.v2.util;

import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.ImportSym;
import oracle.javatools.parser.java.v2.internal.symbol.NameSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;

/**
 * Writes a qualified type reference by its simple name where its file sees that name: the
 * reverse of TypeSym.qualifySelf.
 */
public class SimplifyTypeHelper
{
  /** Simplify a type reference "p.C" to "C" when C is in java.lang or the file's package, or
      imported by name or on demand, and no other import names a C. */
  public static void simplifyType(Sym sym)
  {
    if (!(sym instanceof TypeSym))
      return;
    TypeSym type = (TypeSym)sym;
    NameSym nameSym = type.getNameSym();
    String name = type.getName();
    int dot = name.lastIndexOf('.');
    if (nameSym == null || dot == -1)
      return;
    String pkg = name.substring(0, dot);
    String dotSimpleName = name.substring(dot);
    FileSym file = sym.symFile;
    boolean visible = pkg.equals("java.lang") || pkg.equals(file.getPackageName());
    for (Object element : file.getSourceImports())
    {
      String imported = ((ImportSym)element).getName();
      if (imported.equals(name) || imported.equals(pkg + ".*"))
        visible = true;
      else if (imported.endsWith(dotSimpleName))
        // Another import of the same simple name wins over java.lang and on-demand imports.
        return;
    }
    if (visible)
    {
      nameSym.setValue(dotSimpleName.substring(1));
      type.symFormat |= 0x10;
    }
  }
}

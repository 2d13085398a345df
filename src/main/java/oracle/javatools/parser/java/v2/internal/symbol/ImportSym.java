package oracle.javatools.parser.java.v2.internal.symbol;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.compiler.ImportObj;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * An import declaration (kind 14). Its name is the imported name, ending in ".*" for an
 * on-demand import; a static import carries the static modifier.
 */
public class ImportSym extends TreeSym
{
  /** The type qualifying the imported name, once resolved. */
  private JavaType qualifyingType;
  private ImportObj importObj;
  private boolean used;

  /** True when the imported name, without ".*", is not a qualified name. */
  public boolean isInvalid()
  {
    String name = getName();
    if (!isNarrow())
      name = name.substring(0, name.length() - 2);
    return !isValidQualifiedName(name);
  }

  /** True for a single-type or single-static import, false for an on-demand one. */
  public boolean isNarrow()
  {
    return !getName().endsWith(".*");
  }

  /**
   * The type named before the imported name, or before ".*": the class of a static import, the
   * outer class of an imported member class; null when a package qualifies it.
   */
  public JavaType getQualifyingType()
  {
    return qualifyingType;
  }

  /** Record that the import supplied something. */
  public void setUsed()
  {
    used = true;
  }

  /** What the import supplied, gathered in its importList. */
  public ImportObj getImportObj()
  {
    if (importObj == null)
    {
      importObj = new ImportObj();
      importObj.importList = new ArrayList();
    }
    return importObj;
  }

  @Override
  public void clearCompiledInfo()
  {
    super.clearCompiledInfo();
    qualifyingType = null;
    importObj = null;
  }

  /** Look the qualifying type up through the compiler, as "a/b/C", then "a/b$C"... */
  @Override
  protected JavaElement resolveImpl(CompilerDriver compiler)
  {
    String name = getName();
    int end = isNarrow() ? name.lastIndexOf('.') : name.length() - 2;
    if (qualifyingType == null && end > 0)
      qualifyingType = compiler.resolveQualified(name.substring(0, end));
    return qualifyingType;
  }

  /** Static, for a static import. */
  @Override
  protected boolean isValidAccess(char access)
  {
    return (access & ~Modifier.STATIC) == 0;
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.symKind == 20 || super.isValidChild(target, filter);
  }
}

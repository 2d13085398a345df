package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.JavaField;

/**
 * A declarator of a field declaration.
 */
public class FieldSym extends VariableSym implements JavaField
{
  /** Returns 5, a field. */
  @Override
  public int getElementKind()
  {
    return 5;
  }
}

package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The parenthesized formal parameters of a method or a catch clause.
 */
public class FormalsSym extends TreeSym
{
  /** The formal parameters, in source order. */
  public List getParameters()
  {
    List parameters = new ArrayList();
    for (Object child : getChildren())
    {
      if (child instanceof FormalParameterSym)
        parameters.add(child);
    }
    return parameters;
  }

  public Collection getSourceParameters()
  {
    return getParameters();
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target instanceof FormalParameterSym || super.isValidChild(target, filter);
  }
}

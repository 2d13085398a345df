package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.NodeBinding;

/**
 * Data a Sym holds in its symData slot: syntax data (binding type 1) unless a subclass holds
 * compiled data (binding type 2, as AnnotateObj).
 */
public class SymData implements NodeBinding
{
  public int getBindingType()
  {
    return 1;
  }
}

package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.model.NodeBinding;

/**
 * The binding (type 3) by which a Sym holds its CallerContext.
 */
public class CallerContextCookie implements NodeBinding
{
  public CallerContextImpl context;

  public CallerContextCookie(CallerContextImpl context)
  {
    this.context = context;
  }

  @Override
  public int getBindingType()
  {
    return 3;
  }
}

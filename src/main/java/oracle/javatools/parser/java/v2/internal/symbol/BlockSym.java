package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.model.JavaElement;

/**
 * A block: the statements, local variable declarations and local classes between braces.
 */
public class BlockSym extends TreeSym
{
  public BlockSym()
  {
    // A block is a scope: its local variables and classes.
    symFlags |= 1;
  }

  /** The variables of the local variable declarations (kind 18) directly in this block. */
  public Collection getLocalVariables()
  {
    Collection variables = new ArrayList();
    for (Iterator iter = getChildren(18).iterator(); iter.hasNext();)
      variables.addAll(((VardeclSym)iter.next()).getVariables());
    return variables;
  }

  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    // Block elements (group 82).
    return target.is((byte) 82) || super.isValidChild(target, filter);
  }

  @Override
  protected JavaElement resolveImpl(CompilerDriver compiler)
  {
    return compiler.resolve(this);
  }
}

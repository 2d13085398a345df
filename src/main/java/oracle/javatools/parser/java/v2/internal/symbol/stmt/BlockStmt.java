/*
 * Lets a block statement hold a child of kind 2, its block, besides whatever Stmt admits.
 */
package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;

/**
 * A block statement (kind 29): its block.
 */
public class BlockStmt extends Stmt
{
  @Override
  protected boolean isValidChild(Sym target, byte filter)
  {
    return target.symKind == 2 || super.isValidChild(target, filter);
  }
}

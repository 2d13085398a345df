package oracle.javatools.parser.java.v2.util;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;

/**
 * A traversal of source elements (Sym.visitSelf): override enter and leave.
 */
public abstract class SourceVisitor extends Sym.SymTraversal
{
}

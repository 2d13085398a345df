package oracle.javatools.parser.java.v2.util;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;

public abstract class SourceVisitor extends Sym.SymTraversal {
}

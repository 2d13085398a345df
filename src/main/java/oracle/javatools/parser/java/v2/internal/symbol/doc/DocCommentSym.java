package oracle.javatools.parser.java.v2.internal.symbol.doc;

import oracle.javatools.parser.java.v2.internal.symbol.TreeSym;

public class DocCommentSym extends TreeSym {
}

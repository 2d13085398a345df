package oracle.javatools.parser.java.v2.internal.symbol.doc;

import oracle.javatools.parser.java.v2.internal.symbol.TreeSym;

/**
 * A documentation comment.
 */
public class DocCommentSym extends TreeSym
{
}

package oracle.javatools.parser.java.v2.internal.symbol;

/**
 * Base of the nodes that stand for an element of the model: type declarations, members, variables
 * and type references. Sym.getOwner() answers the nearest one.
 */
public class ObjectSym extends TreeSym
{
}

package oracle.javatools.parser.java.v2.internal.symbol;

/**
 * A field declaration of a class body.
 */
public class FieldDeclSym extends VardeclSym
{
}

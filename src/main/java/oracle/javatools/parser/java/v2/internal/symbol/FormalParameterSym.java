package oracle.javatools.parser.java.v2.internal.symbol;

/**
 * A formal parameter of a method or catch clause: its modifiers, annotations, type and name.
 */
public class FormalParameterSym extends VariableSym
{
}

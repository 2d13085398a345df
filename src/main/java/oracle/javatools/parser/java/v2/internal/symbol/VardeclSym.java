package oracle.javatools.parser.java.v2.internal.symbol;

public class VardeclSym extends TreeSym {
}

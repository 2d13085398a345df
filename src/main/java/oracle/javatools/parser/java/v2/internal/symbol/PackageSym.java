package oracle.javatools.parser.java.v2.internal.symbol;

public class PackageSym extends TreeSym {
}

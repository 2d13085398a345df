package oracle.javatools.parser.java.v2.internal.symbol.stmt;

public class BlockStmt extends Stmt {
}

package oracle.javatools.parser.java.v2.internal.symbol.stmt;

public class ReturnStmt extends Stmt {
}

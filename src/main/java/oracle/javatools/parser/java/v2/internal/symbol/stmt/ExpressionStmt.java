package oracle.javatools.parser.java.v2.internal.symbol.stmt;

public class ExpressionStmt extends Stmt {
}

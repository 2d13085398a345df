package oracle.javatools.parser.java.v2.internal.symbol.stmt;

public class SynchStmt extends Stmt {
}

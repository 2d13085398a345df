package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import oracle.javatools.parser.java.v2.model.statement.SourceIfStatement;

public class IfStmt extends Stmt implements SourceIfStatement {
}

package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import oracle.javatools.parser.java.v2.model.statement.SourceFinallyClause;

public class FinallyStmt extends Stmt implements SourceFinallyClause {
}

/*
 * A finally clause; FinallyStmt implements it and holds a block statement.
 */
package oracle.javatools.parser.java.v2.model.statement;

public interface SourceFinallyClause extends SourceStatement {
}

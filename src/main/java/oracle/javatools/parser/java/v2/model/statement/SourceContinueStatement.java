/*
 * A continue statement, declaring nothing beyond SourceStatement.
 */
package oracle.javatools.parser.java.v2.model.statement;

public interface SourceContinueStatement extends SourceStatement {
}

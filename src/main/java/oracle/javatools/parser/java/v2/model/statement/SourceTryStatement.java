/*
 * A try statement: its resource declarations, catch clauses, finally clause and end clause, with
 * the caught exception types as a typed list.
 */
package oracle.javatools.parser.java.v2.model.statement;

import java.util.List;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceLocalVariableDeclaration;

public interface SourceTryStatement extends SourceStatement {
    List<SourceLocalVariableDeclaration> getResourceVariables();

    List getCatchClauses();

    SourceFinallyClause getFinallyClause();

    SourceStatement getEndClause();

    List<JavaType> getCaughtExceptions();
}

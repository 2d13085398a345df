/*
 * A catch clause exposing its caught variable as a SourceVariable.
 */
package oracle.javatools.parser.java.v2.model.statement;

import oracle.javatools.parser.java.v2.model.SourceVariable;

public interface SourceCatchClause extends SourceStatement {
    SourceVariable getCatchVariable();
}

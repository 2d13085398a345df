/*
 * A statement with a short token code and a raw list of its labels.
 */
package oracle.javatools.parser.java.v2.model.statement;

import java.util.List;
import oracle.javatools.parser.java.v2.model.SourceElement;

public interface SourceStatement extends SourceElement {
    short getStatementToken();

    List getStatementLabels();
}

/*
 * A catch parameter, a variable whose declared types come as a typed list.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.List;

public interface SourceCatchParameter extends SourceVariable {
    List<SourceTypeReference> getSourceTypes();
}

/*
 * A declaration listing its declared variables in a typed list.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.List;

public interface SourceLocalVariableDeclaration extends SourceElement {
    List<SourceVariable> getVariables();
}

/*
 * A JavaVariable that JavaClass.getThisValue returns for a class.
 */
package oracle.javatools.parser.java.v2.model.expression;

import oracle.javatools.parser.java.v2.model.JavaVariable;

public interface CompiledTmpVariable extends JavaVariable {
}

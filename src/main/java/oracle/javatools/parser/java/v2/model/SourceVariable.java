/*
 * Source and model view of a variable; VariableSym implements it.
 */
package oracle.javatools.parser.java.v2.model;

public interface SourceVariable extends SourceElement, JavaVariable {
}

/*
 * A method both as a source element and as a JavaMethod.
 */
package oracle.javatools.parser.java.v2.model;

public interface SourceMethod extends SourceElement, JavaMethod {
}

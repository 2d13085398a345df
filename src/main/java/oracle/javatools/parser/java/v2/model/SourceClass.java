/*
 * A class both as a source element and as a JavaClass.
 */
package oracle.javatools.parser.java.v2.model;

public interface SourceClass extends SourceElement, JavaClass {
}

/*
 * Marks a compiled annotation as a JavaElement, adding no members.
 */
package oracle.javatools.parser.java.v2.model;

public interface JavaAnnotation extends JavaElement {
}

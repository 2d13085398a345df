/*
 * An annotation as written in source, exposing resolved and unresolved types.
 */
package oracle.javatools.parser.java.v2.model;

public interface SourceAnnotation extends SourceElement, JavaAnnotation {
    JavaType getResolvedType();

    UnresolvedType getUnresolvedType();
}

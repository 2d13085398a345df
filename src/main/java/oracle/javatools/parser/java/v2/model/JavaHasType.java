/*
 * Pairs a resolved JavaType with an UnresolvedType form; VariableSym implements both.
 */
package oracle.javatools.parser.java.v2.model;

public interface JavaHasType extends JavaElement {
    JavaType getResolvedType();

    UnresolvedType getUnresolvedType();
}

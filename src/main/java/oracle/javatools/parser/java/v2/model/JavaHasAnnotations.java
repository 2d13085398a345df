/*
 * Annotation lookups, either as whole collections or one by JavaType; VariableSym answers
 * getDeclaredAnnotations from its declaration's children.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaHasAnnotations {
    Collection getDeclaredAnnotations();

    Collection getAnnotations();

    JavaAnnotation getDeclaredAnnotation(JavaType type);

    JavaAnnotation getAnnotation(JavaType type);
}

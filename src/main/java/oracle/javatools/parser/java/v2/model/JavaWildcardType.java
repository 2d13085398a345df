/*
 * A wildcard type with typed collections of upper and lower bounds.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaWildcardType extends JavaType {
    Collection<JavaType> getUpperBounds();

    Collection<JavaType> getLowerBounds();
}

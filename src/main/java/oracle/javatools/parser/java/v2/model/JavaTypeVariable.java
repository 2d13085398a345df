/*
 * A type variable, a JavaType with a raw collection of bounds.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaTypeVariable extends JavaType {
    Collection getBounds();
}

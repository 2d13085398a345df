/*
 * A binding attached to a source element, keyed by its binding type number.
 */
package oracle.javatools.parser.java.v2.model;

public interface NodeBinding {
    NodeBinding[] EMPTY_ARRAY = new NodeBinding[0];

    int getBindingType();
}

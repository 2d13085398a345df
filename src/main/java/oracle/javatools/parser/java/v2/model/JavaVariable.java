/*
 * A named, typed, annotated variable with a constant value and varargs flag.
 */
package oracle.javatools.parser.java.v2.model;

public interface JavaVariable extends JavaHasType, JavaHasAnnotations {
    String getName();

    Object getConstantValue();

    boolean isVarargs();
}

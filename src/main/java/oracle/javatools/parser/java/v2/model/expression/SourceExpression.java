/*
 * An expression in source; getResolvedObject gives what it denotes, and Expr resolves it on the
 * first call.
 */
package oracle.javatools.parser.java.v2.model.expression;

import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.SourceElement;

public interface SourceExpression extends SourceElement, JavaElement {
    JavaHasType getResolvedObject();
}

/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package oracle.javatools.parser.java.v2;

public interface CallerContext {
}

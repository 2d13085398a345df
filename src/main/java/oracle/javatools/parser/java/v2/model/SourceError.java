/*
 * An error with a severity number and start and end offsets.
 */
package oracle.javatools.parser.java.v2.model;

public interface SourceError {
    int getErrorSeverity();

    int getStartOffset();

    int getEndOffset();
}

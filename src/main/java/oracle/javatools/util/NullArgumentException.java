package oracle.javatools.util;

/**
 * Thrown when an argument that must not be null is null.
 */
public class NullArgumentException extends IllegalArgumentException {
    public NullArgumentException(String message) {
        super(message);
    }
}

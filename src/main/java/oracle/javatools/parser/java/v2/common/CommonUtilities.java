package oracle.javatools.parser.java.v2.common;

/**
 * Static helpers shared by the Java parser classes.
 */
public class CommonUtilities {

    /**
     * Report an internal error that should never happen.
     */
    public static void panic(String message) {
        throw new IllegalStateException(message);
    }
}

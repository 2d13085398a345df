package oracle.javatools.parser.java.v2;

/**
 * Constants shared by the Java parser classes.
 */
public interface JavaConstants {
    String[] EMPTY_STRING_ARRAY = new String[0];
}

package oracle.javatools.parser.java.v2;

public class JavaParser {
    /** The default language level (1 to 5): boxing from 3 on, strings in switch from 5 on. */
    public static int j2se = 5;
}

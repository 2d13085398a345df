package oracle.javatools.parser.java.v2;

public class JavaParser {
    public static int j2se;
}

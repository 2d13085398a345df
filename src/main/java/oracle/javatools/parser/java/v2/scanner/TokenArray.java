package oracle.javatools.parser.java.v2.scanner;

public class TokenArray {
    public int[] tokenStarts;

    public int[] tokenEnds;

    public int tokenCount;
}

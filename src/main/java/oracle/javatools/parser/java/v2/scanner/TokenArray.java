package oracle.javatools.parser.java.v2.scanner;

/**
 * The tokens of a file: token i spans the characters tokenStarts[i] to tokenEnds[i] (exclusive).
 */
public class TokenArray
{
  public int[] tokenStarts = new int[0];

  public int[] tokenEnds = new int[0];

  public int tokenCount;
}

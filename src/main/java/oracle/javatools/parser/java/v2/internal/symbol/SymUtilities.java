package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.JavaConstants;

/**
 * Error reporting and kind/token tests shared by the Syms and their traversals.
 */
public class SymUtilities implements JavaConstants
{
  /** Report an internal inconsistency. */
  public void panic(String message)
  {
    throw new IllegalStateException(message);
  }

  /** Report an operation this Sym does not support. */
  public void unsupported(String message)
  {
    throw new UnsupportedOperationException(message);
  }

  public void errorNoParent()
  {
    panic("Sym has no parent");
  }

  public void errorInvalidParent()
  {
    panic("Sym is not a child of its parent");
  }

  public void errorCycle(Sym sym)
  {
    panic("Sym may not be linked below itself: " + sym);
  }

  /** Return the text of a keyword token (96..145). */
  public static String kw2text(short token)
  {
    return KW_words[token - 96];
  }

  /** Return true for the statement kinds 28..45. */
  public static boolean srcIsStmt(byte symKind)
  {
    return 28 <= symKind && symKind < 46;
  }

  /** Return true for the expression kinds 46..61. */
  public static boolean srcIsExpr(byte symKind)
  {
    return 46 <= symKind && symKind < 62;
  }

  /** Return true if name is a dot-separated sequence of Java identifiers, e.g. "java.util.Map". */
  public static boolean isValidQualifiedName(String name)
  {
    // The -1 limit keeps empty parts, so "a..b", ".a" and "a." are refused.
    for (String part : name.split("\\.", -1))
    {
      if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0)))
        return false;
      for (int ii = 1; ii < part.length(); ii++)
        if (!Character.isJavaIdentifierPart(part.charAt(ii)))
          return false;
    }
    return true;
  }
}

package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Arrays;
import java.util.Map;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.scanner.TokenArray;

/**
 * Trees for tests, built the way the files build them: a FileSym over a text and its tokens,
 * nodes from SymFactory, linked. No parser: a token is a run of identifier characters, a string
 * literal, or any other single non-blank character.
 */
public class Trees
{
  /** A file over text, with an open transaction (linking into its tree is an edit). */
  public static FileSym file(String text)
  {
    return file(null, null, text);
  }

  /** A provider over classes by VM name ("a/B"); source classes are asked for as "a.B". */
  public static JavaProvider provider(final Map<String, JavaClass> classes)
  {
    return new JavaProvider()
    {
      public SourceClass getSourceClass(String name)
      {
        return (SourceClass)classes.get(name.replace('.', '/'));
      }

      public JavaClass getClassByVMName(String name)
      {
        return classes.get(name);
      }
    };
  }

  public static FileSym file(JavaProvider provider, SourceFactory factory, String text)
  {
    int[] starts = new int[text.length()];
    int[] ends = new int[text.length()];
    int count = 0;
    for (int ii = 0; ii < text.length(); )
    {
      char c = text.charAt(ii);
      int end = ii + 1;
      if (Character.isJavaIdentifierPart(c))
        while (end < text.length() && Character.isJavaIdentifierPart(text.charAt(end)))
          end++;
      else if (c == '"')
        while (end < text.length() && text.charAt(end++) != '"')
          ;
      if (!Character.isWhitespace(c))
      {
        starts[count] = ii;
        ends[count++] = end;
      }
      ii = end;
    }
    TokenArray tokens = new TokenArray();
    tokens.tokenStarts = Arrays.copyOf(starts, count);
    tokens.tokenEnds = Arrays.copyOf(ends, count);
    tokens.tokenCount = count;
    FileSym file = new FileSym(provider, factory, new TextBuffer(text), tokens);
    new SymTransaction(file);
    return file;
  }

  /** End the file's transaction, writing the text still pending. */
  public static void end(FileSym file)
  {
    file.getTransactionSym().checkSavepoint();
    file.transactionSym = null;
  }

  /** The index of the first token with the given text at or after token from. */
  public static int at(FileSym file, String text, int from)
  {
    TokenArray tokens = file.getTokens();
    for (int ii = from; ii < tokens.tokenCount; ii++)
      if (file.getTextBuffer().getString(tokens.tokenStarts[ii],
            tokens.tokenEnds[ii] - tokens.tokenStarts[ii]).equals(text))
        return ii;
    throw new IllegalArgumentException(text);
  }

  /** A node of the kind over the tokens first..last (-1: none); a LexicalSym gets their text. */
  @SuppressWarnings("unchecked")
  public static <T extends Sym> T node(FileSym file, int kind, int first, int last)
  {
    Sym sym = SymFactory.createNode(file, (byte)kind);
    sym.symStart = first;
    sym.symEnd = last;
    if (sym instanceof LexicalSym && first != -1)
      ((LexicalSym)sym).tokenText = file.getTextBuffer().getString(sym.getStartOffset(),
        sym.getEndOffset() - sym.getStartOffset());
    return (T)sym;
  }

  /** Link the children, in order, below parent (below the file's root for a FileSym). */
  public static <T extends Sym> T link(T parent, Sym... children)
  {
    Sym target = parent instanceof FileSym ? ((FileSym)parent).getRoot() : parent;
    for (Sym child : children)
      child.addSelf(target);
    return parent;
  }
}

package oracle.javatools.parser.java.v2.internal.symbol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.JavaParser;
import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaPackage;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.scanner.TokenArray;
import oracle.javatools.parser.java.v2.write.SourcePreferences;

/**
 * A source file (kind 11): its text, its tokens and its tree. The top-level nodes (package,
 * imports, classes) are the children of an invisible RootSym whose parent is the file, so their
 * visible parent is the file itself.
 */
public class FileSym extends Sym implements SourceFile
{
  public boolean isLightSourceFile;

  /** Bit 1: a compile pass is running; bit 2: lookup or compile done (set by Sym.resolve and
      Sym.compile); bit 4: no automatic savepoints. */
  public int objectFlags;

  /** The open transaction, set by new SymTransaction(file). */
  SymTransaction transactionSym;

  private final JavaProvider provider;
  private final SourceFactory factory;
  private final TextBuffer textBuffer;
  private final TokenArray tokens;
  private final RootSym root = new RootSym();
  private final List parseErrors = new ArrayList();
  private final List compileErrors = new ArrayList();
  private CompilerDriver compiler;
  private SourcePreferences preferences;

  /** The provider and factory are the caller's; either may be null. */
  public FileSym(JavaProvider provider, SourceFactory factory, TextBuffer textBuffer,
                 TokenArray tokens)
  {
    this.provider = provider;
    this.factory = factory;
    this.textBuffer = textBuffer;
    this.tokens = tokens;
    symKind = 11;
    symFile = this;
    root.symFile = this;
    root.symParent = this;
    root.symFlags = 2;
    coverTokens();
  }

  /** Let the file and its root span all tokens. */
  void coverTokens()
  {
    symStart = root.symStart = tokens.tokenCount > 0 ? 0 : -1;
    symEnd = root.symEnd = tokens.tokenCount - 1;
  }

  public TokenArray getTokens()
  {
    return tokens;
  }

  public TextBuffer getTextBuffer()
  {
    return textBuffer;
  }

  public JavaProvider getProvider()
  {
    return provider;
  }

  /** The caller's factory, else one of the library's for this file. */
  public SourceFactory getFactory()
  {
    return factory != null ? factory : new SourceFactory(this);
  }

  /** Return the first public top-level class, else the first top-level class, else null. */
  public JavaClass getPrimaryClass()
  {
    List classes = root.getChildren(3);
    for (Object cls : classes)
      if (((Sym)cls).isPublic())
        return (JavaClass)cls;
    return classes.isEmpty() ? null : (JavaClass)classes.get(0);
  }

  public RootSym getRoot()
  {
    return root;
  }

  /** Return the file's compiler, made on first use. */
  public CompilerDriver getCompiler()
  {
    if (compiler == null)
      compiler = new CompilerDriver(this);
    return compiler;
  }

  /** Make a new compiler for a file-level pass; it becomes the file's compiler. */
  public CompilerDriver createCompiler()
  {
    compiler = new CompilerDriver(this);
    return compiler;
  }

  /**
   * The file-level compile pass: every node of the tree is compiled by the compiler in tree
   * order, so each check reports into the compile errors.
   */
  @Override
  protected JavaElement compileImpl(final CompilerDriver compiler)
  {
    objectFlags |= 1;
    try {
      root.traverseSelf(new SymTraversal()
      {
        @Override
        protected boolean enter(Sym sym)
        {
          if (sym != root)
            sym.compile(compiler);
          return true;
        }
      });
    }
    finally {
      objectFlags &= ~1;
    }
    return null;
  }

  public boolean inCompilation()
  {
    return (objectFlags & 1) != 0;
  }

  public List getParseErrors()
  {
    return parseErrors;
  }

  /** The errors the compiler reports into. */
  public List getCompileErrors()
  {
    return compileErrors;
  }

  public SymTransaction getTransactionSym()
  {
    return transactionSym;
  }

  public boolean flag_noAutoSavepoint()
  {
    return (objectFlags & 4) != 0;
  }

  /**
   * Reprint sym (the whole file for the root) through a FormatDriver in place of its text, the
   * later lines indented as its first line. Only whitespace changes: the text up to the last
   * token before fromOffset stays, each token moves with its text, and a printed text that differs
   * in anything but whitespace is not written.
   */
  public void reformatSubtree(Sym sym, int fromOffset)
  {
    int start = sym == root ? 0 : sym.getFormatStartOffset();
    int end = sym == root ? textBuffer.getLength() : sym.getFormatEndOffset();
    String old = textBuffer.getString(start, end - start);
    int lineStart = start;
    while (lineStart > 0 && textBuffer.getChar(lineStart - 1) != '\n')
      lineStart--;
    int indentEnd = lineStart;
    while (indentEnd < start + old.length() && " \t".indexOf(textBuffer.getChar(indentEnd)) >= 0)
      indentEnd++;
    String indent = textBuffer.getString(lineStart, indentEnd - lineStart);
    StringWriter printed = new StringWriter();
    sym.print(new PrintWriter(printed));
    // The whitespace around a subtree stays; a file starts with its first token.
    int lead = 0;
    while (sym != root && lead < old.length() && Character.isWhitespace(old.charAt(lead)))
      lead++;
    int trail = old.length();
    while (trail > lead && Character.isWhitespace(old.charAt(trail - 1)))
      trail--;
    String text = old.substring(0, lead) +
      printed.toString().trim().replaceAll("\n(?=[^\n])", "\n" + indent) + old.substring(trail);
    int[] oldAt = nonWhite(old);
    int[] newAt = nonWhite(text);
    if (oldAt.length != newAt.length)
      return;
    int kept = 0;
    for (int ii = 0; ii < oldAt.length; ii++)
    {
      if (old.charAt(oldAt[ii]) != text.charAt(newAt[ii]))
        return;
      if (start + oldAt[ii] < fromOffset)
        kept = ii + 1;
    }
    if (kept > 0)
    {
      text = old.substring(0, oldAt[kept - 1]) + text.substring(newAt[kept - 1]);
      newAt = nonWhite(text);
    }
    // Token offsets: by the rank of their first and last character among the non-white ones.
    int[] rank = new int[old.length()];
    for (int ii = 0; ii < oldAt.length; ii++)
      rank[oldAt[ii]] = ii;
    for (int ii = 0; ii < tokens.tokenCount; ii++)
    {
      int tokenStart = tokens.tokenStarts[ii];
      int tokenEnd = tokens.tokenEnds[ii];
      if (tokenStart >= end)
      {
        tokens.tokenStarts[ii] += text.length() - old.length();
        tokens.tokenEnds[ii] += text.length() - old.length();
      }
      else if (tokenStart >= start)
      {
        tokens.tokenStarts[ii] = start + newAt[rank[tokenStart - start]];
        tokens.tokenEnds[ii] = start + newAt[rank[tokenEnd - 1 - start]] + 1;
      }
    }
    textBuffer.remove(start, old.length());
    textBuffer.insert(start, text);
  }

  /** The offsets of the characters of s that are not whitespace. */
  private static int[] nonWhite(String s)
  {
    int[] at = new int[s.length()];
    int count = 0;
    for (int ii = 0; ii < s.length(); ii++)
      if (!Character.isWhitespace(s.charAt(ii)))
        at[count++] = ii;
    return Arrays.copyOf(at, count);
  }

  public SourcePreferences getPreferences()
  {
    if (preferences == null)
      preferences = new SourcePreferences();
    return preferences;
  }

  /** Return the package declaration, or null in the unnamed package. */
  public JavaPackage getPackage()
  {
    return (JavaPackage)root.getChild((byte)21);
  }

  public String getPackageName()
  {
    Sym pkg = root.getChild((byte)21);
    return pkg != null ? ((TreeSym)pkg).getName() : "";
  }

  public Collection getSourceImports()
  {
    return root.getChildren(14);
  }

  @Override
  public int getLanguageVersion()
  {
    return JavaParser.j2se;
  }
}

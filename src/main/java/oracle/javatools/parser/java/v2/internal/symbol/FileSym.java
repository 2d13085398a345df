package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.JavaParser;
import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.model.JavaClass;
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

  public void reformatSubtree(Sym sym, int fromOffset)
  {
    throw new UnsupportedOperationException("formatter");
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

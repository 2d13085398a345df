package oracle.javatools.parser.java.v2.internal.format;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.JavaConstants;
import oracle.javatools.parser.java.v2.internal.symbol.AnnotateSym;
import oracle.javatools.parser.java.v2.internal.symbol.BlockSym;
import oracle.javatools.parser.java.v2.internal.symbol.LexicalSym;
import oracle.javatools.parser.java.v2.internal.symbol.NameSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.SymUtilities;
import oracle.javatools.parser.java.v2.internal.symbol.TreeSym;
import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;
import oracle.javatools.parser.java.v2.internal.symbol.VardeclSym;
import oracle.javatools.parser.java.v2.internal.symbol.VariableSym;
import oracle.javatools.parser.java.v2.internal.symbol.doc.DocCommentSym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.ListExpr;
import oracle.javatools.parser.java.v2.write.SourcePreferences;

/**
 * The layer under FormatLayer5: the output state (indentation, pending newlines and spaces), the
 * token text, and the constructs layer 5 leaves to it (names, types, annotations, variables,
 * blocks). Statements and expressions are printed as their source text, re-indented.
 * <p>
 * Indentation is a column count. A new line's indentation and a pending space are written only
 * when the next text comes, so a pop() before a closing token still applies to it, and a space
 * before a newline or at a line's start is dropped.
 */
abstract class FormatLayer5j implements JavaConstants {
  public SourcePreferences preferences;

  // true while the lines of a doc comment are printed
  public boolean flag_docindent;

  Emitter emitter;

  private int indentSize;
  private int indent;
  // newlines at the end of the output; the start of the output counts as many
  private int newlineCount;
  private boolean needIndent;
  private boolean needSpace;
  // comments already printed, so that handleComment and enter print each once
  private final Set<Sym> printedComments =
      Collections.newSetFromMap(new IdentityHashMap<Sym, Boolean>());

  public void init(Sym root) {
    indentSize = preferences.getInt(1);
    indent = 0;
    newlineCount = Integer.MAX_VALUE;
    needIndent = false;
    needSpace = false;
    flag_docindent = false;
    printedComments.clear();
    emitter.init(root);
  }

  public void fini(Sym root) {
    printedComments.clear();
  }

  /** Entering a Sym prints the comments just before it that are not printed yet. */
  public void enter(Sym sym) {
    handleComment(sym);
  }

  /** Nothing to undo: enter only prints. */
  public void leave(Sym sym) {
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Output state
  //
  // ////////////////////////////////////////////////////////////////////////////

  public int getIndent() {
    return indent;
  }

  public int push() {
    return indent;
  }

  public void pop(int saved) {
    indent = saved;
  }

  public void indent(int levels) {
    indent += levels * indentSize;
  }

  /** Later lines of a wrapped list align with the column the next text goes to. */
  public void markWrapAlignment() {
    if (emitter.isWrapCapable()) {
      flush();
      indent = emitter.getColumn();
    }
  }

  public void markWrapBoundary(int height) {
    if (emitter.isWrapCapable()) {
      emitter.markWrapBoundary(height);
    }
  }

  /** Starts a new line unless the output is at the start of one. */
  public void checkIndent() {
    if (newlineCount == 0) {
      println();
    }
  }

  /** Ends lines until the output ends with count newlines (count - 1 blank lines). */
  public void ensureNewlines(int count) {
    while (newlineCount < count) {
      println();
    }
  }

  public int newlines() {
    return newlineCount;
  }

  public void println() {
    needSpace = false;
    emitter.emit('\n');
    if (newlineCount < Integer.MAX_VALUE) {
      newlineCount++;
    }
    needIndent = true;
  }

  public void println(short token) {
    print(token);
    println();
  }

  public void print(short token, char ch) {
    print(token);
    print(ch);
  }

  /** A '{' is set off by a space; a ',' is followed by one. */
  public void print(short token) {
    if (token == 49) {
      needSpace = true;
    }
    print(token2text(token));
    if (token == 39) {
      needSpace = true;
    }
  }

  /** A space waits for the next text, so two spaces make one. */
  public void print(char ch) {
    if (ch == ' ') {
      needSpace = true;
    }
    else if (ch == '\n') {
      println();
    }
    else {
      print(String.valueOf(ch));
    }
  }

  public void print(String text) {
    flush();
    emitter.emit(text);
    newlineCount = 0;
  }

  private void flush() {
    if (needIndent) {
      emitter.emitIndent(indent, flag_docindent);
      needIndent = false;
      needSpace = false;
    }
    if (needSpace) {
      if (newlineCount == 0) {
        emitter.emit(' ');
      }
      needSpace = false;
    }
  }

  /** Text of a keyword (96..145) or of a separator. */
  private static String token2text(short token) {
    if (96 <= token && token < 146) {
      return SymUtilities.kw2text(token);
    }
    switch (token) {
      case 34: return "&";
      case 39: return ",";
      case 46: return ">";
      case 49: return "{";
      case 50: return "[";
      case 55: return "(";
      case 58: return "<";
      case 70: return "}";
      case 71: return "]";
      case 72: return ")";
      case 75: return ";";
      default:
        throw new IllegalArgumentException("no text for token " + token);
    }
  }

  public void unsupported(String message) {
    throw new UnsupportedOperationException(message);
  }

  /** Comments and other tokens kept in the tree (kinds 69..71). */
  public static boolean srcIsLexical(byte kind) {
    return 69 <= kind && kind < 72;
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Children
  //
  // ////////////////////////////////////////////////////////////////////////////

  public void handle(Sym sym) {
    if (sym != null) {
      sym.print((FormatDriver) this);
    }
  }

  /** Prints the comments that stand right before sym among its parent's children. */
  public void handleComment(Sym sym) {
    if (sym == null || !(sym.symParent instanceof TreeSym)) {
      return;
    }
    Sym[] siblings = ((TreeSym) sym.symParent).treeChildren;
    int index = 0;
    while (index < siblings.length && siblings[index] != sym) {
      index++;
    }
    int first = index;
    while (first > 0 && srcIsLexical(siblings[first - 1].symKind)) {
      first--;
    }
    for (int i = first; i < index; i++) {
      if (!printedComments.contains(siblings[i])) {
        handle(siblings[i]);
      }
    }
  }

  /** Each annotation of root on a line of its own. */
  public void handleAnnotations(TreeSym root) {
    for (Sym child : root.treeChildren) {
      if (child instanceof AnnotateSym) {
        handle(child);
        ensureNewlines(1);
      }
    }
  }

  /** The modifier keywords of root's access bits, in the order Sym.print_modifiers uses. */
  public void handleModifiers(TreeSym root) {
    int access = root.symAccess;
    printModifier(access, Modifier.PUBLIC, (short) 128);
    printModifier(access, Modifier.PRIVATE, (short) 126);
    printModifier(access, Modifier.PROTECTED, (short) 127);
    printModifier(access, Modifier.STATIC, (short) 131);
    printModifier(access, Modifier.FINAL, (short) 111);
    if (root.symKind != 3) {
      printModifier(access, Modifier.SYNCHRONIZED, (short) 135);
    }
    if (root.symKind == 9) {
      printModifier(access, Modifier.VOLATILE, (short) 142);
      printModifier(access, Modifier.TRANSIENT, (short) 139);
    }
    printModifier(access, Modifier.NATIVE, (short) 123);
    printModifier(access, Modifier.ABSTRACT, (short) 96);
    printModifier(access, Modifier.STRICT, (short) 132);
  }

  private void printModifier(int access, int bit, short token) {
    if ((access & bit) != 0) {
      print(token, ' ');
    }
  }

  public void handleArguments(ListExpr args) {
    print((short) 55);
    int count = args.getOperandCount();
    for (int i = 0; i < count; i++) {
      if (i > 0) {
        print((short) 39);
      }
      handle((Sym) args.getOperandAt(i));
    }
    print((short) 72);
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Syms
  //
  // ////////////////////////////////////////////////////////////////////////////

  /** A Sym without children prints its text; comments print once. */
  public void print(Sym sym) {
    if (sym instanceof TreeSym) {
      print((TreeSym) sym);
    }
    else if (sym instanceof LexicalSym && srcIsLexical(sym.symKind)) {
      if (printedComments.add(sym)) {
        print(' ');
        printSource(sym, false);
        if (sym.getText().startsWith("//")) {
          // a line comment ends its line
          ensureNewlines(1);
        }
      }
    }
    else {
      print(sym.getText());
    }
  }

  /** Each child in order, apart from the constructs this layer lays out itself. */
  public void print(TreeSym root) {
    if (root instanceof NameSym) {
      print(root.getName());
    }
    else if (root instanceof TypeSym) {
      printType((TypeSym) root);
    }
    else if (root instanceof AnnotateSym) {
      print('@');
      handle(root.getNameSym());
      Sym arguments = root.getChild((byte) 51);
      // an argument list made on demand (a skeleton) is not in the source
      if (arguments != null && !arguments.isSkeleton()) {
        handle(arguments);
      }
    }
    else if (root instanceof ListExpr) {
      handleArguments((ListExpr) root);
    }
    else if (root instanceof VardeclSym) {
      print((VardeclSym) root);
    }
    else if (root instanceof VariableSym) {
      printVariable(root);
    }
    else if (root instanceof BlockSym) {
      printBlock(root);
    }
    else if (root instanceof DocCommentSym) {
      if (printedComments.add(root)) {
        printSource(root, true);
        ensureNewlines(1);
      }
    }
    else if (SymUtilities.srcIsStmt(root.symKind) || SymUtilities.srcIsExpr(root.symKind)) {
      printSource(root, false);
    }
    else {
      for (Sym child : root.treeChildren) {
        handle(child);
      }
    }
  }

  /** A variable declaration: annotations, modifiers, type, then its variables and ';'. */
  public void print(VardeclSym root) {
    handleAnnotations(root);
    handleModifiers(root);
    handle(root.getTypeSym());
    print(' ');
    boolean needSeparator = false;
    for (Sym child : root.treeChildren) {
      if (child instanceof VariableSym) {
        if (needSeparator) {
          print((short) 39);
        }
        handle(child);
        needSeparator = true;
      }
    }
    println((short) 75);
  }

  /**
   * A variable with a type of its own (a parameter) prints it first, a multi-catch parameter its
   * types joined by '|'; then name, the extra dimensions of its type (or of its declaration's)
   * and value.
   */
  private void printVariable(TreeSym root) {
    TypeSym typeSym = root.getTypeSym();
    if (typeSym != null) {
      for (Sym child : root.treeChildren) {
        if (child instanceof AnnotateSym) {
          handle(child);
          print(' ');
        }
      }
      handleModifiers(root);
      List types = root.getChildren(27);
      for (int i = 0; i < types.size(); i++) {
        if (i > 0) {
          print(' ');
          print('|');
          print(' ');
        }
        handle((Sym) types.get(i));
      }
      print(' ');
    }
    else if (root.symParent instanceof VardeclSym) {
      typeSym = ((VardeclSym) root.symParent).getTypeSym();
    }
    handle(root.getNameSym());
    for (int i = 0; typeSym != null && i < typeSym.typeXtraDimension; i++) {
      print((short) 50);
      print((short) 71);
    }
    Sym value = root.getExpressionSym();
    if (value != null) {
      print(' ');
      print('=');
      print(' ');
      handle(value);
    }
  }

  /** Qualifier, name (or primitive keyword), type arguments, dimensions, varargs; a wildcard. */
  private void printType(TypeSym root) {
    if (root.isWildcard()) {
      print('?');
      Sym bound = root.getChild((byte) 25);
      if (bound != null) {
        print(' ');
        print(root.typeBoundToken == 133 ? (short) 133 : (short) 110);
        print(' ');
        handle(bound);
      }
      return;
    }
    TypeSym qualifier = root.getTypeSym();
    if (qualifier != null) {
      handle(qualifier);
      print('.');
    }
    NameSym nameSym = root.getNameSym();
    if (nameSym != null) {
      handle(nameSym);
    }
    else if (root.isPrimitive()) {
      print(root.typeToken);
    }
    else {
      print(root.getText());
    }
    if (root.isGeneric()) {
      print((short) 58);
      List arguments = root.getTypeArguments();
      for (int i = 0; i < arguments.size(); i++) {
        if (i > 0) {
          print((short) 39);
        }
        handle((Sym) arguments.get(i));
      }
      print((short) 46);
    }
    for (int i = 0; i < root.typeBaseDimension; i++) {
      print((short) 50);
      print((short) 71);
    }
    if (root.isVarargs()) {
      print("...");
    }
  }

  /** Braces around the statements, one to a line, indented one level; "{}" when empty. */
  private void printBlock(TreeSym root) {
    print((short) 49);
    if (root.treeChildren.length > 0) {
      int saved = push();
      indent(1);
      for (Sym child : root.treeChildren) {
        ensureNewlines(1);
        handle(child);
      }
      ensureNewlines(1);
      pop(saved);
    }
    print((short) 70);
  }

  /**
   * The source text of sym, each later line re-indented: what it stood past sym's first column
   * in the file is kept. In a doc comment a line is stripped and one starting with '*' gets the
   * doc-comment indentation.
   */
  private void printSource(Sym sym, boolean isDocComment) {
    String text = sym.getText();
    int base = sourceColumn(sym);
    int start = 0;
    while (true) {
      int end = text.indexOf('\n', start);
      String line = text.substring(start, end < 0 ? text.length() : end);
      if (line.endsWith("\r")) {
        line = line.substring(0, line.length() - 1);
      }
      if (start > 0) {
        int skip = 0;
        while (skip < line.length() && (isDocComment || skip < base) &&
               Character.isWhitespace(line.charAt(skip))) {
          skip++;
        }
        line = line.substring(skip);
        println();
        flag_docindent = isDocComment && line.startsWith("*");
      }
      if (line.length() > 0) {
        print(line);
      }
      if (end < 0) {
        break;
      }
      start = end + 1;
    }
    flag_docindent = false;
  }

  /** The column sym starts at in its file's text. */
  private static int sourceColumn(Sym sym) {
    int offset = sym.getStartOffset();
    TextBuffer buffer = sym.symFile.getTextBuffer();
    if (offset < 0 || buffer == null) {
      return 0;
    }
    int lineStart = offset;
    while (lineStart > 0 && buffer.getChar(lineStart - 1) != '\n') {
      lineStart--;
    }
    return offset - lineStart;
  }
}

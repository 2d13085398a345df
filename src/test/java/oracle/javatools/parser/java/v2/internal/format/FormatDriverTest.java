/*
 * Checks that syntax trees built by hand over tokenized text print back as formatted Java source.
 * Each test tokenizes a string into the shared `file`, then builds nodes over its tokens with
 * `node`, which uses the shared `cursor` so repeated token texts are matched in order.
 * `Trees.link` attaches children to those nodes. The trees are printed either plainly or through a
 * `FormatDriver` whose preference map overrides the defaults. JUnit gives each test a fresh
 * instance, so `cursor` starts at 0, and any test that tokenizes a second string must reset it
 * before building nodes over that string.
 */
package oracle.javatools.parser.java.v2.internal.format;

import java.io.PrintWriter;
import java.io.StringWriter;

import java.util.HashMap;
import java.util.Map;

import oracle.javatools.parser.java.v2.internal.symbol.AnnotateSym;
import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.TreeSym;
import oracle.javatools.parser.java.v2.internal.symbol.Trees;
import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;

import oracle.javatools.parser.java.v2.write.SourcePreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class FormatDriverTest
{
  /**
   * The tree under construction; each test replaces it with `Trees.file` before building nodes,
   * and `node` searches its tokens.
   */
  private FileSym file;
  /**
   * Token index where `node` starts searching for its first text.
   */
  private int cursor;

  /** A node over the tokens from the next first (at or after the cursor) to the next last. */
  private <T extends Sym> T node(int kind, String first, String last)
  {
    // The first token with text `first` at or after the cursor; the last token is then searched
    // from there, so a span never ends before it starts.
    int from = Trees.at(file, first, cursor);
    int to = last == null ? from : Trees.at(file, last, from);
    // A one-token node moves the cursor past itself, but a ranged node leaves it on its first
    // token so its children can be found inside the span. For example, `node(21, "package", ";")`
    // leaves the cursor on `package`; `node(20, "p", null)` then matches `p` and moves past it, so
    // the next `import` search skips the package line.
    cursor = last == null ? from + 1 : from;
    return Trees.node(file, kind, from, to);
  }

  private static String print(Sym sym)
  {
    // Printing straight to a `PrintWriter` bypasses the driver, giving the default formatting.
    StringWriter out = new StringWriter();
    sym.print(new PrintWriter(out));
    return out.toString();
  }

  /** Print through a driver with the given preferences (number, value, ...) over the defaults. */
  private static String print(Sym sym, Emitter emitter, Object... preferences)
  {
    // Arguments come in key/value pairs; each key must be an `Integer` or the cast throws, and an
    // odd count overruns the array on the missing value.
    Map<Integer, Object> values = new HashMap<Integer, Object>();
    for (int ii = 0; ii < preferences.length; ii += 2)
      values.put((Integer)preferences[ii], preferences[ii + 1]);
    FormatDriver driver = new FormatDriver(sym.symFile, emitter);
    driver.preferences = new SourcePreferences(values);
    // The driver is initialized on the node before printing and finished after it; the emitter
    // accumulates the text that is returned.
    driver.init(sym);
    sym.print(driver);
    driver.fini(sym);
    return emitter.toString();
  }

  /**
   * Builds a file with a package, four imports and a class, and returns the file's root, so
   * printing covers every top-level declaration.
   */
  private Sym topLevel()
  {
    file = Trees.file("package p; import java.util.List; import java.util.Map;"
                      + " import java.io.File; import javax.swing.JButton; public class A { }");
    Sym pkg = Trees.link(node(21, "package", ";"), node(20, "p", null));
    Sym i1 = Trees.link(node(14, "import", ";"), node(20, "java", "List"));
    Sym i2 = Trees.link(node(14, "import", ";"), node(20, "java", "Map"));
    Sym i3 = Trees.link(node(14, "import", ";"), node(20, "java", "File"));
    Sym i4 = Trees.link(node(14, "import", ";"), node(20, "javax", "JButton"));
    Sym cls = Trees.link(node(3, "public", "}"), node(20, "A", null), node(4, "{", "}"));
    cls.symAccess = 1;
    // The package, imports and class become children of the file in source order.
    Trees.link(file, pkg, i1, i2, i3, i4, cls);
    return file.getRoot();
  }

  @Test
  public void printsTopLevel()
  {
    // By default the java.* imports stay in one block and the javax import is set off by blank
    // lines, as is the class.
    assertEquals("package p;\n\nimport java.util.List;\nimport java.util.Map;\nimport java.io.File;\n\n"
                 + "import javax.swing.JButton;\n\npublic class A {}\n", print(topLevel()));
  }

  @Test
  public void groupsImports()
  {
    String imports = "import java.util.List;\nimport java.util.Map;\nimport java.io.File;\n"
      + "import javax.swing.JButton;\n";
    Sym root = topLevel();
    // With these preferences every blank line between top-level declarations disappears; the same
    // root is reused, so the tree is built once.
    assertEquals("package p;\n" + imports + "public class A {}\n",
                 print(root, Emitter.createRegularEmitter(), 62, false, 8, 0, 9, 0, 10, 0));
    // This preference alone puts a blank line between every pair of imports.
    assertEquals("package p;\n\n" + imports.replace(";\nimport", ";\n\nimport") + "\npublic class A {}\n",
                 print(root, Emitter.createRegularEmitter(), 63, 0));
  }

  /** A type reference of a name, or of a keyword (primitive) when token is not 0. */
  private TypeSym type(String name, int token)
  {
    // The type node covers the single token; because its last text is given, the cursor stays on
    // that token so the name node below can match it.
    TypeSym type = node(27, name, name);
    type.typeToken = (short)token;
    // A primitive type keeps only its token and gets no name child.
    return token != 0 ? type : Trees.link(type, node(20, name, null));
  }

  private Sym formal(String type, int token, String name)
  {
    // The formal spans from its type's text to its name; the type is built first, so the name
    // search starts at the type token.
    return Trees.link(node(13, type, name), type(type, token), node(20, name, null));
  }

  @Test
  public void printsClassAndMembers()
  {
    file = Trees.file("@Deprecated public abstract class A<T> extends B implements I, J {"
                      + " int x = 1, y; A(int a) { } protected void m(T t, String... s) throws E, F"
                      + " { return; } static { } class C { } }");
    Sym cls = Trees.link(node(3, "@", "}"),
      Trees.link(node(1, "@", "Deprecated"), node(20, "Deprecated", null)),
      node(20, "A", null),
      Trees.link(node(26, "T", "T"), node(20, "T", null)),
      Trees.link(node(22, "extends", "B"), type("B", 0)),
      Trees.link(node(15, "implements", "J"), type("I", 0), type("J", 0)));
    cls.symAccess = 0x401;
    Sym body = Trees.link(node(4, "{", "}"),
      Trees.link(node(9, "int", ";"), type("int", 120),
        Trees.link(node(10, "x", "1"), node(20, "x", null), node(46, "1", null)),
        Trees.link(node(10, "y", "y"), node(20, "y", null))),
      Trees.link(node(6, "A", "}"), node(20, "A", null),
        Trees.link(node(12, "(", ")"), formal("int", 120, "a")), node(2, "{", "}")));
    Sym method = Trees.link(node(19, "protected", "}"), type("void", 141), node(20, "m", null),
      Trees.link(node(12, "(", ")"), formal("T", 0, "t"), formal("String", 0, "s")),
      Trees.link(node(24, "throws", "F"), type("E", 0), type("F", 0)),
      Trees.link(node(2, "{", "}"), node(40, "return", ";")));
    method.symAccess = 4;
    ((TreeSym)((TreeSym)method.getChildren(12).get(0)).treeChildren[1]).treeChildren[0].symAccess = 0x80;
    Sym init = Trees.link(node(5, "static", "}"), node(2, "{", "}"));
    init.symAccess = 8;
    Trees.link(body, method, init,
      Trees.link(node(3, "class", "}"), node(20, "C", null), node(4, "{", "}")));
    Trees.link(file, Trees.link(cls, body));
    // asking for its arguments (as compiling does) gives the annotation an empty skeleton list
    ((AnnotateSym) ((TreeSym) cls).getChild((byte) 1)).getArgumentCount();
    assertEquals("@Deprecated\n"
                 + "public abstract class A<T> extends B implements I, J {\n"
                 + "    int x = 1, y;\n\n"
                 + "    A(int a) {}\n\n"
                 + "    protected void m(T t, String... s) throws E, F {\n"
                 + "        return;\n"
                 + "    }\n"
                 + "    static {}\n\n"
                 + "    class C {}\n"
                 + "}\n", print(cls));
    // Printing with the extra argument 2 must give exactly the same text as the plain print.
    StringWriter out = new StringWriter();
    cls.print(new PrintWriter(out), 2);
    assertEquals(print(cls), out.toString());
  }

  @Test
  public void printsEnumConstantsAndDefaults()
  {
    file = Trees.file("enum E { R, G(1), B { } } @interface N { int v() default 1; }");
    Sym e = Trees.link(node(3, "enum", "}"), node(20, "E", null),
      Trees.link(node(4, "{", "}"), Trees.link(node(7, "R", "R"), node(20, "R", null)),
        Trees.link(node(7, "G", ")"), node(20, "G", null),
          Trees.link(node(51, "(", ")"), node(46, "1", null))),
        Trees.link(node(7, "B", "}"), node(20, "B", null),
          Trees.link(node(3, "{", "}"), node(4, "{", "}")))));
    // Enum constants print one per line with commas, and a constant with a body keeps `{}`.
    e.symAccess = 0x4000;
    Sym n = Trees.link(node(3, "@", "}"), node(20, "N", null),
      Trees.link(node(4, "{", "}"), Trees.link(node(19, "int", ";"), type("int", 120),
        node(20, "v", null), node(12, "(", ")"), node(46, "1", null))));
    n.symAccess = 0x2200;
    Trees.link(file, e, n);
    assertEquals("enum E {\n    R,\n    G(1),\n    B {}\n}\n", print(e));
    assertEquals("@interface N {\n    int v() default 1;\n}\n", print(n));
  }

  @Test
  public void wrapsAtTheMargin()
  {
    file = Trees.file("class A { void m(int a, int b, int c) throws E1, E2, E3 { } }");
    Sym cls = Trees.link(node(3, "class", "}"), node(20, "A", null));
    Sym method = Trees.link(node(19, "void", "}"), type("void", 141), node(20, "m", null),
      Trees.link(node(12, "(", ")"), formal("int", 120, "a"), formal("int", 120, "b"),
        formal("int", 120, "c")),
      Trees.link(node(24, "throws", "E3"), type("E1", 0), type("E2", 0), type("E3", 0)),
      node(2, "{", "}"));
    Trees.link(file, Trees.link(cls, Trees.link(node(4, "{", "}"), method)));
    // A margin of 20 wraps after each comma. Continuation lines line up under the first parameter
    // (7 spaces, the width of `void m(`) and under the first exception (21 spaces, the width of `
    // int c) throws `), and the space after each comma stays before the newline.
    assertEquals("void m(int a, \n       int b, \n       int c) throws E1, \n"
                 + "                     E2, \n                     E3 {}\n",
                 print(method, Emitter.createRegularEmitter(), 50, 20));
    // With tab indentation and a tab width of 8, the alignment columns are filled with tabs first
    // and spaces after.
    assertEquals("class A {\n\tvoid m(int a, int b, \n\t       int c) throws E1, \n"
                 + "\t\t\t     E2, \n\t\t\t     E3 {}\n}\n",
                 print(cls, Emitter.createRegularEmitter(), 50, 24, 0, true, 1, 8));
    // The reindenting emitter, given the same preferences, re-indents lines but never wraps them.
    assertEquals("class A {\n\tvoid m(int a, int b, int c) throws E1, E2, E3 {}\n}\n",
                 print(cls, new ReindentingEmitter(), 50, 20, 0, true, 1, 8));
  }

  @Test
  public void refusesAFile()
  {
    file = Trees.file("class A { }");
    // Printing a file node must throw `UnsupportedOperationException`; `fail` is reached only if
    // it does not.
    try {
      print(file);
      fail();
    }
    catch (UnsupportedOperationException expected) {
    }
  }

  @Test
  public void blankLinesAndBraces()
  {
    file = Trees.file("class A { int x; int y; void m() { } class C { } }");
    Sym cls = Trees.link(node(3, "class", "}"), node(20, "A", null),
      Trees.link(node(4, "{", "}"),
        Trees.link(node(9, "int", ";"), type("int", 120),
          Trees.link(node(10, "x", "x"), node(20, "x", null))),
        Trees.link(node(9, "int", ";"), type("int", 120),
          Trees.link(node(10, "y", "y"), node(20, "y", null))),
        Trees.link(node(19, "void", "}"), type("void", 141), node(20, "m", null),
          node(12, "(", ")"), node(2, "{", "}")),
        Trees.link(node(3, "class", "}"), node(20, "C", null), node(4, "{", "}"))));
    Trees.link(file, cls);
    // These preferences put braces on their own lines, change the indent to two spaces, and add
    // blank lines at the start and end of class bodies, so the empty class `C` gets a blank line
    // inside its braces.
    assertEquals("class A\n{\n\n  int x;\n\n  int y;\n  void m()\n  {}\n  class C\n  {\n\n  }\n\n}\n",
                 print(cls, Emitter.createRegularEmitter(), 1, 2, 21, true, 22, true,
                       11, 1, 12, 1, 14, 1, 15, 0, 16, 0, 17, 1));
    // Turning off preference 3 leaves members unindented, while blank lines still precede the
    // method and the nested class.
    assertEquals("class A {\nint x;\nint y;\n\nvoid m() {}\n\nclass C {}\n}\n",
                 print(cls, Emitter.createRegularEmitter(), 3, false));
  }

  @Test
  public void printsCommentsAndJavadoc()
  {
    file = Trees.file("class A {\n  // note\n  int x;\n      /**\n       * Doc.\n       */\n  void m() { } }");
    Sym cls = Trees.link(node(3, "class", "}"), node(20, "A", null),
      Trees.link(node(4, "{", "}"), node(71, "/", "note"),
        Trees.link(node(9, "int", ";"), type("int", 120),
          Trees.link(node(10, "x", "x"), node(20, "x", null))),
        Trees.link(node(19, "/", "}"), Trees.node(file, 70, cursor, Trees.at(file, "/", Trees.at(file, "Doc", 0))),
          type("void", 141),
          node(20, "m", null), node(12, "(", ")"), node(2, "{", "}"))));
    Trees.link(file, cls);
    // The line comment and the Javadoc are re-indented to member depth, and a blank line is added
    // before the documented method.
    assertEquals("class A {\n    // note\n    int x;\n\n    /**\n     * Doc.\n     */\n    void m() {}\n}\n",
                 print(cls));
  }

  @Test
  public void printsVariables()
  {
    file = Trees.file("String a[]");
    Sym formal = node(13, "String", "]");
    TypeSym string = type("String", 0);
    string.typeXtraDimension = 1;
    // The extra dimension prints after the name, as it was written.
    assertEquals("String a[]", print(Trees.link(formal, string, node(20, "a", null))));
    file = Trees.file("IOException | EOFException e");
    // The new file needs the cursor reset, or token searches would start past its end.
    cursor = 0;
    assertEquals("IOException | EOFException e", print(Trees.link(node(72, "IOException", "e"),
      type("IOException", 0), type("EOFException", 0), node(20, "e", null))));
    // wildcard type arguments: a super bound, an extends bound, none
    file = Trees.file("M<?super B,?extends C,?> m");
    cursor = 0;
    // The declaration spans from `M` to `m`, while the generic type built next spans only up to
    // `>`.
    Sym wildcards = node(13, "M", "m");
    TypeSym map = Trees.link(node(27, "M", ">"), node(20, "M", null));
    TypeSym lower = Trees.link(node(25, "?", "B"), Trees.link(node(25, "B", "B"), node(20, "B", null)));
    lower.typeBoundToken = 133;
    TypeSym upper = Trees.link(node(25, "?", "C"), Trees.link(node(25, "C", "C"), node(20, "C", null)));
    upper.typeBoundToken = 110;
    assertEquals("M<? super B, ? extends C, ?> m", print(Trees.link(wildcards,
      Trees.link(map, lower, upper, node(25, "?", null)), node(20, "m", null))));
  }

  private Sym classA(String text)
  {
    file = Trees.file(text);
    // Resetting the cursor lets one test call this repeatedly, each time on fresh text.
    cursor = 0;
    Sym cls = Trees.link(node(3, "class", "}"), node(20, "A", null));
    Sym body = node(4, "{", "}");
    Sym field = Trees.link(node(9, "int", ";"), type("int", 120),
      Trees.link(node(10, "x", "x"), node(20, "x", null)));
    Sym method = Trees.link(node(19, "void", "}"), type("void", 141), node(20, "m", null),
      node(12, "(", ")"), node(2, "{", "}"));
    Trees.link(file, Trees.link(cls, Trees.link(body, field, method)));
    // The tree is finished with `Trees.end` before the reformatting calls below run on it.
    Trees.end(file);
    return method;
  }

  @Test
  public void reformatsText()
  {
    Sym method = classA("class A{int x;void m( ){}}");
    // Reformatting from offset 0 rewrites the whole file text, and the method's own text follows
    // the new layout.
    assertTrue(file.reformatSelf(0));
    assertEquals("class A {\n    int x;\n\n    void m() {}\n}", file.getText());
    assertEquals("void m() {}", method.getText());
    classA("\n\n class A{int x;void m( ){}}");
    // Blank lines before the class are dropped, so the text starts with the class header.
    assertTrue(file.reformatSelf(0));
    assertEquals("class A {", file.getTextBuffer().getString(0, 9));
    method = classA("class A{int x;void m( ){}}");
    assertTrue(file.reformatSelf(file.getText().indexOf("void")));
    // Text before the given offset is left as written; formatting applies from the method onward.
    assertEquals("class A{int x;\n\n    void m() {}\n}", file.getText());
    method = classA("class A {\n  int x;\n  void m( ) {\n  }\n}");
    // Reformatting only the method keeps the file's existing two-space indentation and collapses
    // its empty body to `{}`.
    assertTrue(method.reformatSelf(0));
    assertEquals("class A {\n  int x;\n  void m() {}\n}", file.getText());
  }
}

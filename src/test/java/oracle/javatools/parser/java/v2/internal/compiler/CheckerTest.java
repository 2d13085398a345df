/*
 * Tests a Java compiler's statement, declaration, annotation and method-lookup checks by building
 * syntax trees by hand over parsed source text, then resolving or compiling chosen nodes and
 * comparing the error codes and resolved types or methods they yield. file() parses text into the
 * current FileSym, at() walks its tokens forward, leaf() and n() make nodes whose spans come from
 * those tokens, and Trees.link attaches them to parents or to the file. lib() builds stub
 * java.lang classes and registers them in the map behind the provider, and src() rebuilds them
 * before each test's own file. Because at() only moves forward, every test must create nodes in
 * source token order, which Java's left-to-right argument evaluation gives for nested calls.
 * codes() drains the file's error list, so each assertion sees only the errors reported since the
 * last one.
 */
package oracle.javatools.parser.java.v2.internal.compiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.common.PrimitiveType;
import oracle.javatools.parser.java.v2.internal.symbol.AnnotateSym;
import oracle.javatools.parser.java.v2.internal.symbol.CatchParameterSym;
import oracle.javatools.parser.java.v2.internal.symbol.ClassSym;
import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.MethodSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.SymFactory;
import oracle.javatools.parser.java.v2.internal.symbol.Trees;
import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.Expr;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.util.Conversions;

import org.junit.Test;

/** The checks of CompilerLayer4 and the lookups of ContextImageB, on built trees. */
public class CheckerTest
{
  /**
   * Classes registered under slash-separated names; lib, typeArgumentsAndInference and
   * methodLookup add entries here after the provider below is made over this same map, and later
   * lookups in those tests find them.
   */
  private final Map<String, JavaClass> classes = new HashMap<String, JavaClass>();
  private final JavaProvider provider = Trees.provider(classes);
  /**
   * The file every helper builds into; file() replaces it, so nodes made before a file() call
   * belong to the earlier file.
   */
  private FileSym f;
  /**
   * Index of the first token at() may match next; it only moves forward within a file, and file()
   * resets it to 0.
   */
  private int cursor;

  // ---- building trees: leaves take the next token with their text, composites span their children

  private int at(String text)
  {
    // Trees.at searches from cursor for a token with this text, and cursor moves one past the
    // match, so a second at() of the same text finds a later token; in "int c() { return T; }"
    // ref("T") reaches that T because src already took the class name.
    cursor = Trees.at(f, text, cursor) + 1;
    return cursor - 1;
  }

  @SuppressWarnings("unchecked")
  private <T extends Sym> T n(int kind, Sym... children)
  {
    // The span covers the children: first is the smallest start among children that have one, last
    // the largest end; children at 3..3 and 5..7 give 3..7. With no children at all, as in n(2)
    // for an empty body, the node spans -1..-1.
    int first = -1, last = -1;
    for (Sym child : children)
    {
      // A child starting at -1 never lowers first, so an empty child inside a parent does not
      // widen the parent's start.
      if (child.symStart != -1 && (first == -1 || child.symStart < first))
        first = child.symStart;
      last = Math.max(last, child.symEnd);
    }
    // The children are passed in argument order, which the tests keep equal to source order.
    return (T)Trees.link(Trees.node(f, kind, first, last), children);
  }

  private <T extends Sym> T leaf(int kind, String text)
  {
    // The leaf spans only the token just matched.
    int i = at(text);
    return Trees.node(f, kind, i, i);
  }

  private Sym name(String text)
  {
    // Every name helper uses kind 20; listName, the package names and the import name build the
    // same kind over several tokens.
    return leaf(20, text);
  }

  /**
   * KEYWORDS and CODES are parallel: the keyword at index k gets CODES[k] as its type token, so a
   * new keyword needs its code at the same index.
   */
  private static final List<String> KEYWORDS = java.util.Arrays.asList("boolean", "byte", "int", "long", "void");
  private static final short[] CODES = { 97, 99, 120, 122, 141 };

  private TypeSym type(String text)
  {
    // A keyword becomes a single-token leaf with a type token; any other text becomes a type node
    // over a name node.
    int k = KEYWORDS.indexOf(text);
    if (k < 0)
      return n(27, name(text));
    TypeSym type = leaf(27, text);
    type.typeToken = CODES[k];
    return type;
  }

  private Expr lit(String text)
  {
    // literalConstants builds this same kind over an entire file's tokens.
    return leaf(52, text);
  }

  private Expr ref(String text)
  {
    // Used alike for variables, type names such as T, and method names inside calls.
    return n(54, name(text));
  }

  private FileSym file(String text)
  {
    // The new file has tokens but no tree; nodes exist only once the helpers build and link them.
    f = Trees.file(provider, null, text);
    // The next at() searches the new file from its first token.
    cursor = 0;
    return f;
  }

  private void lib()
  {
    // The decls below must give the names in this text's order, because at() only moves forward.
    file("package java.lang; class Object { } class String { } class Throwable { } " +
         "class Exception extends Throwable { } class RuntimeException extends Exception { } " +
         "class IOException extends Exception { } class EOFException extends IOException { } " +
         "interface AutoCloseable { } class Integer { }");
    // The package name spans "java" through "lang"; at() skips the dot between them.
    Trees.link(f, n(21, Trees.node(f, 20, at("java"), at("lang"))));
    // Each entry is a class name, optionally followed by its superclass name.
    String[][] decls = { { "Object" }, { "String" }, { "Throwable" }, { "Exception", "Throwable" },
      { "RuntimeException", "Exception" }, { "IOException", "Exception" },
      { "EOFException", "IOException" }, { "AutoCloseable" }, { "Integer" } };
    for (String[] decl : decls)
    {
      // A superclass goes under kind 22 after the name, matching "class X extends Y" token order.
      ClassSym c = decl.length == 1 ? n(3, name(decl[0])) : n(3, name(decl[0]), n(22, type(decl[1])));
      Trees.link(f, c);
      // multiCatch and methodLookup read these back with classes.get("java/lang/...").
      classes.put("java/lang/" + decl[0], c);
    }
    // src calls lib again for each test, so each run rebuilds these classes and replaces the
    // java/lang entries in the map.
    Trees.end(f);
  }

  /** The codes of the errors reported so far, which are then forgotten. */
  private String codes()
  {
    // Codes are listed in report order, so "[70, 39]" means 70 was reported first.
    List<Short> codes = new ArrayList<Short>();
    for (Object error : f.getCompileErrors())
      codes.add(((CompileError)error).errorCode);
    // Clearing drains the list, so the next codes() shows only later errors; tests rely on this
    // between resolve steps.
    f.getCompileErrors().clear();
    return codes.toString();
  }

  /**
   * Class T's name, which src takes before any member so at("T") matches the header rather than a
   * later use such as "return T".
   */
  private Sym className;

  /** A file over the source (with the library's classes), its class T's name taken first. */
  private void src(String source)
  {
    // The stubs make the source's IOException, Object, String and others resolvable.
    lib();
    file(source);
    className = name("T");
  }

  private ClassSym cls(Sym... members)
  {
    // The members, being arguments, are already built when cls runs, after the name src took.
    ClassSym c = n(3, className, n(4, members));
    // Each test links T before it resolves anything inside it.
    Trees.link(f, c);
    return c;
  }

  @Test
  public void throwAndUnhandledExceptions()
  {
    // A checked exception thrown must be declared or caught (45); unchecked ones and a
    // rethrown catch parameter need neither
    Sym[] s = new Sym[5];
    // m throws a subclass of its declared IOException, n throws IOException undeclared, p catches
    // EOFException by its superclass, q throws an unchecked exception, and r rethrows a catch
    // parameter after an empty try.
    src("class T { void m() throws IOException { throw new EOFException(); } " +
        "void n() { throw new IOException(); } " +
        "void p() { try { throw new EOFException(); } catch (IOException e) { } } " +
        "void q() { throw new RuntimeException(); } void r() { try { } catch (Exception e) { throw e; } } }");
    // s keeps the five throw statements in source order; the node after m's name carries its
    // declared IOException, matching its throws clause.
    cls(n(19, type("void"), name("m"), n(24, type("IOException")), n(2, s[0] = n(43, n(55, type("EOFException"))))),
        n(19, type("void"), name("n"), n(2, s[1] = n(43, n(55, type("IOException"))))),
        n(19, type("void"), name("p"), n(2, n(44, n(29, n(2, s[2] = n(43, n(55, type("EOFException"))))),
          n(31, n(12, n(72, type("IOException"), name("e"))), n(29, n(2)))))),
        n(19, type("void"), name("q"), n(2, s[3] = n(43, n(55, type("RuntimeException"))))),
        n(19, type("void"), name("r"), n(2, n(44, n(29, n(2)),
          n(31, n(12, n(72, type("Exception"), name("e"))), n(29, n(2, s[4] = n(43, ref("e")))))))));
    // EOFException is covered by m's declared IOException, so nothing is reported.
    s[0].resolve();
    assertEquals("[]", codes());
    // n's IOException is neither declared nor caught: one 45.
    s[1].resolve();
    assertEquals("[45]", codes());
    // s[2] is caught by the IOException catch, s[3] is unchecked, and s[4] rethrows e whose try
    // body is empty; together they add nothing.
    s[2].resolve();
    s[3].resolve();
    s[4].resolve();
    assertEquals("[]", codes());
  }

  /** A block statement from the "{" at open to the next "}", with the statements. */
  private Sym block(int open, Sym... statements)
  {
    // The list node starts at open with end -1 rather than n's child-derived span, which would be
    // -1..-1 for an empty block; its end is set below.
    Sym block = Trees.link(Trees.node(f, 2, open, -1), statements);
    // at("}") runs after the statements were built as arguments, so it finds the brace after them,
    // past any inner block's brace already taken.
    block.symEnd = at("}");
    // The outer node spans from the "{" through the "}" and holds the statement list.
    return Trees.link(Trees.node(f, 29, open, block.symEnd), block);
  }

  private Expr expr(int kind, int opcode, Sym... operands)
  {
    // The opcode is set after n builds the node; n itself does not take one.
    Expr e = n(kind, operands);
    e.exprOptcode = opcode;
    return e;
  }

  @Test
  public void expressionStatements()
  {
    // Only assignments, increments and decrements, calls and creations are statements (51)
    src("class T { void m(int x) { 1; x = 1; x++; -x; for (1; ; 2) { } for (x = 1; ; x = 2) { } } }");
    // s[0] is "1;", s[1] "x = 1;", s[2] "x++;", s[3] "-x;", s[4] the for with literal clauses and
    // s[5] the for with assignments.
    Sym[] s = new Sym[6];
    cls(n(19, type("void"), name("m"), n(12, n(13, type("int"), name("x"))),
      n(2, s[0] = n(36, lit("1")), s[1] = n(36, expr(48, 6, ref("x"), lit("1"))),
        s[2] = n(36, expr(60, 47, ref("x"))), s[3] = n(36, expr(60, 40, ref("x"))),
        s[4] = n(38, n(51, lit("1")), n(51, lit("2")), block(at("{"))),
        s[5] = n(38, n(51, expr(48, 6, ref("x"), lit("1"))), n(51, expr(48, 6, ref("x"), lit("2"))), block(at("{"))))));
    for (Sym stmt : s)
      stmt.resolve();
    // Errors: s[0] once, s[3] once, s[4] twice for "1" and "2"; the assignment, increment and s[5]
    // forms report nothing, four in all.
    assertEquals("[51, 51, 51, 51]", codes());
  }

  @Test
  public void returns()
  {
    // A value from a void method (72), none or a wrong one from a typed method (39), a type
    // name as the value (70)
    src("class T { int a() { return; } void b() { return 1; } int c() { return T; } " +
        "byte d(int i) { return i; } byte e() { return 1; } }");
    // r keeps the return statements of a through e.
    Sym[] r = new Sym[5];
    cls(n(19, type("int"), name("a"), n(2, r[0] = n(40))),
      n(19, type("void"), name("b"), n(2, r[1] = n(40, lit("1")))),
      n(19, type("int"), name("c"), n(2, r[2] = n(40, ref("T")))),
      n(19, type("byte"), name("d"), n(12, n(13, type("int"), name("i"))), n(2, r[3] = n(40, ref("i")))),
      n(19, type("byte"), name("e"), n(2, r[4] = n(40, lit("1")))));
    // a is int but returns no value: 39.
    r[0].resolve();
    assertEquals("[39]", codes());
    r[1].resolve();
    assertEquals("[72]", codes());
    // T names a type (70), and with no int value left it also fails as 39.
    r[2].resolve();
    assertEquals("[70, 39]", codes());
    // An int parameter narrowed to byte is not a constant: 39.
    r[3].resolve();
    assertEquals("[39]", codes());
    // The constant 1 fits in byte, so nothing is reported.
    r[4].resolve();
    assertEquals("[]", codes());
    // Compiling the file is one pass over the whole tree, each error reported once
    f.compile();
    // Compiling reports r[0] through r[4] in tree order, r[2] giving two codes; the earlier errors
    // were drained by codes() and neither block nor repeat these.
    assertEquals("[39, 72, 70, 39, 39]", codes());
  }

  @Test
  public void synchronizedOnATypeName()
  {
    // Synchronizing on a type rather than a reference (67)
    src("class T { void m(Object o) { synchronized (T) { } synchronized (o) { } } }");
    Sym[] s = new Sym[2];
    cls(n(19, type("void"), name("m"), n(12, n(13, type("Object"), name("o"))),
      n(2, s[0] = n(42, ref("T"), block(at("{"))), s[1] = n(42, ref("o"), block(at("{"))))));
    // T is a type name: 67; the Object parameter o passes.
    s[0].resolve();
    assertEquals("[67]", codes());
    s[1].resolve();
    assertEquals("[]", codes());
  }

  private Sym local(TypeSym type, Sym name, Sym... initializer)
  {
    // The name comes first, then the optional initializer; the tests pass zero or one.
    Sym[] children = new Sym[initializer.length + 1];
    children[0] = name;
    System.arraycopy(initializer, 0, children, 1, initializer.length);
    // The declarator, holding name and initializer, is child 1 after the type;
    // shadowingAndInitializers resolves that child directly.
    return n(18, type, n(17, children));
  }

  @Test
  public void duplicatesAndResources()
  {
    // Duplicate locals, resources, methods and constructors (48); a resource that is not
    // AutoCloseable (85)
    src("class T { void m(int p) { int a; int a; try (AutoCloseable r = null; Object r = null) { } } " +
        "void m(int q) { } T() { } T() { } } class U { U() { } void U() { } }");
    Sym body, tryStmt;
    // The try's resources are locals placed straight under it, before its block.
    ClassSym t = cls(n(19, type("void"), name("m"), n(12, n(13, type("int"), name("p"))),
        body = n(2, local(type("int"), name("a")), local(type("int"), name("a")), tryStmt = n(44, local(type("AutoCloseable"), name("r"), lit("null")),
          local(type("Object"), name("r"), lit("null")), block(at("{"))))),
      n(19, type("void"), name("m"), n(12, n(13, type("int"), name("q"))), n(2)),
      n(6, name("T"), n(2)), n(6, name("T"), n(2)));
    // Resolving the body reports only the second int a; the resource errors appear when the try
    // itself is resolved.
    body.resolve();
    assertEquals("[48]", codes());
    // The try reports its second r as a duplicate (48) and the Object resource (85).
    tryStmt.resolve();
    assertEquals("[48, 85]", codes());
    // The class reports m(int p) and m(int q), which differ only by parameter name, and the two
    // T() constructors.
    t.resolve();
    assertEquals("[48, 48]", codes());
    // U's constructor and a method named U do not clash; U is built after T because its tokens
    // come later.
    ClassSym u = n(3, name("U"), n(4, n(6, name("U"), n(2)), n(19, type("void"), name("U"), n(2))));
    Trees.link(f, u);
    u.resolve();
    assertEquals("[]", codes());
  }

  @Test
  public void shadowingAndInitializers()
  {
    // A local of the same name as a local or parameter in an enclosing scope (48); an
    // initializer naming a type (70) or not assignable (39)
    src("class T { void m(int p) { int a = 1; { int p = 2; int a = 3; int b = T; byte c = a; byte d = 4; } int c = 5; } }");
    // v[0] is the parameter p, v[1] the outer a, and v[2] through v[6] the locals inside the inner
    // block.
    Sym[] v = new Sym[7];
    Sym later;
    cls(n(19, type("void"), name("m"), n(12, v[0] = n(13, type("int"), name("p"))),
      n(2, v[1] = local(type("int"), name("a"), lit("1")), n(29, n(2, v[2] = local(type("int"), name("p"), lit("2")),
        v[3] = local(type("int"), name("a"), lit("3")), v[4] = local(type("int"), name("b"), ref("T")), v[5] = local(type("byte"), name("c"), ref("a")),
        v[6] = local(type("byte"), name("d"), lit("4")))), later = local(type("int"), name("c"), lit("5")))));
    ((Sym)later.getChildren().get(1)).resolve();   // before the block's c, which it does not clash with
    // For declarations built by local, the declarator at child 1 is resolved; the parameter v[0]
    // resolves itself.
    for (Sym decl : v)
      (decl.symKind == 18 ? (Sym)decl.getChildren().get(1) : decl).resolve();
    // Trace: inner p shadows the parameter (48), inner a shadows the outer a (48), b = T gives 70
    // then 39, byte c = a narrows an int variable (39), byte d = 4 is a fitting constant; later's
    // c adds nothing.
    assertEquals("[48, 48, 70, 39, 39]", codes());
  }

  @Test
  public void multiCatch()
  {
    // Alternatives related by subclassing (84); the type is their least upper bound
    src("class T { void m() { try { } catch (IOException | EOFException e) { } " +
        "catch (IOException | RuntimeException f) { } } }");
    Sym[] p = new Sym[2];
    // Each catch parameter holds both alternatives, then its name.
    cls(n(19, type("void"), name("m"), n(2, n(44, block(at("{")),
      n(31, n(12, p[0] = n(72, type("IOException"), type("EOFException"), name("e"))), block(at("{"))),
      n(31, n(12, p[1] = n(72, type("IOException"), type("RuntimeException"), name("f"))), block(at("{")))))));
    // getResolvedType resolves on demand and reports; EOFException extends IOException, so 84 and
    // the type is IOException.
    assertSame(classes.get("java/lang/IOException"), ((CatchParameterSym)p[0]).getResolvedType());
    assertEquals("[84]", codes());
    // IOException and RuntimeException both extend Exception in the stubs, so their common type is
    // Exception and no error.
    assertSame(classes.get("java/lang/Exception"), ((CatchParameterSym)p[1]).getResolvedType());
    assertEquals("[]", codes());
  }

  @Test
  public void switchSelectorAndLabels()
  {
    // A statement before the first label (83), duplicate labels (48), a label that is no
    // constant or of another type (51), a selector that is not int, enum or String (70); an enum
    // switch's labels name its constants
    src("class T { void m(int x, long l, E e) { switch (x) { x++; case 1: case 1: case x: case \"a\": " +
        "default: default: } switch (l) { } switch (\"s\") { case \"t\": } switch (e) { case A: case A: } } } " +
        "enum E { A }");
    Sym[] s = new Sym[4];
    // Labels are built in source order: x++ before any label, case 1 twice, case x, case "a", then
    // two defaults as single-token leaves.
    cls(n(19, type("void"), name("m"), n(12, n(13, type("int"), name("x")), n(13, type("long"), name("l")),
        n(13, type("E"), name("e"))),
      n(2, s[0] = n(41, ref("x"), block(at("{"), n(36, expr(60, 47, ref("x"))), n(23, lit("1")), n(23, lit("1")),
          n(23, ref("x")), n(23, lit("\"a\"")), leaf(23, "default"), leaf(23, "default"))),
        s[1] = n(41, ref("l"), block(at("{"))),
        s[2] = n(41, lit("\"s\""), block(at("{"), n(23, lit("\"t\"")))),
        s[3] = n(41, ref("e"), block(at("{"), n(23, ref("A")), n(23, ref("A")))))));
    // E is built after T's tree because its tokens come last; its one member is the constant A.
    ClassSym e = n(3, name("E"), n(4, n(7, name("A"))));
    // The flag is set before linking, so every switch resolved below sees E with it.
    e.symAccess |= 0x4000;
    Trees.link(f, e);
    s[0].resolve();
    // Trace: x++ before a label (83), repeated case 1 (48), case x not a constant (51), case "a"
    // not an int (51), repeated default (48).
    assertEquals("[83, 48, 51, 51, 48]", codes());
    s[1].resolve();
    // A long selector gives 70; the empty body adds nothing.
    assertEquals("[70]", codes());
    s[2].resolve();
    assertEquals("[]", codes());
    // A resolves as E's constant, so only its repetition reports 48.
    s[3].resolve();
    assertEquals("[48]", codes());
  }

  private ClassSym annotationType(Sym name, Sym... members)
  {
    ClassSym c = n(3, name, n(4, members));
    // Every annotation type in this test class, and A in errorsOfAFileCompileRecordedOnce, gets
    // this flag before linking.
    c.symAccess |= 0x2000;
    Trees.link(f, c);
    return c;
  }

  @Test
  public void annotations()
  {
    // The type resolves (52 no name, 71 unknown, 60 no annotation); the arguments compile
    // (55 no such member, 57 a member other than value without a default)
    src("class T { @ @Q @T @A(5) @B(3) @D(3) @A(y=1) @A(value=) @E(x=2) void m() { } } " +
        "@interface A { int value(); } @interface B { int value(); int other(); } " +
        "@interface D { int a(); } @interface E { byte x(); int value() default 1; }");
    // a[0] is a bare "@" leaf with no name; the rest hold a name and, where the source has
    // parentheses, an argument list; @A(value=) is an assignment with no right operand.
    AnnotateSym[] a = { leaf(1, "@"), n(1, name("Q")), n(1, name("T")), n(1, name("A"), n(51, lit("5"))),
      n(1, name("B"), n(51, lit("3"))), n(1, name("D"), n(51, lit("3"))),
      n(1, name("A"), n(51, expr(48, 6, ref("y"), lit("1")))), n(1, name("A"), n(51, expr(48, 6, ref("value")))),
      n(1, name("E"), n(51, expr(48, 6, ref("x"), lit("2")))) };
    // The annotations come before the return type among the method's children, as in the source.
    cls(n(19, a[0], a[1], a[2], a[3], a[4], a[5], a[6], a[7], a[8], type("void"), name("m"), n(2)));
    ClassSym typeA = annotationType(name("A"), n(19, type("int"), name("value")));
    annotationType(name("B"), n(19, type("int"), name("value")), n(19, type("int"), name("other")));
    annotationType(name("D"), n(19, type("int"), name("a")));
    // A third child of E's value method, the literal 1, is its default.
    annotationType(name("E"), n(19, type("byte"), name("x")), n(19, type("int"), name("value"), lit("1")));
    String[] expected = { "[52]", "[71]", "[60]" };
    for (int i = 0; i < 3; i++)
    {
      // Each failing resolution gives null and reports the matching code in expected.
      assertNull(a[i].getResolvedType());
      assertEquals(expected[i], codes());
    }
    // For a[3]..a[8]: @A(5) fills value; @B(3) leaves other without a default (57); @D(3) has no
    // value (55); @A(y=1) names no member (55); @A(value=) and @E(x=2) report nothing.
    expected = new String[] { "[]", "[57]", "[55]", "[55]", "[]", "[]" };
    for (int i = 3; i < 9; i++)
    {
      a[i].compile();
      assertEquals(expected[i - 3], codes());
    }
    assertSame(typeA, a[3].getResolvedType());
    assertEquals("{value=5}", a[3].getComponents().toString());
    // The components include E's defaulted value=1 after the written x=2, while the arguments keep
    // only what was written.
    assertEquals("{x=2, value=1}", a[8].getComponents().toString());
    assertEquals("{x=2}", a[8].getArguments().toString());
  }

  @Test
  public void literalConstants()
  {
    // Hex, octal and binary integers, underscores, suffixes, char and string escapes
    String[] texts = { "0xFF", "0x1D", "0xFFFF_FFFF", "0x1DL", "017", "0b101", "1_000", "1.5f", "2e1", "'\\n'", "'\\''",
      "\"a\\tb\\101\"" };
    // The boxed types matter to assertEquals: Integer 255, Long 29L, Float 1.5f, Double 20.0 for
    // 2e1, Character for chars. 0xFFFF_FFFF sets int's sign bit, giving -1; 017 is octal 15; 0b101
    // is 5; \101 is the octal escape for A.
    Object[] values = { 255, 29, -1, 29L, 15, 5, 1000, 1.5f, 20.0, '\n', '\'', "a\tbA" };
    // The stubs are built once; each file() below replaces f while the map and provider stay.
    lib();
    for (int i = 0; i < texts.length; i++)
    {
      file(texts[i]);
      // Each text is a whole file, so the literal node spans tokens 0 to the last.
      assertEquals(values[i], Trees.<Expr>node(f, 52, 0, f.getTokens().tokenCount - 1).getConstantValue());
    }
  }

  @Test
  public void errorsOfAFileCompileRecordedOnce()
  {
    // A failed annotation reports at its resolve and again at its compile; a bad member name at
    // each lookup of it. The file keeps each error once.
    lib();
    file("@Q @A(y=1) class T { } @interface A { }");
    // T's annotations come before its name, matching the source: @Q is unknown (71), @A(y=1) names
    // no member of A (55).
    Trees.link(f, n(3, n(1, name("Q")), n(1, name("A"), n(51, expr(48, 6, ref("y"), lit("1")))),
      name("T"), n(4)));
    // A is built after T because its tokens come later; it has no members.
    annotationType(name("A"));
    f.compile();
    // The file keeps one 71 and one 55, in tree order.
    assertEquals("[71, 55]", codes());
  }

  @Test
  public void namesInACallersContext()
  {
    // A detached name, resolved in a caller's context, sees the parameters and the locals
    // declared before the context's Sym
    src("class T { void m(int p) { int a; return; } }");
    Sym ret;
    cls(n(19, type("void"), name("m"), n(12, n(13, type("int"), name("p"))),
      n(2, local(type("int"), name("a")), ret = leaf(40, "return"))));
    // The context takes the file's compiler and ret as scope cookie; p and a are both declared
    // before ret, so both must resolve.
    CallerContextImpl context = new CallerContextImpl();
    context.compiler = f.getCompiler();
    context.scopeCookie = ret;
    for (String name : new String[] { "p", "a" })
    {
      // The expression is made from text and not linked into f's tree; only the context ties it to
      // m's scope.
      Expr e = (Expr)f.getFactory().createExpressionFromText(name);
      e.setContext(context);
      assertEquals(name, ((JavaVariable)e.getResolvedObject()).getName());
    }
  }

  private Expr call(Sym... operands)
  {
    // Every call has opcode 0; operands are either a method ref and argument list, or a target
    // ref, method ref and argument list.
    return expr(53, 0, operands);
  }

  private static <T extends Sym> T varargs(T sym)
  {
    // Returning the same Sym lets the call wrap a node inline; methodLookup applies it to v's
    // method, its parameter and that parameter's type.
    sym.symAccess |= 0x80;
    return sym;
  }

  /** The name java.util.List, from the next "java" to the next "List". */
  private Sym listName()
  {
    // The dot and "util" tokens in between are skipped by at().
    return Trees.node(f, 20, at("java"), at("List"));
  }

  private TypeSym arg(String name)
  {
    return n(25, name(name));
  }

  /** "?" alone, or with the keyword (110 extends, 133 super) and the bound. */
  private TypeSym wildcard(int keyword, String bound)
  {
    // Without a bound the wildcard stays one "?" token and keyword is ignored, as in wildcard(0,
    // null).
    TypeSym w = leaf(25, "?");
    if (bound != null)
    {
      // Taking the keyword token first lets arg find the bound after it; any keyword but 133 reads
      // "extends".
      at(keyword == 133 ? "super" : "extends");
      TypeSym b = arg(bound);
      // The bound goes under the wildcard, whose end moves from the "?" to the bound's end.
      Trees.link(w, b).symEnd = b.symEnd;
      w.typeBoundToken = (short)keyword;
    }
    return w;
  }

  @Test
  public void typeArgumentsAndInference()
  {
    // Type references with type arguments and wildcards resolve to types that
    // carry them; a generic method's type argument is inferred from the call's argument
    lib();
    // List is built in its own file before src, whose lib call replaces only the java/lang
    // entries, so java/util/List stays in the map.
    file("package java.util; interface List<E> { }");
    Trees.link(f, n(21, Trees.node(f, 20, at("java"), at("util"))));
    ClassSym list = n(3, name("List"), n(26, name("E")), n(4));
    list.symAccess |= 0x200;
    Trees.link(f, list);
    classes.put("java/util/List", list);
    Trees.end(f);
    src("class T { static <X> X first(java.util.List<X> l) { return null; } " +
        "void m(java.util.List<String> s, java.util.List<IOException> e, java.util.List<? extends Exception> w, " +
        "java.util.List<? super IOException> p, java.util.List<?> a) { String x = first(s); String y = first(e); " +
        "java.util.List<? extends Exception> v = e; java.util.List<String> t = e; java.util.List r = e; } } " +
        "class U { void n(java.util.List<String> s) { } } class V { void n(java.util.List<Integer> s) { } } " +
        "class W { void n(java.util.List<String> s) { } }");
    // first holds type parameter X, return type X, its name, parameter l of List<X> and a body
    // returning null.
    MethodSym first = n(19, n(26, name("X")), type("X"), name("first"), n(12, n(13, n(27, listName(), arg("X")), name("l"))),
      n(2, n(40, lit("null"))));
    first.symAccess |= 0x8;
    Expr call;
    // call keeps x's initializer first(s) for the return type check below.
    MethodSym m = n(19, type("void"), name("m"), n(12, n(13, n(27, listName(), arg("String")), name("s")),
        n(13, n(27, listName(), arg("IOException")), name("e")), n(13, n(27, listName(), wildcard(110, "Exception")), name("w")),
        n(13, n(27, listName(), wildcard(133, "IOException")), name("p")), n(13, n(27, listName(), wildcard(0, null)), name("a"))),
      n(2, local(type("String"), name("x"), call = call(ref("first"), n(51, ref("s")))),
        local(type("String"), name("y"), call(ref("first"), n(51, ref("e")))),
        local(n(27, listName(), wildcard(110, "Exception")), name("v"), ref("e")),
        local(n(27, listName(), arg("String")), name("t"), ref("e")), local(n(27, listName()), name("r"), ref("e"))));
    cls(first, m);
    MethodSym[] takes = new MethodSym[3];
    for (int i = 0; i < 3; i++)
    {
      // "UVW" gives owners U, V, W for i = 0, 1, 2; only V's parameter is List<Integer>.
      Sym owner = name("UVW".substring(i, i + 1));
      takes[i] = n(19, type("void"), name("n"), n(12, n(13, n(27, listName(), arg(i == 1 ? "Integer" : "String")), name("s"))), n(2));
      Trees.link(f, n(3, owner, n(4, takes[i])));
    }
    // One entry per parameter in order: + marks an extends bound, - a super bound, * an unbounded
    // wildcard; V is the void return.
    assertEquals("(Ljava/util/List<Ljava/lang/String;>;Ljava/util/List<Ljava/lang/IOException;>;" +
      "Ljava/util/List<+Ljava/lang/Exception;>;Ljava/util/List<-Ljava/lang/IOException;>;Ljava/util/List<*>;)V",
      m.getTypeSignature());
    assertSame(list, m.getParameterTypes()[0].getTypeErasure());
    assertEquals(11, ((JavaType)m.getParameterTypes()[2].getActualTypeArguments().iterator().next()).getElementKind());
    // U.n(List<String>) and V.n(List<Integer>) differ in type argument, so no subsignature; W.n
    // has the same List<String>.
    assertFalse(Conversions.hasSubsignatureOf(takes[0], takes[1]));
    assertTrue(Conversions.hasSubsignatureOf(takes[0], takes[2]));
    // X is inferred from s's List<String>, so first(s) returns String.
    assertEquals("java.lang.String", ((JavaMethod)call.getResolvedObject()).getReturnType().getQualifiedName());
    f.compile();
    // Trace: y = first(e) gives IOException into String (39); t = e puts List<IOException> into
    // List<String> (39); x, v and r pass.
    assertEquals("[39, 39]", codes());
  }

  @Test
  public void membersOfParameterizedTypes()
  {
    // The methods of a parameterized type and of its supertypes, and a field inherited from
    // one, answer with its type arguments; a raw type's keep the type variable
    src("class T { void s(String x) { } void m(Box<String> b, Named<String> n, Box r) { String a = b.get(); " +
        "s(n.get()); Integer i = b.get(); String z = r.get(); } } class Box<X> { X val; X get() { return val; } } " +
        "class Named<Y> extends Box<Y> { } class Strs extends Box<String> { String f() { return val; } }");
    Expr call;
    // Box and Named are used here before their trees are built below, after T's.
    cls(n(19, type("void"), name("s"), n(12, n(13, type("String"), name("x"))), n(2)),
      n(19, type("void"), name("m"), n(12, n(13, n(27, name("Box"), arg("String")), name("b")),
          n(13, n(27, name("Named"), arg("String")), name("n")), n(13, type("Box"), name("r"))),
        n(2, local(type("String"), name("a"), call(ref("b"), ref("get"), n(51))),
          n(36, call = call(ref("s"), n(51, call(ref("n"), ref("get"), n(51))))),
          local(type("Integer"), name("i"), call(ref("b"), ref("get"), n(51))),
          local(type("String"), name("z"), call(ref("r"), ref("get"), n(51))))));
    // Box<X> has field val and get returning it; Named<Y> extends Box<Y>; Strs extends Box<String>
    // and returns val as String.
    Trees.link(f, n(3, name("Box"), n(26, name("X")), n(4, n(9, type("X"), n(10, name("val"))),
        n(19, type("X"), name("get"), n(2, n(40, ref("val")))))),
      n(3, name("Named"), n(26, name("Y")), n(22, n(27, name("Box"), arg("Y"))), n(4)),
      n(3, name("Strs"), n(22, n(27, name("Box"), arg("String"))), n(4, n(19, type("String"), name("f"),
        n(2, n(40, ref("val")))))));
    // n.get() goes through Named<String> to Box<String>, returning String, so s(String) is chosen.
    assertEquals("s", ((JavaMethod)call.getResolvedObject()).getName());
    f.compile();
    // Trace: Integer i = b.get() receives String (39); String z = r.get() on raw Box receives X
    // (39); a = b.get() and Strs.f pass.
    assertEquals("[39, 39]", codes());
  }

  @Test
  public void methodLookup()
  {
    // Phase 1 before boxing, ambiguity (37), varargs in phase 3, visibility, static methods
    // through a type and through a static import; diamond inference
    src("class T { void m(int i, String a, U u) { t(i); a(a, a); s(i); v(1, 2); u.p(); U.s(i); } " +
        "void t(long x) { } void t(Integer x) { } void a(Object x, String y) { } void a(String x, Object y) { } " +
        "void v(Object... x) { } } class U { static void s(long x) { } private void p() { } } " +
        "class G<X> { G(X x) { } } import static U.s;");
    Expr[] c = new Expr[6];
    // c keeps the six calls of m's body in order.
    ClassSym t = cls(n(19, type("void"), name("m"), n(12, n(13, type("int"), name("i")),
        n(13, type("String"), name("a")), n(13, type("U"), name("u"))),
      n(2, n(36, c[0] = call(ref("t"), n(51, ref("i")))), n(36, c[1] = call(ref("a"), n(51, ref("a"), ref("a")))),
        n(36, c[2] = call(ref("s"), n(51, ref("i")))), n(36, c[3] = call(ref("v"), n(51, lit("1"), lit("2")))),
        n(36, c[4] = call(ref("u"), ref("p"), n(51))), n(36, c[5] = call(ref("U"), ref("s"), n(51, ref("i")))))),
      n(19, type("void"), name("t"), n(12, n(13, type("long"), name("x"))), n(2)),
      n(19, type("void"), name("t"), n(12, n(13, type("Integer"), name("x"))), n(2)),
      n(19, type("void"), name("a"), n(12, n(13, type("Object"), name("x")), n(13, type("String"), name("y"))), n(2)),
      n(19, type("void"), name("a"), n(12, n(13, type("String"), name("x")), n(13, type("Object"), name("y"))), n(2)),
      varargs(n(19, type("void"), name("v"), n(12, varargs(n(13, varargs(type("Object")), name("x")))), n(2))));
    ClassSym u = n(3, name("U"), n(4, n(19, type("void"), name("s"), n(12, n(13, type("long"), name("x"))), n(2)),
      n(19, type("void"), name("p"), n(2))));
    // G's one constructor takes an X, which the diamond inference below solves.
    ClassSym g = n(3, name("G"), n(26, name("X")), n(4, n(6, name("G"), n(12, n(13, type("X"), name("x"))), n(2))));
    // The import comes last in the source, so its tokens are taken after U and G.
    int imp = at("import");
    Sym importName = Trees.node(f, 20, at("U"), at("s"));
    // U, G and the import node from "import" through ";" are linked to the file together.
    Trees.link(f, u, g, Trees.link(Trees.node(f, 14, imp, at(";")), importName));
    ((Sym)f.getSourceImports().iterator().next()).symAccess |= 0x8;
    ((Sym)u.getDeclaredMethods("s").iterator().next()).symAccess |= 0x8;
    ((Sym)u.getDeclaredMethods("p").iterator().next()).symAccess |= 0x2;
    // U is also put in the map under its bare name.
    classes.put("U", u);

    // int reaches t(long) by widening in phase 1, before t(Integer) would need boxing.
    assertEquals("long", ((MethodSym)c[0].getResolvedObject()).getParameterTypes()[0].getName());
    // Both a overloads accept two Strings and neither is more specific: null with 37.
    assertNull(c[1].getResolvedObject());
    assertEquals("[37]", codes());
    // T declares no s, so the static import supplies U.s, widening int to long.
    assertSame(u, ((MethodSym)c[2].getResolvedObject()).getOwningClass());
    // Two int arguments match only the variable-arity v, found in phase 3.
    assertEquals("v", ((MethodSym)c[3].getResolvedObject()).getName());
    // p is private to U and not visible from T; the codes() below shows this adds no error.
    assertNull(c[4].getResolvedObject());
    assertEquals("s", ((MethodSym)c[5].getResolvedObject()).getName());
    assertEquals("[]", codes());

    CompilerContext context = new CompilerContext(f.getCompiler(), c[0]);
    JavaType string = classes.get("java/lang/String");
    // With G's constructor and one String argument, X is inferred as String, giving one type
    // argument.
    JavaType[] inferred = context.inferDiamondTypeArguments(g, (JavaMethod)g.getDeclaredConstructors().iterator().next(),
      new JavaType[] { string });
    assertEquals(1, inferred.length);
    assertSame(string, inferred[0]);
    // The same primitive argument is searched among static imports, then among T's methods for t.
    assertNotNull(context.findImportedMethod("s", new JavaType[] { PrimitiveType.PRIMITIVE_objects[4] }));
    assertNotNull(context.findMethod(t, "t", new JavaType[] { PrimitiveType.PRIMITIVE_objects[4] }));
  }
}

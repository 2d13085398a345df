package oracle.javatools.parser.java.v2.internal.symbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.internal.compiler.CompileError;
import oracle.javatools.parser.java.v2.internal.symbol.expr.SimpleNameExpr;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.BreakStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ContinueStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.TryStmt;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceFile;

import org.junit.Test;

/**
 * Declarations, names and statements where they resolve through the compiler.
 */
public class ResolutionTest
{
  private final Map<String, JavaClass> classes = new HashMap<String, JavaClass>();
  private final JavaProvider provider = Trees.provider(classes);
  private FileSym f;
  private int cursor;

  private int at(String text)
  {
    cursor = Trees.at(f, text, cursor) + 1;
    return cursor - 1;
  }

  /** A node over its children's tokens (none without children). */
  @SuppressWarnings("unchecked")
  private <T extends Sym> T n(int kind, Sym... children)
  {
    int first = children.length > 0 ? children[0].symStart : -1;
    int last = children.length > 0 ? children[children.length - 1].symEnd : -1;
    return (T)Trees.link(Trees.node(f, kind, first, last), children);
  }

  /** A node over the tokens first..last. */
  private <T extends Sym> T x(int kind, int first, int last, Sym... children)
  {
    return Trees.link(Trees.<T>node(f, kind, first, last), children);
  }

  /** A name, or a type, at the given token. */
  private NameSym name(int token)
  {
    return x(20, token, token);
  }

  private TypeSym type(int token)
  {
    TypeSym type = x(27, token, token);
    if (f.getTextBuffer().getChar(f.getTokens().tokenStarts[token]) == 'i')
      type.typeToken = 120;
    else
      Trees.link(type, name(token));
    return type;
  }

  private NameSym name(String text)
  {
    return name(at(text));
  }

  private TypeSym type(String text)
  {
    return type(at(text));
  }

  private JavaClass lang(String name)
  {
    return classes.get("java/lang/" + name);
  }

  /** java.lang: Object, Throwable, Exception, IOException, RuntimeException; an interface. */
  private void lib()
  {
    f = Trees.file(provider, null, "package java.lang; class Object { } class Throwable { } " +
      "class Exception extends Throwable { } class IOException extends Exception { } " +
      "class RuntimeException extends Exception { } interface Runnable { }");
    Trees.link(f, n(21, Trees.node(f, 20, at("java"), at("lang"))));
    String[][] decls = { { "Object" }, { "Throwable" }, { "Exception", "Throwable" },
      { "IOException", "Exception" }, { "RuntimeException", "Exception" }, { "Runnable" } };
    for (String[] decl : decls)
    {
      ClassSym c = decl.length == 1 ? n(3, name(decl[0])) : n(3, name(decl[0]), n(22, type(decl[1])));
      Trees.link(f, c);
      classes.put("java/lang/" + decl[0], c);
    }
    ((ClassSym)lang("Runnable")).symAccess = 0x200;
    Trees.end(f);
  }

  @Test
  public void resolved()
  {
    lib();
    // 0 @ 1 Ann 2 ( 3 1 4 ) 5 class 6 T 7 extends 8 IOException 9 implements 10 Runnable 11 {
    // 12 final 13 int 14 K 15 = 16 1 17 ; 18 int 19 m 20 ( 21 int 22 p 23 ) 24 throws
    // 25 Exception 26 { 27 L 28 : 29 try 30 { 31 break 32 L 33 ; 34 } 35 catch 36 ( 37 IOException
    // 38 | 39 RuntimeException 40 e 41 ) 42 { 43 } 44 continue 45 ; 46 break 47 M 48 ; 49 Runnable
    // 50 ; 51 return 52 K 53 ; 54 } 55 }
    f = Trees.file(provider, null, "@Ann(1) class T extends IOException implements Runnable { " +
      "final int K = 1; int m(int p) throws Exception { L: try { break L; } " +
      "catch (IOException | RuntimeException e) { } continue; break M; Runnable; return K; } }");
    AnnotateSym ann = x(1, 0, 4, name(1), x(51, 2, 4, x(52, 3, 3)));
    TypeSym superclass = type(8);
    TypeSym intType = type(13);
    Sym kDecl = x(9, 12, 17, intType, x(10, 14, 16, name(14), x(52, 16, 16)));
    kDecl.symAccess = 0x10;
    BreakStmt breakL = x(30, 31, 33, name(32));
    CatchParameterSym e = x(72, 37, 40, type(37), type(39), name(40));
    TryStmt tryStmt = x(44, 27, 43, x(16, 27, 28, name(27)), x(29, 30, 34, x(2, 30, 34, breakL)),
      x(31, 35, 43, x(12, 36, 41, e), x(29, 42, 43, x(2, 42, 43))));
    ContinueStmt continueStmt = x(32, 44, 45);
    NameSym m = name(47);
    BreakStmt breakM = x(30, 46, 48, m);
    SimpleNameExpr runnable = x(54, 49, 49, name(49));
    SimpleNameExpr kName = x(54, 52, 52, name(52));
    MethodSym method = x(19, 18, 54, type(18), name(19),
      x(12, 20, 23, x(13, 21, 22, type(21), name(22))), x(24, 24, 25, type(25)),
      x(2, 26, 54, tryStmt, continueStmt, breakM, x(36, 49, 50, runnable), x(40, 51, 53, kName)));
    ClassSym t = x(3, 0, 55, ann, name(6), x(22, 7, 8, superclass), x(15, 9, 10, type(10)),
      x(4, 11, 55, kDecl, method));
    Trees.link(f, t);

    // The type is resolved on demand, through the file's compiler.
    assertSame(lang("IOException"), superclass.getResolvedType());
    // Supertypes and members of the source class, through its view.
    JavaClass view = new JavaClassSym(t);
    assertSame(lang("IOException"), view.getSuperclass());
    assertTrue(view.isSubtypeOf(lang("Throwable")) && view.isSubtypeOf(lang("Runnable")));
    assertTrue(lang("Exception").isAssignableFrom(view));
    assertEquals(5, view.getHierarchy().size());
    JavaMethod mv = view.getMethod("m", new JavaType[] { intType.getResolvedType() });
    assertEquals("(I)I", mv.getDescriptor());
    assertEquals(lang("Exception"), mv.getExceptions().iterator().next());
    assertEquals(1, view.getField("K").getConstantValue());
    // A constant through its name.
    assertEquals(1, kName.getConstantValue());
    // Caught types, and labels: found (no error, and no context check), missing (52 on the
    // name, then 81: the break is in no loop or switch).
    assertEquals(2, tryStmt.getCaughtExceptions().size());
    breakL.resolve();
    assertEquals("[]", codes());
    breakM.resolve();
    assertTrue(m.hasErrors());
    assertEquals("[52, 81]", codes());

    // Qualifying a type and a name rewrites their text.
    superclass.qualifySelf();
    runnable.qualifySelf();
    String text = f.getTextBuffer().getString(0, f.getTextBuffer().getLength());
    assertTrue(text.contains("extends java.lang.IOException implements Runnable"));
    assertTrue(text.contains("break M; java.lang.Runnable; return K;"));
    // A clone keeps the dimensions, and its name (qualified by now).
    superclass.typeXtraDimension = 1;
    TypeSym clone = (TypeSym)superclass.cloneSelf((SourceFile)Trees.file(""));
    assertEquals("java.lang.IOException[]", clone.getText());
    assertEquals(1, clone.typeXtraDimension);
  }

  /** The codes of the errors reported so far. */
  private String codes()
  {
    List<Short> codes = new ArrayList<Short>();
    for (Object error : f.getCompileErrors())
      codes.add(((CompileError)error).errorCode);
    return codes.toString();
  }

  @Test
  public void breakAndContinueInASwitch()
  {
    // A continue goes through a switch to the loop around it; a break in a switch in no loop
    // is accepted, a continue there gives 82.
    f = Trees.file(provider, null, "void m() { while (b) { switch (c) { continue; } } switch (c) { break; continue; } }");
    Sym[] s = { x(32, at("continue"), at(";")), x(30, at("break"), at(";")), x(32, at("continue"), at(";")) };
    n(19, n(2, n(45, n(29, n(2, n(41, n(29, n(2, s[0])))))), n(41, n(29, n(2, s[1], s[2])))));
    s[0].resolve();
    s[1].resolve();
    assertEquals("[]", codes());
    s[2].resolve();
    assertEquals("[82]", codes());
  }
}

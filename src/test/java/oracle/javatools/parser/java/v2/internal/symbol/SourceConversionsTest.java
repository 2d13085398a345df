package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.HashMap;
import java.util.Map;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.common.PrimitiveType;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.util.Conversions;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/** Conversions on source classes seen through JavaClassSym, from the provider. */
public class SourceConversionsTest
{
  static final PrimitiveType INT = PrimitiveType.PRIMITIVE_objects[4];

  final Map<String, JavaClass> classes = new HashMap<String, JavaClass>();
  final JavaProvider provider = new JavaProvider()
  {
    public SourceClass getSourceClass(String name)
    {
      return null;
    }

    public JavaClass getClassByVMName(String name)
    {
      return classes.get(name);
    }
  };
  FileSym f;
  JavaClass integer, enumClass, e, i;
  MethodSym g;

  private <T extends Sym> T n(int kind, int first, int last, Sym... children)
  {
    return Trees.link(Trees.<T>node(f, kind, first, last), children);
  }

  private JavaClass cls(int first, int access, Sym... children)
  {
    ClassSym sym = n(3, first, first + 3, children);
    sym.symAccess |= access;
    Trees.link(f, sym);
    JavaClass view = new JavaClassSym(sym);
    classes.put(view.getVMName(), view);
    return view;
  }

  // 0 package 1 java 2 . 3 lang 4 ; 5 class 6 Object 7 { 8 } 9 class 10 Integer 11 { 12 }
  // 13 class 14 Enum 15 { 16 } 17 enum 18 E 19 { 20 } 21 interface 22 I 23 { 24 }
  // 25 class 26 G 27 { 28 < 29 T 30 > 31 T 32 g 33 ( 34 ) 35 ; 36 }
  @Before
  public void build()
  {
    f = Trees.file(provider, null, "package java.lang; class Object { } class Integer { } " +
      "class Enum { } enum E { } interface I { } class G { <T> T g(); }");
    Trees.link(f, n(21, 0, 4, n(20, 1, 3)));
    cls(5, 0, n(20, 6, 6), n(4, 7, 8));
    integer = cls(9, 0x10, n(20, 10, 10), n(4, 11, 12));
    enumClass = cls(13, 0x400, n(20, 14, 14), n(4, 15, 16));
    e = cls(17, 0x4000, n(20, 18, 18), n(4, 19, 20));
    i = cls(21, 0x200, n(20, 22, 22), n(4, 23, 24));
    g = n(19, 28, 35, n(26, 29, 29, n(20, 29, 29)), n(27, 31, 31, n(20, 31, 31)),
      n(20, 32, 32));
    cls(25, 0, n(20, 26, 26), n(4, 27, 36, g));
  }

  // An int boxes to the provider's source Integer, which unboxes back
  @Test
  public void boxingToASourceClass()
  {
    assertEquals(integer, Conversions.applyBoxingConversion(INT, provider, 3));
    assertSame(INT, Conversions.applyUnboxingConversion(integer, 3));
    assertTrue(Conversions.applyAssignmentConversion(INT, integer, false, provider));
    assertTrue(Conversions.applyAssignmentConversion(INT, classes.get("java/lang/Object"), false,
      provider));
    assertFalse(Conversions.applyAssignmentConversion(INT, e, false, provider));
  }

  // An enum inherits from Enum (its superclass from the provider); casts between
  // classes go down only, to or from an interface unless a final class rules it out
  @Test
  public void subtypingAndCastingOfSourceClasses()
  {
    assertTrue(Conversions.inheritsFrom(e, enumClass));
    assertFalse(Conversions.inheritsFrom(enumClass, e));
    assertTrue(Conversions.applyCastingConversion(enumClass, e, provider, 5));
    assertFalse(Conversions.applyCastingConversion(integer, e, provider, 5));
    assertTrue(Conversions.applyCastingConversion(enumClass, i, provider, 5));
    assertTrue(Conversions.applyCastingConversion(i, enumClass, provider, 5));
    assertFalse(Conversions.applyCastingConversion(integer, i, provider, 5));
    assertFalse(Conversions.applyCastingConversion(i, integer, provider, 5));
    // the body of an enum constant is an anonymous subclass of its enum
    ClassSym body = Trees.node(f, 3, -1, -1);
    Trees.link(((ClassSym)e.getSourceElement()).getBodySym(), Trees.link(Trees.node(f, 7, -1, -1), body));
    assertTrue(Conversions.inheritsFrom(body, e));
  }

  // V3 on a method's own type variable: the call of that method (seen through a view) may be
  // assigned where the variable's bounds allow
  @Test
  public void assignmentOfAMethodsTypeVariable()
  {
    JavaType t = (JavaType)g.getTypeParameters().iterator().next();
    SourceExpression call = (SourceExpression)java.lang.reflect.Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class[] { SourceExpression.class },
      (p, m, a) -> m.getName().equals("getResolvedObject") ? new JavaMethodSym(g) : null);
    assertTrue(Conversions.applyAssignmentConversion(t, call, integer, false, provider, 5));
  }
}

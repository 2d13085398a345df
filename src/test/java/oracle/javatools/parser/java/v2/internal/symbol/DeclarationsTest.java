package oracle.javatools.parser.java.v2.internal.symbol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.javatools.parser.java.v2.common.CommonUtilities;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceTypeArgument;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;

import org.junit.Test;

/** Type references, the model views of declarations, annotations, catch parameters. */
public class DeclarationsTest
{
  private FileSym f;

  private <T extends Sym> T n(int kind, int first, int last, Sym... children)
  {
    return Trees.link(Trees.<T>node(f, kind, first, last), children);
  }

  private NameSym name(int token)
  {
    return n(20, token, token);
  }

  private TypeSym type(int token)
  {
    return n(27, token, token, name(token));
  }

  // 0 package 1 p 2 ; 3 @ 4 Deprecated 5 public 6 class 7 A 8 < 9 T 10 > 11 extends 12 B
  // 13 implements 14 I 15 { 16 int 17 f 18 ; 19 void 20 m 21 ( 22 int 23 x 24 ) 25 { 26 }
  // 27 class 28 C 29 { 30 } 31 }
  private ClassSym buildClass()
  {
    f = Trees.file("package p; @Deprecated public class A<T> extends B implements I " +
                   "{ int f; void m(int x) { } class C { } }");
    ClassSym a = n(3, 3, 31, n(1, 3, 4, name(4)), name(7), n(26, 9, 9, name(9)),
                   n(22, 11, 12, type(12)), n(15, 13, 14, type(14)),
                   n(4, 15, 31, n(9, 16, 18, type(16), n(10, 17, 17, name(17))),
                     n(19, 19, 26, type(19), name(20),
                       n(12, 21, 24, n(13, 22, 23, type(22), name(23))), n(2, 25, 26)),
                     n(3, 27, 30, name(28), n(4, 29, 30))));
    Trees.link(f, n(21, 0, 2, name(1)), a);
    a.addModifiers(1);
    return a;
  }

  @Test
  public void typeReference()
  {
    // D1: "List<String> a[]" with one extra dimension.
    f = Trees.file("List<String> a[]");
    TypeSym list = n(27, 0, 3, name(0), n(25, 2, 2, name(2)));
    list.typeXtraDimension = 1;
    assertEquals("List<String>[]", list.getText());
    assertEquals("List", list.getName());
    assertEquals(1, list.getArrayDimension());
    assertTrue(list.isArray() && list.isGeneric() && !list.isPrimitive());
    assertEquals("String", ((TypeSym)list.getTypeArguments().get(0)).getName());
    list.symAccess |= 0x80;
    assertEquals("List<String>[]...", list.getText());
    assertEquals(2, list.getArrayDimension());
    TypeSym primitive = n(27, 3, 3);
    primitive.typeToken = 120;
    assertTrue(primitive.isPrimitive());
    // A type taken out of the tree keeps its text, dimensions once.
    n(18, 0, 6, list);
    list.removeSelf();
    assertEquals("List<String>[]...", list.getText());
  }

  @Test
  public void diamondAndNoTypeArguments()
  {
    f = Trees.file("List<String> a");
    TypeSym list = n(27, 0, 3, name(0), n(25, 2, 2, name(2)));
    // An empty list is the diamond: generic, with no argument left.
    list.setTypeArguments(Collections.<SourceTypeArgument>emptyList());
    assertTrue(list.isGeneric());
    assertTrue(list.getTypeArguments().isEmpty());
    list.setTypeArguments(null);
    assertFalse(list.isGeneric());
    list.setTypeArguments(Arrays.<SourceTypeArgument>asList(n(25, -1, -1)));
    assertTrue(list.isGeneric());
    assertEquals(1, list.getTypeArguments().size());
  }

  @Test
  public void classView()
  {
    // The read-only view of a class (its compiled object) and of what it declares.
    ClassSym a = buildClass();
    JavaClass view = (JavaClass)a.getCompiledObject();
    // T has no bound: Object is its class bound (B and I resolve to nothing here)
    assertEquals("<T:Ljava/lang/Object;>", view.getSignature());

    JavaField field = (JavaField)view.getDeclaredFields().iterator().next();
    assertTrue(field instanceof JavaFieldSym);
    assertEquals(view, field.getOwner());

    JavaMethod m = (JavaMethod)view.getDeclaredMethods("m").iterator().next();
    assertTrue(m instanceof JavaMethodSym && !m.isConstructor());
    assertEquals(view, m.getOwningClass());
    JavaVariable x = (JavaVariable)m.getParameters().iterator().next();
    assertTrue(x instanceof JavaFormalParameterSym);
    assertEquals(m, x.getOwner());

    JavaClass c = view.getDeclaredClass("C");
    assertTrue(c instanceof JavaClassSym && c.isMemberClass() && c.isExported());
    assertEquals(view, c.getOwningClass());
    assertTrue(view.getFile() instanceof JavaFileSym);
    assertTrue(view.getDeclaredAnnotations().iterator().next() instanceof JavaAnnotateSym);
  }

  @Test
  public void interfaceMembersAreImplicitlyPublic()
  {
    // interface I { int K = 1; void m(); }: K public static final (a constant), m public abstract
    f = Trees.file("interface I { int K = 1; void m(); }");
    ClassSym i = n(3, 0, 13, name(1), n(4, 2, 13, n(9, 3, 7, type(3), n(10, 4, 6, name(4), n(52, 6, 6))),
      n(19, 8, 12, type(8), name(9))));
    i.symAccess = 0x200;
    FieldSym k = (FieldSym)i.getDeclaredField("K");
    assertEquals(0x19, k.getModifiers());
    assertEquals(1, k.getConstantValue());
    assertEquals(0x401, ((MethodSym)i.getDeclaredMethods().iterator().next()).getModifiers());
  }

  @Test
  public void viewsOfOneNodeAreEqual()
  {
    ClassSym a = buildClass();
    assertEquals(new JavaClassSym(a), new JavaClassSym(a));
    MethodSym m = (MethodSym)a.getDeclaredMethods().iterator().next();
    assertEquals(new JavaMethodSym(m), new JavaMethodSym(m));
    JavaClass view = (JavaClass)a.getCompiledObject();
    assertEquals(view.getDeclaredFields(), ((JavaClass)a.getCompiledObject()).getDeclaredFields());
    JavaMethod mv = (JavaMethod)view.getDeclaredMethods("m").iterator().next();
    assertEquals(mv.getParameters(), mv.getParameters());
    // m(int), its int only a name here, has no descriptor: it is no other m of its class
    TypeSym v = n(27, 19, 19);
    v.typeToken = 141;
    MethodSym other = n(19, 19, 20, v, name(20));
    Trees.link(m.symParent, other);
    assertFalse(CommonUtilities.isSameDeclaration(m, other));
    assertNotEquals(new JavaClassSym(a), new JavaClassSym((ClassSym)a.getDeclaredClass("C")));
  }

  @Test
  public void annotation()
  {
    // The argument list is made on demand; names give the unresolved type; the scope of an
    // annotation on a member is the member's own scope.
    ClassSym a = buildClass();
    AnnotateSym deprecated = (AnnotateSym)a.getDeclaredAnnotations().iterator().next();
    assertEquals("Deprecated", deprecated.getUnresolvedType().toString());
    assertEquals(0, deprecated.getArgumentCount());
    assertEquals(51, deprecated.getArgumentListSym().symKind);
    assertSame(deprecated.getArgumentListSym(), deprecated.getArgumentList());
    MethodSym m = (MethodSym)a.getDeclaredMethods().iterator().next();
    AnnotateSym onMethod = n(1, -1, -1);
    Trees.link(m, onMethod);
    assertSame(a, onMethod.getScope());
    // on a package declaration: no scope (the file level)
    f = Trees.file("@Tag package demo;");
    AnnotateSym onPackage = n(1, 0, 1, name(1));
    Trees.link(f, n(21, 0, 4, onPackage, name(3)));
    assertNull(onPackage.getScope());
  }

  @Test
  public void catchParameterTypesGoBeforeTheName()
  {
    // catch (A | B e)
    f = Trees.file("catch (A | B e)");
    CatchParameterSym e = n(72, 2, 5, name(5));
    e.setSourceTypes(Arrays.<SourceTypeReference>asList(type(2), type(4)));
    List children = e.getChildren();
    assertEquals(3, children.size());
    assertEquals("A", ((TypeSym)children.get(0)).getName());
    assertEquals("B", ((TypeSym)children.get(1)).getName());
    assertEquals("e", e.getName());
    assertSame(children.get(2), e.getNameSym());
    assertEquals(2, e.getSourceTypes().size());
  }
}

/*
 * Checks the Conversions utility against the type rules of the Java language specification, using
 * dynamic proxies in place of model classes. stub answers named methods from a table, cls builds a
 * class from its VM name and a flat set of supertypes, and PROVIDER resolves the boxes, Object and
 * Cloneable by VM name. Primitive, array, parameterized, wildcard and type-variable types come
 * from the library classes or from stubs and go straight into Conversions. The int level argument
 * gates boxing and unboxing, so the same call can succeed at 5 and give null or false at 2.
 */
package oracle.javatools.parser.java.v2.util;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.common.ArrayType;
import oracle.javatools.parser.java.v2.common.ParameterizedType;
import oracle.javatools.parser.java.v2.common.PrimitiveType;
import oracle.javatools.parser.java.v2.common.WildcardType;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

import org.junit.Test;

import static org.junit.Assert.*;

public class ConversionsTest
{
  static final PrimitiveType[] P = PrimitiveType.PRIMITIVE_objects;
  static final PrimitiveType BOOLEAN = P[0], BYTE = P[1], CHAR = P[2], SHORT = P[3], INT = P[4],
    LONG = P[5], DOUBLE = P[7], NULL = P[8], VOID = P[9];

  /** A model object answering the named methods with the given values (a Map is looked up by the
   *  first argument); any other method gives false, 0, an empty set or null. */
  @SuppressWarnings("unchecked")
  static <T> T stub(Class<T> type, Object... answers)
  {
    // answers alternate a method name and its value; an odd count throws on answers[i + 1].
    Map<String, Object> map = new HashMap<String, Object>();
    for (int i = 0; i < answers.length; i += 2)
      map.put((String)answers[i], answers[i + 1]);
    return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> {
      Object v = map.get(m.getName());
      // equals and hashCode go by identity, so assertSame and assertEquals compare stubs as
      // objects and a stub works as a set member or map key.
      if (m.getName().equals("equals")) return p == a[0];
      if (m.getName().equals("hashCode")) return System.identityHashCode(p);
      // A Map answer is looked up by the call's first argument, as PROVIDER does for
      // getClassByVMName.
      if (v instanceof Map) return ((Map)v).get(a[0]);
      if (v != null) return v;
      Class<?> r = m.getReturnType();
      // Any method whose return type can hold a Set, Collection or Object included, gets an empty
      // set; other reference types get null.
      return r == boolean.class ? (Object)false : r == int.class ? (Object)0
        : r.isAssignableFrom(Set.class) ? Set.of() : null;
    });
  }

  static JavaClass cls(String vmName, JavaType... supertypes)
  {
    // The descriptor also serves as the type signature; the name is the part after the last slash,
    // so java/lang/Integer gives Integer.
    String descriptor = "L" + vmName + ";";
    // Set.of refuses duplicates, so each supertype may be passed once.
    return stub(JavaClass.class, "getElementKind", 3, "getDescriptor", descriptor,
      "getTypeSignature", descriptor, "getName", vmName.substring(vmName.lastIndexOf('/') + 1),
      "getHierarchy", Set.of(supertypes));
  }

  static final JavaClass OBJECT = cls("java/lang/Object");
  static final JavaClass CLONEABLE = cls("java/lang/Cloneable", OBJECT);
  static final JavaClass NUMBER = cls("java/lang/Number", OBJECT);
  /**
   * getHierarchy returns exactly this set, so each class lists every supertype, Object included.
   */
  static final JavaClass INTEGER = cls("java/lang/Integer", NUMBER, OBJECT);
  static final JavaClass BYTE_BOX = cls("java/lang/Byte", NUMBER, OBJECT);
  static final JavaClass LONG_BOX = cls("java/lang/Long", NUMBER, OBJECT);
  /**
   * Only these five names resolve; any other VM name gets null from the Map lookup.
   */
  static final JavaProvider PROVIDER = stub(JavaProvider.class, "getClassByVMName",
    Map.of("java/lang/Integer", INTEGER, "java/lang/Byte", BYTE_BOX, "java/lang/Long", LONG_BOX,
      "java/lang/Object", OBJECT, "java/lang/Cloneable", CLONEABLE));

  // JLS 5.1.2 and 5.1.3, every pair of primCodes
  @Test
  public void wideningAndNarrowing()
  {
    // Each row is picked by the source's primCode and matched against the target's descriptor
    // letter; a row such as SIJFD accepts short, int, long, float and double and leaves out char.
    String[] widens = { "", "SIJFD", "IJFD", "IJFD", "JFD", "FD", "D", "", "", "" };
    String[] narrows = { "", "", "BS", "BC", "BCS", "BCSI", "BCSIJ", "BCSIJF", "", "" };
    // All pairs are tried, each type with itself included; no row holds its own letter, so a type
    // neither widens nor narrows to itself.
    for (PrimitiveType s : P)
      for (PrimitiveType d : P)
      {
        String pair = s.getName() + " to " + d.getName();
        assertEquals(pair, widens[s.primCode].contains(d.getDescriptor()),
          Conversions.applyWideningConversion(s, d));
        assertEquals(pair, narrows[s.primCode].contains(d.getDescriptor()),
          Conversions.applyNarrowingConversion(s, d));
      }
  }

  // Boxing from level 3 on, through the provider
  @Test
  public void boxingAndUnboxing()
  {
    // Level 2 is below boxing, a null provider finds no box, and the null type has none: each
    // gives null.
    assertNull(Conversions.applyBoxingConversion(INT, PROVIDER, 2));
    assertNull(Conversions.applyBoxingConversion(INT, null, 5));
    assertNull(Conversions.applyBoxingConversion(NULL, PROVIDER, 5));
    // Unboxing succeeds at level -1 but not at 2.
    assertSame(LONG, Conversions.applyUnboxingConversion(LONG_BOX, -1));
    assertNull(Conversions.applyUnboxingConversion(INTEGER, 2));
    // Number has no primitive, and a primitive cannot be unboxed.
    assertNull(Conversions.applyUnboxingConversion(NUMBER, 5));
    assertNull(Conversions.applyUnboxingConversion(INT, 5));
  }

  // JLS 5.2, constants narrowed to primitives and to their boxes
  @Test
  public void assignment()
  {
    // The true flag marks a constant: only then does int narrow to byte, and through the box to
    // Byte as well.
    assertTrue(Conversions.applyAssignmentConversion(INT, BYTE, true, PROVIDER));
    assertFalse(Conversions.applyAssignmentConversion(INT, BYTE, false, PROVIDER));
    assertTrue(Conversions.applyAssignmentConversion(INT, BYTE_BOX, true, PROVIDER));
    // Integer unboxes to int, which widens to long.
    assertTrue(Conversions.applyAssignmentConversion(INTEGER, LONG, false, PROVIDER));
    // At level 2 int may not box, so it cannot reach Integer.
    assertFalse(Conversions.applyAssignmentConversion(INT, null, INTEGER, false, PROVIDER, 2));
    // null goes to any reference type but to no primitive, and void goes nowhere.
    assertTrue(Conversions.applyAssignmentConversion(NULL, INTEGER, false, PROVIDER));
    assertFalse(Conversions.applyAssignmentConversion(NULL, INT, false, PROVIDER));
    assertFalse(Conversions.applyAssignmentConversion(VOID, OBJECT, false, PROVIDER));
    // boolean never converts to int, constant or not.
    assertFalse(Conversions.applyAssignmentConversion(BOOLEAN, INT, true, PROVIDER));
  }

  // JLS 5.3, no constant narrowing, boxing only when allowed
  @Test
  public void methodInvocation()
  {
    // Here the flag allows boxing: int reaches Object, by boxing to Integer and widening, only
    // with it set, and never narrows to byte.
    assertTrue(Conversions.applyMethodConversion(INT, LONG, false, PROVIDER, 5));
    assertFalse(Conversions.applyMethodConversion(INT, BYTE, true, PROVIDER, 5));
    assertTrue(Conversions.applyMethodConversion(INT, OBJECT, true, PROVIDER, 5));
    assertFalse(Conversions.applyMethodConversion(INT, OBJECT, false, PROVIDER, 5));
    // int boxes only to Integer, which is not a Long.
    assertFalse(Conversions.applyMethodConversion(INT, LONG_BOX, true, PROVIDER, 5));
    // Integer unboxes to int, which widens to double.
    assertTrue(Conversions.applyMethodConversion(INTEGER, DOUBLE, true, PROVIDER, 5));
  }

  // JLS 5.5 between primitives
  @Test
  public void castingPrimitives()
  {
    // Numeric primitives cast either way, byte to char included; boolean casts to no numeric type.
    assertTrue(Conversions.applyCastingConversion(DOUBLE, BYTE, PROVIDER, 5));
    assertTrue(Conversions.applyCastingConversion(BYTE, CHAR, PROVIDER, 5));
    assertFalse(Conversions.applyCastingConversion(BOOLEAN, INT, PROVIDER, 5));
    // A cast from int to Integer boxes.
    assertTrue(Conversions.applyCastingConversion(INT, INTEGER, PROVIDER, 5));
  }

  // JLS 5.6.1 and 5.6.2, boxed operands unboxed first
  @Test
  public void numericPromotion()
  {
    assertSame(INT, Conversions.applyUnaryPromotion(BYTE, 5));
    // Long unboxes before promotion at level 5 but not at 2.
    assertSame(LONG, Conversions.applyUnaryPromotion(LONG_BOX, 5));
    assertNull(Conversions.applyUnaryPromotion(LONG_BOX, 2));
    assertSame(INT, Conversions.applyBinaryPromotion(BYTE, SHORT, 5));
    assertSame(LONG, Conversions.applyBinaryPromotion(INTEGER, LONG, 5));
    // boolean has no numeric promotion, and Number does not unbox.
    assertNull(Conversions.applyBinaryPromotion(BOOLEAN, INT, 5));
    assertNull(Conversions.applyBinaryPromotion(INT, NUMBER, 5));
  }

  static JavaType typeVar(String name, JavaElement owner, JavaType... bounds)
  {
    // The erasure is the first bound, or Object when there is none.
    return stub(JavaTypeVariable.class, "getElementKind", 10, "getName", name, "getOwner", owner,
      "getBounds", List.of(bounds), "getTypeErasure", bounds.length > 0 ? bounds[0] : OBJECT);
  }

  static JavaType parameterized(JavaClass raw, JavaType... arguments)
  {
    return new ParameterizedType(raw, arguments);
  }

  static JavaType array(JavaType component)
  {
    return new ArrayType(component, PROVIDER);
  }

  /**
   * Each parameter is a stub that answers only getResolvedType.
   */
  static JavaMethod method(String name, JavaType... parameterTypes)
  {
    List<JavaVariable> parameters = new ArrayList<JavaVariable>();
    for (JavaType type : parameterTypes)
      parameters.add(stub(JavaVariable.class, "getResolvedType", type));
    return stub(JavaMethod.class, "getElementKind", 8, "getName", name, "getParameters", parameters);
  }

  static final JavaClass STRING = cls("java/lang/String", OBJECT);
  static final JavaClass LIST = cls("java/util/List", OBJECT);
  static final JavaClass AWT_LIST = cls("java/awt/List", OBJECT);

  // JLS 8.4.2, the same argument types, or the erasure of the other's
  @Test
  public void subsignature()
  {
    // m takes List<String> and int[]; the following calls change, in turn, nothing, the type
    // argument, the array component, the arity and the name.
    JavaMethod m = method("m", parameterized(LIST, STRING), array(INT));
    assertTrue(Conversions.hasSubsignatureOf(m, method("m", parameterized(LIST, STRING), array(INT))));
    assertFalse(Conversions.hasSubsignatureOf(m, method("m", parameterized(LIST, INTEGER), array(INT))));
    assertFalse(Conversions.hasSubsignatureOf(m, method("m", parameterized(LIST, STRING), array(LONG))));
    assertFalse(Conversions.hasSubsignatureOf(m, method("m", parameterized(LIST, STRING))));
    assertFalse(Conversions.hasSubsignatureOf(m, method("n", parameterized(LIST, STRING), array(INT))));
    JavaMethod generic = method("g", typeVar("T", null, STRING));
    // T erases to its bound String, so g(String) matches g(T) while g(List) does not.
    assertTrue(Conversions.hasSubsignatureOf(method("g", STRING), generic));
    assertFalse(Conversions.hasSubsignatureOf(method("g", LIST), generic));
    // java.util.List and java.awt.List share the simple name List but have different descriptors.
    assertFalse(Conversions.hasSubsignatureOf(method("m", LIST), method("m", AWT_LIST)));
  }

  // JLS 5.5: arrays of primitives cast only to the same component type
  @Test
  public void castingArrays()
  {
    assertTrue(Conversions.applyCastingConversion(array(INT), array(INT), PROVIDER, 5));
    assertFalse(Conversions.applyCastingConversion(array(LONG), array(INT), PROVIDER, 5));
    // Object[] casts down to String[], but int[] does not cast to Object[], since int is no
    // reference type.
    assertTrue(Conversions.applyCastingConversion(array(OBJECT), array(STRING), PROVIDER, 5));
    assertFalse(Conversions.applyCastingConversion(array(INT), array(OBJECT), PROVIDER, 5));
  }

  // JLS 5.2 on a method's type variable: its bounds and the desired type must have a glb
  @Test
  public void assignmentOfMethodTypeVariable()
  {
    // g has no parameters; it owns T, and the call expression resolves to it.
    JavaMethod g = method("g");
    JavaType t = typeVar("T", g, NUMBER);
    SourceExpression call = stub(SourceExpression.class, "getResolvedObject", g);
    // Integer and the bound Number have a glb; String and Number do not.
    assertTrue(Conversions.applyAssignmentConversion(t, call, INTEGER, false, PROVIDER, 5));
    assertFalse(Conversions.applyAssignmentConversion(t, call, STRING, false, PROVIDER, 5));
    SourceExpression unresolved = stub(SourceExpression.class);
    // An expression that resolves to nothing, or no expression at all, gives false.
    assertFalse(Conversions.applyAssignmentConversion(t, unresolved, INTEGER, false, PROVIDER, 5));
    assertFalse(Conversions.applyAssignmentConversion(t, null, INTEGER, false, PROVIDER, 5));
    // U has no bounds, so Integer is accepted even with no expression.
    assertTrue(Conversions.applyAssignmentConversion(typeVar("U", g), null, INTEGER, false, PROVIDER, 5));
  }

  // JLS 4.10 on arrays (4.10.3) and on classes through their hierarchy
  @Test
  public void subtyping()
  {
    assertTrue(Conversions.isSubtypeOf(array(STRING), array(OBJECT)));
    // int[] is itself an Object, so int[][] is below Object[]; a primitive array is below
    // Cloneable and equal only to itself.
    assertTrue(Conversions.isSubtypeOf(array(array(INT)), array(OBJECT)));
    assertTrue(Conversions.isSubtypeOf(array(INT), CLONEABLE));
    assertTrue(Conversions.isSubtypeOf(array(INT), array(INT)));
    assertFalse(Conversions.isSubtypeOf(array(INT), array(LONG)));
    assertFalse(Conversions.isSubtypeOf(array(OBJECT), array(STRING)));
    // The null type is below every array type.
    assertTrue(Conversions.isSubtypeOf(NULL, array(INT)));
    assertTrue(Conversions.isSubtypeOf(INTEGER, OBJECT));
    // Boxing is not subtyping: int is no subtype of Integer.
    assertFalse(Conversions.isSubtypeOf(INT, INTEGER));
  }

  // JLS 4.10 on type variables (through their bounds), wildcards and type arguments
  @Test
  public void typeVariablesAndWildcards()
  {
    JavaType t = typeVar("T", LIST, NUMBER);
    // T is compared through its bound Number; U, with no bound, is not below String.
    assertTrue(Conversions.isSubtypeOfImpl(t, NUMBER));
    assertFalse(Conversions.isSubtypeOfImpl(t, STRING));
    assertFalse(Conversions.isSubtypeOfImpl(typeVar("U", LIST), STRING));
    // The boolean selects super: extendsNumber is ? extends Number and superInteger is ? super
    // Integer.
    JavaType extendsNumber = new WildcardType(NUMBER, false, PROVIDER);
    JavaType superInteger = new WildcardType(INTEGER, true, PROVIDER);
    // A type lies in ? extends Number when it is below Number, and in ? super Integer when it is
    // above Integer.
    assertTrue(Conversions.isSubtypeOfImpl(INTEGER, extendsNumber));
    assertFalse(Conversions.isSubtypeOfImpl(STRING, extendsNumber));
    assertTrue(Conversions.isSubtypeOfImpl(NUMBER, superInteger));
    assertFalse(Conversions.isSubtypeOfImpl(STRING, superInteger));
    // A wildcard with no bound accepts String.
    assertTrue(Conversions.isSubtypeOfImpl(STRING, new WildcardType(null, false, PROVIDER)));
    assertTrue(Conversions.isSubtypeOf(parameterized(LIST, STRING), parameterized(LIST, STRING)));
    assertFalse(Conversions.isSubtypeOf(parameterized(LIST, STRING), parameterized(LIST, INTEGER)));
    JavaType listOfAny = parameterized(LIST, new WildcardType(null, false, PROVIDER));
    // List<?> is not a subtype of List<String>, yet the cast from one to the other is allowed.
    assertFalse(Conversions.isSubtypeOfImpl(listOfAny, parameterized(LIST, STRING)));
    assertTrue(Conversions.applyCastingConversion(listOfAny, parameterized(LIST, STRING), PROVIDER));
  }
}

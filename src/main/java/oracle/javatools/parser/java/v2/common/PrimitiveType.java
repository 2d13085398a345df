/*
 * Models each primitive type, the null type and void as one of ten instances built in
 * PRIMITIVE_objects; the constructor is private and used only there, so identity is equality and
 * primCode doubles as an array index. The two conversion tables are built once from strings of
 * target descriptor letters and looked up by a pair of codes. Unboxing maps a wrapper class's
 * descriptor back to a primitive through JavaConstants.PRIMITIVE_autoboxes, whose index lines up
 * with primCode. As a type it has no members, hierarchy, file or owner.
 */
package oracle.javatools.parser.java.v2.common;

import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import oracle.javatools.parser.java.v2.JavaConstants;
import oracle.javatools.parser.java.v2.JavaParser;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.util.Conversions;

/**
 * The primitive types, the null type and void, one shared instance each, found in
 * PRIMITIVE_objects by primCode: 0 boolean, 1 byte, 2 char, 3 short, 4 int, 5 long, 6 float,
 * 7 double, 8 null, 9 void.
 */
public class PrimitiveType implements JavaType
{
  /**
   * Indexes PRIMITIVE_objects and both conversion tables; values run from 0 to 9.
   */
  public final byte primCode;

  private final String name;

  private final String descriptor;

  public static final PrimitiveType[] PRIMITIVE_objects =
  {
    new PrimitiveType(0, "boolean", "Z"),
    new PrimitiveType(1, "byte", "B"),
    new PrimitiveType(2, "char", "C"),
    new PrimitiveType(3, "short", "S"),
    new PrimitiveType(4, "int", "I"),
    new PrimitiveType(5, "long", "J"),
    new PrimitiveType(6, "float", "F"),
    new PrimitiveType(7, "double", "D"),
    // the null type has no descriptor in class files; "N" is none of theirs
    new PrimitiveType(8, "null", "N"),
    new PrimitiveType(9, "void", "V"),
  };

  // WIDENING[s][d]: s widens to d (JLS 5.1.2); NARROWING[s][d]: s narrows to d (JLS 5.1.3)
  private static final boolean[][] WIDENING = table(new String[]
  {
    "", "SIJFD", "IJFD", "IJFD", "JFD", "FD", "D", "", "", ""
  });

  /**
   * Row 3 (short) is "BC", so short narrows to byte and char; byte's row is empty.
   */
  private static final boolean[][] NARROWING = table(new String[]
  {
    "", "", "BS", "BC", "BCS", "BCSI", "BCSIJ", "BCSIJF", "", ""
  });

  private PrimitiveType(int primCode, String name, String descriptor)
  {
    this.primCode = (byte)primCode;
    this.name = name;
    this.descriptor = descriptor;
  }

  /**
   * A letter's position in "ZBCSIJFD" is the target's primCode: row 1 (byte) "SIJFD" sets columns
   * 3 to 7, so byte widens to short, int, long, float and double. The table is 10 by 10 so any two
   * codes index it, but columns 8 and 9 are never set, and a letter outside that string would give
   * index -1 and fail class loading.
   */
  private static boolean[][] table(String[] targets)
  {
    boolean[][] table = new boolean[targets.length][targets.length];
    for (int s = 0; s < targets.length; s++)
    {
      for (char d : targets[s].toCharArray())
        table[s]["ZBCSIJFD".indexOf(d)] = true;
    }
    return table;
  }

  /**
   * 5.1.8 Unboxing: the primitive of a Boolean, Byte, Character, Short, Integer, Long, Float or
   * Double, from language level 3 on; null for anything else. A j2se outside 1 to 5 means
   * JavaParser.j2se.
   */
  public static PrimitiveType applyUnboxingConversion(JavaType subjectType, int j2se)
  {
    // Any out-of-range level, 0 included, falls back to the parser-wide JavaParser.j2se.
    if (j2se < 1 || j2se > 5)
      j2se = JavaParser.j2se;
    // Levels 1 and 2 have no unboxing; primitives, null and void report isPrimitive and so give
    // null.
    if (subjectType == null || j2se < 3 || subjectType.isPrimitive())
      return null;

    String descriptor = subjectType.getDescriptor();
    // Index i of PRIMITIVE_autoboxes pairs with PRIMITIVE_objects[i]; null entries are skipped,
    // and the rest are compared in the form that sits between "L" and ";" in a class descriptor.
    for (int i = 0; i < PRIMITIVE_objects.length; i++)
    {
      String autobox = JavaConstants.PRIMITIVE_autoboxes[i];
      if (autobox != null && descriptor.equals("L" + autobox + ";"))
        return PRIMITIVE_objects[i];
    }
    return null;
  }

  /** 5.1.2 Widening primitive conversion; the identity conversion is not one. */
  public static boolean applyWideningConversion(PrimitiveType subjectType,
                                                PrimitiveType desiredType)
  {
    // For int (4) to long (5), row "JFD" set column 5, so true; the rows for null and void are
    // empty, so neither widens.
    return WIDENING[subjectType.primCode][desiredType.primCode];
  }

  /** 5.1.3 Narrowing primitive conversion (byte to char is 5.1.4, not here). */
  public static boolean applyNarrowingConversion(PrimitiveType subjectType,
                                                 PrimitiveType desiredType)
  {
    return NARROWING[subjectType.primCode][desiredType.primCode];
  }

  /** The type of the null literal. */
  public static PrimitiveType getNullType()
  {
    return PRIMITIVE_objects[8];
  }

  // JavaElement

  public int getElementKind()
  {
    return 3;
  }

  public JavaFile getFile()
  {
    return null;
  }

  public JavaElement getOwner()
  {
    return null;
  }

  public boolean isSourceElement()
  {
    return false;
  }

  public SourceElement getSourceElement()
  {
    return null;
  }

  /** As reflection reports for int.class. */
  public int getModifiers()
  {
    return Modifier.PUBLIC | Modifier.FINAL | Modifier.ABSTRACT;
  }

  public boolean isFinal()
  {
    return true;
  }

  public boolean isSynthetic()
  {
    return false;
  }

  public boolean isHidden()
  {
    return false;
  }

  public boolean isDeprecated()
  {
    return false;
  }

  public String printCompiledInfo()
  {
    return name;
  }

  // JavaType

  public String getName()
  {
    return name;
  }

  public String getQualifiedName()
  {
    return name;
  }

  public String getDescriptor()
  {
    return descriptor;
  }

  public String getTypeSignature()
  {
    // Same as the descriptor, so the null type's signature is also "N".
    return descriptor;
  }

  public boolean isPrimitive()
  {
    return true;
  }

  public boolean isArray()
  {
    return false;
  }

  public boolean isInterface()
  {
    return false;
  }

  public boolean isEnum()
  {
    return false;
  }

  public boolean isAnnotation()
  {
    return false;
  }

  public boolean isExported()
  {
    return true;
  }

  public JavaType getComponentType()
  {
    return null;
  }

  public int getArrayDimensions()
  {
    return 0;
  }

  public JavaType getBaseComponentType()
  {
    return null;
  }

  public JavaType getTypeErasure()
  {
    // A primitive is its own erasure.
    return this;
  }

  public JavaType getSuperclass()
  {
    return null;
  }

  public Set getHierarchy()
  {
    return Collections.EMPTY_SET;
  }

  public boolean isAssignableFrom(JavaType subject)
  {
    return Conversions.isSubtypeOf(subject, this);
  }

  public boolean isSubtypeOf(JavaType supertype)
  {
    return Conversions.isSubtypeOf(this, supertype);
  }

  public Collection getDeclaredConstructors()
  {
    return Collections.EMPTY_LIST;
  }

  public Collection getDeclaredMethods()
  {
    return Collections.EMPTY_LIST;
  }

  public Collection getDeclaredMethods(String name)
  {
    return Collections.EMPTY_LIST;
  }

  public JavaMethod getDeclaredMethod(String name, JavaType[] parameterTypes)
  {
    return null;
  }

  public Collection<JavaTypeVariable> getTypeParameters()
  {
    return Collections.emptyList();
  }

  public boolean hasActualTypeArguments()
  {
    return false;
  }

  public Collection getActualTypeArguments()
  {
    return Collections.EMPTY_LIST;
  }
}

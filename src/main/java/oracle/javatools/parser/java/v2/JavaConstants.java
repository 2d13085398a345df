package oracle.javatools.parser.java.v2;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public interface JavaConstants {
    String[] EMPTY_STRING_ARRAY = new String[0];

    /** The VM name of each primitive's box class, by primCode (none for null and void). */
    String[] PRIMITIVE_autoboxes = {
        "java/lang/Boolean", "java/lang/Byte", "java/lang/Character", "java/lang/Short",
        "java/lang/Integer", "java/lang/Long", "java/lang/Float", "java/lang/Double", null, null
    };

    /** 5.6.1: the primCode a primCode promotes to; types that are not numeric keep their own. */
    byte[] PRIMITIVE_unary = { 0, 4, 4, 4, 4, 5, 6, 7, 8, 9 };

    /** 5.6.2: the primCode two primCodes promote to, -1 where either is not numeric. */
    byte[][] PRIMITIVE_binary = {
        { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 },
        { -1,  4,  4,  4,  4,  5,  6,  7, -1, -1 },
        { -1,  4,  4,  4,  4,  5,  6,  7, -1, -1 },
        { -1,  4,  4,  4,  4,  5,  6,  7, -1, -1 },
        { -1,  4,  4,  4,  4,  5,  6,  7, -1, -1 },
        { -1,  5,  5,  5,  5,  5,  6,  7, -1, -1 },
        { -1,  6,  6,  6,  6,  6,  6,  7, -1, -1 },
        { -1,  7,  7,  7,  7,  7,  7,  7, -1, -1 },
        { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 },
        { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 },
    };

    List kEmptyList = Collections.EMPTY_LIST;

    Collection kEmptyCollection = Collections.EMPTY_LIST;

    /** Keyword texts of the tokens 96..145 (index = token - 96). */
    String[] KW_words = {
        "abstract", "boolean", "break", "byte", "case", "catch", "char", "class", "const",
        "continue", "default", "do", "double", "else", "extends", "final", "finally", "float",
        "for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long",
        "native", "new", "package", "private", "protected", "public", "return", "short", "static",
        "strictfp", "super", "switch", "synchronized", "this", "throw", "throws", "transient",
        "try", "void", "volatile", "while", "assert", "enum"
    };

    /** Type declaration keywords, by ClassSym.getTypeKind(): class, interface, enum, annotation. */
    String[] TY_words = { "class", "interface", "enum", "@interface" };
}

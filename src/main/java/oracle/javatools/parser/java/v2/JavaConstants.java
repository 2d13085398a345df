package oracle.javatools.parser.java.v2;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public interface JavaConstants {
    String[] EMPTY_STRING_ARRAY = new String[0];

    String[] PRIMITIVE_autoboxes = null;

    byte[] PRIMITIVE_unary = null;

    byte[][] PRIMITIVE_binary = null;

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

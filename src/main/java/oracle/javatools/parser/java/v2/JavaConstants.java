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

    String[] KW_words = null;

    /** Type declaration keywords, by ClassSym.getTypeKind(): class, interface, enum, annotation. */
    String[] TY_words = { "class", "interface", "enum", "@interface" };
}

package oracle.javatools.parser.java.v2;

import java.util.Collection;
import java.util.List;

public interface JavaConstants {
    String[] EMPTY_STRING_ARRAY = null;

    String[] PRIMITIVE_autoboxes = null;

    byte[] PRIMITIVE_unary = null;

    byte[][] PRIMITIVE_binary = null;

    List kEmptyList = null;

    Collection kEmptyCollection = null;

    String[] KW_words = null;

    String[] TY_words = null;
}

package oracle.javatools.parser.util;

import java.util.ArrayList;

public class ArrayListHeap {
    public static ArrayList allocArrayList() {
        throw new UnsupportedOperationException("conversions");
    }

    public static void freeArrayList(ArrayList p0) {
        throw new UnsupportedOperationException("conversions");
    }
}

package oracle.javatools.parser.java.v2.common;

import oracle.javatools.parser.java.v2.model.UnresolvedType;

public abstract class QuickUnresolvedType implements UnresolvedType {
    public static UnresolvedType EMPTY_UNRESOLVED_TYPE;

    public static UnresolvedType createUnresolvedType(String p0) {
        throw new UnsupportedOperationException("conversions");
    }
}

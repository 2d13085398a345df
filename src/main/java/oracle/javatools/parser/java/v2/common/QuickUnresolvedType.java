package oracle.javatools.parser.java.v2.common;

import oracle.javatools.parser.java.v2.model.UnresolvedType;

/**
 * A type as it is written in source, before it is resolved: its name.
 */
public class QuickUnresolvedType implements UnresolvedType {
    public static final UnresolvedType EMPTY_UNRESOLVED_TYPE = new QuickUnresolvedType("");

    private final String name;

    private QuickUnresolvedType(String name) {
        this.name = name;
    }

    public static UnresolvedType createUnresolvedType(String name) {
        return new QuickUnresolvedType(name);
    }

    @Override
    public String toString() {
        return name;
    }
}

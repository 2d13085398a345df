package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Collection;

public class TypeParameterSym extends TreeSym {
    public Collection getSourceBounds() {
        throw new UnsupportedOperationException("declarations");
    }
}

package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Collection;

public class BlockSym extends TreeSym {
    public Collection getLocalVariables() {
        throw new UnsupportedOperationException("declarations");
    }
}

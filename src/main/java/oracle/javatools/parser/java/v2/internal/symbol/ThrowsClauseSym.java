package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Collection;

public class ThrowsClauseSym extends TreeSym {
    public Collection getSourceExceptions() {
        throw new UnsupportedOperationException("declarations");
    }
}

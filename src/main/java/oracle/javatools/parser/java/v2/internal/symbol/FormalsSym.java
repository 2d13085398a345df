package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Collection;
import java.util.List;

public class FormalsSym extends TreeSym {
    public List getParameters() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getSourceParameters() {
        throw new UnsupportedOperationException("declarations");
    }
}

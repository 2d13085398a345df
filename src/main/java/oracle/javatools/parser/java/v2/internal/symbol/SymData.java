package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.NodeBinding;

public class SymData implements NodeBinding {
    public int getBindingType() {
        throw new UnsupportedOperationException("declarations");
    }
}

package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.NodeBinding;

public class SymText implements NodeBinding {
    public TreeSym parent;

    public SymText(String p0, TreeSym p1) {
    }

    public String getText() {
        throw new UnsupportedOperationException("declarations");
    }

    public void setText(String p0) {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public int getBindingType() {
        throw new UnsupportedOperationException("declarations");
    }
}

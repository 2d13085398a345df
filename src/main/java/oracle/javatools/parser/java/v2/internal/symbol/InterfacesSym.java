package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.List;

public class InterfacesSym extends TreeSym {
    public List getSourceInterfaces() {
        throw new UnsupportedOperationException("declarations");
    }
}

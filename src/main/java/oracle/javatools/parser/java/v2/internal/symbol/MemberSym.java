package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Collection;

public class MemberSym extends ObjectSym {
    public Collection getSourceTypeParameters() {
        throw new UnsupportedOperationException("declarations");
    }
}

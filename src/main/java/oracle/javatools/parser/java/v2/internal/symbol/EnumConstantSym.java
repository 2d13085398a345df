package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.internal.symbol.expr.ListExpr;
import oracle.javatools.parser.java.v2.model.JavaClass;

public class EnumConstantSym extends MemberSym {
    public ListExpr getArgumentsSym() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaClass getAnonymousClass() {
        throw new UnsupportedOperationException("declarations");
    }
}

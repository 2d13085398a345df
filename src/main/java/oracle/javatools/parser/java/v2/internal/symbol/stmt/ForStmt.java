package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import oracle.javatools.parser.java.v2.internal.symbol.expr.ListExpr;

public class ForStmt extends Stmt {
    public ListExpr getInitializationsSym() {
        throw new UnsupportedOperationException("declarations");
    }

    public ListExpr getUpdatesSym() {
        throw new UnsupportedOperationException("declarations");
    }
}

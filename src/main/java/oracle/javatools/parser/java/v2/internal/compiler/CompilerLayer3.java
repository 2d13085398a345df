package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.internal.symbol.AnnotateSym;
import oracle.javatools.parser.java.v2.internal.symbol.BlockSym;
import oracle.javatools.parser.java.v2.internal.symbol.CatchParameterSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;
import oracle.javatools.parser.java.v2.internal.symbol.VariableSym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.Expr;
import oracle.javatools.parser.java.v2.internal.symbol.expr.SimpleNameExpr;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ExpressionStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ForStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ReturnStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.SwitchStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.SynchStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ThrowStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.TryStmt;
import oracle.javatools.parser.java.v2.internal.util.UsageHook;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.util.Conversions;

abstract class CompilerLayer3 extends Conversions {
    public CompilerContext context;

    public int j2se;

    public JavaProvider provider;

    public CompilerContext newContext(Sym p0) {
        throw new UnsupportedOperationException("checker");
    }

    public Object error(Sym p0, short p1) {
        throw new UnsupportedOperationException("checker");
    }

    public Object error(Sym p0, short p1, Object p2) {
        throw new UnsupportedOperationException("checker");
    }

    public Object error(Sym p0, short p1, Object p2, Object p3) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaType resolveType(Sym p0, String p1) {
        throw new UnsupportedOperationException("checker");
    }

    public void recordUsage(Sym p0, JavaElement p1) {
        throw new UnsupportedOperationException("checker");
    }

    public void recordDefine(VariableSym p0) {
        throw new UnsupportedOperationException("checker");
    }

    public void panic(String p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaHasType processExpression(Expr p0) {
        throw new UnsupportedOperationException("checker");
    }

    public boolean checkException(Sym p0, JavaType p1) {
        throw new UnsupportedOperationException("checker");
    }

    public static boolean isVoidType(JavaType p0) {
        throw new UnsupportedOperationException("checker");
    }

    public UsageHook getUsageHook() {
        throw new UnsupportedOperationException("checker");
    }

    public JavaAnnotation resolve(AnnotateSym p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaAnnotation compile(AnnotateSym p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaElement resolve(BlockSym p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaElement resolve(TryStmt p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaVariable resolve(VariableSym p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaType resolve(CatchParameterSym p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaElement resolve(ExpressionStmt p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaElement resolve(ForStmt p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaElement resolve(SwitchStmt p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaElement resolve(ReturnStmt p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaElement resolve(SynchStmt p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaElement resolve(ThrowStmt p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaType resolve(TypeSym p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaType compile(TypeSym p0) {
        throw new UnsupportedOperationException("checker");
    }

    public JavaElement resolve(SimpleNameExpr p0) {
        throw new UnsupportedOperationException("checker");
    }
}

package oracle.javatools.parser.java.v2.internal.symbol.expr;

import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.symbol.TreeSym;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

public class Expr extends TreeSym implements SourceExpression {
    public int exprOptcode;

    public Object getConstantValue() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaHasType getResolvedObject() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaType getResolvedType() {
        throw new UnsupportedOperationException("declarations");
    }

    public Expr getNthOperandSym(int p0) {
        throw new UnsupportedOperationException("declarations");
    }

    protected JavaElement resolveImplImpl(CompilerDriver p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaHasType getResolvedLhs() {
        throw new UnsupportedOperationException("declarations");
    }
}

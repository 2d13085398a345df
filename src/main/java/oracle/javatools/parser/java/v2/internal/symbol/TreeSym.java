package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.ListIterator;
import oracle.javatools.parser.java.v2.internal.symbol.doc.DocCommentSym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.Expr;

public class TreeSym extends Sym {
    public Sym[] treeChildren;

    public Sym getChild(byte p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public Sym getLastChild(byte p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public Sym getChildOrCreateSkeleton(byte p0) {
        throw new UnsupportedOperationException("declarations");
    }

    protected Sym createSkeletonImpl(byte p0) {
        throw new UnsupportedOperationException("declarations");
    }

    protected int getTargetIndex(Sym p0, byte p1) {
        throw new UnsupportedOperationException("declarations");
    }

    protected void linkChildTrigger(Sym p0, byte p1) {
        throw new UnsupportedOperationException("declarations");
    }

    public int indexOf(byte p0, int p1) {
        throw new UnsupportedOperationException("declarations");
    }

    public DocCommentSym getJavadocSym() {
        throw new UnsupportedOperationException("declarations");
    }

    public ListIterator getSiblingsFor(Sym p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public ListIterator getSiblingsFor(Sym p0, int p1) {
        throw new UnsupportedOperationException("declarations");
    }

    public Sym getSiblingBeforeFor(Sym p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public Sym getSiblingAfterFor(Sym p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public String getName() {
        throw new UnsupportedOperationException("declarations");
    }

    public NameSym getNameSym() {
        throw new UnsupportedOperationException("declarations");
    }

    public TypeSym getTypeSym() {
        throw new UnsupportedOperationException("declarations");
    }

    public Expr getExpressionSym() {
        throw new UnsupportedOperationException("declarations");
    }
}

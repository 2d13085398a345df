package oracle.javatools.parser.java.v2.internal.format;

import oracle.javatools.parser.java.v2.JavaConstants;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.TreeSym;
import oracle.javatools.parser.java.v2.internal.symbol.VardeclSym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.ListExpr;
import oracle.javatools.parser.java.v2.write.SourcePreferences;

abstract class FormatLayer5j implements JavaConstants {
    public SourcePreferences preferences;

    public boolean flag_docindent;

    public void init(Sym p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void fini(Sym p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void enter(Sym p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void leave(Sym p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public int getIndent() {
        throw new UnsupportedOperationException("formatter");
    }

    public void ensureNewlines(int p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public int newlines() {
        throw new UnsupportedOperationException("formatter");
    }

    public void handle(Sym p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void handleComment(Sym p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void handleAnnotations(TreeSym p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void handleModifiers(TreeSym p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void handleArguments(ListExpr p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void print(short p0, char p1) {
        throw new UnsupportedOperationException("formatter");
    }

    public void print(short p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void print(char p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void print(String p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void println(short p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void println() {
        throw new UnsupportedOperationException("formatter");
    }

    public int push() {
        throw new UnsupportedOperationException("formatter");
    }

    public void pop(int p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void indent(int p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void markWrapAlignment() {
        throw new UnsupportedOperationException("formatter");
    }

    public void markWrapBoundary(int p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void checkIndent() {
        throw new UnsupportedOperationException("formatter");
    }

    public void unsupported(String p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public static boolean srcIsLexical(byte p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void print(Sym p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void print(TreeSym p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public void print(VardeclSym p0) {
        throw new UnsupportedOperationException("formatter");
    }
}

package oracle.javatools.parser.java.v2.model;

import java.io.PrintWriter;
import java.util.ListIterator;
import oracle.javatools.parser.java.v2.CallerContext;
import oracle.javatools.parser.java.v2.util.SourceVisitor;

public interface SourceElement {
    int getStartOffset();

    int getEndOffset();

    String getText();

    int getSymbolKind();

    void addSelf(SourceElement p0);

    void replaceSelf(SourceElement p0);

    void addSelf(SourceElement p0, boolean p1);

    void addSelfBefore(SourceElement p0);

    void addSelfAfter(SourceElement p0);

    void removeSelf();

    NodeBinding getBinding(int p0);

    void setBinding(NodeBinding p0);

    void clearBinding(int p0);

    void setContext(CallerContext p0);

    SourceFile getOwningFile();

    SourceFile getOwningSourceFile();

    SourceElement getParent();

    ListIterator getSiblings();

    ListIterator getSiblings(int p0);

    SourceElement getSiblingBefore();

    SourceElement getSiblingAfter();

    JavaElement getCompiledObject();

    void resolve();

    void compile();

    boolean hasErrors();

    void visitSelf(SourceVisitor p0);

    SourceElement cloneSelf(SourceFile p0);

    boolean reformatSelf(int p0);

    void print(PrintWriter p0);

    void print(PrintWriter p0, int p1);

    SourceElement[] getContainedElements();
}

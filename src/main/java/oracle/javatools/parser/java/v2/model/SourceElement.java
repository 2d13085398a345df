/*
 * The editable tree view of any element. It gives character offsets and text, and navigates to the
 * parent, siblings and owning file. It edits in place by adding, replacing or removing the
 * element, and keeps bindings per binding type. It also resolves, compiles, visits, clones,
 * reformats and prints the element. getCompiledObject links back to the compiled model; Expr
 * answers it with its resolved object.
 */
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

    void addSelf(SourceElement parent);

    void replaceSelf(SourceElement newElement);

    /**
     * The boolean picks which side of the sibling the element goes on.
     */
    void addSelf(SourceElement sibling, boolean before);

    void addSelfBefore(SourceElement sibling);

    void addSelfAfter(SourceElement sibling);

    void removeSelf();

    NodeBinding getBinding(int bindingType);

    void setBinding(NodeBinding binding);

    void clearBinding(int bindingType);

    void setContext(CallerContext context);

    SourceFile getOwningFile();

    SourceFile getOwningSourceFile();

    SourceElement getParent();

    ListIterator getSiblings();

    ListIterator getSiblings(int direction);

    SourceElement getSiblingBefore();

    SourceElement getSiblingAfter();

    JavaElement getCompiledObject();

    void resolve();

    void compile();

    boolean hasErrors();

    void visitSelf(SourceVisitor visitor);

    SourceElement cloneSelf(SourceFile targetFile);

    boolean reformatSelf(int fromOffset);

    void print(PrintWriter writer);

    void print(PrintWriter writer, int emitterType);

    SourceElement[] getContainedElements();
}

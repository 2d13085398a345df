/*
 * Root of the model: each element reports a kind number, file, owner, modifiers, flags and source
 * element.
 */
package oracle.javatools.parser.java.v2.model;

public interface JavaElement {
    /**
     * VariableSym answers 7.
     */
    int getElementKind();

    JavaFile getFile();

    JavaElement getOwner();

    boolean isSourceElement();

    SourceElement getSourceElement();

    int getModifiers();

    boolean isFinal();

    boolean isSynthetic();

    boolean isHidden();

    boolean isDeprecated();

    String printCompiledInfo();
}

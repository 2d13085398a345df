/*
 * Each JavaAnnotation query on this object reads the one AnnotateSym given to the constructor at
 * the time of the call, so answers follow later changes to that node. Only getFile and getOwner
 * add work of their own: the file and a class or method owner are wrapped again on every call, and
 * any other owner is passed through unchanged.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.SourceElement;

/**
 * Wraps an AnnotateSym as a JavaAnnotation. Every call goes straight to annotateSym, except that
 * the file and a class or method owner come back as wrappers.
 */
class JavaAnnotateSym implements JavaAnnotation {

  /**
   * Set once by the constructor; no method here reassigns it.
   */
  private AnnotateSym annotateSym;

  JavaAnnotateSym(AnnotateSym annotateSym) {
    this.annotateSym = annotateSym;
  }

  @Override
  public int getElementKind() {
    return annotateSym.getElementKind();
  }

  @Override
  public JavaFile getFile() {
    // A new JavaFileSym is built on each call, so two calls give distinct objects over the same
    // FileSym.
    return new JavaFileSym(annotateSym.symFile);
  }

  @Override
  public JavaElement getOwner() {
    JavaElement owner = annotateSym.getOwner();
    // ClassSym is tested before MethodSym; a null owner fails both instanceof tests and falls
    // through to be returned as null.
    if (owner instanceof ClassSym) {
      return new JavaClassSym((ClassSym)owner);
    } else if (owner instanceof MethodSym) {
      return new JavaMethodSym((MethodSym)owner);
    } else {
      return owner;
    }
  }

  @Override
  public boolean isSourceElement() {
    // Always false, whatever the wrapped node is; the node's own source element is still reachable
    // through getSourceElement.
    return false;
  }

  @Override
  public SourceElement getSourceElement() {
    return annotateSym.getSourceElement();
  }

  @Override
  public int getModifiers() {
    return annotateSym.getModifiers();
  }

  @Override
  public boolean isFinal() {
    return annotateSym.isFinal();
  }

  @Override
  public boolean isSynthetic() {
    return annotateSym.isSynthetic();
  }

  @Override
  public boolean isHidden() {
    return annotateSym.isHidden();
  }

  @Override
  public boolean isDeprecated() {
    return annotateSym.isDeprecated();
  }

  @Override
  public String printCompiledInfo() {
    return annotateSym.printCompiledInfo();
  }
}

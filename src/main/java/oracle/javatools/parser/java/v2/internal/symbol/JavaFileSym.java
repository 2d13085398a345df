/*
 * Each JavaFile query on this object is answered by the FileSym given to the constructor, at the
 * time of the call. getFile is the one exception: it returns the wrapper itself instead of a new
 * one. getOwner passes the node's owner back unwrapped.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.SourceElement;

/**
 * Wraps a FileSym as a JavaFile. Every call goes straight to fileSym.
 */
class JavaFileSym implements JavaFile {

  private FileSym fileSym;

  JavaFileSym(FileSym fileSym) {
    this.fileSym = fileSym;
  }

  @Override
  public int getElementKind() {
    return fileSym.getElementKind();
  }

  @Override
  public JavaFile getFile() {
    // Returns this wrapper rather than a new one, so repeated calls give the same object, unlike
    // the annotation and field wrappers.
    return this;
  }

  @Override
  public JavaElement getOwner() {
    // Whatever the file node reports as its owner is returned unwrapped.
    return fileSym.getOwner();
  }

  @Override
  public boolean isSourceElement() {
    // Always false for this wrapper.
    return false;
  }

  @Override
  public SourceElement getSourceElement() {
    return fileSym.getSourceElement();
  }

  @Override
  public int getModifiers() {
    return fileSym.getModifiers();
  }

  @Override
  public boolean isFinal() {
    return fileSym.isFinal();
  }

  @Override
  public boolean isSynthetic() {
    return fileSym.isSynthetic();
  }

  @Override
  public boolean isHidden() {
    return fileSym.isHidden();
  }

  @Override
  public boolean isDeprecated() {
    return fileSym.isDeprecated();
  }

  @Override
  public String printCompiledInfo() {
    return fileSym.printCompiledInfo();
  }
}

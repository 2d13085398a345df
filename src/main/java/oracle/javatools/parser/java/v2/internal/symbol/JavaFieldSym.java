/*
 * Each JavaField query on this object reads the FieldSym given to the constructor, and that same
 * node is also handed to JavaHasAnnotationsSym. getFile builds a new JavaFileSym on each call.
 * getOwner skips the field declaration node and returns the owning class, wrapped through
 * JavaClassSym.wrapClass. Every other method passes the call and its result straight through.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.UnresolvedType;

/**
 * Wraps a FieldSym as a JavaField. The owner is the owning class, as a wrapper; every other call
 * goes straight to fieldSym.
 */
class JavaFieldSym extends JavaHasAnnotationsSym implements JavaField {

  /**
   * A typed reference to the same node that super received, so the field-specific calls below need
   * no cast.
   */
  private FieldSym fieldSym;

  JavaFieldSym(FieldSym fieldSym) {
    // The superclass gets the node first, since Java requires super(...) to be the constructor's
    // first statement.
    super(fieldSym);
    this.fieldSym = fieldSym;
  }

  @Override
  public boolean isVarargs() {
    return fieldSym.isVarargs();
  }

  @Override
  public Object getConstantValue() {
    return fieldSym.getConstantValue();
  }

  @Override
  public int getElementKind() {
    return fieldSym.getElementKind();
  }

  @Override
  public JavaFile getFile() {
    // Each call makes a fresh wrapper over the field's FileSym, so results are equal in content
    // but not identical objects.
    return new JavaFileSym(fieldSym.symFile);
  }

  /**
   * The field's declaration is not an element of the model, so the owner is the owning class.
   */
  @Override
  public JavaElement getOwner() {
    // The argument is the ClassSym from getOwningClassSym; the wrapping and its handling of a
    // missing owner are left to wrapClass.
    return JavaClassSym.wrapClass(fieldSym.getOwningClassSym());
  }

  @Override
  public boolean isSourceElement() {
    // Always false here, regardless of the wrapped field.
    return false;
  }

  @Override
  public SourceElement getSourceElement() {
    return fieldSym.getSourceElement();
  }

  @Override
  public int getModifiers() {
    return fieldSym.getModifiers();
  }

  @Override
  public boolean isFinal() {
    return fieldSym.isFinal();
  }

  @Override
  public boolean isSynthetic() {
    return fieldSym.isSynthetic();
  }

  @Override
  public boolean isHidden() {
    return fieldSym.isHidden();
  }

  @Override
  public boolean isDeprecated() {
    return fieldSym.isDeprecated();
  }

  @Override
  public String printCompiledInfo() {
    return fieldSym.printCompiledInfo();
  }

  @Override
  public JavaType getResolvedType() {
    return fieldSym.getResolvedType();
  }

  @Override
  public UnresolvedType getUnresolvedType() {
    return fieldSym.getUnresolvedType();
  }

  @Override
  public String getName() {
    return fieldSym.getName();
  }
}

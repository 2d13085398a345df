/*
 * Answers JavaLocalVariable queries about one formal parameter by forwarding them to its
 * FormalParameterSym. Annotation lookups and equality come from JavaHasAnnotationsSym. The file
 * comes back as a new JavaFileSym, and a method owner comes back as a new JavaMethodSym. Instances
 * are created by JavaMethodSym.getParameters for each FormalParameterSym it finds.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaLocalVariable;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.UnresolvedType;

/**
 * Wraps a FormalParameterSym as a JavaLocalVariable. Two wrappers of the same parameter are equal
 * (see the base).
 */
class JavaFormalParameterSym extends JavaHasAnnotationsSym implements JavaLocalVariable {

  /**
   * The same object passed to the base, kept typed so that forwarding needs no cast.
   */
  private FormalParameterSym formalParameterSym;
  
  JavaFormalParameterSym(FormalParameterSym formalParameterSym) {
    super(formalParameterSym);
    this.formalParameterSym = formalParameterSym;
  }

  @Override
  public boolean isVarargs() {
    return formalParameterSym.isVarargs();
  }

  @Override
  public Object getConstantValue() {
    return formalParameterSym.getConstantValue();
  }

  @Override
  public int getElementKind() {
    return formalParameterSym.getElementKind();
  }

  @Override
  public JavaFile getFile() {
    // A new file view over the parameter's symFile is built on every call.
    return new JavaFileSym(formalParameterSym.symFile);
  }

  @Override
  public JavaElement getOwner() {
    JavaElement owner = formalParameterSym.getOwner();
    // Only a MethodSym owner is wrapped. Any other owner, or null, is returned as is.
    if (owner instanceof MethodSym) {
      return new JavaMethodSym((MethodSym)owner);  
    } else {
      return owner;
    }
  }

  @Override
  public boolean isSourceElement() {
    // Always false for this view, while getSourceElement still forwards to the sym.
    return false;
  }

  @Override
  public SourceElement getSourceElement() {
    return formalParameterSym.getSourceElement();
  }

  @Override
  public int getModifiers() {
    return formalParameterSym.getModifiers();
  }

  @Override
  public boolean isFinal() {
    return formalParameterSym.isFinal();
  }

  @Override
  public boolean isSynthetic() {
    return formalParameterSym.isSynthetic();
  }

  @Override
  public boolean isHidden() {
    return formalParameterSym.isHidden();
  }

  @Override
  public boolean isDeprecated() {
    return formalParameterSym.isDeprecated();
  }

  @Override
  public String printCompiledInfo() {
    return formalParameterSym.printCompiledInfo();
  }

  @Override
  public JavaType getResolvedType() {
    return formalParameterSym.getResolvedType();
  }

  @Override
  public UnresolvedType getUnresolvedType() {
    return formalParameterSym.getUnresolvedType();
  }

  @Override
  public String getName() {
    return formalParameterSym.getName();
  }
}

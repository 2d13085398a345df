/*
 * Shared base of the sym view classes. It holds the wrapped element, derives equality and hashing
 * from it, and rewraps annotation results so that each AnnotateSym is seen as a JavaAnnotateSym.
 * Subclasses must pass their wrapped sym to the constructor. Otherwise equals and hashCode have
 * nothing to delegate to, and the annotation methods have nothing to read.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaHasAnnotations;
import oracle.javatools.parser.java.v2.model.JavaType;

class JavaHasAnnotationsSym {

  /**
   * The element every annotation query and the equality checks delegate to.
   */
  private JavaHasAnnotations javaHasAnnotations;
  
  JavaHasAnnotationsSym(JavaHasAnnotations javaHasAnnotations) {
    this.javaHasAnnotations = javaHasAnnotations;
  }

  /**
   * Another wrapper of the same class is compared by the element it wraps; anything else is
   * passed to the wrapped element as is.
   */
  @Override
  public boolean equals(Object o) {
    if (o != null && o.getClass() == getClass())
      o = ((JavaHasAnnotationsSym)o).javaHasAnnotations;
    return javaHasAnnotations.equals(o);
  }

  @Override
  public int hashCode() {
    return javaHasAnnotations.hashCode();
  }
  
  public Collection getDeclaredAnnotations() {
    return wrapAnnotations(javaHasAnnotations.getDeclaredAnnotations());
  }

  public Collection getAnnotations() {
    return wrapAnnotations(javaHasAnnotations.getAnnotations());
  }
    
  /**
   * Copies every annotation through wrapAnnotation into a new list and returns it sealed. The
   * result is a snapshot, not a live view.
   */
  private Collection wrapAnnotations(Collection annotations) {
    List<JavaAnnotation> wrappedAnnotations = new ArrayList<JavaAnnotation>();
    Iterator iter = annotations.iterator();
    while (iter.hasNext()) {
      wrappedAnnotations.add(wrapAnnotation((JavaAnnotation) iter.next()));  
    }
    return Collections.unmodifiableList(wrappedAnnotations);
  }
  
  private JavaAnnotation wrapAnnotation(JavaAnnotation javaAnnotation) {
    // A null annotation, or one that is not an AnnotateSym, is returned unchanged. This lets the
    // single-annotation lookups below report a missing annotation as null.
    if (javaAnnotation instanceof AnnotateSym) {
      return new JavaAnnotateSym((AnnotateSym)javaAnnotation);
    } else {
      return javaAnnotation;
    }    
  }

  public JavaAnnotation getDeclaredAnnotation(JavaType annotationType) {
    return wrapAnnotation(javaHasAnnotations.getDeclaredAnnotation(annotationType));
  }

  public JavaAnnotation getAnnotation(JavaType annotationType) {
    return wrapAnnotation(javaHasAnnotations.getAnnotation(annotationType));
  }

}

package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Collection;
import java.util.Iterator;

import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * Base of the nodes that stand for an element of the model: type declarations, members, variables
 * and type references. Sym.getOwner() answers the nearest one.
 */
public class ObjectSym extends TreeSym
{
  /** The annotations (kind 1) written on the element. */
  public Collection getDeclaredAnnotations()
  {
    return getChildren(1);
  }

  public Collection getAnnotations()
  {
    return getDeclaredAnnotations();
  }

  public JavaAnnotation getDeclaredAnnotation(JavaType annotationType)
  {
    return findAnnotation(getDeclaredAnnotations(), annotationType);
  }

  public JavaAnnotation getAnnotation(JavaType annotationType)
  {
    return findAnnotation(getAnnotations(), annotationType);
  }

  /** The annotation of the given type (compared by descriptor), or null. */
  private static JavaAnnotation findAnnotation(Collection annotations, JavaType annotationType)
  {
    for (Iterator iter = annotations.iterator(); iter.hasNext();)
    {
      JavaAnnotation annotation = (JavaAnnotation)iter.next();
      JavaType type = ((AnnotateSym)annotation).getResolvedType();
      if (type != null && type.getDescriptor().equals(annotationType.getDescriptor()))
        return annotation;
    }
    return null;
  }
}

package oracle.javatools.parser.java.v2.internal.symbol;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.javatools.buffer.TextBuffer;

import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.scanner.TokenArray;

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

  /**
   * A declaration whose text begins with its modifiers (a member, a local variable declaration,
   * a parameter) writes its new modifiers over the modifier keywords after its annotations.
   */
  @Override
  protected void setAccessTrigger(char oldAccess)
  {
    if (!is((byte)80) && symKind != 18 && symKind != 13 && symKind != 72)
      return;
    if (symStart == -1 || !isAttached() || symFile.getTransactionSym() == null)
      return;
    int first = symStart;
    for (Object annotation : getChildren(1))
      first = Math.max(first, ((Sym)annotation).symEnd + 1);
    TokenArray tokens = symFile.getTokens();
    TextBuffer buffer = symFile.getTextBuffer();
    int count = 0;
    while (first + count <= symEnd)
    {
      int start = tokens.tokenStarts[first + count];
      // A token written here before holds all the modifiers, one word each.
      String token = buffer.getString(start, tokens.tokenEnds[first + count] - start);
      if (!MODIFIER_WORDS.containsAll(Arrays.asList(token.split("\\s+"))))
        break;
      count++;
    }
    StringWriter modifiers = new StringWriter();
    print_modifiers(new PrintWriter(modifiers));
    symFile.getTransactionSym().replaceTokens(this, first, count, modifiers.toString().trim());
  }

  private static final List<String> MODIFIER_WORDS = Arrays.asList(
    "public", "private", "protected", "static", "final", "synchronized", "volatile",
    "transient", "native", "abstract", "strictfp");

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

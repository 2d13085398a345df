/*
 * Decides whether one Java type converts to another under assignment, method-invocation or casting
 * rules, and also computes numeric promotions and method subsignatures over the parser's type
 * model. Public entry points first resolve a language-version number through getJ2se, then pass it
 * into two private applyConversion overloads. The expression-aware overload tries the plain
 * conversion first, then constant narrowing and then type-variable cases. The plain overload tries
 * subtyping, then boxing or unboxing, and retries once. Subtyping runs through isSubtypeOf,
 * isSubtypeOfImpl, inheritsFrom and the bounds helpers, which call each other recursively; every
 * method is static, and the ConversionType passed down changes how type arguments are matched.
 */
package oracle.javatools.parser.java.v2.util;

import java.util.Collection;
import java.util.Iterator;

import oracle.javatools.parser.java.v2.JavaConstants;
import oracle.javatools.parser.java.v2.JavaParser;
import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.common.CommonUtilities;
import oracle.javatools.parser.java.v2.common.PrimitiveType;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.JavaWildcardType;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.util.ArrayListHeap;

/**
 * Declares only static methods and one nested enum; PRIMITIVE_autoboxes, PRIMITIVE_unary,
 * PRIMITIVE_binary and kEmptyCollection are not declared in this class and are reached through its
 * supertypes.
 */
public class Conversions extends ArrayListHeap

    
    implements JavaConstants
{
  /**
   * Passes straight to PrimitiveType, so any null handling is whatever that method does.
   */
  public static boolean applyWideningConversion(PrimitiveType subjectType, 
                                                PrimitiveType desiredType)

    
  {
    return PrimitiveType.applyWideningConversion(subjectType, desiredType);
  }

  /**
   * The expression-aware applyConversion uses this for compile-time constants whose plain
   * conversion failed.
   */
  public static boolean applyNarrowingConversion(PrimitiveType subjectType, 
                                                 PrimitiveType desiredType)

    
  {
    return PrimitiveType.applyNarrowingConversion(subjectType, desiredType);
  }


  /**
   * Yields the owning source file's language version only when the element is a source element
   * with a file; otherwise it yields -1, which the varargs overload treats as unknown and skips.
   */
  private static int getJ2se(JavaElement javaElement)
  {
    if (javaElement != null && javaElement.isSourceElement())
    {
      final SourceFile sf = ((SourceElement)javaElement).getOwningSourceFile();
      if (sf != null)
        return sf.getLanguageVersion();
    }
    return -1;
  }

  /**
   * Picks the version in priority order: an explicit j2se in 1..5, then the first element whose
   * file reports a positive version, then the global JavaParser.j2se default. For example, j2se -1
   * with elements (null, a type whose file reports 5) skips the null, because it yields -1, and
   * returns 5.
   */
  private static int getJ2se(final int j2se, final JavaElement ... javaElements)
  {
    if (j2se >= 1 && j2se <= 5)
      return j2se;
    else if (javaElements != null)
    {
      for (JavaElement javaElement : javaElements)
      {
        int elementJ2se = getJ2se(javaElement);
        if (elementJ2se > 0) 
          return elementJ2se;
      }
    }

    return JavaParser.j2se;
  }
  
  /**
   * Passes -1, so the version falls back to the global parser default.
   */
  @Deprecated

    
  public static JavaType applyBoxingConversion(PrimitiveType subjectType,
                                               JavaProvider javaProvider)
  {
    return applyBoxingConversion(subjectType, javaProvider, -1);
  }
  
  /**
   * Looks up the wrapper's VM class name by the primitive's primCode and asks the provider for
   * that class. The result is null when the subject is null, the resolved version is below 3, the
   * table has no entry for that code, or no provider is given.
   */
  public static JavaType applyBoxingConversion(PrimitiveType subjectType, 
                                               JavaProvider provider, 
                                               final int j2se)
  {
    // The cast gives a one-element array holding null, so no source file is consulted and only the
    // explicit j2se or the global default counts.
    int tmpJ2se = getJ2se(j2se, (JavaElement)null);
    if (subjectType == null || tmpJ2se < 3)
      return null;

    byte primCode = subjectType.primCode;
    String autobox = PRIMITIVE_autoboxes[primCode];
    return (autobox == null || provider == null ? 
      null : provider.getClassByVMName(autobox));
  }

  @Deprecated

    
  public static PrimitiveType applyUnboxingConversion(JavaType subjectType)
  {
    // Passes -1, so PrimitiveType decides the version itself.
    return PrimitiveType.applyUnboxingConversion(subjectType, -1);
  }
  
  public static PrimitiveType applyUnboxingConversion(JavaType subjectType, final int j2se)
  {
    return PrimitiveType.applyUnboxingConversion(subjectType, j2se);
  }

  public static boolean applyAssignmentConversion(JavaType subject, 
                                                  JavaType desiredType, 
                                                  boolean constant, 
                                                  JavaProvider provider)

    
  {
    // With no expression, only the minimal type-variable check in applyConversion can apply after
    // the plain and constant conversions fail.
    return applyAssignmentConversion(subject, null, desiredType, constant, provider, -1);
  }
  
  @Deprecated

    
  public static boolean applyAssignmentConversion(JavaType subject, 
                                                  SourceExpression subjectExpr, 
                                                  JavaType desiredType, 
                                                  boolean constant, 
                                                  JavaProvider provider)

    
  {
    // Passes -1, so the version is taken from the expression or the types, or else from the global
    // default.
    return applyAssignmentConversion(subject, subjectExpr, desiredType, constant, 
      provider, -1);
  }
  
  /**
   * When j2se is outside 1..5, the version is taken from the first of the expression, the subject
   * or the desired type that sits in a source file.
   */
  public static boolean applyAssignmentConversion(JavaType subject, 
                                                  SourceExpression subjectExpr, 
                                                  JavaType desiredType, 
                                                  boolean constant, 
                                                  JavaProvider provider, 
                                                  final int j2se)

  {
    // 5.2.0 Assignment defines whether a variable of a given type may be
    //       assigned an expression whose type is the given type
    int tmpJ2se = getJ2se(j2se, subjectExpr, subject, desiredType);
    // ASSIGNMENT mode makes isCompatibleTypeArgumentList reject wildcard subject arguments and
    // match type-variable bounds exactly.
    return applyConversion(subject, subjectExpr, desiredType, constant, 
      provider, ConversionType.ASSIGNMENT, tmpJ2se);
  }

  /**
   * Core of the assignment and casting checks: the steps run in order and the first decisive one
   * returns. A null type on either side yields true, so an unresolved type never makes the check
   * fail.
   */
  private static boolean applyConversion(JavaType subject, 
                                         SourceExpression subjectExpr, 
                                         JavaType desiredType, 
                                         boolean constant, 
                                         JavaProvider provider, 
                                         ConversionType conversionType, 
                                         final int j2se)

    
  {
    // Step one is the expression-free conversion with boxing allowed; this covers subtyping,
    // primitive widening and one boxing or unboxing step.
    if (subject != null && desiredType != null)
    {
      // Apply assignment Conversion
      if (applyConversion(subject, desiredType, true, provider, 
        conversionType, j2se))
      {
        return true;
      }

      // Apply Narrowing Conversions on constants (5.2.2)
      if (constant && subject.isPrimitive())
      {
        PrimitiveType primitiveSubject = (PrimitiveType)subject;
        if (desiredType.isPrimitive())
        {
          return applyNarrowingConversion(primitiveSubject,
                                          (PrimitiveType)desiredType);
        }
        else
        {
          PrimitiveType primitiveDesired = 
            PrimitiveType.applyUnboxingConversion(desiredType, j2se);
          if (primitiveDesired != null)
          {
            return applyNarrowingConversion(primitiveSubject, primitiveDesired);
          }
        }
      }

      // If the subjectExpr is not supplied, then we assume that there
      // is some other context that guarantees that the method invocation
      // is unambiguous.  In this context we simply implement a minimal
      // number of conversions 
      //
      if (subjectExpr == null)
      {
        // we do a minimal subtype relationship
        if (subject.getElementKind() != 3)
        {
          JavaElement subjectOwner = subject.getOwner();
          if (subjectOwner != null && 
              subjectOwner.getElementKind() == 8 &&
              getUpperBounds(subject).isEmpty() && 
              getLowerBounds(subject).isEmpty())
          {
            return true;
          }
        }
      }
      else
      {
        // A type variable declared by the method the expression resolves to:
        // the desired type combined with the variable's bounds must have a
        // greatest lower bound
        JavaElement subjectOwner = subject.getOwner();
        // Kind 10 is the kind the code casts to JavaTypeVariable; this branch needs a subject
        // owned by a kind-8 element, the kind it casts to JavaMethod.
        if (subject.getElementKind() == 10 &&
            subjectOwner != null && 
            subjectOwner.getElementKind() == 8)
        {
          // The case applies only when the expression resolves to the same method declaration that
          // owns the type variable.
          JavaHasType subjectExprObject = subjectExpr.getResolvedObject();
          if (subjectExprObject != null && subjectExprObject.getElementKind() == 8 &&
              CommonUtilities.isSameDeclaration((JavaMethod)subjectExprObject, 
              (JavaMethod)subjectOwner))
          {
            // Walks the variable's bounds, starting from the desired type. A bound that inherits
            // from the current glb replaces it, a bound the glb already inherits from leaves it
            // unchanged, and an unrelated bound clears it. For example, desired Number with bounds
            // [Integer] makes glb Integer and gives true, while bounds [String] relate neither way
            // and give false. With no bounds the glb stays the desired type, so the result is
            // true.
            JavaType glb = desiredType;
            JavaTypeVariable typeVariable = (JavaTypeVariable)subject;
            Collection bounds = typeVariable.getBounds();
            Iterator iter = bounds.iterator();
            while (iter.hasNext())
            {
              JavaType bound = (JavaType)iter.next();
              if (inheritsFrom(bound, glb, conversionType))
                glb = bound;
              else if (inheritsFrom(glb, bound, conversionType))
              { 
                // glb is already at least as specific as this bound
              }
              else
              {
                glb = null;
                break;
              }
            }
            if (glb != null)
              return true;
            else
              return false;
          }
        }
      }
    }
    else
    {
      // we don't have all of the information needed to do the conversion
      return true;
    }

    // Every non-null pair that no step accepted ends here as false.
    return false;
  }

  @Deprecated

    
  public static boolean applyMethodConversion(
      JavaType subject, 
      JavaType desiredType, 
      boolean allowBoxing, 
      JavaProvider            provider)
  {
    // Passes -1, so the version comes from the types or the global default.
    return applyMethodConversion(subject, desiredType, allowBoxing, provider, -1);
  }
  
  /**
   * Unlike assignment, there is no constant narrowing and no expression-based type-variable case;
   * allowBoxing is forwarded unchanged.
   */
  public static boolean applyMethodConversion(JavaType subject, 
                                              JavaType desiredType, 
                                              boolean allowBoxing, 
                                              JavaProvider            provider, 
                                              final int j2se)

    
  {
    // 5.3.0 Method Invocation Conversion defines whether an expression may be 
    //       passed as a method parameter
    int tmpJ2se = getJ2se(j2se, subject, desiredType);
    return applyConversion(subject, desiredType, allowBoxing, provider, 
      ConversionType.METHOD, tmpJ2se);
  }

  /**
   * Subtyping comes first; after that, at most one boxing or unboxing step is tried, because each
   * retry passes allowBoxing false so a converted type cannot be converted again. Null on either
   * side yields false here, unlike the expression-aware overload.
   */
  private static boolean applyConversion(JavaType subject, 
                                         JavaType desiredType, 
                                         boolean allowBoxing, 
                                         JavaProvider            provider, 
                                         ConversionType conversionType, final int j2se)

    
  {
    if (subject != null && desiredType != null)
    {
      // allow widening reference conversions as defined by JLS 5.1.5
      if (isSubtypeOf(subject, desiredType, conversionType))
      {
        return true;
      }

      // A primitive subject is boxed to its wrapper class and the check is retried against the
      // same desired type; if boxing yields null, the code falls to the final false.
      if (subject.isPrimitive())
      {
        if (allowBoxing == false) return false;

        JavaType boxedSubject = 
          applyBoxingConversion((PrimitiveType)subject, provider, j2se);
        if (boxedSubject != null)
        {
          return applyConversion(boxedSubject, desiredType, false, 
                                 provider, conversionType, j2se);
        }
      }
      else if (desiredType.isPrimitive())
      {
        if (allowBoxing == false) return false;

          PrimitiveType primitiveSubject = 
            PrimitiveType.applyUnboxingConversion(subject, j2se);
          if (primitiveSubject != null)
          {
            return applyConversion(primitiveSubject, desiredType, false, 
                                   provider, conversionType, j2se);
          }
          else
          {
            JavaType boxedDesired = 
              applyBoxingConversion((PrimitiveType)desiredType, provider, j2se);
            if (boxedDesired != null)
              return applyConversion(subject, boxedDesired, false, 
                                     provider, conversionType, j2se);
          }
      }
      else if (!subject.isArray() && !desiredType.isArray())
      {
        return false;
      }
    }
    else
    {
      return false; // no way to make these
    }

    return false;
  }

  @Deprecated

    
  public static boolean applyCastingConversion(JavaType subject, 
                                               JavaType desiredType, 
                                               JavaProvider provider)

    
  {
    // Passes -1, so the version comes from the types or the global default.
    return applyCastingConversion(subject, desiredType, provider, -1);
  }

  /**
   * Null on either side yields true. An assignable pair is accepted first, then the primitive,
   * array and reference-kind rules below decide.
   */
  public static boolean applyCastingConversion(JavaType subject, 
                                               JavaType desiredType, 
                                               JavaProvider provider, final int j2se)

    
  {
    // 5.5 Casting Conversion defines whether an expression may be cast
    //     to a particular (desiredType) type
    if (subject == null || desiredType == null) return true;

    int tmpJ2se = getJ2se(j2se, subject, desiredType);
    // The expression-free call with constant true means both widening and narrowing primitive
    // conversions are accepted in this step.
    boolean assignable = applyConversion(subject, null, desiredType, true, provider, 
        ConversionType.CASTING, tmpJ2se);
    if (assignable)
      return true;
    else if (subject.isPrimitive() == true && desiredType.isPrimitive() == true)
    {
      PrimitiveType s = (PrimitiveType)subject;
      PrimitiveType d = (PrimitiveType)desiredType;
      if (s.primCode == 1 && d.primCode == 2)
        return true;
      else
        return false;
    }

    // Matching array dimensions are stripped pair by pair, and a missing component type on either
    // side leaves the cast accepted. Arrays of unequal depth continue with the remaining array
    // against a non-array. Primitive components must be the same type.
    while (subject.isArray() == true && desiredType.isArray() == true)
    {
      // Each pass strips one dimension from both sides, so matching depths continue until at least
      // one side is not an array.
      subject = subject.getComponentType();
      desiredType = desiredType.getComponentType();

      if (subject == null || desiredType == null)
        return true;
    }
    // Covers primitive components left after stripping and a primitive against a reference; for
    // example, int[] to long[] strips to int and long, which are not equal, so the cast is
    // rejected.
    if (subject.isPrimitive() || desiredType.isPrimitive())
      return subject.equals(desiredType);


    if (subject.isInterface())
    {
      // Check desiredType & super interfaces for a direct match 
      // to the subject type. If found then leave unchecked because the compiler
      // allows this prohibited cast to occur
      if (desiredType.isFinal() == false)
      {
        String desiredDesc = desiredType.getDescriptor();
        if (desiredDesc.equals(subject.getDescriptor()) == true) return false;
        Collection superTypes = subject.getHierarchy();
        for (Iterator i = superTypes.iterator(); i.hasNext();)
        {
          JavaType superType = (JavaType)i.next();
          if (desiredDesc.equals(superType.getDescriptor()) == true) return false;
        }
        return true;
      }
      
      // A final desired type must itself be a subtype of the interface subject.
      return isSubtypeOf(desiredType, subject, ConversionType.CASTING);
    }
    else if (desiredType.isInterface() == true)
    {
      // casting to an interface is only allowed outright if the subject
      // is not final
         if (subject.isFinal() == false) return true;
      return isSubtypeOf(desiredType, subject, ConversionType.CASTING);
    }
    else
    {
      // Two non-interface references that were not assignable pass only when the desired type is a
      // subtype of the subject, which is a downcast.
      return isSubtypeOf(desiredType, subject, ConversionType.CASTING);
    }
  }

  public static boolean inheritsFrom(JavaType subjectType, 
                                     JavaType desiredType)
  {
    // Uses CASTING mode, so wildcard subject arguments and unbounded type variables are not
    // rejected.
    return inheritsFrom(subjectType, desiredType, ConversionType.CASTING);
  }

  /**
   * A desired type whose signature is Object accepts any non-null subject. Otherwise the subject
   * itself, or the first type in its hierarchy with the desired descriptor, is found, and only
   * that match's type arguments decide the result.
   */
  private static boolean inheritsFrom(JavaType subjectType, 
                                      JavaType desiredType, 
                                      ConversionType conversionType)
  {
    if (subjectType == null || desiredType == null)
      return false;
    else if ("Ljava/lang/Object;".equals(desiredType.getTypeSignature()))
      return true;
    else
    {
      String desiredDesc = desiredType.getDescriptor();
      if (desiredDesc.equals(subjectType.getDescriptor()))
      {
        return isCompatibleTypeArgumentList(subjectType, desiredType, conversionType);
      }
      else
      {
        // Only the first hierarchy entry whose descriptor matches is checked; its type-argument
        // result is returned even if it is false.
        Collection baseTypes = subjectType.getHierarchy();
        for (Iterator i = baseTypes.iterator(); i.hasNext();)
        {
          JavaType baseType = (JavaType)i.next();
          if (desiredDesc.equals(baseType.getDescriptor()))
          {
            return isCompatibleTypeArgumentList(baseType, desiredType, conversionType);
          }
        }
      }
    }

    return false;
  }

  private static boolean isCompatibleTypeArgumentList(JavaType subject, 
                                                      JavaType desired, 
                                                      ConversionType conversionType)
  {
    // Level 1 marks the outer comparison, where a missing argument list is forgiven because
    // inheritance may not carry one.
    return isCompatibleTypeArgumentList(subject, desired, conversionType, 1);
  }

  /**
   * Compares actual type arguments pairwise and recurses into nested arguments. Past level 5 it
   * returns true, which limits recursion on deeply nested or self-referential generics.
   */
  private static boolean isCompatibleTypeArgumentList(JavaType subject, 
                                                      JavaType desired, 
                                                      ConversionType conversionType, 
                                                      final int recurseLevel)
  {
    final int TOO_DEEP = 5;

    if (recurseLevel > TOO_DEEP)
      return true; // danger! too deep

    if (subject.hasActualTypeArguments() == false && 
        desired.hasActualTypeArguments() == false)
    {
      return true;
    }
    else if (subject.hasActualTypeArguments() == false ||
             desired.hasActualTypeArguments() == false)
    {
      // in the case of inheritance,  we probably don't have 
      // the actualTypeArguments
      if (recurseLevel == 1) return true;

      // check is necessary for
      // class A<T> implements B<T>
      if (desired.hasActualTypeArguments() == false)
      {
        if (desired.getElementKind() == 11)
        {
          JavaWildcardType desiredWild = (JavaWildcardType)desired;
          Collection desiredWildBounds = desiredWild.getUpperBounds();
          if (desiredWildBounds != null && desiredWildBounds.size() > 0)
          {
            // JLS2@5.1.10: "extends JavaType UpperBound"
            JavaType desiredWildBound = (JavaType)desiredWildBounds.iterator().next();
            if (desiredWildBound != null)
            {
              desiredWildBound = desiredWildBound.getTypeErasure();
              if (desiredWildBound != null && 
                  inheritsFrom(subject, desiredWildBound, conversionType) == false)
              {
                return false;
              }
            }
          }
        }

        return false; // desired expects argument list, subject doesn't have one
      }
    }

    Collection subjectTypeArguments = subject.getActualTypeArguments();
    Collection desiredTypeArguments = desired.getActualTypeArguments();
    // At level 1, a subject with an empty argument list is accepted whatever the desired list
    // holds; at other levels, lists of different length fail.
    if (recurseLevel == 1 && subjectTypeArguments.size() == 0)
      return true; // if this is just the list due to inheritance
    else if (subjectTypeArguments.size() != 
             desiredTypeArguments.size())
    {
      return false;
    }
    else
    {
      Iterator subjectTypeArgument = subjectTypeArguments.iterator();
      Iterator desiredTypeArgument = desiredTypeArguments.iterator();
      while (subjectTypeArgument.hasNext() == true)
      {
        JavaType subjectTypeArg = (JavaType)subjectTypeArgument.next();
        JavaType desiredTypeArg = (JavaType)desiredTypeArgument.next();

        // A null argument on either side is skipped, so that position counts as compatible.
        if (subjectTypeArg == null || desiredTypeArg == null)
          continue;

        // Arguments of kind 3 are invariant: for example, subject arguments (String) against
        // desired (Object) both have kind 3, but the descriptors differ, so the result is false
        // even though String inherits from Object.
        if (desiredTypeArg.getElementKind() == 3)
        {
          if (subjectTypeArg.getElementKind() == 3)
          {
            if (subjectTypeArg.getDescriptor().equals(
                desiredTypeArg.getDescriptor()) == false)
              return false; // arguments have different base classes
            else if (isCompatibleTypeArgumentList(subjectTypeArg,
                                                  desiredTypeArg,
                                                  conversionType,
                                                  recurseLevel+1) == false)
                return false;
          }
          else if (subjectTypeArg.getElementKind() == 11 &&
                   conversionType == ConversionType.ASSIGNMENT)
          {
            // assignment fails when the subject type argument is a wildcard
            return false;
          }
        }
        else if (desiredTypeArg.getElementKind() == 10)
        {
          // A kind-3 subject argument against a desired type variable is checked only against the
          // variable's first bound; pairs of other kinds are not checked and pass.
          if (subjectTypeArg.getElementKind() == 3)
          {
            // type-erasure, must satisfy bounds
            JavaTypeVariable desiredVariable = (JavaTypeVariable)desiredTypeArg;
            Collection desiredBounds = desiredVariable.getBounds();
            if (desiredBounds != null && desiredBounds.isEmpty() == false)
            {
              JavaType desiredBound = (JavaType)desiredBounds.iterator().next();
              if (desiredBound != null)
              {
                // Assignment needs the same descriptor as the bound and compatible nested
                // arguments; casting and method modes need only inheritance from the bound's
                // erasure.
                if (conversionType == ConversionType.ASSIGNMENT)
                {
                  if (subjectTypeArg.getDescriptor().equals(
                      desiredBound.getDescriptor()) == false)
                    return false; // arguments have different base classes
                  else if (isCompatibleTypeArgumentList(subjectTypeArg,
                                                        desiredBound,
                                                        conversionType,
                                                        recurseLevel+1) == false)
                    return false;
                }
                else
                {
                  desiredBound = desiredBound.getTypeErasure();
                  if (desiredBound != null && 
                      inheritsFrom(subjectTypeArg, desiredBound, conversionType) == false)
                  {
                    return false;
                  }
                }
              }
            }
            else if (conversionType == ConversionType.ASSIGNMENT)
              return false; // boundless Desired, and assignment
              // boundless Desired and casting, no issue
          }
        }
      }
    }

    return true;
  }

  public static boolean isSubtypeOf(JavaType subject, 
                                    JavaType desired)
  {
    // Uses CASTING mode; isSubtypeOfImpl's public two-argument form uses ASSIGNMENT instead.
    return isSubtypeOf(subject, desired, ConversionType.CASTING);
  }

  /**
   * Checks run in order: null gives false, equality gives true, primitives use widening, a
   * reference subject against a primitive target gives false, two arrays compare components, and
   * everything else goes to isSubtypeOfImpl.
   */
  private static boolean isSubtypeOf(JavaType subject, 
                                     JavaType desired, 
                                     ConversionType conversionType)
  {
    if (subject == null || desired == null)
    {
      return false;
    }
    else if (subject.equals(desired))
    {
      return true;
    }
    else if (subject.isPrimitive())
    {
      PrimitiveType primitiveSubject = (PrimitiveType)subject;
      if (desired.isPrimitive())
      {
        return PrimitiveType.applyWideningConversion(primitiveSubject,
                                                     (PrimitiveType)desired);
      }
      else
      {
        // A primitive subject against a reference target passes only when its primCode is 8.
        if (primitiveSubject.primCode == 8)
          return true;
        else
          return false;
      }
    }
    else if (desired.isPrimitive())
    {
      return false;
    }
    else if (subject.isArray() && desired.isArray())
    {
      // The subject's component type is compared with the desired component. A primitive
      // component is accepted only for primCode 8, whatever the desired component. An array
      // against a non-array goes to isSubtypeOfImpl, where an Object desired type is accepted.
      JavaType subjectComponent = subject.getComponentType();
      if (subjectComponent == null)
      {
        return false;
      }
      else if (subjectComponent.isPrimitive())
      {
        PrimitiveType primitiveSubject = (PrimitiveType)subjectComponent;
        if (primitiveSubject.primCode == 8)
          return true;
        else
          return false;
      }
      else
      {
        // Recursion handles any depth: String[][] against Object[][] becomes String[] against
        // Object[], then String against Object, which isSubtypeOfImpl accepts through the Object
        // signature. A null desired component makes the recursive call return false.
        return isSubtypeOf(subjectComponent, desired.getComponentType(), 
          conversionType);
      }
    }
    else
    {
      return isSubtypeOfImpl(subject, desired, conversionType);
    }
  }

  // 4.10.2
  public static boolean isSubtypeOfImpl(JavaType subject, JavaType desired)
  {
    // Uses ASSIGNMENT mode, which is stricter on type arguments than isSubtypeOf's CASTING
    // default.
    return isSubtypeOfImpl(subject, desired, ConversionType.ASSIGNMENT);
  }
  
  /**
   * For a kind-3 desired type, the result comes from inheritance or from the subject's upper
   * bounds. For any other desired kind, the subject must satisfy every upper and every lower bound
   * of the desired type.
   */
  public static boolean isSubtypeOfImpl(JavaType subject, JavaType desired, final ConversionType cType)
  {
    if (subject == null || desired == null)
      return false;
    else if (subject.equals(desired))
      return true;
    // anything is a subtype of an unbounded wildcard or of Object
    else if ("*".equals(desired.getTypeSignature()) || 
     "Ljava/lang/Object;".equals(desired.getTypeSignature()))
    {
      return true;
    }

    int subjectKind = subject.getElementKind();
    int desiredKind = desired.getElementKind();
    if (desiredKind == 3)
    {
      if (subjectKind == 3)
      {
        return inheritsFrom(subject, desired, cType);
      }
      else
      {
        // the subject is a type variable or wildcard: one of its
        // upper bounds must be a subtype of the desired type
        Collection upperBounds = getUpperBounds(subject);
        Iterator i = upperBounds.iterator();
        while (i.hasNext())
        {
          JavaType bound = (JavaType)i.next();
          // a bound referring back to the subject would recurse forever
          if (bound.equals(subject))
          {
            return false;
          }
          else if (isSubtypeOfImpl(bound, desired, cType))
          {
            return true;
          }
        }
        // A type-variable or wildcard subject with no upper bounds is not a subtype of a kind-3
        // desired type.
        return false;
      }
    }
    else
    {
      // getUpperBounds and getLowerBounds here need the desired type to be kind 10 or castable to
      // JavaWildcardType.
      Collection upperBounds = getUpperBounds(desired);
      if (satisfiesBounds(subject, desired, upperBounds, true, cType) == false)
      {
        return false;
      }

      Collection lowerBounds = getLowerBounds(desired);
      if (satisfiesBounds(subject, desired, lowerBounds, false, cType) == false)
      {
        return false;
      }

      return true;
    }
  }

  /**
   * Kind 10 returns the variable's bounds; any other kind is cast to JavaWildcardType, so callers
   * must pass only those two kinds or the cast throws ClassCastException.
   */
  private static Collection getUpperBounds(final JavaType subject)
  {
    if (subject.getElementKind() == 10)
    {
      JavaTypeVariable typeVariable = (JavaTypeVariable)subject;
      return typeVariable.getBounds();
    }
    else
    {
      JavaWildcardType wildcard = (JavaWildcardType)subject;
      return wildcard.getUpperBounds();
    }
  }

  private static Collection getLowerBounds(final JavaType subject)
  {
    if (subject.getElementKind() == 10)
    {
      // Returns the shared kEmptyCollection instance, which satisfiesBounds recognises by
      // identity.
      return kEmptyCollection;
    }
    else
    {
      JavaWildcardType wildcard = (JavaWildcardType)subject;
      return wildcard.getLowerBounds();
    }
  }

  /**
   * Returns true when there are no bounds. Otherwise each bound must hold, with the subject a
   * subtype of an upper bound or the bound a subtype of the subject for a lower bound. A bound
   * equal to the desired type fails, which stops recursion back into the same check.
   */
  private static boolean satisfiesBounds(JavaType subject, 
                                JavaType desired,
                                Collection bounds, 
                                boolean isUpper,
                                ConversionType cType)
  {
    if (bounds == kEmptyCollection)
    {
      // type variables have no lower bounds
      return true;
    }
    else if (bounds.isEmpty())
    {
      return true;
    }
    else
    {
      // every bound must be satisfied; a bound referring back to the
      // desired type fails
      Iterator boundedThings = bounds.iterator();
      while (boundedThings.hasNext())
      {
        JavaType bound = (JavaType)boundedThings.next();
        if (bound.equals(desired))
        {
          return false;
        }
        else if (isUpper)
        {
          if (satisfiesUpperBound(subject, bound, cType) == false)
            return false;
        }
        else
        {
          if (satisfiesLowerBound(subject, bound, cType) == false)
            return false;
        }
      }

      return true;
    }
  }

  /**
   * Checks whether the subject, or one of its upper bounds, is a subtype
   * of the given bound.
   */
  private static boolean satisfiesUpperBound(final JavaType subject, 
                                             final JavaType bound,
                                             final ConversionType cType)
  {
    int kind = subject.getElementKind();

    if (kind == 3)
    {
      // subject.isSubtype of bound
      return isSubtypeOf(subject, bound, cType);
    }
    else 
    {
      Collection subjectBounds = getUpperBounds(subject);
      // A type-variable or wildcard subject with no upper bounds passes every upper bound.
      if (subjectBounds.isEmpty())
        return true;
      Iterator subjectTypeBounds = subjectBounds.iterator();
      while (subjectTypeBounds.hasNext())
      {
        final JavaType subjectBound = (JavaType)subjectTypeBounds.next();
        // subjectBound.isSubtype of bound
        if (isSubtypeOf(subjectBound, bound, cType))
        {
          return true;
        }
      }

      return false;
    }
  }

  /**
   * Checks whether the given bound is a subtype of the subject, or of one
   * of its lower bounds.
   */
  private static boolean satisfiesLowerBound(final JavaType subject, 
                                             final JavaType bound,
                                             final ConversionType cType)
  {
    int kind = subject.getElementKind();

    if (kind == 3)
    {
      // bound.isSubtypeOf(subject)
      return isSubtypeOf(bound, subject, cType);
    }
    else
    {
      Collection subjectBounds = getLowerBounds(subject);
      // A subject without lower bounds passes; a kind-10 subject gets kEmptyCollection here, so it
      // always passes.
      if (subjectBounds.isEmpty())
        return true;
      Iterator subjectTypeBounds = subjectBounds.iterator();
      while (subjectTypeBounds.hasNext())
      {
        final JavaType subjectBound = (JavaType)subjectTypeBounds.next();
        // bound.isSubtypeOf(subjectBound)
        if (isSubtypeOf(bound, subjectBound, cType))
        {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * 5.6.1 Unary Numeric Promotion
   * 
   * @param subject - primitive type, or a type that unboxes to one
   */
  protected static JavaType applyUnaryPromotion(JavaType subject, final int j2se)
  {
    if (subject == null)
      return null;
    else if (subject.isPrimitive() == false)
      subject = PrimitiveType.applyUnboxingConversion(subject, j2se);

    if (subject == null) // if still null, not a unbox conversion
      return null;
    else
    {
      // get the promoted primitive type
      PrimitiveType primitive = (PrimitiveType)subject;
      // The primCode indexes PRIMITIVE_unary to get the promoted code, which indexes
      // PrimitiveType.PRIMITIVE_objects. The result is null when the subject is null or does not
      // unbox.
      byte target = PRIMITIVE_unary[primitive.primCode];
      return PrimitiveType.PRIMITIVE_objects[target];
    }
  }

  /**
   * 5.6.2 Binary Numeric Promotion
   * @param subjectX - primitive type, or a type that unboxes to one
   * @param subjectY - primitive type, or a type that unboxes to one
   */
  protected static JavaType applyBinaryPromotion(JavaType subjectX, 
                                                 JavaType subjectY, final int j2se)
  {
    if (subjectX == null || subjectY == null)
      return null;
    else if (subjectX.isPrimitive() == false)
      subjectX = PrimitiveType.applyUnboxingConversion(subjectX, j2se);
    if (subjectX == null) // if still null, not a unbox conversion
      return null;
    else if (subjectY.isPrimitive() == false)
      subjectY = PrimitiveType.applyUnboxingConversion(subjectY, j2se);
    if (subjectY == null) // if still null, not a unbox conversion
      return null;
    // get the promoted primitive type
    PrimitiveType subjectXPrimitive = (PrimitiveType)subjectX;
    PrimitiveType subjectYPrimitive = (PrimitiveType)subjectY;
    // The two primCodes index the PRIMITIVE_binary table; an entry of -1 means no promotion exists
    // for that pair.
    byte target = PRIMITIVE_binary[subjectXPrimitive.primCode][subjectYPrimitive.primCode];
    if (target != -1)
      return PrimitiveType.PRIMITIVE_objects[target];
    else
      return null; // ERROR, could not promote
  }

  /** 
   * JLS2-8.4.2: The signature of a method m1 is a subsignature of the signature
   * of method m2 if either
   * o m2 has the same signature
   * o the signature of m1 is the same as the 
   * signature obtained by erasure on m2
   *
   */
  public static boolean hasSubsignatureOf(JavaMethod method1, 
                                          JavaMethod method2)
  {
    // JLS2-8.4.2: m2 has the same signature as m1 if m2 has the same 
    // name and parameter signature.
    if (method1 == null || method2 == null)
      return false;
    else if (method2.getName().equals(method1.getName()) == false)
      return false;
    else
    {
      Collection method1Params = method1.getParameters();
      Collection method2Params = method2.getParameters();
      // Different parameter counts fail at once; two methods of the same name with no parameters
      // pass with no type comparison.
      if (method1Params.size() != method2Params.size())
      {
        return false;
      }
      else
      {
        Iterator method1ParamVariables = method1Params.iterator();
        Iterator method2ParamVariables = method2Params.iterator();
        while (method1ParamVariables.hasNext() == true)
        {
          JavaVariable method1ParamVariable = 
            (JavaVariable)method1ParamVariables.next();
          JavaVariable method2ParamVariable = 
            (JavaVariable)method2ParamVariables.next();

          JavaType method1ParamType = method1ParamVariable.getResolvedType();
          JavaType method2ParamType = method2ParamVariable.getResolvedType();

          // If a method declaration is generic, it is as though its
          // type parameters have been replaced by their erasure
          // (this means for method(T a), .. equals ..method(String a))
          if (typesOverrideEqual(method1ParamType, method2ParamType) == false)
            return false;
        }

        return true;
      }
    }
  }



  /**
   * Both null is equal and one null is not. Two arrays need the same dimension count and then
   * compare base components; an array against a non-array fails.
   */
  private static boolean typesOverrideEqual(JavaType method1ParamType, 
                                            JavaType method2ParamType)
  {
    if (method1ParamType == null && method2ParamType == null)
      return true;
    else if (method1ParamType == null || method2ParamType == null)
      return false;
    else if (method1ParamType.isArray() == false && 
             method2ParamType.isArray() == false)
    {
    }
    else if (method1ParamType.isArray() == true && 
             method2ParamType.isArray() == true)
    {
      if (method1ParamType.getArrayDimensions() != 
          method2ParamType.getArrayDimensions())
      {
        return false;
      }
      return typesOverrideEqual(method1ParamType.getBaseComponentType(), 
                                method2ParamType.getBaseComponentType());
    }
    else
    {
      return false;
    }

    // While both sides are kind 10, both are replaced by their erasures. Both erasing to null
    // counts as equal, and only one doing so counts as unequal.
    while (method1ParamType.getElementKind() == 10 && 
           method2ParamType.getElementKind() == 10)
    {
      method1ParamType = method1ParamType.getTypeErasure();
      method2ParamType = method2ParamType.getTypeErasure();
      if (method1ParamType == null && method2ParamType == null) 
        return true;
      else if (method1ParamType== null || method2ParamType == null) 
        return false;
    }

    // With no type arguments on either side, only descriptors are compared. With arguments on
    // both sides, descriptors and type arguments must agree pairwise. When only one side has
    // arguments, the check falls through to erasure below.
    if (method1ParamType.getElementKind() == 3 && 
        method2ParamType.getElementKind() == 3)
    {
      if (method2ParamType.hasActualTypeArguments() == false && 
          method1ParamType.hasActualTypeArguments() == false)
      {
        return method2ParamType.getDescriptor().equals(method1ParamType.getDescriptor());
      }
      else if (method2ParamType.hasActualTypeArguments() == true && 
               method1ParamType.hasActualTypeArguments() == true)
      {
        if (method2ParamType.getDescriptor().equals(method1ParamType.getDescriptor()) == false)
          return false;

        Collection method1Arguments = method1ParamType.getActualTypeArguments();
        Collection method2Arguments = method2ParamType.getActualTypeArguments();
        if (method1Arguments.size() != method2Arguments.size())
          return false;

        Iterator method1iter = method1Arguments.iterator();
        Iterator method2iter = method2Arguments.iterator();
        while (method1iter.hasNext() == true)
        {
          JavaType method1Argument = (JavaType)method1iter.next();
          JavaType method2Argument = (JavaType)method2iter.next();
          if (typesOverrideEqual(method1Argument, method2Argument) == false)
            return false;
        }

        return true;
      }
    }

    // The fallback erases only the second type, so argument order matters. For example, m1(String)
    // against m2(T) retries with T's erasure and is true when that erasure has String's descriptor
    // and no arguments. When erasure returns the same object, the result is false.
    JavaType method2ParamErased = method2ParamType.getTypeErasure();
    if (method2ParamErased == null) 
      return false;
    else if (method2ParamType != method2ParamErased)
    {
      return typesOverrideEqual(method1ParamType, method2ParamErased);
    }

    return false;
  }

  /**
   * Picks how isCompatibleTypeArgumentList treats wildcards and type-variable bounds; the code
   * only ever tests for ASSIGNMENT, so METHOD and CASTING take the same paths.
   */
  public static enum ConversionType
  {
    ASSIGNMENT, CASTING, METHOD,
  }
}

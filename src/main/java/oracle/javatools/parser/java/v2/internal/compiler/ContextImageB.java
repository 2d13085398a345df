package oracle.javatools.parser.java.v2.internal.compiler;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import oracle.javatools.parser.java.v2.common.PrimitiveType;
import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.ImportSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.JavaWildcardType;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.statement.SourceTryStatement;

abstract class ContextImageB extends ContextImageA {
  private static final int PASS_1 = 1;
  private static final int PASS_2 = 2;
  private static final int PASS_3 = 3;
  ContextImageB(CompilerDriver compiler, JavaClass caller) {
    super(compiler, caller);
  }

  ContextImageB(CompilerDriver compiler, Sym cookie) {
    super(compiler, cookie);
  }
  ContextImageB(CompilerContext other) {
    super(other);
  }
  /**
   * @param targetType    the type in which to look for method
   * @param name          name of method
   * @return true if a method exists and is visible/accessible
   */
  protected final boolean findVisibleMethod(JavaType targetType, String name) {
    if (targetType == null)
      return false;
    // Only methods are handled here; a constructor name is an internal error.
    if ("<init>".equals(name)) {
      // we better centralize that!
      panic(symCookie);
    }
    // Local declarations
    Collection declaredMethods = targetType.getDeclaredMethods(name);
    // Methods declared in targetType itself count without a processVisible check; inherited ones
    // must pass it.
    if (declaredMethods.size() > 0)
      return true;
    // all others
    for (Iterator hierarchy = targetType.getHierarchy().iterator(); hierarchy.hasNext();) {
      JavaType type = (JavaType)hierarchy.next();
      for (Iterator things = type.getDeclaredMethods(name).iterator(); things.hasNext();) {
        JavaMethod thing = (JavaMethod)things.next();
        if (processVisible(thing))
          return true;
      }
    }
    return false;
  }

  /**
   * @param targetType    the type in which to look for method
   * @param name          name of method
   * @param arguments     argument types
   * @return the matching method if found, null otherwise
   */
  protected final JavaMethod findSingleMethod(JavaType targetType, String name, JavaType[] arguments) {
    // protect against a null targetType
    if (targetType == null)
      return null;
    // collect potentially applicable methods
    ArrayList visible = allocArrayList();
    try {

      // Local declarations
      if ("<init>".equals(name)) {
        visible.addAll(targetType.getDeclaredConstructors());
      }
      else {
        // all
        visible.addAll(targetType.getDeclaredMethods(name));
        for (Iterator hierarchy = targetType.getHierarchy().iterator(); hierarchy.hasNext();) {
          JavaType type = (JavaType)hierarchy.next();
          for (Iterator things = type.getDeclaredMethods(name).iterator(); things.hasNext();) {
            JavaMethod thing = (JavaMethod)things.next();
            if (processVisible(thing))
              visible.add(thing);
          }
        }
      }
      if (visible.isEmpty())
        return null;

      // Candidates here were never checked against the argument types, so ranking uses only the
      // argument count, without boxing.
      findMostSpecificMethod(visible, arguments != null ? arguments.length : 0, false);
      if (visible.isEmpty())
        return null;
      if (visible.size() == 1)
        return (JavaMethod)visible.get(0);
      // Returns null when more than one non-abstract method survives.
      return chooseMostSpecificMethod(visible);
    }
    finally {
      freeArrayList(visible);
    }
  }

  /**
   * @param targetType    the type in which to start the sequence of
   *                      hierarchy iterations
   * @param name          name of method
   * @param arguments     argument types
   * @return the matching method if found, null otherwise
   */
  protected final JavaMethod findMethod(JavaType targetType, String name, JavaType[] arguments) {
    return findMethod(targetType, name, null, arguments);
  }

  
  /**
   * @param targetType    the type in which to start the sequence of
   *                      hierarchy iterations
   * @param name          name of method
   * @param typeArguments explicit type arguments, may be null
   * @param arguments     argument types
   * @return the matching method if found, null otherwise
   */
  protected final JavaMethod findMethod(JavaType targetType, String name, JavaType[] typeArguments, JavaType[] arguments) {
    // The pooled list goes back through freeArrayList even when the lookup panics or throws.
    ArrayList potential = allocArrayList();
    try {
      findPotentiallyApplicable(targetType, name, typeArguments, arguments, potential);
      return processMethods(potential, typeArguments, arguments);
    }
    finally {
      freeArrayList(potential);
    }
  }
  
  /**
   * Special method for locating members that are imported statically.
   * 
   * @param name          name of method
   * @param arguments     argument types
   * @return the matching method if found, null otherwise
   */
  protected final JavaMethod findImportedMethod(String name, JavaType[] arguments) {
    // With flag_instance false, findPotentiallyApplicableImpl keeps only static methods; it is
    // restored afterwards, so later lookups in this context still see instance methods.
    boolean instance = flag_instance;
    flag_instance = false;
    // Empty type arguments skip the type-parameter count filter and leave inference to
    // processMethods.
    JavaType[] tArguments = JavaType.EMPTY_ARRAY;
    ArrayList potential = allocArrayList();
    try {
      processImportedMethods(name, tArguments, arguments, potential);
      return processMethods(potential, tArguments, arguments);
    }
    finally {
      flag_instance = instance;
      freeArrayList(potential);
    }
  }

  /**
   * true means the exception is declared, caught, or already reported; false means this scope
   * neither handles nor reports it. Kinds 5, 6 and 19 always return true.
   */
  protected final boolean checkException(Sym scope, JavaType thrown) {
    switch (scope.symKind) {
    case 5:
      // issue error, then treat as ok to avoid cascades
      error((short) 45, thrown);
      return true;
    case 6:
    case 19:
      SourceMethod methodSym = (SourceMethod)scope;
      for (Iterator exceptions = methodSym.getExceptions().iterator(); exceptions.hasNext();) {
        JavaType declared = (JavaType)exceptions.next();
        if (thrown.isSubtypeOf(declared))
          return true;
      }
      // issue error, then treat as ok to avoid cascades
      error((short) 45, thrown);
      return true;
    case 18:
      // For this kind, a directly enclosing try of kind 44 is consulted only when compiler.j2se is
      // at least 5.
      if (compiler.j2se >= 5) {
        // is it parented by a try, and that one catches it?
        Sym parent = scope.getParentSym();
        if (parent != null && parent.symKind == 44) {
          if (tryCatchesException((SourceTryStatement)parent, thrown)) {
            return true;
          }
        }
      }
      return false;
    case 2:
      // is it a try block?
      Sym parent = scope.getParentSym();
      if (parent != null && parent.symKind == 29) {
        parent = parent.getParentSym();
        if (parent != null && parent.symKind == 44) {
          if (tryCatchesException((SourceTryStatement)parent, thrown)) {
            return true;
          }
        }
      }
      return false;
    default:
      return false;
    }
  }
  
  private boolean tryCatchesException(SourceTryStatement tryStmt, JavaType thrown) {
    List<JavaType> caughtExceptions = tryStmt.getCaughtExceptions();
    for (JavaType caughtException : caughtExceptions) {
      if (thrown.isSubtypeOf(caughtException)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Returns a list of the valid static imports for the specified source 
   * file.
   * 
   * @param sourceFile the source file map for which the list should be computed
   * 
   * @return the list of valid single-static or static on-demand imports for the 
   *         specified source map.
   */
  protected final List<ImportSym> getValidStaticImports(FileSym sourceFile) {
    Collection importSyms = sourceFile.getSourceImports();
    List<ImportSym> staticImportList = new ArrayList<ImportSym>();
    for (Iterator iterator = importSyms.iterator(); iterator.hasNext();) {
      ImportSym importSym = (ImportSym)iterator.next();
      if (importSym.isStatic() && !importSym.isInvalid()) {
        staticImportList.add(importSym);
      }
    }
    return staticImportList;
  }

  protected final JavaMethod processMethods(ArrayList potential, JavaType[] typeArguments, JavaType[] arguments) {
    if (typeArguments == null)
      typeArguments = JavaType.EMPTY_ARRAY;
    JavaMethod method = processMethodsImpl(potential, typeArguments, arguments);
    if (method == null)
      return null;
    if (!method.hasTypeParameters())
      return method;
    // Inference runs only without explicit type arguments. With no call arguments it returns an
    // empty array, and the generic method comes back unparameterized.
    if (typeArguments.length == 0) {
      typeArguments = inferTypeArguments(method, arguments);
      if (typeArguments.length == 0)
        return method;
    }
    if (method.hasActualTypeArguments())
      panic("But it already has actual type arguments.");
    return createParameterizedMethod(compiler.provider, method, typeArguments);
  }
  
  private final JavaMethod processMethodsImpl(ArrayList potential, JavaType[] tArguments, JavaType[] arguments) {
    if (potential.isEmpty())
      return null;
    // subselect applicable methods
    ArrayList applicable = allocArrayList();
    try {
      int pass = -1;
      if (applicable.isEmpty()) {
        pass = PASS_1;
        // findApplicable removes candidates from potential itself (wrong type-parameter count in
        // pass 1, or a parameter type that resolves to null), so passes 2 and 3 only see what the
        // earlier passes left behind.
        findApplicable(pass, tArguments, arguments, potential, applicable);
      }
      if (applicable.isEmpty()) {
        pass = PASS_2;
        findApplicable(pass, tArguments, arguments, potential, applicable);
      }
      if (applicable.isEmpty()) {
        pass = PASS_3;
        findApplicable(pass, tArguments, arguments, potential, applicable);
      }
      if (applicable.isEmpty())
        return null;
      if (applicable.size() == 1)
        return (JavaMethod)applicable.get(0);
      // When the candidates came from pass 2 or 3, boxing is also allowed when ranking them.
      findMostSpecificMethod(applicable, arguments != null ? arguments.length : 0, pass == PASS_2 || pass == PASS_3);
      if (applicable.isEmpty())
        return null;
      if (applicable.size() == 1)
        return (JavaMethod)applicable.get(0);
      JavaMethod result = chooseMostSpecificMethod(applicable);
      // no single choice left: report it and give up
      if (result != null)
        return result;
      // Reached only when two or more non-abstract methods remain after ranking; the ambiguity is
      // reported and null returned.
      error((short) 37);
      return null;
    } finally {
      freeArrayList(applicable);
    }
  }

  // #1/3, find potentially methods in class and super classes
  private void findPotentiallyApplicable(JavaType targetType, String targetName, JavaType[] typeArguments, JavaType[] arguments, ArrayList output) {
    // protect against a null targetType
    if (targetType == null)
      return;
    if (typeArguments == null)
      typeArguments = JavaType.EMPTY_ARRAY;

    // Local declarations
    findPotentiallyApplicableImpl(targetType, targetName, typeArguments, arguments, output);

    // NOTE: we search the whole hierarchy here, which is a superset
    // of the searches strictly required for invocations and
    // class instantiations.
    
    // constructors are only looked up in the type itself
    if ("<init>".equals(targetName)) {
      return;
    }    

    // all
    for (Iterator hierarchy = targetType.getHierarchy().iterator(); hierarchy.hasNext();) {
      JavaType type = (JavaType)hierarchy.next();
      findPotentiallyApplicableImpl(type, targetName, typeArguments, arguments, output);
    }
  }

  // #1/3, find potentially methods in superclass chain - worker primitive
  private void findPotentiallyApplicableImpl(JavaType targetType, String targetName, JavaType[] tArguments, JavaType[] arguments, ArrayList output) {
    // arguments must be non-null here. Callers replace null type arguments with an empty array.
    int argCount = arguments.length;
    int typeArgCount = tArguments.length;
    boolean isConstructor = "<init>".equals(targetName);
    Iterator methods;
    if (isConstructor)
      methods = targetType.getDeclaredConstructors().iterator();
    else
      methods = targetType.getDeclaredMethods(targetName).iterator();
    while (methods.hasNext()) {
      JavaMethod method = (JavaMethod)methods.next();
      boolean isVarargs = method.isVarargs();
      int parameterCount = method.getParameters().size();
      if (!isVarargs) {
        // NOTE: a fixed-arity method needs parameter counts that
        // exactly match the argument count.
        if (parameterCount != argCount)
          continue;
      }
      else {
        // NOTE: A varargs method is potentially applicable when
        // the remaining number of arguments for the last
        // parameter is at least zero.
        int arity = parameterCount - 1;
        // Example: a varargs method with 3 parameters has arity 2 and accepts 2 or more arguments;
        // 1 argument is rejected.
        if (argCount < arity)
          continue;
      }
      int typeParameterCount = method.getTypeParameters().size();
      // check type arguments if any
      // NOTE:at this moment, we're not as strict as the JLS when it comes
      // to "if the method is generic, then make sure it metches":
      // so long as a generic method is patterned to permit the type
      // arguments, that is good enough for now.
      if (typeArgCount > 0 && typeParameterCount != typeArgCount)
        continue;

      // outside an instance context, only static methods qualify
      if (!isConstructor && !flag_instance && !method.isStatic())
        continue;
      if (!processVisible(method)) {
        continue;
      }
      output.add(method);
    }
  }

  private void processImportedMethods(String name, JavaType[] tArguments, JavaType[] arguments, ArrayList output) {
    FileSym sourceFile = symCookie.symFile;

    if (sourceFile == null)
        return;
    List<ImportSym> importSyms = getValidStaticImports(sourceFile);

    if (importSyms.size() == 0)
      return;

    HashSet<String> signatures = new HashSet<>();
    ArrayList tmp = allocArrayList();
    // Narrow imports run first and the signatures set is shared, so a method found through a
    // single-static import hides a method with the same signature from an on-demand import.
    try {
      for (Iterator<ImportSym> iterator = importSyms.iterator(); iterator.hasNext();) {
        ImportSym importSym = iterator.next();
        if (importSym.isNarrow()) {
          String fqname = importSym.getName();
          // narrow imports match on the simple name of the imported member
          int lastDot = fqname.lastIndexOf('.');
          String importedName;
          if (lastDot == -1)
            importedName = fqname;
          else
            importedName = fqname.substring(lastDot + 1);
          if (!importedName.equals(name)) {
            continue;
          }
          processImportedMethods(importSym, name, tArguments, arguments, signatures, tmp, output);
        }
      }
    
      // process the rest of the imports
      HashSet<String> importKeys = new HashSet<>();
      for (Iterator<ImportSym> iterator = importSyms.iterator(); iterator.hasNext();) {
        ImportSym importSym = iterator.next();
        if (!importSym.isNarrow()) {
          String importName = importSym.getName();
          // The same on-demand import named twice is searched only once.
          if (importKeys.contains(importName)) {
            continue;
          }
          importKeys.add(importName);
          processImportedMethods(importSym, name, tArguments, arguments, signatures, tmp, output);
        }
      }
    }
    finally {
      freeArrayList(tmp);
    }
  }
    
  private void processImportedMethods(ImportSym importSym, String name, JavaType[] tArguments,
      JavaType[] arguments, HashSet<String> signatures, ArrayList tmp, ArrayList output) {
    importSym.resolve();
    JavaType qualifying = importSym.getQualifyingType();
    if (qualifying == null)
      return;
    // tmp is shared across imports, so it is cleared to hold only this import's matches.
    tmp.clear();
    // Walks getSuperclass from the qualifying type; superinterfaces are not visited.
    while (qualifying != null) {
      findPotentiallyApplicableImpl(qualifying, name, tArguments, arguments, tmp);
      qualifying = qualifying.getSuperclass();
    }
    if (tmp.isEmpty())
      return;
    for (Iterator iterator = tmp.iterator(); iterator.hasNext();) {
      JavaMethod method = (JavaMethod)iterator.next();
      String signature = method.getSignature();
      if (signatures.contains(signature)) {
        continue;
      }
      signatures.add(signature);
      output.add(method);
      // The import is marked used only when it contributes at least one method not already found
      // through an earlier import.
      importSym.setUsed();
      // add to import list for symbol construction
      List importList = importSym.getImportObj().importList;
      if (importList != null && !importList.contains(method)) {
        importList.add(method);
      }
    }
  }

  // #2/3, find applicable methods for given pass: loose
  private void findApplicable(int pass, JavaType[] typeArguments, JavaType[] arguments, ArrayList input, ArrayList output) {
    int typeArgCount = typeArguments.length;
    int argCount = arguments.length;
TOP:
    for (Iterator iterator = input.iterator(); iterator.hasNext();) {
      JavaMethod method = (JavaMethod)iterator.next();

      // if type arguments are present, then look for exact 
      // type parameter count first in phase 1, which is done
      // rather conservatively to get valid matches only.
      if (typeArgCount > 0 && pass == PASS_1) {
        Collection typeParameterCollection = method.getTypeParameters();
        if (typeParameterCollection.size() != typeArgCount) {
          // remove from input
          iterator.remove();
          continue TOP;
        }
      }

      // NOTE: Beware of changing this, as you will have an impact on
      // every application point for methods etc.. And, that impact
      // may mean edge cases that break stuff.
      Collection parameterCollection = method.getParameters();
      int parameterCount = parameterCollection.size();
      boolean isVararg = method.isVarargs();

      // In phase 3, we are OK with reducing the parameter count
      // by one to match and leave the varargs parameter turned loose
      // in case of the caller providing the array, or a sequence.
      int arity;
      
      // Example: m(String s, int... xs) called with four arguments has arity 1 in pass 3. The
      // arity check is waived, and the loop below reuses the last parameter for every extra
      // argument.
      if ((isVararg) && (pass == PASS_3)) {
        arity = parameterCount - 1;        
      }
      else {
        arity = parameterCount;
      }

      // outside phase 3 the arity must match exactly
      if (arity != argCount) {
        if (pass < PASS_3) {
          continue;
        }
      }

      Iterator parameters = parameterCollection.iterator();
      
      // The following variable will be used to hold either assignments of
      // actual parameters, and will be used to hold the last parameter
      // in the case that we've got a sequence. 
      JavaVariable parameter = null;
      for (int argIndex = 0; argIndex < argCount; argIndex++) {
        // Once parameters run out, parameter keeps the last one, which in pass 3 is the varargs
        // parameter matched against its component type.
        if (parameters.hasNext())
          parameter = (JavaVariable)parameters.next();
        JavaType argument = arguments[argIndex];        
        // NOTE: null argument types are skipped, which makes the logic
        //       incomplete; typically, this occurs in error recovery
        //       situations or when symbol resolution was less-than-successful.
        if (argument != null) {
          JavaType parameterType = parameter.getResolvedType();
                    
          // In phase 3, the last varargs parameter is expressed loosely
          // so as to let it accept all remaining arguments or a sequence.
          if (pass == PASS_3) {
            if (parameterType != null) {
              // When the parameter is marked as varargs, we strip the array
              // layer of the parameter type and point it directly at the
              // component itself. So, if we're expecting a String[], we point
              // directly to String.
              if (parameter.isVarargs()) {
                if (parameterType.isArray()) { 
                  parameterType = parameterType.getComponentType();
                }
                else {
                  // A varargs parameter is expected to have an array type;
                  // report the malformed parameter and go on.
                  Exception e = new IllegalStateException("Varargs parameter not an array type");
                  e.printStackTrace();
                }
              }
            }
          }
          
          // If the parameter type came back null, remove the candidate
          // method from the set of methods to consider.
          if (parameterType == null) {
            // remove from input
            iterator.remove();
            // and bail from the overall search
            continue TOP;
          }
                      
          // Boxing and unboxing are allowed only in passes 2 and 3, and only when compiler.j2se is
          // at least 3.
          boolean allowBoxing = (PASS_2 <= pass) && (compiler.j2se >= 3);
          if (!applyMethodConversion(argument, parameterType, allowBoxing, compiler.provider, compiler.j2se)) {
            // A failed conversion drops the method only for this pass; it stays in input and is
            // tried again with boxing or varargs in a later pass.
            continue TOP;
          }
        }
      }
      output.add(method);
    }

  }

  private void findMostSpecificMethod(ArrayList methods, int argumentCount, boolean allowBoxing) {
    HashSet<JavaMethod> losers = new HashSet<JavaMethod>();
    for (Iterator favorites = methods.iterator(); favorites
        .hasNext();) {
      JavaMethod favorite = (JavaMethod)favorites.next();
      if (losers.contains(favorite))
        continue;
      // so long as the favorite isn't also a loser
      // go around and crush any contenders
      // that the favorite method beats.
      for (Iterator contenders = methods.iterator(); contenders.hasNext();) {
        JavaMethod contender = (JavaMethod)contenders.next();
        // favorites and contenders who are conquered need
        // not waste anyone's time; and a favorite doesn't
        // get to bother with itself.
        if (losers.contains(contender) || favorite.equals(contender))
          continue;
        boolean favored = isMoreSpecific(favorite, contender, argumentCount, allowBoxing, compiler.provider, compiler.j2se);
        if (favored)
          losers.add(contender);
      }
    }
    // Losers are removed only after all pairs are compared, and a method already marked a loser
    // never eliminates others, so the outcome depends on list order. A non-empty list never comes
    // out empty, because the last method examined as favorite is not beaten afterwards.
    methods.removeAll(losers);
  }

  private JavaMethod chooseMostSpecificMethod(ArrayList methods) {
    // Exactly one non-abstract method is returned. Two or more give null. When all are abstract,
    // the first in the list is returned.
    JavaMethod output = null;
    for (Iterator iterator = methods.iterator(); iterator.hasNext();) {
      JavaMethod javaMethod = (JavaMethod)iterator.next();
      if ((javaMethod.getModifiers() & Modifier.ABSTRACT) != 0)
        continue; // is abstract
      if (output != null) {
        // more than one
        return null;
      }
      output = javaMethod;
    }
    if (output != null)
      return output;
    return (JavaMethod)methods.get(0);
  }

  public JavaType[] inferDiamondTypeArguments(JavaType targetType, JavaMethod targetMethod, JavaType[] arguments) {
    if (arguments.length == 0)
      return JavaType.EMPTY_ARRAY;
    // Diamond inference uses the type parameters of targetType, not of targetMethod, and matches
    // them against targetMethod's parameter types.
    Collection<JavaTypeVariable> typeParameters = targetType.getTypeParameters();
    int tpCount = typeParameters.size();
    if (tpCount == 0)
      return JavaType.EMPTY_ARRAY;
    JavaType[] tpArray = typeParameters.toArray(new JavaType[tpCount]);
    return inferTypeArguments(targetMethod, tpArray, tpCount,arguments);
  }

  // for generics
  private JavaType[] inferTypeArguments(JavaMethod method, JavaType[] arguments) {
    if (arguments.length == 0)
      return JavaType.EMPTY_ARRAY;
    Collection typeParameters = method.getTypeParameters();
    int tpCount = typeParameters.size();
    // processMethods calls this only for methods with type parameters, so a count of zero is an
    // internal error.
    if (tpCount == 0)
      panic("No parameters");
    JavaType[] tpArray = (JavaType[])typeParameters.toArray(new JavaType[tpCount]);
    return inferTypeArguments(method, tpArray, tpCount, arguments);
  }
  
  private JavaType[] inferTypeArguments(JavaMethod method, JavaType[] tpArray,int tpCount, JavaType[] arguments) {
    JavaType[] constraints = new JavaType[tpCount];
    JavaType[] parameters = method.getParameterTypes();
    // fool the method into a little sequence processing where it is most neat to do
    if (method.isVarargs() && (parameters.length > 0)) {
      // We only want to split up the last parameter as varargs when
      // we've got more arguments than parameters, or when the counts match
      // and the last argument is not a non-primitive array.
      boolean takeComponentType = arguments.length > parameters.length;      
      // Example with m(T... xs): (String, String) has more arguments than parameters, so T is
      // matched against String. A single String[] keeps T[] and gives T = String. A single int[]
      // takes the component, giving T = int[]. A null last argument also takes the component.
      if (arguments.length ==   parameters.length) {
        JavaType lastArg = arguments[arguments.length-1];
        // Remove the array layer of the parameter type when
        // the last argument is not an array or is a primitive[] type
        if (lastArg != null && lastArg.isArray())
        {
          JavaType argComponentType = lastArg.getComponentType();
          if (argComponentType != null && argComponentType.isPrimitive())
            takeComponentType = true;
        }
        else
          takeComponentType = true;
      }
      if (takeComponentType) {
        JavaType lastParameter = parameters[parameters.length-1];
        if (lastParameter != null && lastParameter.isArray())
          parameters[parameters.length-1] = lastParameter.getComponentType();
      }
    }
    // Arguments beyond the parameter count are ignored, so for m(T... xs) called with (String,
    // Integer) only String contributes to T.
    int loopCount=Math.min(parameters.length, arguments.length);
    for (int i = 0; i < loopCount; i++) {
      inferFromOneArgument(parameters[i], arguments[i], tpArray, constraints);
    }
    // assume identity when nothing helps
    // first get a pass to select the wildcard glb
    for (int i = 0; i < tpCount; i++) {
      // NOTE: nothing says you can't derive a type parameter from a type
      // parameter, so use the declaration only when all else fails.
      if (constraints[i] == null)
        constraints[i] = tpArray[i];
      // if we had wildcards, replace with glb, since a wildcard type
      // cannot be a type argument
      if (constraints[i] != null && constraints[i].getElementKind()==11) {
        // A wildcard constraint becomes its first upper bound, else its first lower bound, else
        // its erasure.
        JavaWildcardType wildcard = (JavaWildcardType)constraints[i];
        Collection<JavaType> bounds = wildcard.getUpperBounds();
        if (bounds.isEmpty())
          bounds = wildcard.getLowerBounds();
        if (!bounds.isEmpty())
          constraints[i] = bounds.iterator().next();
        else
          constraints[i] = constraints[i].getTypeErasure();
      }
    }
    return constraints;
  }

  // infers constraints from one argument, boxing primitive arguments first
  private void inferFromOneArgument(JavaType parameter, JavaType argument, JavaType[] typeParameters, JavaType[] constraints) {
    if (argument == null || parameter == null)
      return;
    if (!involvesTypeParameters(parameter, typeParameters))
      return;
    // only involves references because of the involvesTypeParameters test
    JavaType candidate;
    if (argument.isPrimitive()) {
      // NULL will verify as a reference for the test above,
      // but since NULL is explicitly mentioned as a useless
      // parameter, we don't need to care about it/whine.
      if (PrimitiveType.getNullType().getDescriptor().equals(argument.getDescriptor()))
        return;
      // cast explanation: this is a "safe cast" because the
      // test for primitive was performed by isPrimitive.
      candidate = applyBoxingConversion((PrimitiveType)argument, compiler.provider, compiler.j2se);
    }
    else
      candidate = argument;
    inferFromOneArgumentImpl(parameter, candidate, typeParameters, constraints);
  }

  // matches a formal parameter type against an argument type
  private void inferFromOneArgumentImpl(JavaType parameter, JavaType argument, JavaType[] tArray, JavaType[] constraints) {
    if (parameter == null || argument == null)
      return;
    switch (parameter.getElementKind()) {
    case 3:
      if (parameter.isArray() && argument.isArray()) {
        // For arrays only the component types are matched, e.g. T[] against String[] binds T to
        // String.
        inferFromOneArgumentImpl(parameter.getComponentType(), argument.getComponentType(), tArray, constraints);
      }
      else if (parameter.hasActualTypeArguments()) {
        JavaType erasure = parameter.getTypeErasure();
        boolean inferred = inferFromClass(parameter, erasure, argument, tArray, constraints);
        if (inferred) // good enough
          return;
        // dig through hierarchy
        for (Iterator hierarchy = argument.getHierarchy().iterator(); hierarchy.hasNext();) {
          JavaType supertype = (JavaType)hierarchy.next();
          inferred = inferFromClass(parameter, erasure, supertype, tArray, constraints);
          if (inferred)
            return;
        }
      }
      break;
    case 10:
      int count = tArray.length;
      for (int i = 0; i < count; i++)
      {
        if (parameter.equals(tArray[i]))
        {
          // The last argument bound to a type variable wins: for m(T a, T b) called with (String,
          // Integer), the constraint for T ends up Integer.
          constraints[i] = argument;
          return; // identify...
        }
      }
      break;
    case 11:
      JavaWildcardType fw = (JavaWildcardType)parameter;
      Collection bounds = fw.getUpperBounds();
      if (bounds.isEmpty())
        bounds = fw.getLowerBounds();
      if (!bounds.isEmpty())
      {
        for (Iterator iterator = bounds.iterator(); iterator.hasNext();)
        {
          JavaType boundType = (JavaType)iterator.next();

          int count2 = tArray.length;
          for (int i = 0; i < count2; i++)
          {
            if (boundType.equals(tArray[i]))
            {
              // A type variable used as a wildcard bound gets the whole argument: ? extends T
              // against String binds T to String.
              constraints[i] = argument;
              break;
            }
          }
        }
      }
      break;
    }
  }

  // infers from the type arguments when the erasures match
  private boolean inferFromClass(JavaType formal, JavaType erasure, JavaType actual, JavaType[] tArray, JavaType[] constraints) {
    // A raw actual type with a matching erasure still counts as a match, so the hierarchy search
    // stops without recording any constraint.
    boolean match = erasure.equals(actual.getTypeErasure());
    if (actual.hasActualTypeArguments() && match) {
      Iterator formalActuals = formal.getActualTypeArguments().iterator();
      Iterator actualActuals = actual.getActualTypeArguments().iterator();
      while (formalActuals.hasNext() && actualActuals.hasNext()) {
        JavaType formalArg = (JavaType)formalActuals.next();
        JavaType actualArg = (JavaType)actualActuals.next();
        inferFromOneArgumentImpl(formalArg, actualArg, tArray, constraints);
      }
    }
    return match;
  }

  // tells whether the type mentions any of the given type parameters
  private boolean involvesTypeParameters(JavaType type, JavaType[] tArray) {
    if (type == null)
      return false;
    switch (type.getElementKind()) {
    case 3:
      if (type.isPrimitive()) {
        // primitives never involve type parameters
      }
      else if (type.isArray()) {
        return involvesTypeParameters(type.getComponentType(), tArray);
      }
      else for (Iterator actuals = type.getActualTypeArguments().iterator(); actuals.hasNext();) {
        JavaType actual = (JavaType)actuals.next();
        if (involvesTypeParameters(actual, tArray)) return true;
      }
      break;
    case 10:
      int count = tArray.length;
      for (int i = 0; i < count; i++)
      {
        if (type.equals(tArray[i]))
          return true;
      }
      break;
    case 11:
      JavaWildcardType fw = (JavaWildcardType)type;
      for (Iterator iterator = fw.getUpperBounds().iterator(); iterator.hasNext();)
      {
        JavaType bound = (JavaType)iterator.next();
        if (involvesTypeParameters(bound, tArray))
          return true;
      }
      for (Iterator iterator = fw.getLowerBounds().iterator(); iterator.hasNext();)
      {
        JavaType bound = (JavaType)iterator.next();
        if (involvesTypeParameters(bound, tArray))
          return true;
      }
      break;
    }
    return false;
  }

}

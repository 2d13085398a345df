/*
 * Prints the program-structure part of a Java syntax tree: the root's children, package and import
 * declarations, type declarations, methods, fields, enum constants, initializers, class bodies,
 * formal parameters, throws clauses and type parameters. Each print overload emits tokens and
 * spacing, then passes child nodes to handle(), with blank-line counts, newline placement and wrap
 * points read from preferences. The shared field flag_firstchild is set by print(ClassBodySym)
 * only while the first body member is handled, so the member printers skip their leading
 * blank-line separation for that member. Indented sections are bracketed by push() and pop(saved)
 * in try/finally so the saved state is restored even when handling throws. Consecutive imports are
 * grouped with blank lines decided by samePackage and getSharedDotDepth.
 */
package oracle.javatools.parser.java.v2.internal.format;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.javatools.parser.java.v2.internal.symbol.BlockSym;
import oracle.javatools.parser.java.v2.internal.symbol.ClassBodySym;
import oracle.javatools.parser.java.v2.internal.symbol.ClassSym;
import oracle.javatools.parser.java.v2.internal.symbol.EnumConstantSym;
import oracle.javatools.parser.java.v2.internal.symbol.FieldDeclSym;
import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.FormalsSym;
import oracle.javatools.parser.java.v2.internal.symbol.ImportSym;
import oracle.javatools.parser.java.v2.internal.symbol.InitializerSym;
import oracle.javatools.parser.java.v2.internal.symbol.InterfacesSym;
import oracle.javatools.parser.java.v2.internal.symbol.MemberSym;
import oracle.javatools.parser.java.v2.internal.symbol.MethodSym;
import oracle.javatools.parser.java.v2.internal.symbol.NameSym;
import oracle.javatools.parser.java.v2.internal.symbol.PackageSym;
import oracle.javatools.parser.java.v2.internal.symbol.RootSym;
import oracle.javatools.parser.java.v2.internal.symbol.SuperclassSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.ThrowsClauseSym;
import oracle.javatools.parser.java.v2.internal.symbol.TreeSym;
import oracle.javatools.parser.java.v2.internal.symbol.TypeParameterSym;
import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;
import oracle.javatools.parser.java.v2.internal.symbol.VardeclSym;
import oracle.javatools.parser.java.v2.internal.symbol.doc.DocCommentSym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.Expr;
import oracle.javatools.parser.java.v2.internal.symbol.expr.ListExpr;

/**
 * Layer 5 provides definitions for formatting constructs and elements.
 * This includes ClassSym, MethodSym, etc.
 */
abstract class FormatLayer5 extends FormatLayer5j {
  // true if the current child is the first child
  // this is used for javadoc formatting
  protected boolean flag_firstchild = false;

  /**
   * Clears flag_firstchild so a value left over from an earlier run cannot suppress separation at
   * the start of this one.
   */
  @Override
  public void init(Sym root) {
    super.init(root);
    flag_firstchild = false;
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Program Structure
  //
  // ////////////////////////////////////////////////////////////////////////////

  public final void print(FileSym root) {
    unsupported("Cannot print a FileSym directly");
  }

  public final void print(RootSym root) {
    // The import-grouping preferences are read once per root, not once per import.
    boolean importGroupImports = preferences.getBoolean(62);
    int importGroupPackageDepth = preferences.getInt(63);
    String previousImport = null;
    // keep track of whether a class or another child was already printed
    boolean sawClass = false;
    boolean sawNonClass = false;
    int count = root.treeChildren.length;
    for (int index = 0; index < count; index++) {
      Sym child = root.treeChildren[index];
      int childKind = child.symKind;
      //
      // implement spacing between import and other children
      //
      // NOTE: use ensureNewlines() so that 0 = as close as possible
      //
      boolean justSawImport = (previousImport != null);
      if (justSawImport && childKind != 14) {
        int blanklines_import_after = preferences.getInt(9);
        if (blanklines_import_after > 0) {
          ensureNewlines(blanklines_import_after + 1);
        }
      }
      //
      // handle the children and implement spacing before classes
      //
      String currentImport = null;
      switch (childKind) {
        case 3:
          // Blank lines go before a kind-3 child only when a kind-21 or kind-14 child came first.
          // sawClass becomes true only in this branch, so a leading kind-3 child gets no spacing
          // and does not stop a later one from getting it.
          if (!sawClass && sawNonClass) {
            int blanklines_before_first_class = preferences.getInt(10);
            if (blanklines_before_first_class > 0) {
              ensureNewlines(blanklines_before_first_class + 1);
            }
            sawClass = true;
          }
          handle(child);
          break;
        //
        case 21:
          handle(child);
          // The blank lines after a kind-21 child are requested after it is printed, so the next
          // child starts below them.
          int blanklines_after_package = preferences.getInt(8);
          if (blanklines_after_package > 0) {
            ensureNewlines(blanklines_after_package + 1);
          }
          sawNonClass = true;
          break;
        //
        case 14:
          ImportSym importSym = (ImportSym)child;
          currentImport = importSym.getName();
          //
          // If we have not just emitted the 
          // line-related blank line (via blanklines.import.after)
          // then implement import_groups processing
          //
          if (newlines() < 2 && importGroupImports && justSawImport &&
              currentImport.length() > 0) {
            boolean blankline = true;
            // With a depth of 0 or less, every consecutive import pair gets a blank line.
            // Otherwise the blank line is dropped for the same package or for at least depth
            // shared leading segments. Example with depth 2: "java.util.List" then "java.io.File"
            // shares 1 segment, so a blank line is emitted. With depth 1 the two imports stay
            // together.
            if (importGroupPackageDepth > 0) {
              boolean same_pkg = samePackage(previousImport, currentImport);
              if (same_pkg) {
                blankline = false;
              }
              else {
                int shared = 
                    getSharedDotDepth(previousImport, currentImport);
                if (shared >= importGroupPackageDepth ) {
                  blankline = false;
                }
              }
            } // end: import_groups.package_depth
            // spacing based on depth
            if (blankline) {
              ensureNewlines(2);
            }
          } // process import groups
          handle(child);          
          sawNonClass = true;
          break;
        //
        default:
          handle(child);
          break;
      }
      // Updated for every child, so a non-import child resets the grouping state to null.
      previousImport = currentImport;
    }
  }

  public final void print(PackageSym root) {
    // The javadoc comes before the name check, so a PackageSym without a name still prints its
    // javadoc and nothing else.
    handleJavadoc(root);
    NameSym nameSym = root.getNameSym();
    if (nameSym != null) {
      handleComment(nameSym);
      handleAnnotations(root);
      print((short) 125, ' ');
      handle(nameSym);
      println((short) 75);
    }
  }

  public final void print(ImportSym root) {
    NameSym nameSym = root.getNameSym();
    if (nameSym != null) {
      print((short) 118, ' ');
      // The extra keyword token is printed only for static imports, between the import keyword and
      // the name.
      if (root.isStatic()) {
        print((short) 131, ' ');
      }
      handle(nameSym);
      println((short) 75);
    }
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Type declarations
  //
  // ////////////////////////////////////////////////////////////////////////////

  public final void print(ClassSym root) {
    // special case to handle TypeDeclarations for first class
    boolean separate = false;
    // Separation applies only to a declaration that is not the first body member and whose parent
    // is kind 4. The blank lines before its javadoc are then also requested, through
    // handleJavadoc's checkblank flag.
    if (!flag_firstchild) {
      Sym parentSym = root.getParentSym();
      if (parentSym != null) {
        if (parentSym.symKind == 4) {
          separate = true;
        }
      }
    }
    if (separate) {
      int blanklinesBetweenTypes = preferences.getInt(16);
      ensureNewlines(blanklinesBetweenTypes + 1);
    }
    // print  the stuff
    handleJavadoc(root, separate);
    handleAnnotations(root);
    NameSym nameSym = root.getNameSym();
    if (nameSym == null) {
      handleModifiers(root);
      print(TY_words[root.getTypeKind()]);
      print(' ');
    }
    else {
      // With a name present, modifiers and the type keyword from TY_words (indexed by
      // getTypeKind()) are printed while entered in nameSym. pop(saved) then restores the previous
      // state.
      int saved = push();
      try {
        enter(nameSym);
        handleModifiers(root);
        print(TY_words[root.getTypeKind()]);
        print(' ');
      }
      finally {
        leave(nameSym);
        pop(saved);
      }
    }
    handle(root.getNameSym());
    handleTypeParameters(root);
    // The superclass and interface clauses are printed one indent level deeper. Their own
    // indent(1) calls are not undone by them, so this push/pop is what restores the indentation
    // before the body.
    int saved = push();
    try {
      indent(1);
      handle(root.getSuperclassSym());
      handle(root.getInterfacesSym());
    }
    finally {
      pop(saved);
    }
    //
    if (preferences.getBoolean(21)) {
      ensureNewlines(1);
    }
    handle(root.getBodySym());
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Methods
  //
  // ////////////////////////////////////////////////////////////////////////////

  public final void print(MethodSym root) {
    // The first member after the body's opening is already separated by the body's own blank
    // lines, so it gets none here.
    if (!flag_firstchild) {
      int blanklinesBetweenContent = 
        preferences.getInt(15);
      ensureNewlines(blanklinesBetweenContent + 1);
    }
    handleJavadoc(root, !flag_firstchild);
    boolean isconstr = root.isConstructor();
    TypeSym typeSym = root.getTypeSym();
    NameSym nameSym = root.getNameSym();
    // A constructor prints no return type, so its leading comment is taken from the name node;
    // other methods take it from the type node.
    if (isconstr) {
      handleComment(nameSym);
    }
    else {
      handleComment(typeSym);
    }
    handleAnnotations(root);
    handleModifiers(root);
    handleTypeParameters(root);
    if (!isconstr) {
      handle(typeSym);
      print(' ');
    }
    handle(nameSym);
    //
    if (preferences.getBoolean(43)) {
      print(' ');
    }
    //
    handle(root.getFormalsSym());
    //
    if (typeSym != null) {
      for (int i=0;i<typeSym.typeXtraDimension;i++) {
        print((short) 50);
        print((short) 71);
      }
    }
    //
    int val = push();
    try {
      indent(1);
      handle(root.getThrowsSym());
    }
    finally {
      pop(val);
    }
    //
    BlockSym blockSym = root.getBlockSym();
    // With a block, an optional newline comes before the body and a newline always follows it.
    // Without a block, an optional expression clause is printed after a space, and the terminator
    // token ends the line.
    if (blockSym != null) {
      if (preferences.getBoolean(22)) {
        ensureNewlines(1);
      }
      handle(blockSym);
      //
      // a flagged method gets a trailing semicolon after its body
      //
      if (root.testSymFlag((byte) -128)) {
        print((short) 75);
      }
      ensureNewlines(1);
    }
    else {
      Expr exprSym = root.getExpressionSym();
      if (exprSym != null) {
        print(' ');
        print((short) 106, ' ');
        handle(exprSym);
      }
      println((short) 75);
    }
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Field Declarations
  //
  // ////////////////////////////////////////////////////////////////////////////

  public final void print(FieldDeclSym root) {
    // Fields use the same between-content preference as enum constants. Their javadoc is printed
    // here, before delegating to the VardeclSym printer.
    if (!flag_firstchild) {
      int blanklinesBetweenContent = preferences.getInt(14);
      ensureNewlines(blanklinesBetweenContent + 1);
    }
    handleJavadoc(root, !flag_firstchild);

    // annotations are handled by VardeclSym
    // invoke the normal processing of VardeclSym
    print((VardeclSym)root);
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Enum Constants
  //
  // ////////////////////////////////////////////////////////////////////////////

  public final void print(EnumConstantSym root) {
    if (!flag_firstchild) {
      int blanklinesBetweenContent = preferences.getInt(14);
      ensureNewlines(blanklinesBetweenContent + 1);
    }
    handleJavadoc(root, !flag_firstchild);
    handleAnnotations(root);
    handle(root.getNameSym());
    // Arguments are printed only when the constant has them. An anonymous class contributes only
    // its body, printed while entered in that class.
    ListExpr argsSym = root.getArgumentsSym();
    if (argsSym != null) {
      handleArguments(argsSym);
    }
    ClassSym cl = (ClassSym)root.getAnonymousClass();
    if (cl != null) {
      enter(cl);
      if (preferences.getBoolean(21)) {
        ensureNewlines(1);
      }
      handle(cl.getBodySym());
      leave(cl);
    }
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Initializers
  //
  // ////////////////////////////////////////////////////////////////////////////

  public final void print(InitializerSym root) {
    handleJavadoc(root);
    // Removing the javadoc matters because print(TreeSym) below walks the remaining children and
    // would otherwise print it a second time.
    Sym javadocSym = root.getJavadocSym();
    if (javadocSym != null) {
      // the javadoc was handled above; remove it from the tree
      // so that it is not handled again
      javadocSym.removeSelf();
    }
    //
    handleModifiers(root);
    if (preferences.getBoolean(21)) {
      ensureNewlines(1);
    }
    print((TreeSym)root);
    // The same byte flag as on methods adds a trailing terminator token after the initializer.
    if (root.testSymFlag((byte) -128)) {
      print((short) 75);
    }
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Class, Interface, and Enum Bodies
  //
  // ////////////////////////////////////////////////////////////////////////////

  public final void print(SuperclassSym root) {
    // Nothing is printed when the superclass has no type. The indent(1) is left in effect;
    // print(ClassSym) restores it with pop.
    TypeSym typeSym = root.getTypeSym();
    if (typeSym != null) {
      print(' ');
      if (preferences.getBoolean(26)) {
        println();
      }
      print((short) 110, ' ');
      indent(1);
      handle(typeSym);
    }
  }

  /**
   * If the owning class is an interface, its list takes the same keyword token and newline
   * preference as a superclass clause. Otherwise it uses a separate keyword and preference.
   * Separators are printed only between elements, and each one marks a wrap boundary at height 53
   * so long lists can break after a separator.
   */
  public final void print(InterfacesSym root) {
    List typeSymVector = root.getSourceInterfaces();
    if (!typeSymVector.isEmpty()) {
      boolean areInterfaces = false;
      Sym parentSym = root.getParentSym();
      if (parentSym != null) {
        if (parentSym.symKind == 3) {
          ClassSym classSym = (ClassSym)parentSym;
          if (classSym.isInterface()) {
            areInterfaces = true;
          }
        }
      }
      print(' ');
      if (areInterfaces) {
        if (preferences.getBoolean(26)) {
          println();
        }
        print((short) 110, ' ');
      }
      else {
        if (preferences.getBoolean(27)) {
          println();
        }
        print((short) 117, ' ');
      }
      indent(1);
      markWrapAlignment();
      Iterator iterator = typeSymVector.iterator();
      boolean needSeparator = false;
      while (iterator.hasNext()) {
        if (needSeparator) {
          print((short) 39);
          markWrapBoundary(53);
        }
        handle((Sym)iterator.next());
        needSeparator = true;
      }
    }
  }

  public final void print(ClassBodySym root) {
    // get the enclosing class (if it exists)
    ClassSym classSym = root.getOwningClassSym();
    // is it an Enum?
    boolean isEnum = false;
    if (classSym != null) {
      isEnum = classSym.isEnum();
    }
    //
    int count = root.treeChildren.length;
    //
    if (count == 0) {
      // No children, so emit all in one line
      // What #blanklines?
      int blanklinesBeforeBody = 0;
      // An empty body prints its opening token on the current line. The blank lines inside it come
      // from a separate preference for anonymous classes. With a count of 0, the closing token
      // follows the opening one directly.
      if (classSym != null && classSym.isAnonymous()) {
        blanklinesBeforeBody = preferences.getInt(18);
      }
      else {
        blanklinesBeforeBody = preferences.getInt(17);
      }
      print((short) 49);
      if (blanklinesBeforeBody > 0) {
        ensureNewlines(blanklinesBeforeBody + 1);
      }
    }
    else {
      //
      // First, always hit newline after {
      println((short) 49);
      //
      int saved = push();
      try {
        //
        if (preferences.getBoolean(3)) {
          // The indent(1) inside this push/pop is undone before the closing token, so the closing
          // token lines up with the declaration.
          indent(1);
        }
        //
        // Implement the #blanklines
        //
        int blanklinesAfterBodyBegin = preferences.getInt(11);
        ensureNewlines(blanklinesAfterBodyBegin + 1);
        //
        // force the first ones out
        // special case to get javadoc printed correctly
        Sym child = root.treeChildren[0];
        // flag_firstchild is true only while the first child is handled.
        flag_firstchild = true;
        handle(child);
        flag_firstchild = false;
        //
        boolean madeSemicolon = false;
        if (!isEnum) {
          madeSemicolon = true;
        }
        // handle separators between enum constants in an Enum
        if (child.symKind == 7) {
          // Looks for another kind-7 child from index 1 on; -1 means none remains. Example with
          // children C1, C2, M: after C1 a separator line is printed; after C2 the terminator is
          // printed only if flag 64 is set on the class, otherwise it is printed just before M.
          int constsAfter = root.indexOf((byte) 7, 1);
          if (constsAfter != -1) {
            println((short) 39);
          }
          else {
            if (classSym != null && classSym.testSymFlag((byte) 64)) {
              println((short) 75);
              madeSemicolon = true;
            }
          }
        }
        //
        // handle the rest
        for (int index = 1; index < count; index++) {
          child = root.treeChildren[index];
          // Children whose kind srcIsLexical accepts do not trigger the pending terminator, so it
          // waits for the next real member.
          if (isEnum && child.symKind != 7 && ! madeSemicolon) {
            //
            // lexical elements do not generate Sym's,
            // so the semicolon waits for the next real member
            //
            if (! srcIsLexical(child.symKind)) {
              println((short) 75);
              madeSemicolon = true;
            }
          }
          //
          handle(child);
          //
          // handle separators between enum constants in an Enum
          if (child.symKind == 7) {
            int constsAfter = root.indexOf(
                (byte) 7, index + 1);
            if (constsAfter != -1) {
              println((short) 39);
            }
            else {
              if (classSym != null && classSym.testSymFlag((byte) 64)) {
                println((short) 75);
                madeSemicolon = true;
              }
            }
          }
        }
        //
        int blanklinesBeforeBodyEnd = preferences.getInt(12);
        ensureNewlines(blanklinesBeforeBodyEnd + 1);
      }
      finally {
        pop(saved);
      }
    }
    //
    print((short) 70);
    //
    // a flagged class gets a trailing semicolon after its body
    //
    if (classSym != null && classSym.testSymFlag((byte) 32)) {
      print((short) 75);
    }
    //
    boolean isAnon = (classSym != null && classSym.isAnonymous()); 
    //
    if (! isAnon) {
      ensureNewlines(1);
    }
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Formals
  //
  // ////////////////////////////////////////////////////////////////////////////
  public final void print(FormalsSym root) {
    // Parameters are indented one level and aligned for wrapping. Each separator marks a boundary
    // at height 55. pop runs before the closing token, so that token is printed at the restored
    // indentation. An empty list prints the two tokens next to each other.
    print((short) 55);
    int saved = push();
    try {
      indent(1);
      Collection formalsVector = root.getSourceParameters();
      if (!formalsVector.isEmpty()) {
        markWrapAlignment();
        Iterator iterator = formalsVector.iterator();
        boolean needSeparator = false;
        while (iterator.hasNext()) {
          if (needSeparator) {
            print((short) 39);
            markWrapBoundary(55);
          }
          handle((Sym)iterator.next());
          needSeparator = true;
        }
      }
    }
    finally {
      pop(saved);
    }
    print((short) 72);
  }

  public final void print(ThrowsClauseSym root) {
    Collection throwsVector = root.getSourceExceptions();
    if (!throwsVector.isEmpty()) {
      // The preference chooses between starting the clause on a new line and a single space.
      // Separators mark wrap boundaries at height 54.
      if (preferences.getBoolean(28)) {
        println();
      }
      else {
        print(' ');
      }
      print((short) 138, ' ');
      indent(1);
      markWrapAlignment();
      boolean needSeparator = false;
      Iterator iterator = throwsVector.iterator();
      while (iterator.hasNext()) {
        if (needSeparator) {
          print((short) 39);
          markWrapBoundary(54);
        }
        handle((Sym)iterator.next());
        needSeparator = true;
      }
    }
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // TypeParameters
  //
  // ////////////////////////////////////////////////////////////////////////////

  public final void print(TypeParameterSym root) {
    // Bounds are printed after a space and a keyword token. Consecutive bounds are separated by a
    // space, a token and a space, and a parameter with no bounds prints only its name.
    handle(root.getNameSym());
    Collection boundsVector = root.getSourceBounds();
    if (!boundsVector.isEmpty()) {
      print(' ');
      print((short) 110, ' ');
      boolean needSeparator = false;
      Iterator iterator = boundsVector.iterator();
      while (iterator.hasNext()) {
        if (needSeparator) {
          print(' ');
          print((short) 34, ' ');
        }
        handle((Sym)iterator.next());
        needSeparator = true;
      }
    }
  }

  // ////////////////////////////////////////////////////////////////////////////
  //
  // Helpers
  //
  // ////////////////////////////////////////////////////////////////////////////

  private void handleJavadoc(TreeSym sym) {
    handleJavadoc(sym, false);
  }

  /**
   * Returns early when there is no javadoc. Blank lines are requested only when checkblank is set
   * and the preference is positive. checkIndent() runs before the comment is handled.
   */
  private void handleJavadoc(TreeSym sym, boolean checkblank) {
    DocCommentSym javadoc = sym.getJavadocSym();
    if (javadoc == null) {
      return;
    }
    //
    if (checkblank) {
      int blanklines_befor_javadoc = preferences.getInt(13);
      if (blanklines_befor_javadoc > 0) {
        ensureNewlines(blanklines_befor_javadoc + 1);
      }
    }
    checkIndent();
    handle(javadoc);
  }

  /**
   * An empty collection prints nothing. Otherwise the parameters are printed between an opening
   * and a closing token, with separators only between them, and a space follows the closing token.
   */
  private void handleTypeParameters(MemberSym root) {
    Collection typeParametersVector = root.getSourceTypeParameters();
    if (!typeParametersVector.isEmpty()) {
      print((short) 58);
      boolean needSeparator = false;
      Iterator iterator = typeParametersVector.iterator();
      while (iterator.hasNext()) {
        if (needSeparator) {
          print((short) 39);
        }
        handle((Sym)iterator.next());
        needSeparator = true;
      }
      print((short) 46, ' ');
    }
  }

  /**
   * utility routine that determines if two strings "starting with fully qualified
   * package names" are the same package
   * @param package1
   * @param package2
   * @return <br> true  - if same package
   *         <br> false - if not the same package
   */
  private static boolean samePackage(String package1, String package2) {
    // Compares only the text before each last dot. Example: "java.util.List" and "java.util.Map"
    // both have their last dot at 9, and their first 9 characters match, so they are the same
    // package. Two names without dots also count as the same.
    int lastDot1 = package1.lastIndexOf('.');
    int lastDot2 = package2.lastIndexOf('.');
    // if both are at top of package hierarchy
    if (lastDot1 < 0 && lastDot2 < 0) {
      return true;
    }
    // if one is shallow, the other deep
    if (lastDot1 != lastDot2) {
      return false;
    }
    return (package1.regionMatches(0, package2, 0, lastDot1));
  }

  /**
   * get the depth of the shared "." delimited pieces of the
   * two strings starting at index zero
   * @param one
   * @param two
   * @return depth shared
   */
  private static int getSharedDotDepth(String one, String two) {
    // Counts matching leading segments, leaving out the final segment after each last dot. A name
    // without a dot gives an end of 0, so the loop never runs and the result is 0. Example:
    // "java.util.concurrent.Future" and "java.util.List" match "java" and then "util", giving 2.
    int lastDot1  = one.lastIndexOf('.');
    int lastDot2  = two.lastIndexOf('.');
    int ind1      = 0;
    int ind2      = 0;
    int indEnd1   = (lastDot1 < 0 ? 0 : lastDot1);
    int indEnd2   = (lastDot2 < 0 ? 0 : lastDot2);
    int match     = 0;
    while (ind1 < indEnd1 && ind2 < indEnd2) {
      int dot1 = one.indexOf('.', ind1);
      // A dot at or past the end index is treated as absent, so the current piece stops at the end
      // and the final segment is never compared.
      if (indEnd1 <= dot1) dot1 = -1;
      int end1 = (dot1 == -1) ? indEnd1 : dot1;
      int len1 = end1 - ind1;
      //
      int dot2 = two.indexOf('.', ind2);
      if (indEnd2 <= dot2) dot2 = -1; 
      int end2 = (dot2 == -1) ? indEnd2 : dot2;
      int len2 = end2 - ind2;
      
      // compare length of the pieces
      if (len1 != len2) {
        break;
      }
      // compare content of the pieces
      if (one.regionMatches(ind1, two, ind2, len1)) {
        match++;
      }
      else {
        break;
      }
      // Each index moves past the dot just used, or to its end index, which ends the loop.
      ind1 = (dot1 == -1 ? indEnd1 : dot1 + 1);
      ind2 = (dot2 == -1 ? indEnd2 : dot2 + 1);
    }
    return match;
  }
}

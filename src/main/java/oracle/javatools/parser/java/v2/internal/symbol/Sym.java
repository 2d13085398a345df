package oracle.javatools.parser.java.v2.internal.symbol;

import java.io.PrintWriter;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CancellationException;

import oracle.javatools.buffer.ReadTextBuffer;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.CallerContext;
import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.classfile.ClassConstants;
import oracle.javatools.parser.java.v2.internal.compiler.CallerContextCookie;
import oracle.javatools.parser.java.v2.internal.compiler.CallerContextImpl;
import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.format.Emitter;
import oracle.javatools.parser.java.v2.internal.format.FormatDriver;
import oracle.javatools.parser.java.v2.internal.util.UsageHook;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.NodeBinding;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceError;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.scanner.TokenArray;
import oracle.javatools.parser.java.v2.util.SimplifyTypeHelper;
import oracle.javatools.parser.java.v2.util.SourceVisitor;

/**
 * Base node of the source tree. symStart and symEnd are token indices into the owning file's token
 * array. Bindings live in symData (types 1 and 2) or in symBindings (any other type, one entry per
 * type).
 */
public abstract class Sym extends SymUtilities
  implements
    SourceElement, JavaElement, NodeBinding, Comparable
{
/** List of code conventions to be followed when adding/growing/declaring fields in this module.*/ protected static final byte ___code_conventions = 0;

//-----------------------------------------------------------------------------
// [0] PUBLIC CONSTANTS
//-----------------------------------------------------------------------------

  public static final Sym[] EMPTY_ARRAY = new Sym[0];

  /** Lookup tables indexed by symKind. */
  private static final boolean[] isTyRef = new boolean[80];
  /**
   * Each lookup table has 80 entries, covering the single kinds 1..79 accepted by is().
   */
  private static final boolean[] isMemberD = new boolean[80];
  private static final boolean[] isBlockElem = new boolean[80];

//-----------------------------------------------------------------------------
// [1] FIELDS
//-----------------------------------------------------------------------------

  /** This Sym's FileSym (the file this Sym belongs to). */
  public FileSym symFile;

  /** This Sym's parent.  Can be null for the topmost Sym of a subtree.  Use
      getParentSym() to skip invisible parents. */
  public Sym symParent;

  /** Sequence in which this Sym appears in a tree-structured parent, or -1
      when unknown. */
  public int symSiblingIndex = -1;

  /** SymType (ex: SYM_EXPRESSION, SYM_BINARY_XPR, etc). */
  public byte symKind = 0;

  /** SymFlags:
        bit(0)  = SYM_FLAG_SCOPE: Sym is a scope
        bit(1)  = SYM_FLAG_INVISIBLE: May be created when needed, no save to disk.
        bit(2)  = SYM_FLAG_SKELETON: May flesh out when needed.
     */
  public byte symFlags;

  /** Internal Access Bits */
  public char symAccess = 0;

  /** Index of the first token of this Sym, or -1 if unset. */
  public int symStart = -1;

  /** Index of the last token of this Sym, or -1 if unset. */
  public int symEnd = -1;

  /** Misc. Formatting Bits */
  public transient char symFormat;

  /** Used for reformatting */
  public transient byte symIndent;

  /** Additional source data (compiler syntax data, SymText, etc) */
  public transient SymData symData;

  /** Additional bindings. */
  public NodeBinding[] symBindings = NodeBinding.EMPTY_ARRAY;

  static
  {
    isTyRef[27] = true;
    isMemberD[3] = true;
    isMemberD[6] = true;
    isMemberD[7] = true;
    isMemberD[9] = true;
    isMemberD[5] = true;
    isMemberD[19] = true;
    isBlockElem[3] = true;
    isBlockElem[18] = true;
    isBlockElem[23] = true;
    // Kinds 28 through 45 inclusive are all block elements.
    for (int ii = 28; ii < 46; ii++)
      isBlockElem[ii] = true;
  }

//-----------------------------------------------------------------------------
// [2] PUBLIC API Methods (Mostly for AST):
//-----------------------------------------------------------------------------

  /** Return the character offset where this Sym's first token starts, or -1. */
  @Override
  public int getStartOffset()
  {
    int start = getStartIndex();
    if (start == -1) return -1;
    // The transaction may check its savepoint before token offsets are read.
    ensureSavepoint();
    checkIndex(start);
    return symFile.getTokens().tokenStarts[start];
  }

  @Override
  public int getEndOffset()
  {
    int end = getEndIndex();
    // A Sym with a start index but no end index reports its start offset, so its length is zero.
    if (end == -1)
      return this.getStartIndex() != -1 ? this.getStartOffset() : -1;
    ensureSavepoint();
    checkIndex(end);
    return symFile.getTokens().tokenEnds[end];
  }

  private void checkIndex(int index)
  {
    TokenArray tokens = symFile.getTokens();
    int tokenCount = tokens.tokenCount;
    // Valid indices are 0..tokenCount-1. For example, with tokenCount 10, index 10 is reported.
    if (tokenCount <= index)
    {
      StringBuilder builder = new StringBuilder();
      builder.append("bad token index ");
      builder.append(SymFactory.describe(symKind));
      builder.append(" (");
      builder.append(symKind);
      builder.append(") [");
      builder.append(symStart);
      builder.append('-');
      builder.append(symEnd);
      builder.append(']');
      builder.append(", last token ");
      builder.append(tokenCount - 1);
      builder.append(" [");
      builder.append(tokens.tokenStarts[tokenCount - 1]);
      builder.append('-');
      builder.append(tokens.tokenEnds[tokenCount - 1]);
      builder.append(')');
      // Looks for the nearest visible ancestor whose start and end indices both fit in the token
      // array. Unset (-1) indices also pass this test.
      for (Sym parent = this.getParentSym(); parent != null; parent = parent.getParentSym())
      {
        if (parent.getStartIndex() < tokenCount &&
            parent.getEndIndex() < tokenCount)
        {
          builder.append("; sane parent ");
          builder.append(parent.toString());
          break;
        }
      }
      panic(builder.toString());
    }
  }

  public final int getStartIndex()
  {
    return symStart;
  }

  public final int getEndIndex()
  {
    return symEnd;
  }

  /** Return text associated with this Sym from underlying file. */
  @Override
  public String getText()
  {
    // Saved text (binding type 4) takes priority over the buffer, so a Sym that saved its text
    // before unlinking still reports it.
    NodeBinding result = this.getBinding(4);
    if (result != null) return result.toString();
    TextBuffer textBuffer = symFile.getTextBuffer();
    if (textBuffer == null)
      return "";
    ensureSavepoint();
    int startOffset = this.getStartOffset();
    if (startOffset == -1)
      return "";
    int endOffset = this.getEndOffset();
    // Zero-length or inverted ranges give an empty string.
    if (endOffset <= startOffset)
      return "";
    return textBuffer.getString(startOffset, endOffset-startOffset);
  }

  protected void setText(String text)
  {
    unsupported("Base Sym implementation may not set text");
  }

  protected final void setTextImpl(String text)
  {
    SymTransaction transaction = this.verifyTransaction();
    SymOperation op = transaction.newOperation((byte)5);
    op.opTarget = this;
    op.opText = text;
    op.buildSelf();
  }

  /** Return kind of this Sym (ie, SYM_EXPRESS, SYM_IDENT_REF, etc). */
  @Override
  public final int getSymbolKind()
  {
    return symKind;
  }

  /** Returns 0 (no element kind) by default. */
  @Override
  public int getElementKind()
  {
    return 0;
  }

  /** Simplifies this type via SimplifyTypeHelper. */
  public void simplifyType()
  {
    SimplifyTypeHelper.simplifyType(this);
  }

  /** Adds this Sym as a child of the given parent Sym. */
  @Override
  public final void addSelf(SourceElement parent)
  {
    Sym sym = (Sym)parent;
    // A FileSym parent is replaced by its root, as for the siblings.
    if (sym == symFile)
      sym = symFile.getRoot();
    sym.add(this);
  }

  /** Replace this Sym with newElement. */
  @Override
  public final void replaceSelf(SourceElement newElement)
  {
    Sym newSym = (Sym)newElement;
    if(this.symParent == null)
      this.errorNoParent();
    this.symParent.replace(this, newSym);
  }

  /** Splice this Sym into tree adjacent to the sibling element.  Depending on "before",
      this Sym is sequenced before or after the sibling. */
  @Override
  public final void addSelf(SourceElement siblingElement, boolean before)
  {
    ListIterator siblings = siblingElement.getSiblings(0x70000);
    if (!before)
      siblings.next();
    siblings.add(this);
  }

  /** Splice this Sym into tree before the sibling element. */
  @Override
  public final void addSelfBefore(SourceElement sibling)
  {
    addSelf(sibling, true);
  }

  /** Splice this Sym into tree after the sibling element. */
  @Override
  public final void addSelfAfter(SourceElement sibling)
  {
    addSelf(sibling, false);
  }

  /** Remove this Sym from its parent. */
  @Override
  public void removeSelf()
  {
    if (symParent != null)
      symParent.remove(this);
  }

  /** Add child Sym to this Sym */
  protected void add(Sym sym)
  {
    unsupported("Sym may not be parent");
  }

  /** Replace child Sym with newSym() */
  protected void replace(Sym oldSym, Sym newSym)
  {
    unsupported("Sym may not be parent");
  }

  /** Remove a child. */
  protected void remove(Sym child)
  {
    unsupported("Sym may not be parent");
  }

  /** Remove a child. */
  protected void remove(Sym child, byte childType)
  {
    unsupported("Sym may not be parent");
  }

  /** Return position of child sym. */
  protected int indexOf(Sym sym)
  {
    return -1;
  }

  /** Return index of last child sym occurrence. */
  protected int lastIndexOf(Sym sym)
  {
    return -1;
  }

  /** Looks for embedded Binding.  Null = no binding attached. */
  @Override
  public final NodeBinding getBinding(int bindingType)
  {
    if (symData != null && symData.getBindingType()==bindingType)
      return symData;
    int bindingCount = symBindings.length;
    for (int ii=0; ii<bindingCount; ii++)
    {
      NodeBinding data = symBindings[ii];
      if (data.getBindingType()==bindingType)
        return data;
    }
    return null;
  }

  /** Sets a Binding, replacing any existing Binding of the same type. */
  @Override
  public final void setBinding(NodeBinding data)
  {
    // Types 1 and 2 share the single symData slot, so setting one replaces the other. getBinding
    // checks symData before the array.
    switch (data.getBindingType())
    {
    case 1:
    case 2:
      symData = (SymData)data;
      return;
    }
    int target = data.getBindingType();
    int bindingCount = symBindings.length;
    for (int ii=0; ii<bindingCount; ii++)
    {
      if (symBindings[ii].getBindingType()==target)
      {
        // Replace
        symBindings[ii] = data;
        return;
      }
    }
    // Append
    NodeBinding[] newArray = new NodeBinding[bindingCount+1];
    if (bindingCount > 0)
      System.arraycopy(symBindings, 0, newArray, 0, bindingCount);
    newArray[bindingCount] = data;
    symBindings= newArray;
    return;
  }


  @Override
  public final void clearBinding(int bindingType)
  {
    // Because setBinding keeps one entry per type, removing the first match removes all of them.
    if (symData != null && symData.getBindingType()==bindingType)
    {
      symData = null;
      return;
    }
    int bindingCount = symBindings.length;
    for (int ii=0; ii<bindingCount; ii++)
    {
      if (symBindings[ii].getBindingType()!=bindingType)
        continue;
      // Removing the last binding goes back to the shared empty array instead of allocating a
      // zero-length one.
      if (bindingCount == 1)
        symBindings = NodeBinding.EMPTY_ARRAY;
      else {
        // For example, removing index 1 from [A,B,C] copies A to slot 0 and C to slot 1, giving
        // [A,C].
        NodeBinding[] newArray = new NodeBinding[bindingCount-1];
        if (ii != 0)
          // Copy pre-gap items.
          System.arraycopy(symBindings, 0, newArray, 0, ii);
        if (ii != bindingCount-1)
          // Copy post-gap items.
          System.arraycopy(symBindings, ii+1, newArray, ii, bindingCount-1-ii);
        symBindings = newArray;
      }
      break;
    }
  }

  public void clearAllBindings(int bindingType)
  {
    clearBinding(bindingType);
  }

  /** Returns the CallerContext. */
  public CallerContext getContext()
  {
    return getContextImpl();
  }

  /** Set (or clear) this Sym's CallerContext.  This internally adds a
      CallerContextCookie Binding. */
  @Override
  public void setContext(CallerContext context)
  {
    setContextImpl((CallerContextImpl)context);
  }

  public CallerContextImpl getContextImpl()
  {
    NodeBinding binding = this.getBinding(3);
    if (binding == null)
      return null;
    CallerContextCookie cookie = (CallerContextCookie)binding;
    return cookie.context;
  }

  public void setContextImpl(CallerContextImpl context)
  {
    CallerContextImpl found = getContextImpl();
    // Rule: a Sym that already has a parent but no context may not take a context. With a context,
    // the context's scopeCookie becomes symParent; clearing the context also clears symParent.
    if (found == null && symParent != null)
    {
      panic("Cannot have both parent and context");
    }
    if (context == null)
    {
      this.clearBinding(3);
      symParent = null;
    } else {
      CallerContextCookie cookie = new CallerContextCookie(context);
      this.setBinding(cookie);
      symParent = context.scopeCookie;
    }
  }

  /** Associate this Sym with another Sym.  */
  private final void setMapping(Sym other)
  {
    setBinding(other);
  }

  /** Associate this Sym with another Sym.  null = no mapping exists. */
  final public Sym getMapping()
  {
    NodeBinding found = this.getBinding(5);
    if (found != null)
      return (Sym)found;
    return null;
  }

  /** Return Java flags defined by JavaElement. */
  @Override
  public int getModifiers()
  {
    return symAccess;
  }


  /** Adds access flags. */
  public final void addModifiers(int modifiers)
  {
    int targetAccess = symAccess;
    targetAccess |= modifiers;
    // The low three bits are the access bits (1 public, 2 private, 4 protected, as in
    // isPublic/isPrivate/isProtected). Adding one of them clears the other two. For example, 0x11
    // (public final) plus 4 gives 0x15, then 0x15 & ~3 = 0x14.
    int accessModifiers = modifiers & 7;
    if (accessModifiers != 0)
    {
      switch (accessModifiers)
      {
      case Modifier.PUBLIC:
      case Modifier.PRIVATE:
      case Modifier.PROTECTED:
        int exclusive = 7 & ~accessModifiers;
        targetAccess &= ~exclusive;
        break;
      // Passing two or three access bits at once (3, 5, 6 or 7) is rejected.
      default: throw new IllegalArgumentException();
      }
    }
    setModifiers(targetAccess);
  }

  /** Removes access flags. */
  public final void removeModifiers(int modifiers)
  {
    int targetAccess = symAccess;
    targetAccess &= ~modifiers;
    setModifiers(targetAccess);
  }


  /** Sets access flags, keeping the internal bits (0x6200) of the current access.
   */
  public final void setModifiers(int modifiers)
  {
    char access = (char)modifiers;
    // Bits 0x6200 always come from the current symAccess, never from the caller. For example,
    // symAccess 0x2001 with modifiers 0x10 gives 0x2010.
    access &= ~0x6200;
    char saved = (char)(symAccess & 0x6200);
    access |= saved;
    setModifiersImpl(access);
  }

  protected void setModifiersImpl(char access)
  {
    setAccess(access);
  }

  public List getModifierTokens()
  {
    return kEmptyList;
  }


  public List getSourceAnnotations()
  {
    return kEmptyList;
  }

  /** Return true if this Sym represents an element with Public access. */
  final public boolean isPublic()
  {
    return (getModifiers() & Modifier.PUBLIC) != 0;
  }


  /** Return true if this Sym represents an element with Protected access. */
  final public boolean isProtected()
  {
    return (getModifiers() & Modifier.PROTECTED) != 0;
  }


  /** Return true if this Sym represents an element with Private access. */
  final public boolean isPrivate()
  {
    return (getModifiers() & Modifier.PRIVATE) != 0;
  }


  /** Return true if this Sym represents an element with package private access. */
  final public boolean isPackagePrivate()
  {
    // Package-private means none of the three access bits is set.
    return (getModifiers() & 7) == 0;
  }


  /** Return true if this Sym represents a Static element. */
  final public boolean isStatic()
  {
    return (getModifiers() & Modifier.STATIC) != 0;
  }


  /** Return true if this Sym represents a Final element. */
  @Override
  final public boolean isFinal()
  {
    return (getModifiers() & Modifier.FINAL) != 0;
  }


  /** Return true if this Sym represents an Abstract element. */
  final public boolean isAbstract()
  {
    return (getModifiers() & Modifier.ABSTRACT) != 0;
  }


  /** Return true if this Sym represents a Synthetic element. */
  @Override
  final public boolean isSynthetic()
  {
    // Reads symAccess directly, so an override of getModifiers does not change this result.
    return (symAccess & ClassConstants.ACC_SYNTHETIC) != 0;
  }


  /** Return true if this Sym represents a Varargs method parameter. */
  final public boolean isVarargs()
  {
    return (symAccess & 0x80) != 0;
  }


  /** Return true if this Sym represents a field with Transient access. */
  final public boolean isTransient()
  {
    return (symAccess & Modifier.TRANSIENT) != 0;
  }



  /** Return true if this Sym represents a native method. */
  public boolean isNative()
  {
    return (symAccess & Modifier.NATIVE) != 0;
  }


  /** Returns the owning source file, see getOwningSourceFile(). */
  @Override
  final public JavaFile getFile()
  {
    return getOwningSourceFile();
  }

  /** Returns the owning source file, see getOwningSourceFile(). */
  @Override
  @Deprecated
 final public SourceFile getOwningFile()
  {
    return getOwningSourceFile();
  }

  /** Returns the owning SourceFile based on symFile.  For a LightSourceFile, the primary
      class is mapped to its SourceClass and that class's file is returned.
      Returns null if not found in source yet. */
  @Override
  final public SourceFile getOwningSourceFile()
  {
    // Simplest case:  This Sym's FileSym is not a LightSourceFile.
    if (!symFile.isLightSourceFile)
      return symFile;

    // Next case:  The primary class needs to be retrieved and mapped to a SourceClass.
    JavaProvider provider = symFile.getProvider();
    if (provider == null)
      return null;
    JavaClass cls = symFile.getPrimaryClass();
    if (cls != null)
    {
      // The primary class is looked up by qualified name. Null results when there is no provider,
      // no primary class, or no SourceClass.
      SourceClass srcClass = provider.getSourceClass(cls.getQualifiedName());
      if (srcClass != null)
        return srcClass.getOwningSourceFile();
    }

    // Last case:  We could not find a non-Light file.
    return null;
  }


  /** Returns the real parent of this Sym (excluding "hidden" Syms). */
  @Override
  public final SourceElement getParent()
  {
    return getParentSym();
  }

  /** Returns the real parent of this Sym (excluding "hidden" Syms). */
  public final Sym getParentSym()
  {
    Sym parent = symParent;
    while (parent != null)
    {
      // Ancestors carrying the invisible flag (2) are skipped, so the result is a visible Sym or
      // null.
      if ((parent.symFlags & 2) == 0)
        break;
      parent = parent.symParent;
    }
    return parent;
  }

  @SuppressWarnings(value={"rawtypes"})
  public List getChildren()
  {
    return kEmptyList;
  }

  @SuppressWarnings(value={"rawtypes"})
  public List getChildren(int expectedRole)
  {
    return kEmptyList;
  }


  public Collection getSyms(byte symType)
  {
    return kEmptyCollection;
  }

  public final Collection getChildrenRecursive(byte symType)
  {
    ArrayList list = new ArrayList();
    getChildrenRecursive(symType, list);
    return list;
  }

  protected void getChildrenRecursive(byte symType, ArrayList list)
  {
  }

  /** Return a ListIterator with sibling nodes visible at this level. */
  @Override
  public ListIterator getSiblings()
  {
    Sym parent = this.getParentSym();
    if (parent == null) return kEmptyList.listIterator();
    // A FileSym parent is replaced by its root, whose children are the siblings.
    if (parent == symFile)
      parent = symFile.getRoot();
    TreeSym treeSym = (TreeSym)parent;
    return treeSym.getSiblingsFor(this);
  }

  /** Return a ListIterator with sibling nodes visible at this level. */
  @Override
  public ListIterator getSiblings(int direction)
  {
    Sym parent = this.getParentSym();
    if (parent == null) return kEmptyList.listIterator();
    if (parent == symFile)
      parent = symFile.getRoot();
    TreeSym treeSym = (TreeSym)parent;
    return treeSym.getSiblingsFor(this, direction);
  }

  /** Return a sibling before this element in parent's iterator, or null. */
  @Override
  public final SourceElement getSiblingBefore()
  {
    return this.getSiblingSymBefore();
  }

  /** Return a sibling after this element in parent's iterator, or null. */
  @Override
  public final SourceElement getSiblingAfter()
  {
    return this.getSiblingSymAfter();
  }

  /** Return a sibling before this element in parent's iterator, or null. */
  public final Sym getSiblingSymBefore()
  {
    // Index 0 means first child, and -1 means unknown; neither has a sibling before it.
    if (symSiblingIndex <= 0) return null;
    Sym parent = this.getParentSym();
    if (parent == null) return null;
    if (parent == symFile)
      parent = symFile.getRoot();
    TreeSym treeSym = (TreeSym)parent;
    return treeSym.getSiblingBeforeFor(this);
  }

  /** Return a sibling after this element in parent's iterator, or null. */
  public final Sym getSiblingSymAfter()
  {
    // Only an unknown index (-1) is rejected here; the last child's null comes from the parent.
    if (symSiblingIndex < 0) return null;
    Sym parent = this.getParentSym();
    if (parent == null) return null;
    if (parent == symFile)
      parent = symFile.getRoot();
    TreeSym treeSym = (TreeSym)parent;
    return treeSym.getSiblingAfterFor(this);
  }

  /** Return true if this Sym does not belong to a LightSourceFile. */
  @Override
  public final boolean isSourceElement()
  {
    return !symFile.isLightSourceFile;
  }

  /** Return this Sym, or null if it belongs to a LightSourceFile. */
  @Override
  public SourceElement getSourceElement()
  {
    if (symFile.isLightSourceFile)
      return null;
    return this;
  }

  /** Return the nearest enclosing ObjectSym, or null if there is none. */
  @Override
  public JavaElement getOwner()
  {
    // Note: Type-decl Syms are instances of ObjectSym.
    Sym sym = symParent;
    // Uses raw symParent, so invisible ancestors are also checked, unlike getParentSym.
    while (sym != null)
    {
      if (sym instanceof ObjectSym)
      {
        return sym;
      }
      sym = sym.symParent;
    }
    return null;
  }


  /** Return true if this Sym has a "Deprecated" annotation. */
  @Override
  public boolean isDeprecated()
  {
    return false;
  }


  /** Return true if this Sym has a "Hidden" annotation. */
  @Override
  public boolean isHidden()
  {
    return false;
  }

  /** Return true if this Sym has a "@deprecated" tag. */
  public boolean hasDeprecatedTag()
  {
    return false;
  }

  /** Return true if this Sym has a "Hidden" tag. */
  public boolean hasHiddenTag()
  {
    return false;
  }


  /** Returns compiled JavaElement associated with this Sym, otherwise returns null if not yet resolved. */
  @Override
  public JavaElement getCompiledObject()
  {
    return null;
  }

  /** Returns TRUE if SymFile has been processed by Compiler. */
  public boolean isProcessed()
  {
    return false;
  }

  /** Resolve this Sym with the context's compiler, or the file's compiler if there is no context. */
  @Override
  public final void   resolve()
  {
    if (isProcessed())
      return;
    try {
      // Munge context.
      CallerContextImpl callerContext = this.getContextImpl();
      CompilerDriver compiler;
      if (callerContext != null)
        compiler = callerContext.compiler;
      else
        compiler = symFile.getCompiler();

      // Sanity.
      if (compiler == null)
        return;

      // Proceed.
      resolve(compiler);
    }
    catch (CancellationException ce)
    {
      // Cancellation is swallowed unless the file is in the middle of a compilation.
      if (symFile.inCompilation())
        throw ce;
    }
    finally
    {
      // Flag early lookup completed.
      symFile.objectFlags |= 2;
    }
  }

  /** Compile this Sym.  A compile unit gets a newly created compiler, other Syms use the file's compiler. */
  @Override
  public final void   compile()
  {
    CompilerDriver compiler;
    // Kind 11 gets a freshly created compiler; every other kind reuses the file's compiler.
    if (symKind == 11)
      // File-level Compile pass.
      compiler = symFile.createCompiler();
    else
      // Element-level compiler pass.
      compiler = symFile.getCompiler();
    if (compiler == null)
      return;
    // Compile for this element.
    compile(compiler);
    // Flag compile completed.
    symFile.objectFlags |= 2;
  }

  public void clearOffsets()
  {
    symStart = symEnd = -1;
  }

  public void clearCompiledInfo()
  {
    symData = null;
  }

  protected void clearFormatInfo()
  {
    symFormat = 0;
    clearBinding(4);
    clearBinding(5);
  }

  @Override
  public String printCompiledInfo()
  {
    return "";
  }

  @Override
  public final String toString()
  {
    return verbose();
  }



  /**
   * Orders by start token index, then the longer span first, then the shallower node first. For
   * example, [5-9] sorts before [5-7] because 7-9 = -2. Unset (-1) starts sort before every set
   * start.
   */
  public int compareTo(Sym other)
  {
    if (this == other)
      return 0;
    int start1 = this.symStart;
    int start2 = other.symStart;
    if(start1 != start2)
      return start1 - start2;
    // We have nodes with exact same symStart:  Choose the larger node.
    int end1 = this.symEnd;
    int end2 = other.symEnd;
    if (end1 != end2)
      return end2 - end1;
    // We have nodes with exact same symStart+symEnd:  Choose node closer to source root.
    int depth1 = this.getDepth();
    int depth2 = other.getDepth();
    return depth1 - depth2;
  }

  @Override
  public int compareTo(Object o)
  {
    return compareTo((Sym)o);
  }

//-----------------------------------------------------------------------------
// [3] SymTreeFactory HOOKS
//-----------------------------------------------------------------------------

  /** A Sym used as a binding is a mapped-Sym binding. */
  @Override
  public int getBindingType()
  {
    return 5;
  }


  public void buildSelf()
  {
    symData = null;
  }

  public void sortSelf()
  {
  }

  public void addToSubtree(Sym sym)
  {
  }

  protected void distributeChildren(Sym[] kids, int startIndex, int endIndex)
  {
  }

  /**
   * Fills index[beginOffset..symEnd] with this Sym and returns the next unfilled slot. For
   * example, beginOffset 3 and symEnd 5 fill slots 3, 4 and 5 and return 6. When beginOffset is
   * past symEnd, or the Sym is synthetic or invisible, nothing is written and beginOffset is
   * returned unchanged.
   */
  protected int indexSelf(Sym[] index, int beginOffset, TokenArray tokens)
  {
    // Synthetic and invisible nodes are not indexed.
    if (!isSynthetic() && (symFlags & 2) == 0)
    {
      // Index all nodes: this will give us containing shared Syms.
      while (beginOffset <= symEnd)
        index[beginOffset++] = this;
    }
    return beginOffset;
  }

  protected void removeSelf(TextBuffer textBuffer)
  {
    int startOffset = getStartOffset();
    int endOffset = getEndOffset();
    // Removes the text from the start offset for end-start characters.
    textBuffer.remove(startOffset, endOffset-startOffset);
  }

  @Override
  final public void visitSelf(SourceVisitor visitor)
  {
    traverseSelf(visitor);
  }

//-----------------------------------------------------------------------------
// [4] SYMS: Adjust/Map/Traverse (Adjust+Map are specialized traversal forms)
//-----------------------------------------------------------------------------

  final protected void adjustSelf(Sym other)
  {
    // Mapping must run first, because the adjust traversal's leave() reads getMapping() to take
    // over offsets.
    mapSelf(other);
    traverseSelf(SymAdjustTraversal.singleton);
  }

  protected void adjustSelfImpl(Sym other)
  {
    symStart = other.symStart;
    symEnd = other.symEnd;
  }

  private static class SymAdjustTraversal extends SymTraversal
  {
    protected static final SymAdjustTraversal singleton = new SymAdjustTraversal();

    @Override
    protected boolean leave(Sym sym)
    {
      // Take over the offsets of the mapped Sym.
      Sym other = sym.getMapping();
      if (other != null)
        sym.adjustSelfImpl(other);
      return true;
    }
  }

  final protected void mapSelf(Sym sym)
  {
    // Do the entire traversal.
    this.traverseDual(sym, SymMappingDualTraversal.singleton);
  }

  final protected void mapSelfImpl(Sym other)
  {
    // Do mapping.
    this.setMapping(other);
    // Each Sym is stored as a type-5 binding on the other, so getMapping works from either side.
    other.setMapping(this);
  }

  private static class SymMappingDualTraversal extends SymDualTraversal
  {
    protected static final SymMappingDualTraversal singleton = new SymMappingDualTraversal();

    @Override
    protected boolean enter(Sym another, Sym other)
    {
      // Map both Syms onto each other.
      another.mapSelfImpl(other);
      return true;
    }
  }

  /** Calls enter() then leave() on this Sym; returns leave()'s result, or false if cancelled. */
  public boolean traverseSelf(SymTraversal traverse)
  {
    try {
      traverse.enter(this);
      // The result of enter() is ignored; only leave()'s result is returned. A
      // TraversalCancelledException from either becomes false.
      return traverse.leave(this);
    }
    catch (TraversalCancelledException tce)
    {
      return false;
    }
  }

  /** Base traversal. */
  public static abstract class SymTraversal extends SymUtilities
  {
    /** Override this method to process a Sym on this workunit's way down tree.
     */
    protected boolean enter(Sym sym)
    {
      return true;
    }


    /** Used when a Sym is about to be left and its parent may be entered/traversed. */
    protected boolean leave(Sym sym)
    {
      return true;
    }
  }

  public static class TraversalCancelledException extends RuntimeException
  {
  }

  protected boolean traverseDual(Sym other, SymDualTraversal traverse)
  {
    try {
      traverse.enter(this, other);
      return traverse.leave(this, other);
    }
    catch (TraversalCancelledException tce)
    {
      return false;
    }
  }

  public static abstract class SymDualTraversal extends SymUtilities
  {
    /** Override this method to do an operation on your subtree that must
        be matched closely with another subtree.

        @param a Sym on this subtree.
        @param b Sym on other subtree that should look identical to a. */
    protected boolean enter(Sym a, Sym b)
    {
      return true;
    }


    /** Used when we're about to leave nodes on the matched subtree. */
    protected boolean leave(Sym a, Sym b)
    {
      return true;
    }
  }

  public final boolean testSymFlag(byte symFlag)
  {
    return (symFlags & symFlag) != 0;
  }

  public final boolean isScope()
  {
    return this.testSymFlag((byte)1);
  }

  public final boolean isInvisible()
  {
    return this.testSymFlag((byte)2);
  }

  public final boolean isSkeleton()
  {
    return this.testSymFlag((byte)4);
  }

  /** Test this Sym against a single Sym kind (1..79) or a group of kinds (80 and up). */
  public final boolean is(byte symType)
  {
    // This pass handles individual sym types (a trivial test).
    if (1 <= symType &&
        symType < 80)
      return symKind == symType;
    // This pass handles groups of sym types.
    switch (symType)
    {
      case 80: return isMemberD[symKind];
      // Member declarations other than kind 5.
      case 81: return isMemberD[symKind] && symKind != 5;
      case 82: return isBlockElem[symKind];
      case 83: return srcIsStmt(symKind);
      case 84: return srcIsExpr(symKind);
      case 85: return isScope();
      case 86: return this.isSkeleton();
      case 87: return symKind == 62 || symKind == 65;
      // Group 88 covers kinds 62 through 68, and group 89 covers kinds 69 through 71.
      case 88: return 62 <= symKind && symKind < 69;
      case 89: return 69 <= symKind && symKind < 72;
      // Kind 57 only when it is also a skeleton (group 86).
      case 90: return symKind == 57 && this.is((byte)86);
      case 91: return this.is((byte)13) || this.is((byte)72);
      case 92: return symKind == 10 || symKind == 7;
      case 93: return this.is((byte)10);
      case 94: return this.is((byte)17);
      // Any other value, including 0, negatives and unknown groups, matches every Sym.
      default: return true;
    }
  }

  /** Return true if this Sym's offsets has errors associated with it. */
  @Override
  public boolean hasErrors()
  {
    // Look for errors both in the parse errors and in the compile errors of the file.
    return hasErrors(symFile.getParseErrors()) || hasErrors(symFile.getCompileErrors());
  }

  /** Determine whether a given error list contains an error within this Sym. */
  private boolean hasErrors(List errors)
  {
    Iterator iter = errors.iterator();
    while (iter.hasNext())
    {
      SourceError error = (SourceError)iter.next();
      // Only errors of severity 3 or more whose range lies fully inside this Sym's offsets count.
      if (error.getErrorSeverity() >= 3 &&
          error.getStartOffset() >= this.getStartOffset() &&
          error.getEndOffset() <= this.getEndOffset())
        return true;
    }
    return false;
  }

//-----------------------------------------------------------------------------
// [5] Debug/Dump
//-----------------------------------------------------------------------------

  protected final String verbose()
  {
    StringBuilder stringBuffer = new StringBuilder();
    stringBuffer.append(SymFactory.describe(symKind));
    stringBuffer.append(" (");
    stringBuffer.append(symKind);
    stringBuffer.append(") [");
    stringBuffer.append(this.getStartOffset());
    stringBuffer.append('-');
    // The end offset is exclusive, so one is subtracted to show the last character.
    stringBuffer.append(this.getEndOffset()-1);
    stringBuffer.append(']');
    stringBuffer.append(" [");
    stringBuffer.append(symStart);
    stringBuffer.append('-');
    stringBuffer.append(symEnd);
    stringBuffer.append(']');
    verboseSelf(stringBuffer);
    return stringBuffer.toString();
  }

  protected void verboseSelf(StringBuilder stringBuffer)
  {
  }

  public void describeSelf(int level)
  {
    for(int n = 0; n < level; ++n)
      System.err.print("..");
    System.err.print("+-");
    System.err.println(verbose());
  }

  public final int getDepth()
  {
    int count = 0;
    Sym sym = symParent;
    // Counts every raw ancestor, invisible ones included.
    while (sym != null)
    {
      count++;
      sym = sym.symParent;
    }
    return count;
  }

  /** Return immediate scope where this Sym is enclosed. Null if not scoped. */
  public Sym getScope()
  {
    Sym sym = symParent;
    if (sym == null)
      return null;
    // Group 85 is isScope(); the search climbs raw parents.
    if (sym.is((byte)85))
      return sym;
    return sym.getScope();
  }

  /** Returns enclosing ClassSym for this.  If this Sym is nested, its (nearest) enclosing
      class is returned.  Null if unnested source file. */
  final public ClassSym getOwningClassSym()
  {
    Sym sym = symParent;
    while (sym != null)
    {
      if (sym.symKind == 3)
        return (ClassSym)sym;
      sym = sym.symParent;
    }
    return null;
  }

  /** Returns the nearest enclosing member declaration, or null if there is none. */
  final public MemberSym getOwningMemberSym()
  {
    Sym sym = symParent;
    while (sym != null)
    {
      if (sym.is((byte)80))
        return (MemberSym)sym;
      sym = sym.symParent;
    }
    return null;
  }


  protected final boolean isAttached()
  {
    Sym sym = this;
    while (sym.symParent != null)
      sym = sym.symParent;
    // True only when the root of the raw parent chain is this Sym's own FileSym.
    return sym == symFile;
  }

//-----------------------------------------------------------------------------
// [6] COMPILER Methods:
//-----------------------------------------------------------------------------

  /** Return the child at the given offset.  METHOD IS UNSTABLE + MAY CHANGE. */
  public Sym getChildAt(int offset)
  {
    return null;
  }

  /** Containment test for parser data.  METHOD IS UNSTABLE + MAY CHANGE. */
  protected final boolean hasSyntaxData()
  {
    return symData != null && symData.getBindingType() == 1;
  }

  protected boolean hasObjData()
  {
    return symData != null && symData.getBindingType() == 2;
  }

  public final JavaElement resolve(CompilerDriver compiler)
  {
    return this.resolveImpl(compiler);
  }


  /** Compile this Sym with the given compiler, unless the compiler's usage hook
      declines to traverse it. */
  public final JavaElement compile(CompilerDriver compiler)
  {
    // Optional user-interest filter.
    UsageHook hook = compiler.getUsageHook();
    // The usage hook may veto compiling this Sym, in which case null is returned and compileImpl
    // never runs.
    if (hook != null && !hook.shouldTraverse(this))
      return null;
    return this.compileImpl(compiler);
  }

  protected JavaElement resolveImpl(CompilerDriver compiler)
  {
    return this.getCompiledObject();
  }


  protected JavaElement compileImpl(CompilerDriver compiler)
  {
    return this.resolveImpl(compiler);
  }

//-----------------------------------------------------------------------------
// [7] TRANSACTION Method: THE ONLY THINGS CALLING THESE SHOULD BE SYM OPERATIONS!!!
//-----------------------------------------------------------------------------

  protected void setAccess(char access)
  {
    char oldAccess = symAccess;
    // An unchanged mask records no operation and fires no trigger.
    if (access == oldAccess)
      return;
    setAccessImpl(access);
    setAccessTrigger(oldAccess);
  }

  /** Set the access mask, recorded as an operation in the current transaction. */
  protected final void setAccessImpl(char access)
  {
    // The base Sym accepts only 0 or the synthetic bit 0x1000; subclasses widen this.
    if(!isValidAccess(access))
      this.unsupported("Illegal access mask");
    // Multi-thread sanity.
    SymTransaction transaction = verifyTransaction();
    // Create the operation.
    SymOperation op = transaction.newOperation((byte)4);
    op.opTarget = this;
    // The operation records the mask from before the change.
    op.symAccess = this.symAccess;
    // Set true access mask.
    symAccess = access;
    // Record the operation (this gets the newly set symFormat Bits).
    symFormat |= 8;
    op.buildSelf();
  }

  /** Set the Sym flags, recorded as an operation in the current transaction. */
  protected final void setSymFlags(byte newSymFlags)
  {
    if (symFlags == newSymFlags)
      return;
    // Multi-thread sanity.
    SymTransaction transaction = verifyTransaction();
    // Create the operation.
    SymOperation op = transaction.newOperation((byte)8);
    op.opTarget = this;
    op.symFlags = this.symFlags;
    // Set new flags.
    symFlags = newSymFlags;
    // Record the operation.
    op.buildSelf();
  }


  protected void linkSelfTrigger(TreeSym parent, byte cloneLinkType)
  {
    // Refuse to link a Sym below itself.
    Sym sym = parent;
    // Walks up from the new parent through raw parents. Finding this Sym there means linking would
    // create a cycle.
    while (sym != null)
    {
      if (sym == this)
        errorCycle(this);
      sym = sym.symParent;
    }
  }

  protected void unlinkSelfTrigger(TreeSym parent, byte cloneLinkType)
  {
    // Save our text if tree-textbuffer coherence is moving away.
    saveText(parent);
    // Allow this to show up again as a new sibling in mutative algorithms.
    symSiblingIndex = -1;
  }


  protected void setAccessTrigger(char oldAccess)
  {
  }

  /** Save source text for this Sym in SymText binding.  Uses symFile.getText() and current
      symStart/End offsets. */
  public final void saveText()
  {
    saveText((TreeSym)null);
  }

  /** Save source text for this Sym in SymText binding, linked to the given parent.  Uses
      current symStart/End offsets */
  private void saveText(TreeSym parent)
  {
    // Skips synthetic Syms, Syms with no start index, and Syms that already hold saved text, so
    // the first saved text is kept.
    if (!this.isSynthetic() &&  symStart != -1 && getBinding(4) == null)
    {
      String text = getText();
      saveText(text, parent);
    }
  }

  /** Save source text for this Sym in SymText binding, with passed-in TextBuffer.  Uses
      current symStart/End offsets */
  public final void saveText(ReadTextBuffer textBuffer)
  {
    int startOffset = getStartOffset();
    int endOffset = getEndOffset();
    if (startOffset < 0 || startOffset > endOffset)
    {
      try
      {
        // Invalid offsets save nothing; only an IllegalStateException from panic is caught and
        // printed.
        panic("Invalid offsets");
      }
      catch (IllegalStateException e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      String text = textBuffer.getString(startOffset, endOffset-startOffset);
      saveText(text, null);
    }
  }

  public final void saveText(SymText text)
  {
    symFormat |= 4;
    this.setBinding(text);
  }

  public final SymText unsaveText()
  {
    symFormat &= ~4;
    SymText text = (SymText)getBinding(4);
    if (text != null)
      clearBinding(4);
    return text;
  }

  private final void saveText(String s, TreeSym parent)
  {
    // Don't save text for comments without newlines.
    if (symKind == 69 && s.indexOf('\n') < 0 && s.indexOf('\r') < 0)
      return;
    if (parent == null)
    {
      // With no parent given, the visible parent is used only if it is a TreeSym; otherwise the
      // SymText has no parent.
      Sym parentSym = this.getParentSym();
      if (parentSym instanceof TreeSym)
        parent = (TreeSym)parentSym;
    }
    SymText symText = new SymText(s, parent);
    this.setBinding(symText);
    symFormat |= 4;
  }

  /** Return SymText, if it exists. */
  private SymText getSavedText()
  {
    // Format bit 4 marks that saved text is present; unsaveText clears it along with the binding.
    if ((symFormat & 4) != 0)
      return (SymText)getBinding(4);
    return null;
  }


  /** Return true if we should allow 'this' Sym to be proposed as a valid child
      of source Sym. */
  protected boolean isValidChild(Sym target, byte cloneLinkType)
  {
    switch (target.symKind)
    {
    // The base Sym accepts kinds 69, 70 and 71 as children; all others are refused.
    case 69:
    case 70:
      return true;
    case 71:
      return true;
    }
    return false;
  }

  /** Return TRUE if AccessMask is valid for 'this' Sym. */
  protected boolean isValidAccess(char access)
  {
    return access == 0 || access == ClassConstants.ACC_SYNTHETIC;
  }



//-----------------------------------------------------------------------------
// [8] Source Manipulation Transaction Methods.
//-----------------------------------------------------------------------------

  public boolean checkSourceSanity()
  {
    return true;
  }


  public final SymTransaction verifyTransaction()
  {
    // Multi-thread sanity.
    SymTransaction transaction = symFile.getTransactionSym();
    if (transaction == null)
      this.unsupported("Must be in a transaction");
    return transaction;
  }

  /** Check the transaction savepoint when this Sym is attached to its file. */
  protected final void ensureSavepoint()
  {
    // Skipped when auto savepoints are off, the Sym is not attached to its file, or there is no
    // transaction.
    if (symFile.flag_noAutoSavepoint())
      return;
    if (!isAttached())
      return;
    SymTransaction transaction = symFile.getTransactionSym();
    if (transaction == null)
      return;
    transaction.checkSavepoint();
  }

  protected void checkCloneable()
  {
  }


  /** Clones this Sym for the target file. */
  @Override
  public final SourceElement cloneSelf(SourceFile targetFile)
  {
    checkCloneable();
    FileSym fileSym = (FileSym)targetFile;
    Sym sym = this.cloneSelf(fileSym);
    // A removed Sym has no offsets: its text is only its saved text, which it keeps for the copy.
    String removedText = (symStart == -1) ? getText() : null;
    // Otherwise this clears format bits and the type-4 (saved text) and type-5 (mapping) bindings
    // on this source Sym, not on the copy.
    if (removedText == null)
      this.clearFormatInfo();
    // Save origin source offsets into the saved text binding.
    sym.symFile = this.symFile;
    sym.symStart = this.symStart;
    sym.symEnd = this.symEnd;
    // saveText runs while the copy's symFile and offsets are temporarily the origin's. That way
    // getText reads the origin buffer; the copy has no type-4 binding yet, so the text is saved. A
    // synthetic copy saves nothing.
    sym.saveText();
    // A removed Sym's offsets are -1, so its copy saved nothing above: it takes the saved text.
    if (removedText != null && removedText.length() > 0)
      sym.saveText(removedText, null);
    // Flip offsets to those of target file (to be further adjusted later).
    sym.symFile = fileSym;
    sym.symStart = -1;
    sym.symEnd = -1;
    return sym;
  }

  protected Sym cloneSelfImpl(FileSym targetSymFile)
  {
    return SymFactory.createNode(targetSymFile, symKind);
  }

  public Sym cloneSelf(FileSym targetSymFile)
  {
    // Make a copy of this Sym.
    Sym sym = this.cloneSelfImpl(targetSymFile);
    // Set copy target to invalid-offsets.
    sym.symStart = sym.symEnd = -1;
    sym.symFlags = this.symFlags;
    sym.symAccess = this.symAccess;
    sym.symFormat |= 2;
    // The mapping is one-way here: only the copy holds a binding to the source.
    sym.setMapping(this);
    return sym;
  }

  public void qualifySelf()
  {
  }


  @Override
  public final boolean reformatSelf(int fromOffset)
  {
    // Copy file text so we can compare it with the reformatted text.
    if (!symFile.getParseErrors().isEmpty()) return false;
    TextBuffer textBuffer = symFile.getTextBuffer();
    if (textBuffer != null)
    {
      // The whole buffer is snapshotted before reformatting so the result can be compared after
      // it.
      String origText = textBuffer.getString(0,textBuffer.getLength());
      if (this == symFile)
        symFile.reformatSubtree(symFile.getRoot(), fromOffset);
      else
        symFile.reformatSubtree(this, fromOffset);
      // True only when reformatting changed nothing but whitespace.
      return equalIgnoreWhiteSpace(origText, symFile.getTextBuffer());
    }
    return false;
  }

  /** Return TRUE if source target matches source one when white space characters
      are ignored. */
  private static boolean equalIgnoreWhiteSpace(String one, TextBuffer two)
  {
    if (one == null || two == null) return false;
    int onePtr = 0;
    int twoPtr = 0;
    int oneLength = one.length();
    int twoLength = two.getLength();
    int oneLineCount = 1;
    int twoLineCount = 1;
    while (onePtr < oneLength)
    {
      char c_one = one.charAt(onePtr++);
      if (c_one == '\n') oneLineCount++;
      if (Character.isWhitespace(c_one)) continue;
      boolean checked_chars = false;
      while (twoPtr < twoLength)
      {
        // Skip white space in two, then compare the next character.
        char c_two = two.getChar(twoPtr++);
        if (c_two == '\n') twoLineCount++;
        if (Character.isWhitespace(c_two)) continue;
        // Check that a non whitespace character matches.
        if (c_two != c_one) return false;
        checked_chars = true;
        break;
      }
      // Fails when two runs out while one still has non-whitespace characters. For example, "a b"
      // against "ab\n" matches.
      if (!checked_chars) return false;
    }

    // Make sure everything in two is a whitespace char.
    while (twoPtr < twoLength)
    {
      char c_two = two.getChar(twoPtr++);
      if (!Character.isWhitespace(c_two))
        return false;
    }
    return true;
  }


  public boolean checkSafeToInsert()
  {
    return false;
  }

  /** Returns whether or not "this" Sym can be deleted from the TreeSym */
  public boolean checkSafeToDelete(TreeSym treeSym)
  {
    return false;
  }


  public boolean adjustTextIndentation(int indent, int tabSpaces, boolean useTabs)
  {
    SymText symText = this.getSavedText();
    if (symText != null)
    {
      String text = symText.getText();
      if (text != null)
      {
        int ii = 0;
        int len = text.length();
        StringBuilder buf = new StringBuilder();
        // State 0 copies characters of a line body; state 1 sits at the start of a line and
        // measures its existing indent.
        int state = 0;
        int whitespace = 0;
        while (ii < len)
        {
          char c = text.charAt(ii++);
          boolean isEol = (c == '\n' || c == '\r');
          switch (state)
          {
          case 0:
            // Output SymText chars until we hit a newline. Then we adjust the line indent level and continue
            if (isEol)
              state = 1;
            buf.append(c);
            break;
          case 1:
            // At the beginning of the line. Find the existing indent. Adjust it. Then put out the next char.
            if (isEol)
            {
              // A line holding only whitespace loses that whitespace here, because the measured
              // width is dropped at the end of line. The first line of the text is never
              // reindented, since the loop starts in state 0.
              buf.append(c);
              whitespace = 0;
            } else if (Character.isWhitespace(c)) {
              // A tab counts as tabSpaces columns and any other whitespace as one column.
              whitespace += (c == '\t') ? tabSpaces : 1;
            } else {
              // The new indent is the old width plus indent. For example, an old "\t  x" with
              // tabSpaces 4 and indent 4 gives 4+2+4=10 columns, which is "\t\t  x" with useTabs.
              // A negative indent stops at zero, so the line is never indented below column 0.
              whitespace += indent;
              while (whitespace > 0)
              {
                if (useTabs && whitespace >= tabSpaces)
                {
                  buf.append('\t');
                  whitespace -= tabSpaces;
                } else {
                  buf.append(' ');
                  whitespace--;
                }
              }
              buf.append(c);
              whitespace = 0;
              state = 0;
            }
            break;
          default:;
          }
        }
        symText.setText(buf.toString());
        // Returns true whenever non-null saved text exists, even if no line was changed.
        return true;
      }
    }
    return false;
  }

  /** Without text format info, return a guess for where to put "this" Sym into
      a text buffer.  Depending on containing parent and enclosed children of
      parent.

      Subclasses are encouraged to override.   */
  public int getFormatInsertOffset()
  {
    // Requires a TreeSym parent that contains this Sym; fewer than two children gives -1.
    TreeSym parent = (TreeSym)symParent;
    Sym[] treeChildren = parent.treeChildren;
    int count = treeChildren.length;
    if (count < 2) return -1;
    int index = parent.indexOf(this);
    if (index == -1)
      this.errorInvalidParent();

    // Based on parent and index, we'll insert this node after prevSibling or before nextSibling.
    if (parent.symKind == 74)
    {
      // A statement in a block.
      int next = index+1;
      while (next < count)
      {
        Sym nextChild = treeChildren[next];
        if (nextChild.symKind != this.symKind)
          // Never cross general sym-type boundaries at this time.
          break;
        if (nextChild.symStart != -1)
          return nextChild.getFormatStartOffsetImpl();
        next++;
      }
      int prev = index-1;
      while (0 <= prev)
      {
        Sym prevChild = treeChildren[prev];
        if (prevChild.symKind != this.symKind)
          // Never cross general sym-type boundaries at this time.
          break;
        if (prevChild.symStart != -1)
          return prevChild.getFormatEndOffsetImpl();
        prev--;
      }
      if (next < count)
        return treeChildren[next].getFormatStartOffsetImpl();
      if (0 <= prev)
        return treeChildren[prev].getFormatEndOffsetImpl();
      // Last node?
      if (index == count-1)
        // Use parent's end offset.
        return parent.getEndOffset();
      return parent.getStartOffset();
    }
    // Otherwise insert before the next sibling, or after the previous one if this is the last child.
    if (index+1 == treeChildren.length)
      return treeChildren[index-1].getFormatEndOffsetImpl();
    return treeChildren[index+1].getFormatStartOffsetImpl();
  }

  /** Return preferred start offset of a reformatting activity.  If this Sym
      doesn't end its line, the start of its line (or its own start offset when
      other text precedes it on the line) is returned; otherwise its start offset. */
  final public int getFormatStartOffset()
  {
    // When the format end differs from the plain end offset, the widened format start is used;
    // otherwise the plain start.
    boolean endsOnLineByItself = this.getEndOffset() != getFormatEndOffsetImpl();
    if (endsOnLineByItself)
      return getFormatStartOffsetImpl();
    // Use existing start offset.
    return this.getStartOffset();
  }

  final public int getFormatEndOffset()
  {
    return getFormatEndOffsetImpl();
  }

  protected final int getFormatStartOffsetImpl()
  {
    int startOffset = this.getStartOffset();
    if (startOffset == -1)
      return -1;
    Sym parent = symParent;
    // A detached Sym uses the parent recorded in its saved SymText to decide whether its start is
    // shared.
    if (symParent == null)
    {
      SymText symText = (SymText)getBinding(4);
      if (symText != null)
        parent = symText.parent;
    }
    if (parent == null || getStartIndex() != parent.getStartIndex())
    {
      TextBuffer textBuffer = symFile.getTextBuffer();
      if (textBuffer == null)
        return startOffset;
      int pos = startOffset;
      // Walks back over whitespace to the line start and returns the offset just after '\n', or 0
      // at buffer start. Any other text before it on the line keeps startOffset. For example, "\n
      // foo" with foo at 5 gives 1.
      while (pos > 0)
      {
        char ch = textBuffer.getChar(pos-1);
        switch (ch)
        {
        case '\n':
          return pos;
        default:
          // Move that offset back to the beginning of the line that precedes this offset.
          if (Character.isWhitespace(ch))
            pos--;
          else {
            // There's other text on the line, keep our own start offset.
            return startOffset;
          }
        }
      }
      return 0;
    }
    else
    {
      // Shared start with parent, don't move outside parent.
      return startOffset;
    }
  }


  protected final int getFormatEndOffsetImpl()
  {
    // No end index: use the plain end offset.
    int endIndex = this.getEndIndex();
    if (endIndex == -1)
      return this.getEndOffset();

    Sym parent = symParent;
    if (symParent == null)
    {
      SymText symText = (SymText)getBinding(4);
      if (symText != null)
        parent = symText.parent;
    }
    if (parent != null && this.getEndIndex() == parent.getEndIndex())
      // Shared end with parent, don't move outside parent.
      return this.getEndOffset();

    TokenArray tokens = symFile.getTokens();
    // For the file's last token, the format end is the end of that final token.
    if (tokens.tokenCount <= endIndex + 1)
      return tokens.tokenEnds[tokens.tokenCount-1];

    int endOffset = this.getEndOffset();
    TextBuffer textBuffer = symFile.getTextBuffer();
    if (textBuffer == null)
      return endOffset;
    int nextStart = tokens.tokenStarts[endIndex+1];
    // Determine if our text belongs on a line by itself, or if we're sandwiched
    // in the midst of other text.
    int startOffset = this.getStartOffset();
    // The Sym counts as on its own line when it starts at offset 0, when its format start moved
    // back to the line start, or when a newline directly precedes it.
    boolean onLineByItself =
      startOffset == 0 ||
      startOffset != this.getFormatStartOffsetImpl() ||
      textBuffer.getChar(startOffset-1)=='\n';
    int pos = endOffset;
    while (pos < nextStart)
    {
      // Find end of line.
      char ch = textBuffer.getChar(pos);
      switch (ch)
      {
      case '\n':
        // A Sym on its own line takes its trailing newline (pos+1); otherwise the end stops before
        // the newline. For example, with end 10, a '\n' at 12 and the next token at 17, this gives
        // 13 or 12. With no newline before the next token, the next token's start is returned.
        if (onLineByItself)
          return pos+1;
        return pos;
      default: pos++;
      }
    }
    return nextStart;
  }

  /** Return TRUE if we are in format mode, and this Sym or one of its ancestors
      is being formatted, or this Sym lies within the region being formatted. */
  public boolean isBeingFormatted()
  {
    SymTransaction txn = symFile.getTransactionSym();
    if (txn != null)
    {
      Sym formatSym = txn.symBeingFormatted;
      if (formatSym != null)
      {
        // Only return TRUE if formatSym is this Sym or an ancestor.
        Sym sym = this;
        while (sym != null)
        {
          if (sym == formatSym)
            return true;
          sym = sym.symParent;
        }
        return false;
      }
      else {
        int[] formatOffsets = txn.regionBeingFormatted;
        if (formatOffsets != null && formatOffsets.length == 2)
        {
          if (this.getStartOffset() >= formatOffsets[0] &&
              this.getEndOffset() <= formatOffsets[1])
            return true;
          return false;
        }
      }
    }
    return false;
  }

//-----------------------------------------------------------------------------
// [9] PRINT METHODS (ie, for testing reformatter).
//-----------------------------------------------------------------------------

  protected static void print(Sym sym, PrintWriter writer, int emitterType)
  {
    if (sym == null)
      return;
    sym.print(writer, emitterType);
  }

  protected static void print(Sym sym, PrintWriter writer)
  {
    if (sym == null)
      return;
    sym.print(writer);
  }



  protected void printSelf(FormatDriver formatDriver)
  {
    formatDriver.print(this);
  }


  /** Use the given FormatDriver + Emitter to print this Sym+subtree. */
  public final void print(FormatDriver formatDriver)
  {
    // enter() runs outside the try, so leave() is paired only with an enter() that completed.
    formatDriver.enter(this);
    try {
      this.printSelf(formatDriver);
    }
    catch (NullPointerException error)
    {
      // NullPointerException and ClassCastException are printed and swallowed, so printing goes
      // on. Other runtime exceptions are printed and rethrown.
      error.printStackTrace();
    }
    catch (ClassCastException error)
    {
      error.printStackTrace();
    }
    catch (RuntimeException error)
    {
      // Print stack trace.
      error.printStackTrace();
      throw error;
    }
    finally
    {
      formatDriver.leave(this);
    }
  }

  /** Print the source code represented by this Sym through a FormatDriver. */
  @Override
  public final void print(PrintWriter writer)
  {
    Emitter emitter = Emitter.createRegularEmitter();
    FormatDriver formatter = new FormatDriver(this.symFile, emitter);
    formatter.init(this);
    try {
      print(formatter);
    }
    finally {
      formatter.fini(this);
    }
    // Write text.
    writer.print(emitter.toString());
  }


  /** Prints the same as print(PrintWriter), whatever the emitter type. */
  @Override
  public void print(PrintWriter writer, int emitterType)
  {
    print(writer);
  }


  protected final void print_modifiers(PrintWriter writer)
  {
    if ((symAccess & Modifier.PUBLIC) != 0)
      writer.print(kw2text((short)128)+' ');
    if ((symAccess & Modifier.PRIVATE) != 0)
      writer.print(kw2text((short)126)+' ');
    if ((symAccess & Modifier.PROTECTED) != 0)
      writer.print(kw2text((short)127)+' ');
    if ((symAccess & Modifier.STATIC) != 0)
      writer.print(kw2text((short)131)+' ');
    if ((symAccess & Modifier.FINAL) != 0)
      writer.print(kw2text((short)111)+' ');
    // WARNING: THIS IS A HACK.
    if (symKind != 3)
    {
      if ((symAccess & Modifier.SYNCHRONIZED) != 0)
        writer.print(kw2text((short)135)+' ');
    }
    if (symKind == 9)
    {
      if ((symAccess & Modifier.VOLATILE) != 0)
        writer.print(kw2text((short)142)+' ');
      if ((symAccess & Modifier.TRANSIENT) != 0)
        writer.print(kw2text((short)139)+' ');
    }
    if ((symAccess & Modifier.NATIVE) != 0)
      writer.print(kw2text((short)123)+' ');
    if ((symAccess & Modifier.ABSTRACT) != 0)
      writer.print(kw2text((short)96)+' ');
    if ((symAccess & Modifier.STRICT) != 0)
      writer.print(kw2text((short)132)+' ');
  }


  /** Return array of children. */
  @Override
  public SourceElement[] getContainedElements()
  {
    @SuppressWarnings(value={"unused","rawtypes"})
    List children = getChildren();
    int count = children.size();
    return (SourceElement[])children.toArray(new SourceElement[count]);
  }
}

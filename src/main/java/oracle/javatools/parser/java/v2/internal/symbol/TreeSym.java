package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import oracle.javatools.parser.java.v2.internal.symbol.doc.DocCommentSym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.Expr;

/**
 * A Sym with children, in source order. A child is linked by: the parent's isValidChild, the
 * child's linkSelfTrigger, the parent's getTargetIndex, the insertion, the parent's
 * linkChildTrigger. It is unlinked after its unlinkSelfTrigger. Linking into or unlinking from a
 * tree attached to its file is an edit: it must be in a transaction, which records it and keeps
 * the file's text in step.
 */
public class TreeSym extends Sym
{
  /** The children of this Sym. */
  public Sym[] treeChildren = Sym.EMPTY_ARRAY;

  /** Link type of an edit; other link types (cloning, skeletons) build Syms and are no edits. */
  private static final byte LINK_EDIT = 0;
  private static final byte LINK_BUILD = 1;

//-----------------------------------------------------------------------------
// Children (a kind of 80 and up is a group of kinds, see Sym.is)
//-----------------------------------------------------------------------------

  public Sym getChild(byte symKind)
  {
    int index = indexOf(symKind, 0);
    return index == -1 ? null : treeChildren[index];
  }

  public Sym getLastChild(byte symKind)
  {
    for (int ii = treeChildren.length - 1; ii >= 0; ii--)
      if (treeChildren[ii].is(symKind))
        return treeChildren[ii];
    return null;
  }

  /** Return the index of the first child of the given kind at or after from, or -1. */
  public int indexOf(byte symKind, int from)
  {
    for (int ii = from; ii < treeChildren.length; ii++)
      if (treeChildren[ii].is(symKind))
        return ii;
    return -1;
  }

  @Override
  protected int indexOf(Sym sym)
  {
    for (int ii = 0; ii < treeChildren.length; ii++)
      if (treeChildren[ii] == sym)
        return ii;
    return -1;
  }

  /** Return a copy of the children, so a caller may change the tree while it iterates. */
  @Override
  public List getChildren()
  {
    return new ArrayList(Arrays.asList(treeChildren));
  }

  @Override
  public List getChildren(int expectedRole)
  {
    ArrayList list = new ArrayList();
    for (Sym child : treeChildren)
      if (child.is((byte)expectedRole))
        list.add(child);
    return list;
  }

  /** Return the Syms of the given kind below this one, without looking into nested scopes (a
      try's resource variables, not the locals of its blocks). */
  @Override
  public Collection getSyms(byte symType)
  {
    ArrayList list = new ArrayList();
    collectSyms(symType, list);
    return list;
  }

  private void collectSyms(byte symType, ArrayList list)
  {
    for (Sym child : treeChildren)
    {
      if (child.is(symType))
        list.add(child);
      if (child instanceof TreeSym && !child.isScope())
        ((TreeSym)child).collectSyms(symType, list);
    }
  }

  @Override
  protected void getChildrenRecursive(byte symType, ArrayList list)
  {
    for (Sym child : treeChildren)
    {
      if (child.is(symType))
        list.add(child);
      child.getChildrenRecursive(symType, list);
    }
  }

  public String getName()
  {
    NameSym nameSym = getNameSym();
    return nameSym != null ? nameSym.getName() : "";
  }

  public NameSym getNameSym()
  {
    return (NameSym)getChild((byte)20);
  }

  public TypeSym getTypeSym()
  {
    return (TypeSym)getChild((byte)27);
  }

  /** Return the first expression child. */
  public Expr getExpressionSym()
  {
    return (Expr)getChild((byte)84);
  }

  public DocCommentSym getJavadocSym()
  {
    return (DocCommentSym)getChild((byte)70);
  }

  /** Return the child of the given kind, creating a skeleton child when there is none. */
  public Sym getChildOrCreateSkeleton(byte symKind)
  {
    Sym child = getChild(symKind);
    if (child == null)
    {
      child = createSkeletonImpl(symKind);
      child.symFlags |= 4;
      link(child, -1, LINK_BUILD);
    }
    return child;
  }

  protected Sym createSkeletonImpl(byte symKind)
  {
    return SymFactory.createNode(symFile, symKind);
  }

//-----------------------------------------------------------------------------
// Link / unlink
//-----------------------------------------------------------------------------

  @Override
  protected void add(Sym sym)
  {
    link(sym, -1, LINK_EDIT);
    // Its text goes in now, so that offsets read next are those of the new text.
    ensureSavepoint();
  }

  @Override
  protected void remove(Sym child)
  {
    int index = childIndex(child);
    SymTransaction transaction = isAttached() ? verifyTransaction() : null;
    child.unlinkSelfTrigger(this, LINK_EDIT);
    if (transaction != null)
      transaction.removeText(child);
    Sym[] children = new Sym[treeChildren.length - 1];
    System.arraycopy(treeChildren, 0, children, 0, index);
    System.arraycopy(treeChildren, index + 1, children, index, children.length - index);
    treeChildren = children;
    child.symParent = null;
    renumber(index);
    if (transaction != null)
      record(transaction, (byte)2, child);
  }

  @Override
  protected void replace(Sym oldSym, Sym newSym)
  {
    int index = childIndex(oldSym);
    // Pending text goes in first: it moves the token index the offset is read from.
    ensureSavepoint();
    int offset = oldSym.symStart != -1 && isAttached() ? oldSym.getStartOffset() : -1;
    remove(oldSym);
    link(newSym, index, LINK_EDIT);
    // The new Sym's text takes the place of the old one's.
    if (offset != -1 && newSym.symStart == -1)
      symFile.getTransactionSym().insertText(newSym, offset);
  }

  /** Return where a new child goes: by default after the others. */
  protected int getTargetIndex(Sym sym, byte linkType)
  {
    return treeChildren.length;
  }

  /** Called once a child is linked. */
  protected void linkChildTrigger(Sym sym, byte linkType)
  {
  }

  /** Link sym as a child at index, or where getTargetIndex says when index is -1. */
  private void link(Sym sym, int index, byte linkType)
  {
    SymTransaction transaction = linkType == LINK_EDIT && isAttached() ? verifyTransaction() : null;
    if (sym.symParent != null)
      panic("Sym already has a parent: " + SymFactory.describe(sym.symKind));
    if (!isValidChild(sym, linkType))
      unsupported(SymFactory.describe(sym.symKind) + " may not be a child of " +
                  SymFactory.describe(symKind));
    sym.linkSelfTrigger(this, linkType);
    if (index == -1)
      index = getTargetIndex(sym, linkType);
    Sym[] children = new Sym[treeChildren.length + 1];
    System.arraycopy(treeChildren, 0, children, 0, index);
    children[index] = sym;
    System.arraycopy(treeChildren, index, children, index + 1, treeChildren.length - index);
    treeChildren = children;
    sym.symParent = this;
    renumber(index);
    linkChildTrigger(sym, linkType);
    // The text of a new Sym goes into the file at the next savepoint.
    if (transaction != null)
      record(transaction, (byte)1, sym);
  }

  private void record(SymTransaction transaction, byte opType, Sym target)
  {
    SymOperation op = transaction.newOperation(opType);
    op.opTarget = target;
    op.buildSelf();
  }

  private void renumber(int from)
  {
    for (int ii = from; ii < treeChildren.length; ii++)
      treeChildren[ii].symSiblingIndex = ii;
  }

  private int childIndex(Sym sym)
  {
    int index = indexOf(sym);
    if (index == -1)
      sym.errorInvalidParent();
    return index;
  }

//-----------------------------------------------------------------------------
// Siblings
//-----------------------------------------------------------------------------

  /** Return a ListIterator over the children, positioned before sym; its add links into this. */
  public ListIterator getSiblingsFor(Sym sym)
  {
    return new SiblingIterator(childIndex(sym));
  }

  /** As getSiblingsFor(Sym): every child is a sibling (Sym.addSelf asks with all bits 0x70000). */
  public ListIterator getSiblingsFor(Sym sym, int direction)
  {
    return getSiblingsFor(sym);
  }

  public Sym getSiblingBeforeFor(Sym sym)
  {
    int index = childIndex(sym);
    return index > 0 ? treeChildren[index - 1] : null;
  }

  public Sym getSiblingAfterFor(Sym sym)
  {
    int index = childIndex(sym);
    return index + 1 < treeChildren.length ? treeChildren[index + 1] : null;
  }

  private class SiblingIterator implements ListIterator
  {
    private int cursor;
    private int last = -1;

    SiblingIterator(int cursor)
    {
      this.cursor = cursor;
    }

    public boolean hasNext()
    {
      return cursor < treeChildren.length;
    }

    public Object next()
    {
      if (!hasNext())
        throw new NoSuchElementException();
      last = cursor;
      return treeChildren[cursor++];
    }

    public boolean hasPrevious()
    {
      return cursor > 0;
    }

    public Object previous()
    {
      if (!hasPrevious())
        throw new NoSuchElementException();
      last = --cursor;
      return treeChildren[cursor];
    }

    public int nextIndex()
    {
      return cursor;
    }

    public int previousIndex()
    {
      return cursor - 1;
    }

    /** Link sym into the tree before the cursor. */
    public void add(Object sym)
    {
      link((Sym)sym, cursor++, LINK_EDIT);
      last = -1;
      ensureSavepoint();
    }

    public void remove()
    {
      if (last == -1)
        throw new IllegalStateException();
      TreeSym.this.remove(treeChildren[last]);
      if (last < cursor)
        cursor--;
      last = -1;
    }

    public void set(Object sym)
    {
      if (last == -1)
        throw new IllegalStateException();
      replace(treeChildren[last], (Sym)sym);
    }
  }

//-----------------------------------------------------------------------------
// Traversal, mapping, cloning: each goes through the children
//-----------------------------------------------------------------------------

  /** Describe this Sym, then its children one level deeper. */
  @Override
  public void describeSelf(int level)
  {
    super.describeSelf(level);
    for (Sym child : treeChildren)
      child.describeSelf(level + 1);
  }

  /** Enter this Sym, traverse the children if enter() says so, then leave. A child whose
      traversal gives false ends the traversal. */
  @Override
  public boolean traverseSelf(SymTraversal traverse)
  {
    try {
      if (traverse.enter(this))
        for (Sym child : treeChildren)
          if (!child.traverseSelf(traverse))
            return false;
      return traverse.leave(this);
    }
    catch (TraversalCancelledException tce)
    {
      return false;
    }
  }

  /** As traverseSelf, pairing the children of this and other by position. */
  @Override
  protected boolean traverseDual(Sym other, SymDualTraversal traverse)
  {
    try {
      if (traverse.enter(this, other) && other instanceof TreeSym)
      {
        Sym[] others = ((TreeSym)other).treeChildren;
        int count = Math.min(treeChildren.length, others.length);
        for (int ii = 0; ii < count; ii++)
          if (!treeChildren[ii].traverseDual(others[ii], traverse))
            return false;
      }
      return traverse.leave(this, other);
    }
    catch (TraversalCancelledException tce)
    {
      return false;
    }
  }

  /** Clone this Sym and its children, in order. A child's copy keeps the child's text as its
      saved text: it has no offsets of its own, and the formatter prints statements and
      expressions as their text. */
  @Override
  public Sym cloneSelf(FileSym targetFile)
  {
    TreeSym sym = (TreeSym)super.cloneSelf(targetFile);
    for (Sym child : treeChildren)
    {
      Sym copy = child.cloneSelf(targetFile);
      String text = child.getText();
      if (text.length() > 0)
        copy.saveText(new SymText(text, sym));
      sym.link(copy, sym.treeChildren.length, LINK_BUILD);
    }
    return sym;
  }
}

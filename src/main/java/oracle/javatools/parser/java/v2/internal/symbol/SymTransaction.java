package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.ArrayList;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.scanner.TokenArray;

/**
 * The edits of one file, recorded as SymOperations. An edit changes the tree at once. Its text
 * follows: a removed Sym's text and a changed text at once, a linked Sym's text at the next
 * savepoint (when offsets are read next), once its siblings are in place. New text becomes one
 * token.
 */
public class SymTransaction
{
  public Sym symBeingFormatted;

  public int[] regionBeingFormatted;

  private final FileSym file;

  private final ArrayList<SymOperation> operations = new ArrayList<SymOperation>();

  /** The operations before this index have their text in the file. */
  private int savepoint;

  /** Open a transaction on the file: until it ends, the file's Syms may be edited. */
  public SymTransaction(FileSym file)
  {
    this.file = file;
    file.transactionSym = this;
  }

  /** Return a new operation of the given type, recorded in this transaction. */
  public SymOperation newOperation(byte opType)
  {
    SymOperation op = new SymOperation();
    op.symKind = opType;
    op.symFile = file;
    operations.add(op);
    return op;
  }

  /** Bring the file's text up to the tree: write the text of the Syms linked since the last
      savepoint. */
  public void checkSavepoint()
  {
    int from = savepoint;
    int count = operations.size();
    // Set first: inserting reads offsets, which comes back here.
    savepoint = count;
    for (int ii = from; ii < count; ii++)
    {
      SymOperation op = operations.get(ii);
      Sym sym = op.opTarget;
      if (op.symKind == 1 && sym.symStart == -1 && sym.isAttached())
        insertText(sym, -1);
    }
  }

  /** Set the text of a Sym, in its saved text, its token and the file. */
  void setText(Sym sym, String text)
  {
    SymText saved = (SymText)sym.getBinding(4);
    if (saved != null)
      saved.setText(text);
    if (sym instanceof LexicalSym)
      ((LexicalSym)sym).tokenText = text;
    if (sym.symStart == -1 || !sym.isAttached())
      return;
    // Offsets first: reading them may write pending text, which moves token indices.
    int start = sym.getStartOffset();
    int end = sym.getEndOffset();
    int first = sym.symStart;
    TextBuffer buffer = file.getTextBuffer();
    buffer.remove(start, end - start);
    buffer.insert(start, text);
    boolean added = text.length() > 0;
    spliceTokens(first, sym.symEnd - first + 1, added, start, start + text.length(),
                 text.length() - (end - start));
    sym.symStart = sym.symEnd = added ? first : -1;
  }

  /**
   * Replace count tokens of owner from first by text as one token (a word of its own; none for
   * empty text). With no token replaced, the text goes in before the token first, in owner.
   */
  void replaceTokens(Sym owner, int first, int count, String text)
  {
    TokenArray tokens = file.getTokens();
    int start = tokens.tokenStarts[first];
    int end = count == 0 ? start :
      text.length() > 0 ? tokens.tokenEnds[first + count - 1] : tokens.tokenStarts[first + count];
    if (count == 0 && text.length() == 0)
      return;
    String written = count == 0 ? text + " " : text;
    TextBuffer buffer = file.getTextBuffer();
    buffer.remove(start, end - start);
    buffer.insert(start, written);
    int ownerStart = owner.symStart;
    spliceTokens(first, count, text.length() > 0, start, start + text.length(),
                 written.length() - (end - start));
    // A token put in before the owner's first one is the owner's.
    if (count == 0 && ownerStart == first)
      owner.symStart = first;
  }

  /** Remove the text and tokens of a Sym about to be unlinked; it and its children lose their
      offsets. */
  void removeText(Sym sym)
  {
    if (sym.symStart == -1 || sym.symEnd == -1)
      return;
    int length = sym.getEndOffset() - sym.getStartOffset();
    int first = sym.symStart;
    int count = sym.symEnd - first + 1;
    sym.removeSelf(file.getTextBuffer());
    sym.traverseSelf(new Sym.SymTraversal()
      {
        @Override
        protected boolean enter(Sym child)
        {
          child.clearOffsets();
          return true;
        }
      });
    spliceTokens(first, count, false, 0, 0, -length);
  }

  /** Write the text of a linked Sym: its own text as one token at offset (-1: where
      getFormatInsertOffset says), or else the texts of its children. */
  void insertText(Sym sym, int offset)
  {
    String text = sym.getText();
    if (text.length() == 0)
    {
      if (sym instanceof TreeSym)
      {
        Sym[] children = ((TreeSym)sym).treeChildren;
        for (Sym child : children)
          if (child.symStart == -1)
            insertText(child, -1);
        for (Sym child : children)
        {
          if (child.symStart == -1)
            continue;
          if (sym.symStart == -1)
            sym.symStart = child.symStart;
          sym.symEnd = child.symEnd;
        }
      }
      return;
    }
    if (offset == -1)
      offset = insertOffset(sym);
    TextBuffer buffer = file.getTextBuffer();
    // Keep the new text apart from a word it would touch; a line comment ends its line.
    String before = offset > 0 && isWordEnd(buffer.getChar(offset - 1), text.charAt(0)) ? " " : "";
    String after = offset < buffer.getLength() &&
      isWordEnd(text.charAt(text.length() - 1), buffer.getChar(offset)) ? " " : "";
    if (text.startsWith("//") && offset < buffer.getLength() && buffer.getChar(offset) != '\n')
      after = "\n";
    buffer.insert(offset, before + text + after);
    TokenArray tokens = file.getTokens();
    int first = 0;
    while (first < tokens.tokenCount && tokens.tokenStarts[first] < offset)
      first++;
    int start = offset + before.length();
    spliceTokens(first, 0, true, start, start + text.length(),
                 before.length() + text.length() + after.length());
    sym.symStart = sym.symEnd = first;
    // The Syms around it take in its token, also one put in before their first one.
    for (Sym parent = sym.symParent; parent != null; parent = parent.symParent)
    {
      if (parent.symStart == -1)
        continue;
      parent.symStart = Math.min(parent.symStart, first);
      parent.symEnd = Math.max(parent.symEnd, first);
    }
    sym.unsaveText();
  }

  private static boolean isWordEnd(char one, char two)
  {
    return Character.isJavaIdentifierPart(one) && Character.isJavaIdentifierPart(two);
  }

  /** Where a linked Sym's text goes: getFormatInsertOffset; where that finds no sibling with
      text, before the next sibling with text, or after the previous one, or inside the parent. */
  private int insertOffset(Sym sym)
  {
    int offset = sym.getFormatInsertOffset();
    if (offset != -1)
      return offset;
    TreeSym parent = (TreeSym)sym.symParent;
    Sym[] siblings = parent.treeChildren;
    int index = parent.indexOf(sym);
    for (int ii = index + 1; ii < siblings.length; ii++)
      if (siblings[ii].symStart != -1)
        return siblings[ii].getFormatStartOffsetImpl();
    for (int ii = index - 1; ii >= 0; ii--)
      if (siblings[ii].symStart != -1)
        return siblings[ii].getFormatEndOffsetImpl();
    if (parent == file.getRoot())
      return file.getTextBuffer().getLength();
    if (parent.symStart != -1)
      return file.getTokens().tokenEnds[parent.symStart];
    return insertOffset(parent);
  }

  /**
   * Replace count tokens from first by one token [start, end) if added, move the later tokens by
   * delta characters, and move the token indices of the file's Syms to match. A Sym index inside
   * the replaced tokens moves to the new token (or next to the gap).
   */
  private void spliceTokens(final int first, int count, final boolean added, int start, int end,
                            int delta)
  {
    TokenArray tokens = file.getTokens();
    int oldCount = tokens.tokenCount;
    int newCount = oldCount - count + (added ? 1 : 0);
    int[] starts = new int[newCount];
    int[] ends = new int[newCount];
    System.arraycopy(tokens.tokenStarts, 0, starts, 0, first);
    System.arraycopy(tokens.tokenEnds, 0, ends, 0, first);
    int next = first;
    if (added)
    {
      starts[next] = start;
      ends[next++] = end;
    }
    for (int ii = first + count; ii < oldCount; ii++, next++)
    {
      starts[next] = tokens.tokenStarts[ii] + delta;
      ends[next] = tokens.tokenEnds[ii] + delta;
    }
    tokens.tokenStarts = starts;
    tokens.tokenEnds = ends;
    tokens.tokenCount = newCount;
    final int last = first + count - 1;
    final int shift = newCount - oldCount;
    file.getRoot().traverseSelf(new Sym.SymTraversal()
      {
        @Override
        protected boolean enter(Sym sym)
        {
          if (sym.symStart > last)
            sym.symStart += shift;
          else if (sym.symStart >= first)
            sym.symStart = first;
          if (sym.symEnd > last)
            sym.symEnd += shift;
          else if (sym.symEnd >= first)
            sym.symEnd = added ? first : first - 1;
          return true;
        }
      });
    file.coverTokens();
  }
}

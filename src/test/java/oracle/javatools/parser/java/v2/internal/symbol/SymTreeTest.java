/*
 * Builds Sym trees by hand with the Trees helper and checks what the symbol layer derives from
 * them: links and sibling indexes, offsets and text from token indexes, navigation, scopes, edits,
 * bindings and contexts, cloning, traversal, and the kind groups answered by is. Most tests call
 * build, which stores the package, import, class and comment nodes in fields for the assertions to
 * read. Edits must run inside the transaction that Trees.file opens. Text from an add or replace
 * is held until a later read or the end of the transaction, so several tests check the file text
 * only after a given order of edits.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import oracle.javatools.parser.java.v2.internal.compiler.CallerContextImpl;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.util.SourceVisitor;

import org.junit.Test;

import static org.junit.Assert.*;

/** Trees built through SymFactory over a small text. */
public class SymTreeTest
{
  /**
   * The Trees tokenizer splits this into 17 tokens, 0 to 16: package p ; at 0-2, import a . B ; at
   * 3-7, class A { at 8-10, the five characters / * c * / of the comment at 11-15 and the closing
   * brace at 16; build's token ranges index this list.
   */
  private static final String TEXT = "package p;\nimport a.B;\nclass A { /* c */ }";

  private FileSym file;
  /**
   * Set by build; only tests that call build may read them.
   */
  private Sym pkg, imp, cls, comment;

  /** Package (21), import (14) and class (3) below the file's root, a comment in the class. */
  private FileSym build(String text)
  {
    file = Trees.file(text);
    pkg = Trees.node(file, 21, 0, 2);
    imp = Trees.node(file, 14, 3, 7);
    cls = Trees.node(file, 3, 8, 16);
    comment = Trees.node(file, 69, 11, 15);
    // The comment goes into cls before cls goes below the root; link returns its parent, so the
    // nested call passes cls.
    Trees.link(file, pkg, imp, Trees.link(cls, comment));
    return file;
  }

  /** The file's text; reading it writes the text still pending. */
  private String text()
  {
    return file.getText();
  }

  @Test
  public void buildTree()
  {
    build(TEXT);
    RootSym root = file.getRoot();
    // The root lists its children in link order, so cls, linked third, has sibling index 2.
    assertEquals(Arrays.asList(pkg, imp, cls), root.getChildren());
    assertSame(root, cls.symParent);
    assertEquals(2, cls.symSiblingIndex);
    assertSame(file, cls.getFile());
  }

  @Test
  public void offsetsAndText()
  {
    build(TEXT);
    // Token 8 starts at character 23, after the 11 characters of the package line and the 12 of
    // the import line; the end is one past the brace of token 16, 42.
    assertEquals(TEXT.indexOf("class"), cls.getStartOffset());
    assertEquals(TEXT.lastIndexOf('}') + 1, cls.getEndOffset());
    assertEquals("class A { /* c */ }", cls.getText());
    assertEquals(TEXT, file.getText());
    // Saved text wins over the buffer.
    cls.saveText();
    ((LexicalSym)comment).setText("/* d */");
    assertEquals("class A { /* c */ }", cls.getText());
    cls.unsaveText();
    assertEquals("class A { /* d */ }", cls.getText());
  }

  @Test
  public void badTokenIndexPanics()
  {
    build(TEXT);
    // Token 17 is one past the last token, 16.
    Sym bad = Trees.node(file, 3, 17, 17);
    Trees.link(bad.symFile, bad);
    try {
      // Linking accepted the bad range; only reading the offset throws. The message names the
      // node, the last token with its character range, and the file as the nearest sane parent.
      bad.getStartOffset();
      fail();
    }
    catch (IllegalStateException e)
    {
      assertEquals("bad token index class (3) [17-17], last token 16 [41-42); sane parent file (11) " +
                   "[0-41] [0-16]", e.getMessage());
    }
  }

  @Test
  public void navigate()
  {
    build(TEXT);
    // The invisible root is skipped: a top-level node's parent is the file.
    assertSame(file, cls.getParentSym());
    assertSame(cls, comment.getParent());
    assertSame(pkg, imp.getSiblingBefore());
    assertSame(cls, imp.getSiblingAfter());
    assertNull(cls.getSiblingAfter());
    // The iterator starts at imp itself, so it yields imp and then cls.
    ListIterator siblings = imp.getSiblings();
    assertSame(imp, siblings.next());
    assertSame(cls, siblings.next());
    // getChildren with a kind keeps only the root's children of that kind, here just the class.
    assertEquals(Arrays.asList(cls), file.getRoot().getChildren(3));
    assertSame(cls, comment.getOwningClassSym());
    // With no member between them, the comment's owning class and owning member are both cls.
    assertSame(cls, comment.getOwningMemberSym());
    assertEquals(3, comment.getDepth());
  }

  /** try { a: ; } catch (E e) { b: ; }: the catch is a scope; getSyms does not look into it. */
  @Test
  public void scopesAndGetSyms()
  {
    FileSym f = Trees.file("try { a : ; } catch ( E e ) { b : ; }");
    TreeSym tryStmt = Trees.node(f, 44, 0, 17);
    Sym a = Trees.node(f, 16, 2, 3);
    TreeSym catchStmt = Trees.node(f, 31, 7, 17);
    Sym b = Trees.node(f, 16, 14, 15);
    // a is a direct child of the try; b sits inside a node of kind 29 inside the catch, so the
    // catch is its nearest scope.
    Trees.link(tryStmt, a, Trees.link(catchStmt, Trees.link(Trees.node(f, 29, 13, 17), b)));
    assertSame(catchStmt, b.getScope());
    // a has no scope: the try is not one, and nothing is above the try.
    assertNull(a.getScope());
    // From the try, getSyms finds only a; getChildrenRecursive, started at the catch, finds b.
    assertEquals(Arrays.asList(a), new ArrayList(tryStmt.getSyms((byte)16)));
    assertEquals(Arrays.asList(b), new ArrayList(catchStmt.getChildrenRecursive((byte)16)));
    // The catch is the try's child in the scope group 85.
    assertSame(catchStmt, tryStmt.getChild((byte)85));
  }

  @Test
  public void cycleRefused()
  {
    build(TEXT);
    TreeSym outer = Trees.node(file, 25, -1, -1);
    TreeSym inner = Trees.node(file, 25, -1, -1);
    Trees.link(outer, inner);
    try {
      // inner is already below outer, so this link would close a loop.
      Trees.link(inner, outer);
      fail();
    }
    catch (IllegalStateException e)
    {
      assertTrue(e.getMessage().startsWith("Sym may not be linked below itself"));
    }
    // The refused link leaves outer without a parent.
    assertNull(outer.symParent);
  }

  @Test
  public void editsChangeTreeAndText()
  {
    build(TEXT);
    // Removing imp takes out its characters but not the newline before them, so a blank line
    // remains; imp keeps its own text and its token start becomes -1.
    imp.removeSelf();
    assertEquals("package p;\n\nclass A { /* c */ }", text());
    assertEquals("class A { /* c */ }", cls.getText());
    assertEquals("import a.B;", imp.getText());
    assertEquals(-1, imp.symStart);
    // A new node's text goes in at once, beside its siblings: offsets read next are right.
    LexicalSym note = Trees.node(file, 69, -1, -1);
    note.tokenText = "/* n */";
    note.addSelfBefore(cls);
    // Reading cls's offsets right after the add returns cls's own characters, so the new comment's
    // text already counts before them.
    assertEquals("class A { /* c */ }", file.getText().substring(cls.getStartOffset(), cls.getEndOffset()));
    LexicalSym first = Trees.node(file, 69, -1, -1);
    first.tokenText = "/* 0 */";
    first.addSelfBefore(pkg);
    // The new first child goes in at the very start with no space, and the blank line from the
    // removal is still there.
    assertEquals("/* 0 */package p;\n\n/* n */class A { /* c */ }", text());
    assertEquals("/* n */", file.getText().substring(note.getStartOffset(), note.getEndOffset()));
    assertEquals(Arrays.asList(first, pkg, note, cls), file.getRoot().getChildren());
    LexicalSym other = Trees.node(file, 71, -1, -1);
    other.tokenText = "// e";
    // The line comment that replaces the block comment is followed by a newline, which keeps the
    // closing brace out of the comment.
    comment.replaceSelf(other);
    assertEquals("/* 0 */package p;\n\n/* n */class A { // e\n }", text());
    other.addModifiers(0x1000);
    assertTrue(other.isSynthetic());
    // A declaration's modifiers are written over its modifier keywords.
    cls.addModifiers(0x11);
    // 0x11 adds public (1) and final (0x10); the removals below take the keywords back out one at
    // a time.
    assertEquals("public final class A { // e\n }", cls.getText());
    cls.removeModifiers(0x10);
    assertEquals("public class A { // e\n }", cls.getText());
    cls.removeModifiers(1);
    assertEquals("class A { // e\n }", cls.getText());
  }

  @Test
  public void aReplacedFirstChildStaysInItsParent()
  {
    file = Trees.file("/* a */ class A");
    Sym c = Trees.node(file, 3, 0, 6);
    Sym a = Trees.node(file, 69, 0, 4);
    // a is the first child of c and starts on c's first token; its replacement still lands inside
    // c's text.
    Trees.link(file, Trees.link(c, a));
    LexicalSym b = Trees.node(file, 69, -1, -1);
    b.tokenText = "/* b */";
    a.replaceSelf(b);
    assertEquals("/* b */ class A", c.getText());
  }

  @Test
  public void replaceAfterAPendingAdd()
  {
    // The pending text of an add goes in before a replace reads where the old text was.
    build(TEXT);
    LexicalSym note = Trees.node(file, 69, -1, -1);
    note.tokenText = "/* n */";
    note.addSelfBefore(pkg);
    LexicalSym other = Trees.node(file, 69, -1, -1);
    other.tokenText = "/* e */";
    comment.replaceSelf(other);
    // One read shows both edits: the front insert did not move where the replace wrote.
    assertEquals("/* n */package p;\nimport a.B;\nclass A { /* e */ }", text());
  }

  @Test
  public void editsOutsideATransactionRefused()
  {
    build(TEXT);
    // Ending the transaction writes the pending text and clears it, so later edits find none open.
    Trees.end(file);
    try {
      imp.removeSelf();
      fail();
    }
    catch (UnsupportedOperationException e)
    {
      assertEquals("Must be in a transaction", e.getMessage());
    }
    // The refused remove leaves the text as it was.
    assertEquals(TEXT, text());
    // The base Sym takes no access bits other than synthetic.
    new SymTransaction(file);
    try {
      // Public (1) is an access bit other than synthetic, so the comment refuses it.
      comment.addModifiers(1);
      fail();
    }
    catch (UnsupportedOperationException e)
    {
      assertEquals("Illegal access mask", e.getMessage());
    }
  }

  @Test
  public void bindingsAndContext()
  {
    build(TEXT);
    SymData data = new SymData();
    cls.setBinding(data);
    cls.setBinding(new SymText("saved", null));
    // The second setBinding, of another type, did not replace the first: getBinding(1) still gives
    // the SymData while the SymText answers getText.
    assertSame(data, cls.getBinding(1));
    assertEquals("saved", cls.getText());
    cls.clearBinding(4);
    // After clearBinding(4), getText no longer gives the saved string and reads the class's text
    // again.
    assertEquals("class A { /* c */ }", cls.getText());
    CallerContextImpl context = new CallerContextImpl();
    context.scopeCookie = cls;
    Sym detached = Trees.node(file, 69, -1, -1);
    detached.setContext(context);
    // A detached Sym with a context reports the context's scopeCookie as its parent; clearing the
    // context leaves it with none.
    assertSame(cls, detached.getParentSym());
    detached.setContext(null);
    assertNull(detached.getParentSym());
    try {
      // The comment already has a parent, so a context is refused.
      comment.setContext(context);
      fail();
    }
    catch (IllegalStateException e)
    {
      assertEquals("Cannot have both parent and context", e.getMessage());
    }
  }

  @Test
  public void cloneIntoAnotherFileAndMapBack()
  {
    build(TEXT);
    FileSym target = Trees.file("class A { /* c */ }");
    Sym twin = Trees.node(target, 3, 0, 8);
    Sym twinComment = Trees.node(target, 69, 3, 7);
    // target has tokens class A { / * c * / } at 0-8, so twin spans 0-8 and its comment 3-7.
    Trees.link(target, Trees.link(twin, twinComment));
    TreeSym copy = (TreeSym)cls.cloneSelf((SourceFile)target);
    assertSame(target, copy.symFile);
    assertEquals(-1, copy.symStart);
    assertEquals("class A { /* c */ }", copy.getText());
    // The copy belongs to target but has no token range yet (-1), carries the text of cls and maps
    // back to it.
    assertSame(cls, copy.getMapping());
    LexicalSym copyComment = (LexicalSym)copy.treeChildren[0];
    assertEquals("/* c */", copyComment.getText());
    // adjustSelf pairs the copy with twin: the copy takes twin's token range, twin maps to the
    // copy, and the copy's child maps to twin's child.
    copy.adjustSelf(twin);
    assertEquals(0, copy.symStart);
    assertEquals(8, copy.symEnd);
    assertEquals(3, copyComment.symStart);
    assertSame(copy, twin.getMapping());
    assertSame(twinComment, copyComment.getMapping());
    // A child's copy keeps its text, which the formatter prints for statements and expressions.
    Trees.link(pkg, Trees.node(file, 20, 1, 1));
    assertEquals("p", ((TreeSym)pkg.cloneSelf((SourceFile)target)).treeChildren[0].getText());
    // Linked into a third file, the copy brings its text along; so does the copy of a removed
    // Sym, which keeps its own, added straight to the file.
    FileSym third = Trees.file("package q;");
    // The package takes tokens 0-2 of the third file; the copy of cls has no tokens there, so its
    // text goes in as pending text.
    Trees.link(third, Trees.node(third, 21, 0, 2), (Sym)cls.cloneSelf((SourceFile)third));
    imp.removeSelf();
    ((Sym)imp.cloneSelf((SourceFile)third)).addSelf(third);
    Trees.end(third);
    // Ending the transaction appended the pending texts with no separator, in the order they were
    // added.
    assertEquals("package q;class A { /* c */ }import a.B;", third.getText());
    assertEquals("import a.B;", imp.getText());
  }

  @Test
  public void traverseAndDescribe()
  {
    build(TEXT);
    final List<String> seen = new ArrayList<String>();
    cls.visitSelf(new SourceVisitor()
      {
        protected boolean enter(Sym sym)
        {
          seen.add("+" + sym.symKind);
          return true;
        }

        protected boolean leave(Sym sym)
        {
          seen.add("-" + sym.symKind);
          return true;
        }
      });
    // visitSelf runs depth first, entering a node before its child and leaving it after.
    assertEquals(Arrays.asList("+3", "+69", "-69", "-3"), seen);
    assertFalse(file.getRoot().traverseSelf(new Sym.SymTraversal()
      {
        protected boolean enter(Sym sym)
        {
          seen.add("" + sym.symKind);
          if (sym == imp)
            throw new Sym.TraversalCancelledException();
          return true;
        }
      }));
    // The first four entries come from the visit above; the traversal saw the root (0), the
    // package (21) and the import, whose throw stopped it and made traverseSelf return false.
    assertEquals(Arrays.asList("0", "21", "14"), seen.subList(4, seen.size()));
    // toString gives kind name, kind, an inclusive character range, then the token range; a
    // LexicalSym adds its quoted text.
    assertEquals("class (3) [23-41] [8-16]", cls.toString());
    assertEquals("comment (69) [33-39] [11-15] \"/* c */\"", comment.toString());
    // describeSelf prints to System.err, which is swapped for a buffer and put back in finally
    // even if the call throws.
    PrintStream err = System.err;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setErr(new PrintStream(out, true));
    try {
      cls.describeSelf(1);
    }
    finally
    {
      System.setErr(err);
    }
    // Each line gets two dots per level, starting from the level passed in, here 1, then +- and
    // the node's toString.
    assertEquals("..+-class (3) [23-41] [8-16]" + System.lineSeparator() +
                 "....+-comment (69) [33-39] [11-15] \"/* c */\"", out.toString().trim());
  }

  @Test
  public void isAndItsGroups()
  {
    FileSym f = Trees.file("");
    assertTrue(node(f, 3).is((byte)3));
    assertFalse(node(f, 3).is((byte)19));
    int[][] groups = {
      // group, kinds in it, kinds not in it
      {80, 3, -1, 10},
      {81, 3, -1, 5},
      {82, 45, -1, 46},
      {83, 28, -1, 27},
      {84, 61, -1, 62},
      {87, 62, 65, -1, 63},
      {88, 62, 68, -1, 69},
      {89, 69, 71, -1, 68, 72},
      {91, 13, 72, -1, 17},
      {92, 10, 7, -1, 9},
      {93, 10, -1, 7},
      {94, 17, -1, 18},
    };
    for (int[] group : groups)
    {
      // in stays true until the -1 marker and is false after it; the marker itself is never
      // tested.
      boolean in = true;
      for (int ii = 1; ii < group.length; ii++)
      {
        if (group[ii] == -1)
          in = false;
        else
          assertEquals(group[0] + " " + group[ii], in, node(f, group[ii]).is((byte)group[0]));
      }
    }
    // Scope (85) and skeleton (86, and 90 for kind 57) are flags.
    assertTrue(node(f, 31).is((byte)85));
    // try is not a scope while catch is, as scopesAndGetSyms relies on.
    assertFalse(node(f, 44).is((byte)85));
    AnnotateSym annotation = (AnnotateSym)node(f, 1);
    Sym list = annotation.getArgumentListSym();
    assertTrue(list.is((byte)86));
    Sym name = node(f, 57);
    assertFalse(name.is((byte)90));
    // Setting bit 4 of the name's flags is what puts it in group 90.
    name.symFlags |= 4;
    assertTrue(name.is((byte)90));
    assertTrue(node(f, 3).is((byte)95));
  }

  /**
   * A node with no token range, enough here since these checks read no offsets.
   */
  private static Sym node(FileSym f, int kind)
  {
    return Trees.node(f, kind, -1, -1);
  }
}

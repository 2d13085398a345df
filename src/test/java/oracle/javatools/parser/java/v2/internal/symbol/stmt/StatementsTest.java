/*
 * Builds the tree of a labelled try-with-resources by hand, with one resource, a body holding an
 * if with a labelled break, one catch and a finally. It checks the navigation the statement
 * classes offer over that tree: the labels of a statement, the if and the try that enclose a
 * break, and the resources, catch clauses, catch variable and finally of the try. Nodes are made
 * bottom up, each linked to its children as it is created, and the try is linked last.
 */
package oracle.javatools.parser.java.v2.internal.symbol.stmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.LabelSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.Trees;
import oracle.javatools.parser.java.v2.internal.symbol.VardeclSym;

import org.junit.Test;

/** Statements, their labels, enclosing statements and the parts of a try. */
public class StatementsTest
{
  private FileSym f;

  private <T extends Sym> T n(int kind, int first, int last, Sym... children)
  {
    return Trees.link(Trees.<T>node(f, kind, first, last), children);
  }

  private Sym name(int token)
  {
    return n(20, token, token);
  }

  @Test
  public void tryStatement()
  {
    // 0 L 1 : 2 try 3 ( 4 R 5 r 6 = 7 o 8 ) 9 { 10 if 11 ( 12 c 13 ) 14 { 15 break 16 L 17 ;
    // 18 } 19 } 20 catch 21 ( 22 E 23 e 24 ) 25 { 26 } 27 finally 28 { 29 }
    f = Trees.file("L: try (R r = o) { if (c) { break L; } } catch (E e) { } finally { }");
    BreakStmt breakStmt = n(30, 15, 17, name(16));
    IfStmt ifStmt = n(39, 10, 18, n(54, 12, 12, name(12)), n(29, 14, 18, n(2, 14, 18, breakStmt)));
    VardeclSym resource = n(18, 4, 7, n(27, 4, 4, name(4)),
                            n(17, 5, 7, name(5), n(54, 7, 7, name(7))));
    Sym e = n(72, 22, 23, n(27, 22, 22, name(22)), name(23));
    CatchStmt catchStmt = n(31, 20, 26, n(12, 21, 24, e), n(29, 25, 26, n(2, 25, 26)));
    FinallyStmt finallyStmt = n(37, 27, 29, n(29, 28, 29, n(2, 28, 29)));
    // The label is the try's first child, ahead of the resource, the body block, the catch and the
    // finally.
    TryStmt tryStmt = n(44, 0, 29, n(16, 0, 1, name(0)), resource,
                        n(29, 9, 19, n(2, 9, 19, ifStmt)), catchStmt, finallyStmt);
    // Nothing fills stmtToken here, so it is set by hand; toString then ends with the statement's
    // keyword.
    tryStmt.stmtToken = 140;

    assertTrue(tryStmt.toString().endsWith("stmt \"try\""));
    assertEquals("L", ((LabelSym)tryStmt.getStatementLabels().get(0)).getName());
    // The break's owning if is ifStmt, but ifStmt has no if around it, so its own getOwningIf is
    // null.
    assertSame(ifStmt, breakStmt.getOwningIfSym());
    assertSame(tryStmt, breakStmt.getOwningTry());
    assertNull(ifStmt.getOwningIf());
    assertSame(resource, tryStmt.getResourceVariables().get(0));
    assertSame(catchStmt, tryStmt.getCatchClauses().get(0));
    assertSame(e, catchStmt.getCatchVariable());
    assertSame(finallyStmt, tryStmt.getFinallyClause());
    // Here getEndClause returns the finally, the last clause of the try.
    assertSame(finallyStmt, tryStmt.getEndClause());
    // The resource variables, for the duplicate check (CompilerLayer4.resolve(TryStmt)).
    assertEquals(resource.getVariables(), tryStmt.getSyms((byte) 94));
  }
}

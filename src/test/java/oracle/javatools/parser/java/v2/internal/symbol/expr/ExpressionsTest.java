/*
 * Checks the scope that getScope gives for simple names in a method whose body holds a switch. A
 * name in a case label resolves to the switch statement itself, while the selector name x, a
 * direct child of the switch, gets the enclosing block, and the block's scope is the method.
 */
package oracle.javatools.parser.java.v2.internal.symbol.expr;

import static org.junit.Assert.assertSame;

import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.Trees;

import org.junit.Test;

/** The lookup scope of a simple name. */
public class ExpressionsTest
{
  private FileSym f;

  private <T extends Sym> T n(int kind, int first, int last, Sym... children)
  {
    return Trees.link(Trees.<T>node(f, kind, first, last), children);
  }

  @Test
  public void switchLabelNamesAreLookedUpInTheSwitch()
  {
    // 0 void 1 m 2 ( 3 ) 4 { 5 switch 6 ( 7 x 8 ) 9 { 10 case 11 A 12 : 13 } 14 }
    f = Trees.file("void m() { switch (x) { case A: } }");
    SimpleNameExpr x = n(54, 7, 7, n(20, 7, 7));
    SimpleNameExpr a = n(54, 11, 11, n(20, 11, 11));
    // a sits four nodes down inside the switch body, yet its scope is the switch.
    Sym switchStmt = n(41, 5, 13, x, n(29, 9, 13, n(2, 9, 13, n(23, 10, 12, a))));
    Sym block = n(2, 4, 14, switchStmt);
    Sym m = n(19, 0, 14, n(20, 1, 1), block);
    assertSame(switchStmt, a.getScope());
    assertSame(block, x.getScope());
    assertSame(m, block.getScope());
  }
}

package oracle.javatools.parser.java.v2.internal.symbol.expr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.Trees;

import org.junit.Test;

/** Job D5 (the lookup scope of a simple name) and the operands of expressions. */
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
    Sym switchStmt = n(41, 5, 13, x, n(29, 9, 13, n(2, 9, 13, n(23, 10, 12, a))));
    Sym block = n(2, 4, 14, switchStmt);
    Sym m = n(19, 0, 14, n(20, 1, 1), block);
    assertSame(switchStmt, a.getScope());
    assertSame(block, x.getScope());
    assertSame(m, block.getScope());
  }

  @Test
  public void operands()
  {
    // 0 ( 1 a 2 , 3 b 4 )
    f = Trees.file("(a, b)");
    SimpleNameExpr a = n(54, 1, 1, n(20, 1, 1));
    SimpleNameExpr b = n(54, 3, 3, n(20, 3, 3));
    ListExpr list = n(51, 0, 4, a, b);
    assertEquals(2, list.getOperandCount());
    assertSame(b, list.getOperandAt(1));
    assertSame(a, list.getNthOperandSym(0));
    assertNull(list.getNthOperandSym(2));
    // A simple name has no operand.
    assertNull(a.getNthOperandSym(0));
  }
}

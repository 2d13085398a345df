/*
 * Turns byte kind codes into new Sym objects and into readable kind names. createNode is the
 * single place where a node is built: it picks the class in newInstance, then sets the kind and
 * the owning file. createExpr first maps an operator code to an expression kind, goes through
 * createNode, and then stores the operator. The kindNames table is filled once in the static
 * initializer and is read only by describe.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.internal.symbol.doc.DocCommentSym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.Expr;
import oracle.javatools.parser.java.v2.internal.symbol.expr.ListExpr;
import oracle.javatools.parser.java.v2.internal.symbol.expr.SimpleNameExpr;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.BlockStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.BreakStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.CatchStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.CompoundStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ContinueStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ExpressionStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.FinallyStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ForStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.IfStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ReturnStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.Stmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.SwitchStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.SynchStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ThrowStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.TryStmt;

/**
 * Makes the Sym of each kind (symKind). The kinds 1..27 and 28..45 follow the alphabetical order
 * of their names.
 */
public class SymFactory
{
  /** Names of the kinds, indexed by symKind; null for a kind without a name. */
  private static final String[] kindNames = new String[80];

  /**
   * Runs once when the class loads, so the table is complete before describe can read it.
   */
  static
  {
    // The position in this array is the kind. Its 46 entries cover kinds 0 to 45, and kinds 0 and
    // 8 stay unnamed.
    String[] names = {
      null, "annotation", "block", "class", "class body", "initializer", "constructor",
      "enum constant", null, "field declaration", "field", "file", "formals",
      "formal parameter", "import", "interfaces", "label", "local variable",
      "local variable declaration", "method", "name", "package", "superclass",
      "switch label", "throws", "type argument", "type parameter", "type reference",
      "assert", "block statement", "break", "catch", "continue", "do", "else", "empty",
      "expression statement", "finally", "for", "if", "return", "switch", "synchronized",
      "throw", "try", "while" };
    System.arraycopy(names, 0, kindNames, 0, names.length);
    // The generic name is written for 46 to 61 before the specific names below, which overwrite
    // it; doing it the other way round would wipe out the specific names.
    for (int ii = 46; ii < 62; ii++)
      kindNames[ii] = "expression";
    kindNames[48] = "assignment";
    kindNames[51] = "list";
    kindNames[53] = "method call";
    kindNames[54] = "simple name";
    kindNames[55] = "new";
    kindNames[60] = "unary";
    // Kinds 62 to 68 are lexical and 69 to 72 are named one by one; 73 to 79 stay null.
    for (int ii = 62; ii < 69; ii++)
      kindNames[ii] = "lexical";
    kindNames[69] = "comment";
    kindNames[70] = "doc comment";
    kindNames[71] = "line comment";
    kindNames[72] = "catch parameter";
  }

  /** Return the name of the given kind, or "kind N" when the kind is open. */
  public static String describe(byte symKind)
  {
    // A byte is signed, so the lower bound turns away negative kinds as well as kinds of 80 and
    // above. For example, describe(8) and describe(-3) give "kind 8" and "kind -3".
    if (0 <= symKind && symKind < kindNames.length && kindNames[symKind] != null)
      return kindNames[symKind];
    return "kind " + symKind;
  }

  /** Return a new Sym of the given kind, with symKind and symFile set. */
  public static Sym createNode(FileSym file, byte symKind)
  {
    // For a kind with no class, newInstance throws, so no node is returned half set up.
    Sym sym = newInstance(symKind);
    sym.symKind = symKind;
    sym.symFile = file;
    return sym;
  }

  /** Return a new expression for the given operator code (Expr.exprOptcode). */
  public static Sym createExpr(FileSym file, byte exprOptcode)
  {
    byte symKind;
    // For example, operator 6 gives kind 48 (assignment), 26 gives 51 (list), and 45 to 48 give 60
    // (unary); any other operator is rejected.
    if (exprOptcode == 6)
      // The name = value pair of an annotation argument is an assignment.
      symKind = 48;
    else if (exprOptcode == 26)
      symKind = 51;
    else if (45 <= exprOptcode && exprOptcode <= 48)
      // The increments and decrements are unary expressions.
      symKind = 60;
    else
      throw new IllegalArgumentException("no expression kind for operator " + exprOptcode);
    Expr expr = (Expr)createNode(file, symKind);
    // The operator is set only after createNode has set the kind and the file.
    expr.exprOptcode = exprOptcode;
    return expr;
  }

  private static Sym newInstance(byte symKind)
  {
    switch (symKind)
    {
    case 1:  return new AnnotateSym();
    case 2:  return new BlockSym();
    case 3:  return new ClassSym();
    case 4:  return new ClassBodySym();
    case 5:  return new InitializerSym();
    // Constructor and method share MethodSym; isConstructor tells them apart by the symKind that
    // createNode sets afterwards.
    case 6:
    case 19: return new MethodSym();
    case 7:  return new EnumConstantSym();
    case 9:  return new FieldDeclSym();
    case 10: return new FieldSym();
    case 12: return new FormalsSym();
    case 13: return new FormalParameterSym();
    case 14: return new ImportSym();
    case 15: return new InterfacesSym();
    case 16: return new LabelSym();
    case 17: return new VariableSym();
    case 18: return new VardeclSym();
    case 20: return new NameSym();
    case 21: return new PackageSym();
    case 22: return new SuperclassSym();
    case 23: return new SwitchLabelSym();
    case 24: return new ThrowsClauseSym();
    // Type argument and type reference share TypeSym; kind 26 is the only kind that gets
    // TypeParameterSym.
    case 25:
    case 27: return new TypeSym();
    case 26: return new TypeParameterSym();
    case 28:
    case 33:
    case 34:
    case 45: return new CompoundStmt();
    // The empty statement (35) needs no subclass and gets a plain Stmt.
    case 35: return new Stmt();
    case 29: return new BlockStmt();
    case 30: return new BreakStmt();
    case 31: return new CatchStmt();
    case 32: return new ContinueStmt();
    case 36: return new ExpressionStmt();
    case 37: return new FinallyStmt();
    case 38: return new ForStmt();
    case 39: return new IfStmt();
    case 40: return new ReturnStmt();
    case 41: return new SwitchStmt();
    case 42: return new SynchStmt();
    case 43: return new ThrowStmt();
    case 44: return new TryStmt();
    // List (51) and simple name (54) lie inside the expression range but get their own classes,
    // because the switch returns before the range tests.
    case 51: return new ListExpr();
    case 54: return new SimpleNameExpr();
    case 70: return new DocCommentSym();
    case 72: return new CatchParameterSym();
    }
    // Every other kind from 46 to 61 becomes a plain Expr, with its kind telling it apart.
    if (46 <= symKind && symKind < 62)
      return new Expr();
    // Kinds 62 to 71 become LexicalSym, including the comment kinds 69 and 71; doc comment (70)
    // and catch parameter (72) were already handled in the switch.
    if (62 <= symKind && symKind < 72)
      return new LexicalSym();
    // Kind 11 is made by the FileSym constructor; 8 and 73..79 have no Sym class.
    throw new IllegalArgumentException("no Sym class for kind " + symKind);
  }
}

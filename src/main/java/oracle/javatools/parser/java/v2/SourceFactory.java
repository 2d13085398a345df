package oracle.javatools.parser.java.v2;

import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.NameSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.SymFactory;
import oracle.javatools.parser.java.v2.internal.symbol.SymText;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

/**
 * Makes new source elements of a file from their text.
 */
public class SourceFactory
{
  private final SourceFile file;

  public SourceFactory(SourceFile file)
  {
    this.file = file;
  }

  /**
   * A name expression (kind 54) for a name, simple or dotted, such as the qualified name that
   * SimpleNameExpr.qualifySelf asks for. It is not linked yet; its text goes into the file when
   * it is.
   */
  public SourceExpression createExpressionFromText(String text)
  {
    FileSym fileSym = (FileSym)file;
    Sym expr = SymFactory.createNode(fileSym, (byte) 54);
    NameSym name = (NameSym)SymFactory.createNode(fileSym, (byte) 20);
    name.nameString = text;
    name.addSelf(expr);
    expr.saveText(new SymText(text, null));
    return (SourceExpression)expr;
  }
}

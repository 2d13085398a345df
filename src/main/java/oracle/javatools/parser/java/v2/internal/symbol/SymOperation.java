package oracle.javatools.parser.java.v2.internal.symbol;

/**
 * One edit recorded in a transaction. Its symKind is the edit: 1 link, 2 unlink, 4 access, 5
 * text, 8 flags. Access and flags edits keep the value from before the edit in symAccess and
 * symFlags; a text edit keeps the new text in opText.
 */
public class SymOperation extends Sym
{
  public Sym opTarget;

  public String opText;

  /** Record the operation: it takes its target's format bits, and a text edit sets the text. */
  @Override
  public void buildSelf()
  {
    symFormat = opTarget.symFormat;
    if (symKind == 5)
      symFile.getTransactionSym().setText(opTarget, opText);
  }
}

/*
 * A symbol for a single token, holding its token kind (tokenValue) and its text. getText prefers a
 * node binding when one is present and otherwise falls back to tokenText. cloneSelf copies both
 * token fields onto the cloned sym. Verbose output shows at most the first 8 characters of
 * tokenText, and print writes whatever getText returns.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import java.io.PrintWriter;

import oracle.javatools.parser.java.v2.internal.format.FormatDriver;
import oracle.javatools.parser.java.v2.model.NodeBinding;
import oracle.javatools.parser.java.v2.model.SourceLexicalElement;

public class LexicalSym extends Sym implements SourceLexicalElement
{
  public short tokenValue;
  /**
   * Starts empty rather than null, so getText returns "" when the token has neither a binding nor
   * set text.
   */
  public String tokenText = "";

  public int getTokenValue()
  {
    return tokenValue;
  }
  
  /**
   * Get the text of this token.
   */
  @Override
  public String getText()
  {
    // first check to see if the text (toString) has been set as a NodeBinding
    NodeBinding binding = getBinding(4);
    if (binding != null)
      return binding.toString();
    
    // if no such binding, use tokenText
    return tokenText;
  }
  
  @Override
  public void setText(String text)
  {
    setTextImpl(text);
  }

  @Override
  public Sym cloneSelf(FileSym targetFile)
  {
    // The base clone does not carry the token fields, so both are copied here after it returns.
    LexicalSym inst = (LexicalSym) super.cloneSelf(targetFile);
    inst.tokenValue = this.tokenValue;
    inst.tokenText  = this.tokenText;
    return inst;
  }
  @Override
  protected Sym cloneSelfImpl(FileSym targetFile)
  {
    return super.cloneSelfImpl(targetFile);
  }
  @Override
  protected void verboseSelf(StringBuilder buffer)
  {
    // With a null tokenText nothing is appended at all, not even the quotes.
    if (tokenText == null)
      return;
    
    // Limit trailing text to 8 chars
    int ntext = tokenText.length();
    buffer.append(' ');
    buffer.append('"');
    // Text longer than 8 characters is cut short. For example, "abcdefghij" appears as
    // "abcdefgh...".
    if (ntext <= 8)
      buffer.append(tokenText);
    else
      buffer.append(tokenText.substring(0, 8) + "...");
    buffer.append('"');
  }

  @Override
  protected void printSelf(FormatDriver out)
  {
    out.print(this);
  }
  
  @Override
  public void print(PrintWriter out, int ignored)
  {
    // The int argument is ignored. The output is getText, so a binding's text takes precedence
    // over tokenText here too.
    out.print(getText());
  }
}

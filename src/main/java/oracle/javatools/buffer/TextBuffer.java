package oracle.javatools.buffer;

/**
 * The text of a source file, held in a StringBuilder.
 */
public class TextBuffer implements ReadTextBuffer
{
  private final StringBuilder text;

  public TextBuffer(String text)
  {
    this.text = new StringBuilder(text);
  }

  public int getLength()
  {
    return text.length();
  }

  public char getChar(int offset)
  {
    return text.charAt(offset);
  }

  /** Return count characters from offset. */
  @Override
  public String getString(int offset, int count)
  {
    return text.substring(offset, offset + count);
  }

  /** Remove count characters from offset. */
  public void remove(int offset, int count)
  {
    text.delete(offset, offset + count);
  }

  /** Insert s at offset; used when an edit brings new text into the file. */
  public void insert(int offset, String s)
  {
    text.insert(offset, s);
  }
}

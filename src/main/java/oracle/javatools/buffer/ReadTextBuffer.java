package oracle.javatools.buffer;

/**
 * Read access to a text.
 */
public interface ReadTextBuffer
{
  /** Return count characters from offset. */
  String getString(int offset, int count);
}

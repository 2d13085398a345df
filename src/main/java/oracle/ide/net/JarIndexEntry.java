package oracle.ide.net;

/**
 * One entry of a JAR file as a JarIndex records it: its name, compressed and uncompressed sizes
 * and modification time, as the JarEntry gave them.
 */
public final class JarIndexEntry
{
  private final String _name;
  private final long _compressedSize;
  private final long _size;
  private final long _time;

  public JarIndexEntry(String name, long compressedSize, long size, long time)
  {
    _name = name;
    _compressedSize = compressedSize;
    _size = size;
    _time = time;
  }

  public String getName()
  {
    return _name;
  }

  /**
   * @return the uncompressed size in bytes, or -1 if unknown
   */
  public long getSize()
  {
    return _size;
  }

  /** True for a directory entry: its name ends with '/'. */
  public boolean isDirectory()
  {
    return _name.endsWith("/");
  }
}

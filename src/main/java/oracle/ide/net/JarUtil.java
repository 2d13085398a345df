package oracle.ide.net;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.javatools.buffer.ReadWriteLock;

/**
 * JAR file helpers.
 */
public final class JarUtil
{
  /**
   * One lock per JAR file, by the external form of the JAR file's own URL.
   */
  private static final Map<String, ReadWriteLock> _locks =
    new HashMap<String, ReadWriteLock>();

  /**
   * Returns the lock shared by all who read or write the JAR file that the URL names or lies in,
   * whatever the URL form.
   */
  public static ReadWriteLock getLock(URL url)
  {
    String key = getJarFileURL(url).toExternalForm();
    synchronized (_locks)
    {
      ReadWriteLock lock = _locks.get(key);
      if (lock == null)
      {
        lock = new ReadWriteLock();
        _locks.put(key, lock);
      }
      return lock;
    }
  }

  /**
   * Returns the URL of the JAR file itself: "file:/x.jar" for "jar:file:/x.jar!/" or
   * "jar:file:/x.jar!/a/B.class".  A URL of another protocol already names the JAR file and is
   * returned as it is.
   */
  public static URL getJarFileURL(URL url)
  {
    if (!"jar".equals(url.getProtocol()))
      return url;
    // The file part of a jar: URL is "<JAR file URL>!/<entry>"; the jar: handler has already
    // refused a URL without "!/" or with a bad JAR file URL.
    String spec = url.getFile();
    try
    {
      return new URL(spec.substring(0, spec.indexOf("!/")));
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(url.toString(), e);
    }
  }
}

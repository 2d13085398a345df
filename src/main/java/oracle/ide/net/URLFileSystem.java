package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * File system queries on URLs.
 */
public final class URLFileSystem
{
  /**
   * Returns the last modification time in milliseconds since the epoch, or 0 if the file does
   * not exist or cannot be reached.  A jar: URL gives the time of its JAR file.
   */
  public static long lastModified(URL url)
  {
    url = JarUtil.getJarFileURL(url);
    if ("file".equals(url.getProtocol()))
      return toFile(url).lastModified();
    try
    {
      return url.openConnection().getLastModified();
    }
    catch (IOException e)
    {
      return 0;
    }
  }

  /**
   * Returns the path of a file: URL in the platform's form, or the URL text for other protocols.
   */
  public static String getPlatformPathName(URL url)
  {
    return "file".equals(url.getProtocol()) ? toFile(url).getPath() : url.toString();
  }

  static File toFile(URL fileURL)
  {
    try
    {
      return new File(fileURL.toURI());
    }
    catch (URISyntaxException | IllegalArgumentException e)
    {
      // Not a valid URI, as with unencoded spaces, or one with a host: use the path as it is.
      return new File(fileURL.getPath());
    }
  }
}

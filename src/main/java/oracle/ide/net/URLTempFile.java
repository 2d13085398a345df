package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A local file with the contents of a URL: for a file: URL the file itself, for any other URL a
 * temporary copy made when this object is created and deleted when the VM exits.
 */
public final class URLTempFile
{
  private final File _file;

  public URLTempFile(URL url) throws IOException
  {
    if ("file".equals(url.getProtocol()))
    {
      _file = URLFileSystem.toFile(url);
    }
    else
    {
      _file = File.createTempFile("urltemp", ".tmp");
      _file.deleteOnExit();
      try (InputStream in = url.openStream())
      {
        Files.copy(in, _file.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  public File getFile()
  {
    return _file;
  }
}

/*
 * Exercises JarIndex, an index of a JAR's entries kept per URL, against JAR files written into a
 * temporary folder. Most tests build a small JAR with jar() and open it through a plain file URL,
 * a jar: URL ending in "!/", or memURL()'s private protocol, then check listing, reading, manifest
 * lookup, open-file control and the handling of a rewritten file. isOpen() reads the private
 * _jarFile field to tell whether an index holds its file open at that moment. The instance cache
 * and the open-file mode are static in JarIndex, so a test that switches the mode restores it in a
 * finally block.
 */
package oracle.ide.net;

import static org.junit.Assert.*;

import java.io.*;
import java.lang.reflect.Field;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.jar.*;

import oracle.javatools.buffer.ReadWriteLock;
import oracle.javatools.util.NullArgumentException;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class JarIndexTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Writes a JAR file; a name ending in '/' is a directory entry, any other holds its own name. */
  private static File jar(File f, String mainClass, String... names) throws IOException
  {
    Manifest m = new Manifest();
    m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
    // With a null main class neither Main-Class nor Class-Path is written, so
    // getManifestMainAttribute(true) gives null, as readsManifestMainAttributes checks.
    if (mainClass != null)
    {
      m.getMainAttributes().put(Attributes.Name.MAIN_CLASS, mainClass);
      m.getMainAttributes().put(Attributes.Name.CLASS_PATH, "lib/x.jar");
    }
    // JarOutputStream writes the manifest first as META-INF/MANIFEST.MF and no "META-INF/"
    // directory entry, which is why each expected entry list starts with that one name.
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(f), m))
    {
      for (String name : names)
      {
        JarEntry e = new JarEntry(name);
        // A fixed time lets getTimestamp be compared exactly.
        e.setTime(1_000_000_000_000L);
        out.putNextEntry(e);
        // A file's bytes are its own UTF-8 name, so "a/B.class" holds 9 bytes, the size getSize
        // reports, and reading it back gives the name.
        out.write(name.endsWith("/") ? new byte[0] : name.getBytes(StandardCharsets.UTF_8));
      }
    }
    return f;
  }

  private File jar(String... names) throws IOException
  {
    // Each call makes a new temporary file, so no two tests share a cached URL.
    return jar(tmp.newFile(), "p.Main", names);
  }

  private static URL url(File f) throws IOException
  {
    return f.toURI().toURL();
  }

  private static String read(InputStream in) throws IOException
  {
    try (InputStream s = in)
    {
      return new String(s.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static boolean isOpen(JarIndex index)
  {
    try
    {
      // A non-null _jarFile means the index currently holds a JarFile open.
      Field f = JarIndex.class.getDeclaredField("_jarFile");
      f.setAccessible(true);
      return f.get(index) != null;
    }
    catch (ReflectiveOperationException e)
    {
      throw new AssertionError(e);
    }
  }

  /** A URL of a protocol of its own, which JarIndex can only read through a copy. */
  private static URL memURL(final File f) throws IOException
  {
    // No handler is registered for "mem", so the URL carries its own; connect() does nothing and
    // getLastModified follows the real file, so a rewrite is still noticed through the copy.
    return new URL(null, "mem:" + f.getName(), new URLStreamHandler()
    {
      protected URLConnection openConnection(URL u)
      {
        return new URLConnection(u)
        {
          public void connect() {}
          public long getLastModified() { return f.lastModified(); }
          public InputStream getInputStream() throws IOException { return new FileInputStream(f); }
        };
      }
    });
  }

  @Test
  public void oneSharedIndexPerURL() throws Exception
  {
    File f = jar("a/B.class");
    // getInstance returns one cached index per URL until uncache drops it; uncache also closes the
    // file getEntries opened, and the next getInstance builds a new index.
    JarIndex index = JarIndex.getInstance(url(f));
    assertSame(index, JarIndex.getInstance(url(f)));
    index.getEntries();
    JarIndex.uncache(url(f));
    assertFalse(isOpen(index));
    assertNotSame(index, JarIndex.getInstance(url(f)));
    String[] expected = { "META-INF/MANIFEST.MF", "a/B.class" };
    // The jar: form of the URL and the mem: copy list the same two entries, manifest first.
    assertArrayEquals(expected, JarIndex.getInstance(new URL("jar:" + url(f) + "!/")).getEntries());
    assertArrayEquals(expected, JarIndex.getInstance(memURL(f)).getEntries());
  }

  @Test
  public void listsAndInspectsEntries() throws Exception
  {
    File f = jar("a/B.class", "a/c/", "a/c/D.txt", "top.txt");
    // Before any index is built, the jar is asked; "a/c" is not the entry "a/c/".
    assertFalse(JarIndex.getInstance(memURL(f)).exists("a/c"));
    JarIndex index = JarIndex.getInstance(url(f));
    assertArrayEquals(new String[] { "META-INF/MANIFEST.MF", "a/B.class", "a/c/", "a/c/D.txt", "top.txt" },
                      index.getEntries());
    // list("") gives only top-level names, directories with a trailing slash; "META-INF/" and "a/"
    // appear though neither has an entry, and "./" means the same as "".
    assertArrayEquals(new String[] { "META-INF/", "a/", "top.txt" }, index.list(""));
    assertArrayEquals(new String[] { "B.class", "c/" }, index.list("a"));
    assertArrayEquals(new String[] { "META-INF/", "a/", "top.txt" }, index.list("./"));
    final List<String> seen = new ArrayList<String>();
    // visit stops once the visitor returns false: the first name returns true (size 1), the second
    // false (size 2), so exactly two names are seen.
    index.visit(entry -> seen.add(entry.getName()) && seen.size() < 2);
    assertEquals(Arrays.asList("META-INF/MANIFEST.MF", "a/B.class"), seen);
    seen.clear();
    // Files return true unrecorded; "a/c/" is the only directory entry, since "a/" was never
    // added.
    index.visit(entry -> !entry.isDirectory() || seen.add(entry.getName()));
    assertEquals(Arrays.asList("a/c/"), seen);
    // "a/" has no entry of its own; "a/c/" has.
    assertTrue(index.exists("a/") && index.exists("a/c/") && index.exists("top.txt"));
    assertTrue(index.isDirectory("a") && index.isDirectory("a/c/"));
    assertFalse(index.isDirectory("top.txt") || index.isDirectory("b"));
    assertFalse(index.exists("a/X.class") || index.exists("b/"));
    // 9 is the length of the text "a/B.class" stored as the content; a missing entry gives -1.
    assertEquals(9, index.getSize("a/B.class"));
    assertEquals(-1, index.getSize("a/X.class"));
    assertTrue(index.getCompressedSize("a/B.class") > 0);
    assertEquals(1_000_000_000_000L, index.getTimestamp("a/B.class"));
    assertFalse(index.isEmpty());
  }

  @Test
  public void readsEntries() throws Exception
  {
    JarIndex index = JarIndex.getInstance(url(jar("a/B.class")));
    assertEquals("a/B.class", read(index.openInputStream("a/B.class")));
    assertEquals("a/B.class", new String(index.getBytes("a/B.class"), StandardCharsets.UTF_8));
    // A missing entry gives an empty array from getBytes but a FileNotFoundException from
    // openInputStream, its message ending in the "!/" entry path.
    assertEquals(0, index.getBytes("a/X.class").length);
    try
    {
      index.openInputStream("a/X.class");
      fail();
    }
    catch (FileNotFoundException e)
    {
      assertTrue(e.getMessage().endsWith("!/a/X.class"));
    }
  }

  @Test
  public void readsManifestMainAttributes() throws Exception
  {
    JarIndex index = JarIndex.getInstance(url(jar("a/B.class")));
    // true asks for Main-Class and false for Class-Path, both set by jar().
    assertEquals("p.Main", index.getManifestMainAttribute(true));
    assertEquals("lib/x.jar", index.getManifestMainAttribute(false));
    assertNull(JarIndex.getInstance(url(jar(tmp.newFile(), null))).getManifestMainAttribute(true));
  }

  @Test
  public void controlsOpenJarFiles() throws Exception
  {
    JarIndex index = JarIndex.getInstance(url(jar("a/B.class")));
    index.getEntries();
    assertTrue(isOpen(index));            // kept open between operations
    // flushCache closes files that no hold keeps open.
    JarIndex.flushCache();
    assertFalse(isOpen(index));
    // lockJarFile returns true only for the hold that takes the count from zero; each hold needs
    // its own unlockJarFile, hence the two unlocks below.
    assertTrue(index.lockJarFile());
    assertFalse(index.lockJarFile());
    index.getBytes("a/B.class");
    JarIndex.flushCache();
    assertTrue(isOpen(index));            // locked open
    index.unlockJarFile();
    index.unlockJarFile();
    JarIndex.flushCache();
    assertFalse(isOpen(index));

    // closeUserJars switches to closing after each use; leaveJarsOpen in the finally restores the
    // default mode other tests expect.
    JarIndex.closeUserJars();
    try
    {
      index.getBytes("a/B.class");
      assertFalse(isOpen(index));         // closed after each use
      index.lockJarFile();
      index.getBytes("a/B.class");
      assertTrue(isOpen(index));
      index.unlockJarFile();
      assertFalse(isOpen(index));         // closed when the last hold goes
    }
    finally
    {
      JarIndex.leaveJarsOpen();
    }
    index.getBytes("a/B.class");
    // runWhileClosed runs its argument with files closed; the next read reopens the file and keeps
    // it open.
    JarIndex.runWhileClosed(() -> assertFalse(isOpen(index)));
    index.getBytes("a/B.class");
    assertTrue(isOpen(index));
    try
    {
      JarIndex.runWhileClosed(null);
      fail();
    }
    catch (NullArgumentException e)
    {
    }
  }

  @Test
  public void rewrittenJarIsSeenAnew() throws Exception
  {
    File f = jar("a/B.class", "b/C.class", "top.txt");
    JarIndex index = JarIndex.getInstance(url(f));
    JarIndex copied = JarIndex.getInstance(memURL(f));
    JarIndex locked = JarIndex.getInstance(new URL("jar:" + url(f) + "!/"));
    for (JarIndex i : new JarIndex[] { index, copied, locked })
    {
      assertEquals("p.Main", i.getManifestMainAttribute(true));
      // dirEntryIndex("b") is 2 because the entries are META-INF/MANIFEST.MF at 0, a/B.class at 1
      // and b/C.class at 2, the first under b; after the rewrite nothing lies under b and it gives
      // -1.
      assertEquals(2, i.dirEntryIndex("b"));
    }
    long time = f.lastModified();
    Thread.sleep(1100);                   // timestamps are checked at most once a second
    // The file is rewritten under the write lock JarUtil keeps for its URL, the lock readers of
    // the index hold for reading.
    ReadWriteLock lock = JarUtil.getLock(url(f));
    lock.writeLock();
    try
    {
      jar(f, "q.Main", "a/", "a/Longer.class");
      // Setting the time 2000 ms past the old one makes the change visible even where file times
      // are stored in whole seconds.
      f.setLastModified(time + 2000);
    }
    finally
    {
      lock.writeUnlock();
    }
    // A file held open across the change is replaced once it is released.
    locked.lockJarFile();
    locked.getEntries();
    locked.unlockJarFile();
    // The plain, copied and held-open indexes must all show the new entries, content and
    // Main-Class.
    for (JarIndex i : new JarIndex[] { index, copied, locked })
    {
      assertEquals(-1, i.dirEntryIndex("b"));
      assertArrayEquals(new String[0], i.list("./"));   // no top-level file is left
      assertArrayEquals(new String[] { "META-INF/MANIFEST.MF", "a/", "a/Longer.class" }, i.getEntries());
      assertEquals("a/Longer.class", read(i.openInputStream("a/Longer.class")));
      assertEquals("q.Main", i.getManifestMainAttribute(true));
    }
    // Without an argument getTimestamp is the JAR file's own modification time.
    assertEquals(time + 2000, index.getTimestamp());
  }

  @Test
  public void uncacheWithCachingOff() throws Exception
  {
    // The flag is read once, so a JarIndex class of its own is loaded with it set.
    System.setProperty("ide.jar.nocache", "true");
    // The loader's parent is the application loader's parent, so JarIndex is defined anew from its
    // class location and reads the property during its own initialization.
    URL classes = JarIndex.class.getProtectionDomain().getCodeSource().getLocation();
    ClassLoader platform = JarIndex.class.getClassLoader().getParent();
    try (URLClassLoader loader = new URLClassLoader(new URL[] { classes }, platform))
    {
      Class<?> c = loader.loadClass(JarIndex.class.getName());
      URL url = url(jar("a/B.class"));
      Object index = c.getMethod("getInstance", URL.class).invoke(null, url);
      // With caching off every getInstance builds a new index, and uncache must still return
      // normally.
      assertNotSame(index, c.getMethod("getInstance", URL.class).invoke(null, url));
      c.getMethod("uncache", URL.class).invoke(null, url);
    }
    finally
    {
      System.clearProperty("ide.jar.nocache");
    }
  }

  @Test
  public void missingJarIsEmpty() throws Exception
  {
    // The file is never created.
    JarIndex index = JarIndex.getInstance(url(new File(tmp.getRoot(), "none.jar")));
    assertTrue(index.isEmpty());
    assertEquals(0, index.getEntries().length);
    assertFalse(index.exists("a/B.class"));
    try
    {
      index.openInputStream("a/B.class");
      fail();
    }
    catch (FileNotFoundException e)
    {
    }
  }

  /**
   * The timeout fails the test instead of hanging if a hold is never released.
   */
  @Test(timeout = 10000)
  public void lockCountAndStreamsAcrossThreads() throws Exception
  {
    File f = jar("a/B.class");
    final JarIndex index = JarIndex.getInstance(url(f));
    // Holds taken at once on several threads must all be counted.
    ExecutorService pool = Executors.newFixedThreadPool(8);
    for (int round = 0; round < 5; round++)
    {
      // The barrier starts all eight threads together so their 50000 lockJarFile calls each
      // overlap; 8 × 50000 = 400000 unlocks follow on this thread.
      final CyclicBarrier start = new CyclicBarrier(8);
      List<Future<?>> done = new ArrayList<Future<?>>();
      for (int t = 0; t < 8; t++)
        done.add(pool.submit(() -> {
          start.await();
          for (int i = 0; i < 50000; i++)
            index.lockJarFile();
          return null;
        }));
      for (Future<?> d : done)
        d.get();
      for (int i = 0; i < 8 * 50000; i++)
        index.unlockJarFile();
      assertTrue(index.lockJarFile());    // the count was back to zero
      index.unlockJarFile();
    }

    // A stream holds the file open and a read hold, which a writer waits for; it may be
    // closed on another thread.
    InputStream in = index.openInputStream("a/B.class");
    // The open stream keeps the file open through flushCache.
    JarIndex.flushCache();
    assertTrue(isOpen(index));
    final ReadWriteLock lock = JarUtil.getLock(new URL("jar:" + url(f) + "!/"));
    Future<?> writer = pool.submit(() -> {
      lock.writeLock();
      lock.writeUnlock();
    });
    // 200 ms gives the writer time to block on the stream's read hold.
    Thread.sleep(200);
    assertFalse(writer.isDone());
    pool.submit(() -> {
      // Closing the stream on a pool thread releases its read hold and lets the writer finish.
      in.close();
      return null;
    }).get();
    writer.get();
    pool.shutdown();
    // With the stream closed and no hold left, flushCache closes the file.
    JarIndex.flushCache();
    assertFalse(isOpen(index));
  }
}

package oracle.ide.net;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipError;

import oracle.ide.Version;
import oracle.ide.performance.PerformanceLogger;
import oracle.javatools.buffer.ReadWriteLock;
import oracle.javatools.util.Log;
import oracle.javatools.util.Maps;
import oracle.javatools.util.NullArgumentException;

/**
 * An index on the contents and last modification time of a JAR file. 
 */
public final class JarIndex
{
  //  Minimum interval between checks of the JAR file's timestamp.
  private static long TIMESTAMP_INTERVAL = TimeUnit.NANOSECONDS.convert(1,
                                                                        TimeUnit.SECONDS);

  /**
   * Whether JarIndex instances are cached by URL.
   */
  private static final boolean CACHE_ENABLED =
    !Boolean.getBoolean("ide.jar.nocache");


  /**
   * All access should be synchronized on the _cache object.
   */
  private static final Map<URL, JarIndex> _cache = 
    CACHE_ENABLED ? new Maps.CacheMap(Maps.CacheMap.SOFT) : null;
    
  /**
   * Flag that controls whether the JarIndex code should keep the JAR file 
   * open in between operations to speed up performance.  If false, the 
   * code should open and close the JAR file on every operation to minimize 
   * locking while still preserving existing JAR file caches.  This flag 
   * defaults to true which will try keeping the JAR file open and cached.
   */
  private static final boolean FILE_CACHE_ENABLED =
    !Boolean.getBoolean("ide.jar.nofilecache");
  
  private static final Log LOG = new Log("jarindex");

  /**
   * A counter to indicate whether or not the JAR file should be closed
   * on closeJarFile().
   */
  private static final AtomicInteger _closeJarsCounter = new AtomicInteger();
  
  /**
   * Instances whose _jarFile is currently open; flushCache() and closeUserJars() walk this set.
   */
  private static final Set<JarIndex> _openJars = 
    Collections.synchronizedSet(new HashSet<JarIndex>());

  /**
   * The JarIndex Timer task will run every FILE_CACHE_TIMEOUT milliseconds 
   * once the Timer has started after waiting FILE_CACHE_INITIAL_DELAY 
   * milliseconds for startup.
   */
  private static final int FILE_CACHE_TIMEOUT = 5000;
  private static final int FILE_CACHE_INITIAL_DELAY = 15000;

  /**
   * Periodically flush the open JAR files so that they don't stay open
   * for too long.
   */
  static 
  {
    // The timer thread is a daemon, so it does not keep the JVM alive. The first flush comes after
    // 15 s, then one every 5 s.
    if (FILE_CACHE_ENABLED) 
    {
      TimerTask task = new TimerTask()
        {
          public void run()
          {
            flushCache();
          }
        };
      Timer timer = new Timer("JarIndex Timer", true);
      timer.scheduleAtFixedRate(task, FILE_CACHE_INITIAL_DELAY, 
                                FILE_CACHE_TIMEOUT);
    }
  }

  /**
   * Average duration of the timestamp check above which a slow I/O warning
   * is logged.  Defaults to 200 ms in debug builds; can be set in ms with
   * the ide.jar.threshold property.
   */
  private static final long IO_WARNING_THRESHOLD;
  private static final int IO_MOVING_AVERAGE_SIZE = 5;

  private static enum TaskOptions
  {
    /** 
     * If the entry index is needed, open the JAR file long enough to build 
     * it. 
     */
    ENTRY_INDEX,
    
    /** Open the JAR file during this task. */
    JARFILE,
    
    /** 
     * If the manifest attributes are needed, open the JAR file to read the
     * manifest. 
     */
    MANIFEST,
  }
  
  /**
   * The set of options for entry index-related tasks (which are most of them).
   * run() will build the entry index as needed.
   */
  private static final EnumSet<TaskOptions> ENTRY_INDEX = 
    EnumSet.of(TaskOptions.ENTRY_INDEX);

  // Fields specified in constructor
  private final URL _jarFileURL;

  // State variables
  private volatile long _timestamp = -1;  // lastmod timestamp on index
  /**
   * Sorted by name; null means not built yet or dropped after a timestamp change.
   */
  private JarIndexEntry[] _entries;       // sorted array of entries or null
  private boolean _pathlessFiles;         // true if there are files at top level
  private long _lastTimestampCheck = -1;
  /**
   * Holds from lockJarFile(), openJarFile() and open streams; the file is closed only when this is
   * zero.
   */
  private Integer _lockCount = 0;
  private final Object _lockCountLock = new Object();
  private long[] _durations = new long[IO_MOVING_AVERAGE_SIZE];
  private int _nDuration;
  private boolean _alreadyWarned;

  // The temporary file and the open JAR file; access is synchronized on
  // _lockCountLock, as is access to _lockCount.
  private URLTempFile _tempFile;
  private JarFile _jarFile;
  
  /**
   * Access to the cached attributes of this JAR file's Manifest file.  Stored 
   * in Main-Class and Class-Path order.
   * 
   * @see _entries
   */
  private String[] _manifestAttributes;

  /** Lock for this JAR file URL, obtained from JarUtil. */
  private final ReadWriteLock _lock;

  //  The two fields below support a very cheap cache for dirEntryIndex().
  private String lastEntryName;
  private int lastIndex;
    
  static 
  {
    // Outside debug builds the default is Integer.MAX_VALUE ms, so the slow I/O warning
    // effectively never fires unless ide.jar.threshold is set.
    int threshold = Version.DEBUG_BUILD == 0 ? Integer.MAX_VALUE : 200;
    String text = System.getProperty("ide.jar.threshold");
    if (text != null)
    {
      try
      {
        threshold = Integer.valueOf(text);
      }
      catch (NumberFormatException e)
      {
        //  Keep the default threshold.
      }
    }
    IO_WARNING_THRESHOLD = TimeUnit.NANOSECONDS.convert(threshold,
                                                        TimeUnit.MILLISECONDS);
  }


  //=====================================================================
  // Constructors
  //=====================================================================

  private JarIndex(URL jarFileURL)
  {
    this._jarFileURL = jarFileURL;
    _lock = JarUtil.getLock(_jarFileURL);
  }


  // =======================================================================
  //                      I N S T A N C E   M E T H O D S
  // =======================================================================

  public static JarIndex getInstance(URL jarFileURL)
  {
    // Without the cache every call gets a separate instance, so neither the index nor the open
    // file is shared.
    if (!CACHE_ENABLED)
      return new JarIndex(jarFileURL);
    synchronized (_cache)
    {
      // Callers for the same URL share one instance, and with it one lock count and one open file.
      JarIndex instance = _cache.get(jarFileURL);
      if (instance == null)
      {
        instance = new JarIndex(jarFileURL);
        _cache.put(jarFileURL, instance);
      }
      return instance;
    }
  }

  /**
   * Removes the index for the URL from the cache and closes its JAR file.
   * @param jarFileURL the URL of the JAR file
   */
  public static void uncache(URL jarFileURL)
  {
    if (!CACHE_ENABLED)
      return;
    JarIndex instance;
    synchronized (_cache)
    {
      instance = _cache.remove(jarFileURL);
    }
    
    // An instance that is locked open keeps its file open even after leaving the cache.
    if ((instance != null) && FILE_CACHE_ENABLED)
      instance.closeJarFileImpl();
  }


  // ========================================================================
  //                   P U B L I C   M E T H O D S
  // ========================================================================

  /**
   * Lock the JAR file open.  This method should be called before a group of
   * getter method calls, and should be followed with a call to
   * unlockJarFile() before returning.
   * 
   * @return true if there were no locks before this call.
   */
  public boolean lockJarFile()
  {
    synchronized (_lockCountLock)
    {
      // Postfix on the Integer field returns the old value; true means this is the first hold.
      Integer old = _lockCount++;
      return (old == 0); 
    }
  }

  /**
   * Releases the lock by one.
   */
  public void unlockJarFile()
  {
    closeJarFile();
  }

  /**
   * Visits the JAR index by an index Visitor.
   * @param visitor the visitor called for each entry until it returns false
   */
  public void visit(final Visitor visitor) throws IOException
  {
    run(ENTRY_INDEX, new JarIndexJarFileTask<Void>()
    {
      public Void run(JarFile jarFile)
      {
        for (int i = 0; i < _entries.length; i++)
        {
          final JarIndexEntry entry = _entries[i];
          // Entries arrive in name order; returning false stops the walk.
          if (!visitor.visit(entry))
            break;
        }
        return null;
      }
    });
  }

  public boolean isEmpty()
  {
    try
    {
      return run(EnumSet.of(TaskOptions.JARFILE), new JarIndexJarFileTask<Boolean>()
      {
        public Boolean run(JarFile jarFile) throws IOException
        {
          try
          {
            Enumeration<JarEntry> en = jarFile.entries();
            if (en.hasMoreElements())
              return false;
            else
              return true;
          }
          catch (ZipError e)
          {
            // Include IOException for file-related errors.
            throw new IOException(
                    "ZipError thrown while iterating JAR file entries.", e);
          }
        }
      });
    }
    catch (IOException e)
    {
      // An unreadable or missing file counts as empty.
      return true;
    }
  }

  /**
   * Gets an integer index representing the zip entry for a specified
   * directory.  Returns -1 if no entry can be found for the directory name.
   *
   * Notes:
   *  - The first call may trigger building the JAR file index.
   *
   *  - The directory name need not include the trailing '/' at the end
   *    (but may).
   *
   * @deprecated Use an organized collection of JarIndexEntries instead
   * and check isDirectory() for each.
   *
   * @param entryName The name of the directory   
   * @return A zip entry index representing the directory DirEntry.
   */
  @Deprecated
  public int dirEntryIndex(final String entryName)
  {
    //  Keep a very cheap cache of the last entry name.
    synchronized (this)
    {
      // The entry name must not be null. This cache is read under this instance's monitor, which
      // runLocked() also holds while writing it. It serves only until the timestamp is due to be
      // checked again; runLocked() drops it when the jar has changed.
      if (entryName.equals(lastEntryName) &&
          (System.nanoTime() - _lastTimestampCheck) <= TIMESTAMP_INTERVAL)
        return lastIndex;
    }
  
    try
    {
      return run(ENTRY_INDEX, new JarIndexJarFileTask<Integer>()
      {
        public Integer run(JarFile jarFileNotUsed) throws IOException
        {
          lastEntryName = entryName;
          lastIndex = dirEntryIndexImpl(entryName.endsWith("/") ? 
                                        entryName : entryName + "/");
          return lastIndex;
        }
      });
    }
    catch (IOException e)
    {
      return -1;
    }    
  }

  /**
   * Searches for the index of the named entry. This is more efficient than
   * comparing a list of entries, as it performs a binary search over the 
   * internal storage.
   * 
   * @see JarFile.getEntry(String)
   * @see dirEntryIndex(String)
   * @return the index, or a negative value if not found.
   * @deprecated Use the JarFile.getEntry(String)
   */
  @Deprecated
  public int entryIndex(final String entryName)
  {
    try
    {
      return run(ENTRY_INDEX, new JarIndexJarFileTask<Integer>()
      {
        public Integer run(JarFile jarFileNotUsed) throws IOException
        {
          // A name ending in '/' may return the index of the first entry inside that directory
          // rather than an exact match.
          if (entryName.endsWith("/"))
            return dirEntryIndexImpl(entryName);

          // A missing name gives -(insertion point) - 1, which is always negative.
          return Arrays.binarySearch(_entries, entryName,
                                     new EntryNameComparator());
        }
      });
    }
    catch (IOException e)
    {
      return -1;
    }
  }

  /**
   * Closes all open JAR files and keeps them closed after use until
   * leaveJarsOpen() is called.
   */
  public static void closeUserJars()
  {
    LOG.trace("Closing user jars...");
    // While the counter is above zero, closeJarFile() closes each file as soon as its last hold is
    // released. Each call must be balanced by one leaveJarsOpen().
    _closeJarsCounter.incrementAndGet();
    int count = 0;
    Collection<JarIndex> openJars = new ArrayList<JarIndex>(_openJars);
    for (JarIndex jar : openJars)
    {
      if (jar.closeJarFileImpl())
        count++;
    }
    LOG.trace("Closed {0} user jars.  {1} jars left open.", count, 
              _openJars.size());
  }

  /**
   * Undoes one call to closeUserJars().
   */
  public static void leaveJarsOpen()
  {
    LOG.trace("{0} jars currently open.", _openJars.size());
    _closeJarsCounter.decrementAndGet();
  }

  /**
   * @deprecated Do not call this method.  If you do want to call this, you
   * should definitely NOT call this in a loop with getEntryAt(), but instead
   * use getEntries() and iterate on the array of entries returned.
   */
  @Deprecated
  public int getNumEntries()
  {
    try
    {
      return run(ENTRY_INDEX, new JarIndexJarFileTask<Integer>()
      {
        public Integer run(JarFile jarFileNotUsed) throws IOException
        {
          return _entries.length;
        }
      });
    }
    catch (IOException e)
    {
      return 0;
    }
  }

  /**
   * @deprecated Use getEntries() instead.  If you must call this method in
   * a loop, you definitely should NOT call getEntryAt() inside a loop or 
   * you will obliterate your performance.
   */
  @Deprecated
  public JarIndexEntry getEntryAt(final int i)
  {
    try
    {
      return run(ENTRY_INDEX, new JarIndexJarFileTask<JarIndexEntry>()
      {
        public JarIndexEntry run(JarFile jarFileNotUsed) throws IOException
        {
          // An index out of range throws ArrayIndexOutOfBoundsException straight from here; only
          // an IOException becomes IndexOutOfBoundsException.
          return _entries[i];
        }
      });
    }
    catch (IOException e)
    {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * @deprecated Use getEntries() instead.  If you must call this method, 
   * you must NOT call it in a loop via getNumEntries(), otherwise you will 
   * obliterate your performance.
   */
  @Deprecated
  public String getEntryNameAt(final int i)
  {
    try
    {
      return run(ENTRY_INDEX, new JarIndexJarFileTask<String>()
      {
        public String run(JarFile jarFileNotUsed) throws IOException
        {
          return _entries[i].getName();
        }
      });
    }
    catch (IOException e)
    {
      throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Returns an array containing all the names in this JAR
   *
   *@return a String[] array containing all the JAR entry names
   */
  public String[] getEntries()
  {
    try
    {
      return run(ENTRY_INDEX, new JarIndexJarFileTask<String[]>()
      {
        public String[] run(JarFile jarFile)
        {
          int n = _entries.length;
          String[] entryList = new String[n];
          for (int i = 0; i < n; i++)
            entryList[i] = _entries[i].getName();
          return entryList;
        }
      });
    }
    catch (IOException e)
    {
      return new String[0];
    }
  }

  /**
   * @return the size in bytes of an uncompressed entry in the JAR file, or -1 if
   *         entryName is null, or the entry was not found, or some
   *         IOException occurred. 
   */
  public long getSize(final String entryName)
  {
    try
    {
      return run(ENTRY_INDEX, new JarIndexJarFileTask<Long>()
      {
        public Long run(JarFile jarFile)
        {
          // A null entry name gives -1 without searching.
          if (entryName != null)
          {
            int index = Arrays.binarySearch(_entries, entryName,
                    new EntryNameComparator());
            if (index >= 0)
              return _entries[index].getSize();
          }
          return (long) -1;
        }
      });
    }
    catch (IOException e)
    {
      return -1;
    }
  }

  /**
   * Returns a list of the names of all the immediate subdirectories
   * and files for a particular directory.
   *
   *@return a String[] array containing all the subdirectories and files in the
   *       parent directory
   */
  public String[] list(final String dirEntryName)
  {
    try
    {
      return run(ENTRY_INDEX, new JarIndexJarFileTask<String[]>()
      {
        public String[] run(JarFile jarFile)
        {
          // An empty name lists the root.
          if (dirEntryName.length() > 0)
          {
            String[] res = listImpl(dirEntryName.endsWith("/") ? dirEntryName :
                                    dirEntryName + "/");
            // Only an empty result for "./" in a JAR with top-level files falls through to the
            // root listing.
            if (((res != null) && (res.length > 0)) || !_pathlessFiles || 
                !dirEntryName.equals("./"))
              return res;
          }

          // ./ was asked for but the JAR file has files without a path, so
          // list the root instead.
          return listImpl("");
        }
      });
    }
    catch (IOException e)
    {
      return new String[0];
    }
  }


  /**
   * Gets an InputStream for reading a specified entry in the index.
   * Note that we never return a null InputStream; a FileNotFoundException
   * is thrown instead.
   *
   * @return an InputStream for reading the specified entry
   */
  public InputStream openInputStream(final String entryName) 
    throws IOException
  {
    if (entryName != null)
    {
      return run(EnumSet.of(TaskOptions.JARFILE), new JarIndexJarFileTask<InputStream>()
      {
        public InputStream run(JarFile jarFile) throws IOException
        {
          // Reports a missing file as FileNotFoundException, so this method never returns null.
          if (jarFile == null)
            throw new FileNotFoundException(getJarEntryString(entryName));
          ZipEntry entry = jarFile.getEntry(entryName);
          if (entry == null)
            throw new FileNotFoundException(getJarEntryString(entryName));
          InputStream in = jarFile.getInputStream(entry);
          if (in != null)
            // No byte range support required.
            return new JarIndexStream(in);
          else
            throw new FileNotFoundException(getJarEntryString(entryName));
        }
      });
    }
    else
    {
      throw new FileNotFoundException(getJarEntryString(entryName));
    }
  }

  /**
   * Returns true if an entry exists with that name, false otherwise.
   *
   * Notes:
   *  - A directory name ending with a trailing slash is found even if the
   *    JAR file has no entry for the directory itself.
   *
   * @param entryName a directory name (or possibly a non-existent directory name) 
   *                  or entry name within this Jar
   * @return true if an entry exists with the entry name
   */
  public boolean exists(final String entryName)
  {
    final boolean[] checkedEntryIndex = new boolean[1];
    boolean result = false;
    // Uses no options so that an already built index answers without opening the file. When no
    // index has been built yet, this asks the JarFile directly instead of building one.
    try
    {
      result = run(EnumSet.noneOf(TaskOptions.class), 
                   new JarIndexJarFileTask<Boolean>()
        {
          public Boolean run(JarFile jarFile) throws IOException
          {
            if (_entries != null)
            {
              //  The index has already been built; use it.
              checkedEntryIndex[0] = true;
              return entryName.endsWith("/") ?
                dirEntryIndexImpl(entryName) >= 0 :
                Arrays.binarySearch(_entries, entryName, 
                                    new EntryNameComparator()) >= 0;
            }
            else
            {
              //  The entry name index wasn't populated, so ask the JAR file.
              boolean openedJar = (jarFile == null);
              // runLocked() opened nothing because no option asked for it, so the file is opened
              // here and released in finally.
              if (openedJar)
                jarFile = openJarFile();
              
              try
              {
                // getEntry() also finds "name/" for "name"; the index matches the name exactly.
                ZipEntry entry = jarFile.getEntry(entryName);
                return (entry != null) && entry.getName().equals(entryName);
              }
              finally
              {
                if (openedJar)
                  closeJarFile();
              }
            }
          }
        }).booleanValue();
    }
    catch (IOException e)
    {
      //  Ignore since result defaulted to 'false'.
    }
    // A directory without its own entry is not found by JarFile.getEntry(), so the index is built
    // and searched, but only when it was not used above.
    if (!checkedEntryIndex[0] && (result == false))
    {
      if (entryName.endsWith("/"))
      {
        //  Directories without an entry of their own are found through
        //  the entries nested in them.
        try
        {
          result = run(ENTRY_INDEX, 
                       new JarIndexJarFileTask<Boolean>()
            {
              public Boolean run(JarFile jarFileNotUsed) throws IOException
              {
                return dirEntryIndexImpl(entryName) >= 0;
              }
            }).booleanValue();
        }
        catch (IOException e)
        {
          //  Ignore.
        }
      }
    }

    return result;
  }

  /**
   * Returns true if an entry with the given entry name is a directory 
   * (i.e., starts the file path into the JAR).  
   *
   * Note:
   *  - The directory name may be specified as an 'entryName' either 
   *    with or without a trailing slash.
   *
   * @param entryName a possible directory name 
   * @return true if a directory
   */
  public boolean isDirectory(final String entryName)
  {
    boolean result = false;
    try
    {
      result = run(ENTRY_INDEX, new JarIndexJarFileTask<Boolean>()
                {
                  public Boolean run(JarFile jarFile) throws IOException
                  {
                    return dirEntryIndexImpl(entryName.endsWith("/") ? entryName : entryName + "/") >= 0;
                  }
                }).booleanValue();
    }
    catch (IOException e)
    {
      // Return false under failure.
    }
    return result;
  }

  /**
   * The JarIndex keeps JarFile instances cached temporarily so that close() 
   * calls do not need to take place for every operation.  This closes the
   * cached JarFile instances that are not locked open.
   * @see openJarFileImpl()
   * @see closeJarFileImpl()
   */
  public static void flushCache()
  {
    if (FILE_CACHE_ENABLED)
    {
      Collection<JarIndex> openJars;
      // Copied first because closeJarFileImpl() removes from _openJars during the loop.
      openJars = new ArrayList<JarIndex>(_openJars);
      int count = 0;
      for (JarIndex jar : openJars)
      {
        if (jar.closeJarFileImpl())
          count++;
      }
      LOG.trace("Flushed {0} jars from cache.  {1} jars left open.", 
                count, _openJars.size());
    }
  }

  public byte[] getBytes(final String entryName) throws IOException
  {
    if (entryName != null)
    {
      return run(EnumSet.of(TaskOptions.JARFILE), new JarIndexJarFileTask<byte[]>()
      {
        public byte[] run(JarFile jarFile) throws IOException
        {
          assert jarFile != null;
          ZipEntry je = jarFile.getEntry(entryName);
          if (je == null)
            return new byte[0];
          // A size of -1 means the size is unknown; an empty array is returned without reading.
          int i = (int)je.getSize();
          if (i == -1) 
            return new byte[0];

          byte[] bytes = new byte[i];
          InputStream is = jarFile.getInputStream(je);
          try 
          {
            int offset = 0;
            // The variable i is reused as the count of each read. For example, with size 10, a
            // first read of 6 leaves remaining 4 at offset 6, and a read of 4 ends the loop. If
            // the stream ends early, the rest of the array stays zero.
            for (int remaining = i; remaining > 0; 
                 remaining -= i, offset += i) 
            {
              i = is.read(bytes, offset, remaining);
              if (-1 == i)
                break;
            }
            LOG.trace("getBytes() read {0} from entry {1}.", offset, entryName);
          } 
          catch (EOFException eofe) 
          {
            // Ignore it here.
          } 
          finally 
          {
            is.close();
          }
          return bytes;
        }
      });
    }
    else
    {
      return new byte[] {};
    }
  }
  
  /**
   * @return the total compressed size of this entry, or -1 if the file or 
   * entry was not found.
   */
  public long getCompressedSize(final String entryName)
  {
    try
    {
      return run(EnumSet.of(TaskOptions.JARFILE), new JarIndexJarFileTask<Long>()
                 {
                   public Long run(JarFile jf)
                   {
                     if (entryName != null)
                     {
                       assert jf != null;
                       ZipEntry je = jf.getEntry(entryName);
                       if (je == null)
                         return -1L;
                       else
                         return je.getCompressedSize();
                     }
                     return -1L;
                   }
                 });
    }
    catch (IOException e)
    {
      return -1;
    }
  }

  /**
   * @return the time the entry was last modified, if entryName is non-null
   * and the entry is found, otherwise returns the last modification time of
   * the archive.
   */
  public long getTimestamp(final String entryName)
  {
    try
    {
      return run(EnumSet.of(TaskOptions.JARFILE), new JarIndexJarFileTask<Long>()
                 {
                   public Long run(JarFile jf)
                   {
                     // A null or unknown entry name falls back to the archive's own timestamp.
                     if (entryName != null)
                     {
                       assert jf != null;
                       ZipEntry je = jf.getEntry(entryName);
                       if (je == null)
                         return getTimestamp();
                       else
                         return je.getTime();
                     }
                     return getTimestamp();
                   }
                 });
    }
    catch (IOException e)
    {
      return getTimestamp();
    }
  }
  
  /**
   * Gets the timestamp of the last modification of the <B>archive</B> 
   * (not a single entry) in this JarIndex.
   *
   * @return The timestamp recorded by the last check, or the current
   * modification time of the JAR file if none has been recorded.
   */
  public long getTimestamp()
  {
    // Read the volatile field only once.
    long ts = _timestamp;
    // If not yet checked, ask the file system
    return (ts == -1) ? URLFileSystem.lastModified(_jarFileURL) : ts;
  }

  /**
   * Gets a selected attribute from the main attributes of the manifest
   * file.
   * 
   * @param getMainClass  If true, gets the Main-Class attribute.  Otherwise,
   * it gets the Class-Path attribute.
   * @return Returns the attribute or null if not there.
   * 
   * @see _manifestAttributes
   */
  String getManifestMainAttribute(final boolean getMainClass)
  {
    try
    {
      return run(EnumSet.of(TaskOptions.MANIFEST), new JarIndexJarFileTask<String>()
      {
        public String run(JarFile jarFile)
        {
          // Slot 0 holds Main-Class and slot 1 holds Class-Path; either may be null when the
          // manifest lacks it.
          return (_manifestAttributes != null) ?
            (getMainClass ? _manifestAttributes[0] :
             _manifestAttributes[1]) : null;
        }
      });
    }
    catch (IOException e)
    {
      //  Ignore.
      return null;
    }
  }

  /**
   * Does nothing here.
   * 
   * @param entryName The entry name to canonicalize
   * @return The entry name, unchanged.
   */
  String canonicalize(String entryName)
  {
    return entryName;
  }
  
  // =======================================================================
  //                     P R I V A T E   M E T H O D S
  // =======================================================================

  /**
   * Build a sorted index of the entries in the JAR, caching their names,
   * sizes and times.
   * 
   * @param jarFile the open JAR file
   */
  private void buildEntryIndex(JarFile jarFile) throws IOException
  {
    final long now = System.nanoTime();
    try
    {
      Enumeration<JarEntry> en = jarFile.entries();
      ArrayList<JarIndexEntry> entriesList = new ArrayList<JarIndexEntry>();
      while (en.hasMoreElements())
      {
        JarEntry e = en.nextElement();
        String name = e.getName();
        // A name without '/' is a top-level file; this makes "./" resolve to the root.
        if (!_pathlessFiles && (name.lastIndexOf("/") < 0))
        {
          //  This JAR file has files at the top level, without any path.
          _pathlessFiles = true;
        }
        entriesList.add(new JarIndexEntry(name,
                                          e.getCompressedSize(),
                                          e.getSize(),
                                          e.getTime()));
      }
      // Sorting by String.compareTo keeps every name with a given prefix in one contiguous run.
      // listImpl() and dirEntryIndexImpl() rely on this.
      Collections.sort(entriesList, new EntryComparator());
      
      _entries = entriesList.toArray(new JarIndexEntry[entriesList.size()]);
    }
    catch (ZipError e)
    {
      // Include IOException for file-related errors.
      throw new IOException("ZipError thrown while iterating JAR file " +
                             "entries.", e);
    }
    finally
    {
      // Logged in finally, so failed builds are timed too.
      PerformanceLogger.get().log("indexjarfile",
                                  _jarFileURL.toString(),
                                  System.nanoTime() - now);
    }
  }

  private String getJarEntryString(String entryName)
  {
    return _jarFileURL.toString() + "!/" + entryName;
  }

  /**
   * Search the JAR file entries for a precise directory match for
   * 'dirEntryName', and if there is no such match find the first entry
   * that lies within the directory.
   *
   * @param dirEntryName The name of the directory to test
   * @return The slot of the directory entry or of the first entry in the
   * directory, or -1 if the directory is not in the JAR.
   */
  private int dirEntryIndexImpl(final String dirEntryName)
  {
    int index = Arrays.binarySearch(_entries, dirEntryName,
                          new EntryNameComparator());
    if (index >= 0)
      return index;
    
    // Only reached when no entry is literally named "./".
    if (_pathlessFiles && dirEntryName.equals("./"))
    {
      //  The root holds the files without a path; start at the first entry.
      return 0;
    }
    
    // Arrays.binarySearch() returns -(insertion point) - 1 for a missing
    // key.  A directory name sorts before all names that start with it, so
    // if the entry at the insertion point starts with dirEntryName, it is
    // the first entry in the directory.
    int insertPoint = -index - 1;
    // For example, with entries "a/b.class" and "c.txt" and a search for "a/", the insertion point
    // is 0 and "a/b.class" starts with "a/", so 0 is returned.
    if (insertPoint < _entries.length)
    {
      String thisEntry = _entries[insertPoint].getName();
      if (thisEntry.startsWith(dirEntryName))
      {
        return insertPoint;
      }
    }
    // If 'thisEntry' doesn't start with the directory name, it's definitely 
    // not in the JAR.
    return -1;
  }

  /**
   * Implementation for the list() method.
   * @param dirEntryName the directory name, ending with '/', or "" for the root
   * @return the list of entries
   */
  private String[] listImpl(String dirEntryName)
  {
    List<String> vv = new ArrayList<String>();

    // for the Directory entries
    int dirLen = dirEntryName.length();
    int n = _entries.length;
    int i = Arrays.binarySearch(_entries, dirEntryName,
                                new EntryNameComparator());
    if (i >= 0)
    {
      // Skips the directory's own entry.
      i += 1; // First hit more or less guaranteed to be dir entry
    }
    else if (dirLen > 0)
    {
      // start at the insertion point
      i = -i - 1;
      if (i >= n)
        return new String[] {};
    }
    else
      i = 0;

    for (; i < n; i++)
    {
      String entryName = _entries[i].getName();
      if (!entryName.startsWith(dirEntryName))
        break;
      // The directory's own entry has exactly dirLen characters and is not listed.
      if (entryName.length() != dirLen)
      {
        int s = entryName.indexOf('/', dirLen);
        String ss = (s < dirLen) ? entryName.substring(dirLen)
                                 : entryName.substring(dirLen, s + 1);

        // put each Directory entry into the list
        if (!vv.contains(ss))
          vv.add(ss);
      }
    }

    // copy into the String array to be returned
    String[] ss = new String[vv.size()];
    vv.toArray(ss);
    return ss;
  }
  
  private static interface JarIndexJarFileTask<V>
  {
    /**
     * Called to run a read task on the JAR file.
     *
     * @param jarFile The JarFile to read.  This may be null if the JarFile 
     * wasn't necessary due to:
     * <ol>
     * <li>the JAR file could not be found when run() was called.
     * <li>the JAR file was accessed successfully for reading earlier,
     *     it has not changed since then, and the run task did not request 
     *     access to the JarFile.
     * </ol>
     */
    V run(JarFile jarFile) throws IOException;
  }

  /**
   * Runs a JarIndexJarFileTask task to read the JAR file under the read
   * lock.  All cache checking and errors are handled by the run method; 
   * all the implementation of task's run method should have to do is query
   * the JAR file.
   * 
   * @param options  The options for running the task
   * @param task     The task to run.
   * @return The result of running the task
   */
  private <V> V run(Set<TaskOptions> options, 
                    JarIndexJarFileTask<V> task)
    throws IOException 
  {
    // The read lock is held for the whole task, including any index or manifest build.
    _lock.readLock();
    try
    {
      return runLocked(options, task);
    }
    finally
    {
      _lock.readUnlock();
    }
  }

  /**
   * Runs the supplied JarIndexJarFileTask over the jar underlying this
   * JarIndex.
   * 
   * @param options the options controlling what is prepared prior to
   * calling {@code JarIndexJarFileTask.run(JarFile)}
   * @param task the task to run
   * @return the result of running the task
   */
  private synchronized <V> V runLocked(Set<TaskOptions> options, 
                                       JarIndexJarFileTask<V> task) 
    throws IOException
  {
    JarFile jarFile = null;
    try
    {
      try
      {
        // A changed timestamp drops the caches, the open file and the temporary copy, so they
        // are rebuilt from the new file by the steps below. A file still held open is kept, and
        // the change is looked for again until it can be closed.
        if (checkTimestamp())
        {
          _entries = null;
          _manifestAttributes = null;
          lastEntryName = null;
          _pathlessFiles = false;
          if (!closeJarFileImpl() && (_jarFile != null))
            _timestamp = -1;
          _tempFile = null;
        }
        
        // One open serves the index build, the manifest read and the task. Nothing is opened when
        // every needed cache is already built.
        if (options.contains(TaskOptions.JARFILE) ||
            (options.contains(TaskOptions.ENTRY_INDEX) && _entries == null) ||
            (options.contains(TaskOptions.MANIFEST) && _manifestAttributes == null))
        {
          jarFile = openJarFile();
          if (options.contains(TaskOptions.ENTRY_INDEX) && _entries == null)
            buildEntryIndex(jarFile);
          if (options.contains(TaskOptions.MANIFEST) && (_manifestAttributes == null))
            buildManifestCache();
        }
      }
      catch (FileNotFoundException fnfe)
      {
        // Can't find the file, treat it as if it's empty.
        _entries = new JarIndexEntry[0];
        // jarFile is still null here whenever openJarFile() threw, so this call fails while later
        // calls see the empty index.
        if (jarFile == null)
          throw fnfe;
      }
      // jarFile is null when no option required opening the file; tasks that need it must open it
      // themselves, as exists() does.
      return task.run(jarFile);
    }
    finally
    {
      // Releases the hold taken by openJarFile(). Depending on the cache flags, this may close the
      // file or only decrement the count.
      if (jarFile != null)
      {
        closeJarFile();
      }
    }
  }
  
  /**
   * Checks the timestamp of the JAR file.  If the timestamp has changed, this
   * method updates the timestamp stored in this object and returns true.
   * 
   * The file system is asked at most once per TIMESTAMP_INTERVAL, unless no
   * timestamp has been recorded yet.  The duration of each check is passed
   * to warnIfSlowIO().
   */
  private boolean checkTimestamp()
  {
    // The first call always asks the file system, because _timestamp is still -1. After that, at
    // most one check per second (TIMESTAMP_INTERVAL is 1,000,000,000 ns).
    if ((_timestamp == -1) || 
        (System.nanoTime() - _lastTimestampCheck) > TIMESTAMP_INTERVAL)
    {
      final long currentNanos = System.nanoTime();
      final long timestamp = URLFileSystem.lastModified(_jarFileURL);
      // Taken after lastModified() returns, so the difference from currentNanos is the duration of
      // the file system call.
      _lastTimestampCheck = System.nanoTime();

      warnIfSlowIO(_lastTimestampCheck - currentNanos);
  
      if (timestamp != _timestamp)
      {
        _timestamp = timestamp;
        return true;
      }
    }
    return false;
  }

  private void warnIfSlowIO(long time)
  {
    if (!_alreadyWarned)
    {
      // add this most recent duration to the buffer to create a moving average
      _durations[_nDuration++] = time;
      if (_nDuration == IO_MOVING_AVERAGE_SIZE)
        _nDuration = 0;

      // compute the moving average
      long total = 0;
      for (int i = 0; i < IO_MOVING_AVERAGE_SIZE; i++)
        total += _durations[i];

      long average = total / IO_MOVING_AVERAGE_SIZE;
      if (average > IO_WARNING_THRESHOLD)
      {
        // Warns at most once per instance; after that, durations are no longer recorded.
        _alreadyWarned = true;
        Logger.getLogger(JarIndex.class.getName()).
        log(Level.WARNING,
            "SLOW I/O: {0}ms wait at URLFileSystem.lastModified for {1}",
            new Object[]{TimeUnit.MILLISECONDS.convert(average, 
                                                       TimeUnit.NANOSECONDS),
                         URLFileSystem.getPlatformPathName(_jarFileURL)});
      }
    }
  }
  
  /**
   * Return true if the JAR file has been locked open.
   *
   * @return True if the lock count is positive
   */
  private boolean isLockedOpen()
  {
    synchronized (_lockCountLock)
    {
      return (_lockCount > 0);
    }
  }

  public static void runWhileClosed(Runnable r)
  {
    if (r == null)
      throw new NullArgumentException("null Runnable");
    
    LOG.trace("runWhileClosed() called.");
    closeUserJars();
    try
    {
      r.run();
    }
    finally
    {
      // In finally, so the counter is restored even when the Runnable throws.
      leaveJarsOpen();
    }
  }

  /**
   * Opens the JAR file for this JarIndex instance.  If the JAR file is
   * already open for reading, then the cached JAR file is returned.
   * 
   * @return The JAR File for reading.
   */
  private JarFile openJarFile() throws FileNotFoundException
  {
    try
    {
      synchronized (_lockCountLock)
      {
        if (_jarFile == null)
        {
          _jarFile = openJarFileImpl();
        }
        _openJars.add(this);
        // Counts this use even when the cached JarFile is reused. Every successful call must be
        // paired with one closeJarFile(), or closeJarFileImpl() will never see a zero count.
        _lockCount++;
        return _jarFile;
      }
    }
    catch (Exception e)
    {
      // Any failure to open, not only a missing file, reaches callers as FileNotFoundException.
      throw new FileNotFoundException();
    }
  }

  /**
   * This method is not synchronized.  All calls to this method should be 
   * enclosed in a sync block.
   * 
   * @return the newly opened JAR file
   */
  private JarFile openJarFileImpl() throws FileNotFoundException, IOException
  {
    // The temporary file is created on first open and reused by every reopen until the jar changes.
    if (_tempFile == null)
      _tempFile = new URLTempFile(JarUtil.getJarFileURL(_jarFileURL));
    LOG.trace("Opening JAR file at {0}.", _jarFileURL);
    return new JarFile(_tempFile.getFile());
  }

  private boolean closeJarFile()
  {
    synchronized (_lockCountLock)
    {
      assert _lockCount > 0;
      _lockCount--;
      // Closes only when the last hold is released. With the file cache on, the file normally
      // stays open for reuse until flushCache() runs. While closeUserJars() is in effect (counter
      // above zero), it closes at once.
      if ((_lockCount == 0) && (_jarFile != null) && 
          (!FILE_CACHE_ENABLED || (_closeJarsCounter.get() > 0)))
      {
        return closeJarFileImpl();
      }
      return false;
    }
  }
  
  /**
   * Close the JAR file if it is open and not locked open.
   * 
   * @return true if the JarFile was closed as a result of this method.
   */
  private boolean closeJarFileImpl()
  {

    synchronized (_lockCountLock)
    {
      // A file held open by lockJarFile(), a running task or an open stream is never closed here.
      if (!isLockedOpen())
      {
        try
        {
          if (_jarFile != null)
          {
            LOG.trace("Closing JAR file: {0}.", _jarFile.getName());
            _jarFile.close();
            // Removal happens only on a real close, keeping _openJars equal to the set of
            // instances with an open _jarFile.
            _openJars.remove(this);
            _jarFile = null;
            return true;
          }
          else
          {
            return false;
          }
        }
        catch (IOException ioe)
        {
          // After a failed close, _jarFile stays set and listed in _openJars, so a later flush
          // tries again.
          return false;
        }
      }
      return false;
    }
  }

  /**
   * Build a cache of the main JAR attributes for this index using the JAR 
   * file's manifest attributes.
   * 
   * @see _manifestAttributes
   */
  private void buildManifestCache()
  {
    InputStream inputStream = null;
    try
    {
      // Re-enters run() from inside runLocked(). The synchronized monitor is reentrant for the
      // same thread. The stream's close in finally releases the hold this open takes.
      inputStream = openInputStream("META-INF/MANIFEST.MF");
      Manifest manifest = new Manifest(inputStream);
      _manifestAttributes =
                new String[] {manifest.getMainAttributes().
              getValue("Main-Class"),
                            manifest.getMainAttributes().
              getValue("Class-Path")};
    }
    catch (IOException e)
    {
      //  Do nothing.
    }
    finally
    {
      if (inputStream != null)
      {
        try
        {
          inputStream.close();
        }
        catch (Exception e)
        {
          //  Ignore.
        }
      }
    }
  }

  // ========================================================================
  //                   I N N E R   C L A S S E S
  // ========================================================================
  
  private class EntryNameComparator implements Comparator
  {
    public int compare(Object o1, Object o2)
    {
      JarIndexEntry entry1 = (JarIndexEntry)o1;
      String name2 = (String)o2;
      // Arrays.binarySearch passes the array element first and the search key second, hence the
      // mixed casts. The order must match EntryComparator, or searches over the sorted _entries
      // fail.
      return entry1.getName().compareTo(name2);
    }
  }

  private class EntryComparator implements Comparator
  {
    public int compare(Object o1, Object o2)
    {
      JarIndexEntry entry1 = (JarIndexEntry)o1;
      JarIndexEntry entry2 = (JarIndexEntry)o2;
      return entry1.getName().compareTo(entry2.getName());
    }
  }
  
  private class JarIndexStream extends FilterInputStream 
  {
    private boolean closed;

    /**
     * Takes its own read lock and a lockJarFile() hold, so the JarFile stays open after
     * runLocked() calls closeJarFile(). Both are released only in close(), so every stream
     * returned by openInputStream() must be closed, or the JAR file stays open and the read lock
     * stays held.
     */
    JarIndexStream(InputStream in) 
    {
      super(in);
      _lock.readLock();
      lockJarFile();
    }

    public void close() throws IOException 
    {
      try 
      {
        super.close();
      } 
      finally 
      {
        synchronized (this) 
        {
          // The closed flag makes a second close() leave the lock count and read lock alone. The
          // release runs in finally, so it happens even when super.close() throws.
          if (!closed) 
          {
            closeJarFile();
            _lock.readUnlock();
            closed = true;
          }
        }
      }
    }
  }
  
  /**
   * Return false from visit() to stop the walk early.
   */
  public interface Visitor
  {
    public boolean visit(JarIndexEntry entry);
  }
}

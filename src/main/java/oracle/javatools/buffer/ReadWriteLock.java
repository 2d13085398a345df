package oracle.javatools.buffer;

import java.util.concurrent.Semaphore;

/**
 * A lock with shared read holds and an exclusive write hold.  Read holds belong to no thread:
 * a thread may take several, and any thread may release one, so a stream opened on one thread
 * may be closed on another.  The write hold waits until no read hold is left and keeps new ones
 * out until it is released.
 */
public final class ReadWriteLock
{
  private static final int ALL = Integer.MAX_VALUE;

  //  Each read hold takes one permit; the write hold takes them all.
  private final Semaphore _permits = new Semaphore(ALL);

  public void readLock()
  {
    _permits.acquireUninterruptibly();
  }

  public void readUnlock()
  {
    _permits.release();
  }

  public void writeLock()
  {
    _permits.acquireUninterruptibly(ALL);
  }

  public void writeUnlock()
  {
    _permits.release(ALL);
  }
}

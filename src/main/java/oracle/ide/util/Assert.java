/*
 * Provides assertion checks, trace output, per-thread timing and nested tracking. Checks print to
 * stderr and throw only while checking is on, and trace output goes through a private logger only
 * while tracing is on; both flags are read once from system properties when the class loads. The
 * static initializer gives that logger its own console handler, so trace lines print once and in a
 * compact format. Timing stores a start time per thread-prefixed key, and a later endTiming turns
 * it into a millisecond line filtered by thresholds. Tracking keeps a stack of trackers per
 * thread-prefixed key, so starts nest and each end pops the innermost.
 */
package oracle.ide.util;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Stack;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Included as a private part of ide.util API<p>
 *
 * Utilities for monitoring/tracing activity.  Keeps track of all timings,
 * tracking, and tracing done from all threads.
 *
 */
public final class Assert {
  private static final Logger LOGGER =
    Logger.getLogger(Assert.class.getName());

  static {
    // Under a security manager, changing a logger's handlers or level needs logging control
    // permission, so the setup runs inside doPrivileged with this class's permissions.
    PrivilegedAction<Void> action = new PrivilegedAction<Void>() {
      @Override
      public Void run() {
        // Turning off parent handlers stops the root console handler from printing each record a
        // second time, and level FINE lets fine messages through instead of inheriting the default
        // INFO cut-off.
        LOGGER.setUseParentHandlers(false);
        LOGGER.setLevel(Level.FINE);
        LOGGER.addHandler(new AssertHandler());
        return null;
      }
    };

    if (System.getSecurityManager() != null)
    {
      AccessController.doPrivileged(action);
    }
    else
      action.run();
  }

  /**
   * Extends IllegalStateException, so callers need not catch or declare it.
   */
  static class PreconditionException extends IllegalStateException {
    PreconditionException(String msg) {
      super(msg);
    }
  }

  static class CheckException extends IllegalStateException {
    CheckException(String msg, Throwable cause) {
      super(msg, cause);
    }
  }

  private Assert() {
    super();
  }

  /**
   * A no-op when checking is disabled, whatever expr is; a null message is replaced with a default
   * before it is printed and thrown.
   */
  public static void precondition(boolean expr, String msg)
    throws PreconditionException {
    if (Assert.checking) {
      if (!expr) {
        if (msg == null) {
          msg = "Precondition failed";
        }
        System.err.println(msg);
        throw new PreconditionException(msg);
      }
    }
  }

  public static void precondition(boolean expr) throws PreconditionException {
    Assert.precondition(expr, null);
  }

  /**
   * A null msg is printed as "null" and becomes the exception's message.
   */
  public static void check(boolean expr, String msg) throws CheckException {
    if (Assert.checking) {
      if (!expr) {
        System.err.println(msg);
        throw new CheckException(msg, null);
      }
    }
  }

  public static void check(boolean expr) throws CheckException {
    if (Assert.checking) {
      if (!expr) {
        System.err.println("Check failed");
        throw new CheckException("Check failed", null);
      }
    }
  }

  /**
   * Throws only when checking is on and the caller is not on the Swing event dispatch thread.
   */
  public static void checkAWTThread() throws CheckException {
    check(SwingUtilities.isEventDispatchThread(),
          "Must be invoked from event thread");
  }

  /**
   * Returns normally when checking is disabled, so code after a fail call still runs in that mode.
   */
  public static void fail(String msg) throws CheckException {
    Assert.check(false, msg);
  }

  public static void fail() throws CheckException {
    Assert.check(false);
  }

  /**
   * Logs the exception only if tracing is on, then wraps it as the cause of the thrown
   * CheckException.
   */
  public static void fail(Exception e) throws CheckException {
    if (Assert.checking) {
      printStackTrace(e);

      throw new CheckException("Check failed", e);
    }
  }

  /**
   * Logs a line and then exits, regardless of the checking or tracing flags.
   */
  public static void exit(int status) {
    println("Assert.exit:");

    System.exit(status);
  }

  public static void printStackTrace() {
    printStackTrace(new Exception("Assert Stack Trace"));
  }

  public static void printStackTrace(String msg) {
    printStackTrace(new Exception("Assert Stack Trace: " + msg));
  }

  /**
   * Logged at FINE with the throwable attached; AssertFormatter writes only the message, so the
   * trace itself appears only when the standard formatter is selected.
   */
  public static void printStackTrace(Throwable e) {
    if (tracing) {
      LOGGER.log(Level.FINE, e.getLocalizedMessage(), e);
    }
  }

  public static void printStackTrace(boolean expr, String msg) {
    if (expr) {
      printStackTrace(msg);
    }
  }

  /**
   * Writes straight to System.err with no newline, bypassing the logger and its formatter.
   */
  public static void print(String msg) {
    if (tracing) {
      System.err.print("Assert: " + msg);
    }
  }

  public static void print(boolean expr, String msg) {
    if (expr) {
      print(msg);
    }
  }

  public static void print(boolean expr, String trueMsg, String falseMsg) {
    if (expr) {
      print(trueMsg);
    }
    else {
      print(falseMsg);
    }
  }

  /**
   * Goes through the logger, so with AssertFormatter the output is "Trace: " followed by msg.
   */
  public static void println(String msg) {
    if (tracing) {
      LOGGER.fine(msg);
    }
  }

  public static void println(boolean expr, String msg) {
    if (expr) {
      println(msg);
    }
  }

  public static void println(boolean expr,
                             String trueMsg, String falseMsg) {
    if (expr) {
      println(trueMsg);
    }
    else {
      println(falseMsg);
    }
  }

  public static void println(String pattern,
                             Object param) {
    println(pattern, new Object[] { param });
  }

  public static void println(String pattern,
                             Object param1,
                             Object param2) {
    println(pattern, new Object[] { param1, param2 });
  }

  public static void println(String pattern,
                             Object param1,
                             Object param2,
                             Object param3) {
    println(pattern, new Object[] { param1, param2, param3 });
  }

  public static void println(String pattern,
                             Object[] params) {
    // For example, pattern "{0} took {1}" with params "load" and 5 prints "load took 5".
    println(MessageFormat.format(pattern, params));
  }

  public static void execute(Runnable r) {
    r.run();
  }

  /*------------------------------------------------------------------------
   * Timing
   */

  private static HashMap<String, Long> _timingMap = new HashMap<>();

  private static String getTimingKey(String key) {
    // For thread "main" and key "open" this gives "main:open", so the same key used on two threads
    // keeps separate entries.
    return Thread.currentThread().getName() + ":" + key;
  }

  public static void startTiming(String key,
                                 String msg,
                                 boolean quietStart) {
    startTiming(key, msg, quietStart, true);
  }

  public static synchronized void startTiming(String key,
                                              String msg,
                                              boolean quietStart,
                                              boolean prefixThread) {
    // A quiet start records nothing; the matching endTiming must also pass quietStart true or it
    // finds no entry and prints nothing.
    if (quietStart) {
      return;
    }

    // The header prints before the start time is taken, so printing time is not counted.
    printHeader(msg);

    key = prefixThread ? getTimingKey(key) : key;

    _timingMap.put(key, System.nanoTime());
  }

  public static void endTiming(String key,
                               String msg,
                               String indent,
                               boolean quietStart)
  {
    endTiming(key, msg, indent, quietStart, true, 0L);
  }

  public static void endTiming(String key,
                               String msg,
                               String indent,
                               boolean quietStart,
                               long timeThreshold)
  {
    endTiming(key, msg, indent, quietStart, true, timeThreshold);
  }

  public static synchronized void endTiming(String key,
                                            String msg,
                                            String indent,
                                            boolean quietStart,
                                            boolean prefixThread)
  {
    endTiming(key, msg, indent, quietStart, prefixThread, 0L);
  }

  public static synchronized void endTiming(String key,
                                            String msg,
                                            String indent,
                                            boolean quietStart,
                                            boolean prefixThread,
                                            long timeThreshold)
  {
    if (quietStart)
    {
      return;
    }

    long endTime = System.nanoTime();

    key = prefixThread ? getTimingKey(key) : key;

    // A null msg skips printing and just drops any stored start entry.
    if (msg != null)
    {
      if (_timingMap.containsKey(key))
      {
        long startTime = _timingMap.get(key);
        // Nanoseconds to whole milliseconds, e.g. start 1,000,000,000 and end 1,250,000,000 give
        // 250.
        long msElapsed = (endTime - startTime) / 1000000;

        printTiming(msElapsed, msg, indent, timeThreshold);
      }
      else
      {
        // No matching start: returns without printing or removing anything.
        return;
      }
    }

    _timingMap.remove(key);
  }

  public static void printTiming(long time,
                                 String timedResult,
                                 String indent)
  {
    printTiming(time, timedResult, indent, 0L);
  }

  public static void printTiming(long time,
                                 String timedResult,
                                 String indent,
                                 long printThreshold)
  {
    // Prints only when time is at least the caller's threshold and above the global one; with the
    // default of 50, a 50 ms result is dropped and 51 ms prints, and a global value of -1 lets any
    // non-negative time through.
    if (time < printThreshold || time <= printTimingThreshold())
      return;

    StringBuffer buffer = new StringBuffer(10 + timedResult.length());
    buffer.append("[").append(time).append("ms] ");

    // Left-pads the bracketed time to 11 characters so results line up: "[5ms] " is 6 characters
    // and gets 5 spaces, "[12345ms] " gets 1.
    while (buffer.length() < 11)
    {
      buffer.insert(0, " ");
    }

    if (indent != null && indent.length() != 0)
    {
      buffer.append(indent).append(timedResult);
    }
    else
    {
      buffer.append(timedResult);
    }

    println(buffer.toString());
  }

  public static void printHeader(String msg) {
    println(msg);
  }

  /**
   * -2 means the property has not been read yet; -1 means no global threshold.
   */
  private static int timingThreshold = -2;

  public static int printTimingThreshold()
  {
    // Read lazily on first use from PrintTimingThreshold; a non-numeric value or a negative one
    // both become -1.
    if (timingThreshold == -2)
    {
      try
      {
        timingThreshold =
          Integer.valueOf(System.getProperty("PrintTimingThreshold",
                                             "50")).intValue();

        if (timingThreshold < 0)
          timingThreshold = -1;
      }
      catch (Exception e)
      {
        timingThreshold = -1;
      }
    }

    return timingThreshold;
  }


  /*------------------------------------------------------------------------
   * Tracking
   */

  private static HashMap<String, Stack<HogTracker>> _trackerMap =
    new HashMap<>();

  public static synchronized void startTracking(String key) {
    key = getTimingKey(key);

    // Each thread-key owns a stack, so a nested start with the same key pushes a new tracker
    // rather than replacing the outer one.
    Stack<HogTracker> stack = _trackerMap.get(key);
    if (stack == null) {
      stack = new Stack<>();

      _trackerMap.put(key, stack);
    }

    stack.push(new HogTracker());
  }

  /**
   * Creates an intermediate interval i.e. a break point, which will
   * be informed of the previous and successive intervals and their
   * timings using @see {@link #checkTracking(String, Object)} method.
   * @param key use same key which is used in @see {@link #startTracking(String)}
   */
  public static void markTracking(String key) {
    // Uses the innermost tracker without removing it; does nothing if no tracking was started for
    // this key on this thread.
    HogTracker tracker = getTracker(key, false);

    if (tracker != null) {
      tracker.mark();
    }
  }

  /**
   * Used in combination with @see {@link #markTracking(String)} method.
   * @param key use same key which is used in @see {@link #startTracking(String)}
   * @param obj any java object
   */
  public static void checkTracking(String key, Object obj) {
    HogTracker tracker = getTracker(key, false);

    if (tracker != null) {
      tracker.check(obj);
    }
  }

  public static void endTracking(String key) {
    endTracking(key, null);
  }

  public static void endTracking(String key, String msg) {
    // Pops the innermost tracker; the total is reported only for a non-empty message.
    HogTracker tracker = getTracker(key, true);

    if (tracker != null) {
      tracker.report();

      if ((msg != null) && (msg.length() > 0)) {
        tracker.reportTotal(msg);
      }
    }
  }

  /**
   * Synchronized like startTracking, because both read and change the shared map.
   */
  private static synchronized HogTracker getTracker(String key,
                                      boolean remove) {
    key = getTimingKey(key);

    if (!_trackerMap.containsKey(key)) {
      return null;
    }

    Stack<HogTracker> stack = _trackerMap.get(key);

    if (remove) {
      HogTracker tracker = stack.pop();

      if (stack.size() == 0) {
        // Dropping the key once its stack is empty keeps the map from holding empty stacks, and
        // later lookups return null instead of failing on an empty stack.
        _trackerMap.remove(key);
      }

      return tracker;
    }

    return stack.peek();
  }

  /*------------------------------------------------------------------------
   * Fields
   */

  private static final String CHECKING_PROPERTY = "ide.AssertCheckingDisabled";
  /**
   * Both flags are fixed at class load; Boolean.getBoolean is true only when the property equals
   * "true" ignoring case, so any other value leaves checking and tracing on.
   */
  private static final boolean checking = !Boolean.getBoolean(CHECKING_PROPERTY);
  private static final String TRACING_PROPERTY = "ide.AssertTracingDisabled";
  private static final boolean tracing = !Boolean.getBoolean(TRACING_PROPERTY);

  /*------------------------------------------------------------------------
   * AssertHandler Implementation
   */

  private static class AssertHandler extends ConsoleHandler {
    AssertHandler() {
      super();

      // ConsoleHandler defaults to INFO, which would drop the FINE records this class logs.
      setLevel(Level.FINE);

      // Setting ide.assert.standardFormatter to true keeps ConsoleHandler's default formatter
      // instead.
      if (!Boolean.getBoolean("ide.assert.standardFormatter")) {
        setFormatter(new AssertFormatter());
      }
    }
  }

  private static class AssertFormatter extends Formatter {
    @Override
    public String format(LogRecord rec) {
      StringBuilder b = new StringBuilder();

      b.append("Trace: ");
      b.append(rec.getMessage());
      b.append("\n");

      return b.toString();
    }
  }
}

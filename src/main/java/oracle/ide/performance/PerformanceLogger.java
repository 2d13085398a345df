package oracle.ide.performance;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs the durations of measured operations to the logger "oracle.ide.performance" at level
 * FINE, so they are dropped unless that logger is set to FINE or lower.
 */
public final class PerformanceLogger
{
  private static final PerformanceLogger INSTANCE = new PerformanceLogger();

  private static final Logger LOGGER =
    Logger.getLogger(PerformanceLogger.class.getPackage().getName());

  public static PerformanceLogger get()
  {
    return INSTANCE;
  }

  /**
   * Logs one measurement.  A failing handler is reported by java.util.logging itself, so this
   * never throws and may be called from a finally block.
   *
   * @param category the kind of operation, such as "indexjarfile"
   * @param detail what was measured, such as a URL
   * @param nanos the duration in nanoseconds
   */
  public void log(String category, String detail, long nanos)
  {
    LOGGER.log(Level.FINE, "{0} {1}: {2} ms",
               new Object[] { category, detail, nanos / 1e6 });
  }
}

package oracle.ide;

/**
 * Facts about this build.
 */
public final class Version
{
  /**
   * Nonzero in a debug build, zero in a release build such as this one.
   */
  public static final int DEBUG_BUILD = 0;
}

package oracle.javatools.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A named trace log over the java.util.logging logger of that name.  Traces are logged at level
 * FINER, so they are dropped unless that logger is set to FINER or lower.
 */
public class Log {
    private final Logger logger;

    public Log(String name) {
        logger = Logger.getLogger(name);
    }

    /**
     * Logs a message whose {n} patterns are filled from args, as MessageFormat does.
     */
    public void trace(String pattern, Object... args) {
        logger.log(Level.FINER, pattern, args);
    }
}

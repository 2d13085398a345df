/*
 * Checks Assert's failure exceptions and its tracing, timing and tracking output by attaching a
 * recording Handler to the java.util.logging Logger named after Assert. record() adds the handler
 * before each test and stopRecording() removes it after, since the logger outlives each test;
 * messages() gives the recorded texts in order.
 */
package oracle.ide.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AssertTest {
    private final Logger logger = Logger.getLogger(Assert.class.getName());
    private final List<LogRecord> records = new ArrayList<>();
    private final Handler recorder = new Handler() {
        @Override
        public void publish(LogRecord rec) {
            records.add(rec);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void record() {
        // As Assert is initialized first, its own handler is index 0 of getHandlers(), which
        // tracingReachesTheAssertHandler relies on.
        Assert.printTimingThreshold(); // loads Assert, which sets up its logger
        logger.addHandler(recorder);
    }

    @After
    public void stopRecording() {
        logger.removeHandler(recorder);
    }

    private List<String> messages() {
        List<String> list = new ArrayList<>();
        for (LogRecord rec : records) {
            list.add(rec.getMessage());
        }
        return list;
    }

    @Test
    public void failuresThrow() {
        try {
            Assert.precondition(false);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e instanceof Assert.PreconditionException);
            assertEquals("Precondition failed", e.getMessage());
        }
        Assert.precondition(true, "not thrown");
        Exception cause = new Exception("cause");
        try {
            Assert.fail(cause);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e instanceof Assert.CheckException);
            assertSame(cause, e.getCause());
        }
        try {
            Assert.check(false, "msg");
            fail();
        } catch (Assert.CheckException e) {
            assertEquals("msg", e.getMessage());
        }
    }

    @Test
    public void tracingReachesTheAssertHandler() {
        // The pattern is filled in MessageFormat style, {0} with "load" and {1} with 12, and
        // logged at FINE.
        Assert.println("{0} took {1}", "load", 12);
        Assert.printStackTrace("here");
        assertEquals(2, records.size());
        LogRecord rec = records.get(0);
        assertEquals(Level.FINE, rec.getLevel());
        assertEquals("Assert Stack Trace: here", records.get(1).getThrown().getMessage());
        Handler assertHandler = logger.getHandlers()[0];
        assertTrue(assertHandler.isLoggable(rec));
        // Assert's formatter adds the "Trace: " prefix and a trailing newline.
        assertEquals("Trace: load took 12\n", assertHandler.getFormatter().format(rec));
    }

    @Test
    public void timingPrintsPastTheThreshold() throws Exception {
        // A timing prints only above its threshold: 51 ms passes the default, 50 ms equals it and
        // is dropped, 80 ms stays under an explicit 100.
        Assert.printTiming(51, "slow", "  ");
        Assert.printTiming(50, "at the default threshold", null);
        Assert.printTiming(80, "under its own threshold", null, 100);
        Assert.startTiming("k", "m", false);
        Thread.sleep(60);
        Assert.endTiming("k", "timed", null, false);
        assertEquals(3, records.size());
        assertEquals("    [51ms]   slow", records.get(0).getMessage());
        // starting a timing prints its message
        assertEquals("m", records.get(1).getMessage());
        // The elapsed time can only be matched as some whole number of milliseconds.
        assertTrue(records.get(2).getMessage(), records.get(2).getMessage().matches(" *\\[\\d+ms\\] timed"));
    }

    @Test
    public void trackingReportsNestedIntervalsAndTotals() throws Exception {
        Assert.startTracking("t");
        Thread.sleep(60);
        Assert.checkTracking("t", "slow");
        Assert.markTracking("t");
        Assert.checkTracking("t", "fast");
        Assert.startTracking("t");
        Thread.sleep(60);
        Assert.checkTracking("t", "inner");
        Assert.endTracking("t", "inner total");
        Assert.endTracking("t", "outer total");
        Assert.endTracking("t", "not started");
        List<String> texts = new ArrayList<>();
        for (String m : messages()) {
            assertTrue(m, m.matches(" *\\[\\d+ms\\] .*"));
            texts.add(m.substring(m.indexOf("] ") + 2));
        }
        // Checks print, indented two spaces, only when their tracking ends, so the inner pair
        // comes before the outer's; "fast", checked right after markTracking with no sleep, is
        // absent, and ending a tracking never started prints nothing.
        assertEquals(List.of("  inner", "inner total", "  slow", "outer total"), texts);
    }
}

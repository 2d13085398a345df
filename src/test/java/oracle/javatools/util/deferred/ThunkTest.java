/*
 * Tests Thunk and WeakThunk. A plain thunk computes its value on the first get and caches it.
 * synchronizedThunk keeps that behaviour, and directReference returns the given object. A compute
 * that throws is not cached, so the next get calls compute again. A WeakThunk keeps its value
 * while the caller holds it and computes a new one after garbage collection clears it.
 */
package oracle.javatools.util.deferred;

import static org.junit.Assert.*;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ThunkTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so this count starts at zero in
     * every test.
     */
    private final AtomicInteger computes = new AtomicInteger();

    private Thunk<Object> counting() {
        return new Thunk<Object>() {
            @Override
            protected Object compute() {
                // Each result carries the count, so "v1" and "v2" show which compute call produced
                // it.
                return "v" + computes.incrementAndGet();
            }
        };
    }

    @Test
    public void computesOnceOnFirstGet() {
        Thunk<Object> thunk = counting();
        assertEquals(0, computes.get());
        assertEquals("v1", thunk.get());
        assertEquals("v1", thunk.get());
        Thunk<Object> sync = Thunk.synchronizedThunk(counting());
        // "v2" because both thunks share the counter and the first one already used 1.
        assertEquals("v2", sync.get());
        assertEquals("v2", sync.get());
        Object o = new Object();
        assertSame(o, Thunk.directReference(o).get());
    }

    @Test
    public void throwingComputeIsRetried() {
        Thunk<String> thunk = new Thunk<String>() {
            @Override
            protected String compute() {
                if (computes.incrementAndGet() == 1) {
                    throw new IllegalStateException("first");
                }
                return "ok";
            }
        };
        try {
            thunk.get();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("first", e.getMessage());
        }
        assertEquals("ok", thunk.get());
        assertEquals("ok", thunk.get());
        // Two computes: the failed first call and the successful retry. Later gets return the
        // cached value.
        assertEquals(2, computes.get());
    }

    @Test
    public void weakValueIsKeptWhileHeldAndRecomputedAfterCollection() {
        WeakThunk<Object> thunk = new WeakThunk<Object>() {
            @Override
            protected Object compute() {
                computes.incrementAndGet();
                return new Object();
            }
        };
        Object held = thunk.get();
        // The value is still held by a strong reference, so collection must not clear it.
        System.gc();
        assertSame(held, thunk.get());
        assertEquals(1, computes.get());

        WeakReference<Object> probe = new WeakReference<>(held);
        held = null;
        // System.gc is only a request, so the loop calls it up to 50 times until the weak probe
        // clears.
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
        }
        assertNull(probe.get());
        assertNotNull(thunk.get());
        // The second compute shows the value was rebuilt after collection.
        assertEquals(2, computes.get());
    }
}

/*
 * Checks the addin policy reports of AddinPolicyUtils by capturing what they print to System.err.
 * Checks run inside an addin's initialize() called through AddinManager.initializeAddin, directly
 * from test code, or in a copy of the class loaded with the override property set; a report begins
 * with the VIOLATION line. The image and thread checks print only while initializingAddins(true)
 * is in force, shared static state that the test switches back off in finally blocks.
 */
package oracle.ide.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import oracle.ide.AddinManager;

import org.junit.Test;

public class AddinPolicyUtilsTest {
    private static final String VIOLATION = "Addin Policy Violation!";

    private interface Body {
        void run() throws Exception;
    }

    /**
     * System.err is swapped for an autoflushing stream and restored in finally even when the body
     * throws, so nothing after the body is captured.
     */
    private static String err(Body body) throws Exception {
        PrintStream old = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            body.run();
        } finally {
            System.setErr(old);
        }
        return out.toString();
    }

    static class FooAddin implements AddinManager.Addin {
        @Override
        public void initialize() {
            AddinPolicyUtils.creatingImageIconPolicyCheck();
            AddinPolicyUtils.creatingThreadPolicyCheck();
        }
    }

    static class WorkspaceAddin implements AddinManager.Addin {
        @Override
        public void initialize() {
            AddinPolicyUtils.printWorkSpaceAccessDuringInitializationWarning();
        }
    }

    @Test
    public void initializationChecksPrintOnlyWhenOn() throws Exception {
        // With initializingAddins still off, the same checks print nothing.
        assertEquals("", err(() -> AddinManager.initializeAddin(new FooAddin())));
        AddinPolicyUtils.initializingAddins(true);
        String out;
        try {
            out = err(() -> AddinManager.initializeAddin(new FooAddin()));
        } finally {
            AddinPolicyUtils.initializingAddins(false);
        }
        assertTrue(out, out.startsWith(VIOLATION + System.lineSeparator()
                                       + "java.lang.Exception: An addin is loading an image at initialize time"));
        assertTrue(out, out.contains("An addin is creating a new Thread at initialize time"));
        // The report is a stack trace that includes the addin's own initialize frame.
        assertTrue(out, out.contains("at " + FooAddin.class.getName() + ".initialize("));
        // Outside an addin's initialize() the caller is unknown and nothing is printed.
        AddinPolicyUtils.initializingAddins(true);
        try {
            assertEquals("", err(AddinPolicyUtils::creatingImageIconPolicyCheck));
        } finally {
            AddinPolicyUtils.initializingAddins(false);
        }
    }

    @Test
    public void workspaceAccessAndForbiddenCaller() throws Exception {
        // The workspace warning prints without initializingAddins and names the addin by its class
        // name without the package.
        String out = err(() -> AddinManager.initializeAddin(new WorkspaceAddin()));
        assertEquals(VIOLATION + System.lineSeparator() + "Addin AddinPolicyUtilsTest$WorkspaceAddin"
                     + " is accessing the Workspace during initialization" + System.lineSeparator(), out);

        // The first argument names a caller as Class.method without the package; this test method
        // is on the stack, so a report is printed, while a name on no frame prints nothing.
        out = err(() -> AddinPolicyUtils.checkCallStackForPolicyViolation(
            "AddinPolicyUtilsTest.workspaceAccessAndForbiddenCaller", "forbidden()"));
        assertTrue(out, out.startsWith(VIOLATION + System.lineSeparator()
            + "forbidden() called directly or indirectly from AddinPolicyUtilsTest.workspaceAccessAndForbiddenCaller"));
        assertEquals("", err(() -> AddinPolicyUtils.checkCallStackForPolicyViolation("NoSuch.method", "x()")));
    }

    @Test
    public void overriddenChecksPrintNothing() throws Exception {
        // The flag is read once, at class load: a fresh copy of the class is loaded with it set.
        System.setProperty("oracle.ide.util.AddinPolicyUtils.OVERRIDE_FLAG", "true");
        URL classes = AddinPolicyUtils.class.getProtectionDomain().getCodeSource().getLocation();
        // A null parent leaves only the bootstrap loader above, so AddinPolicyUtils is loaded anew
        // from its class location and reads the property in its own initialization.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { classes }, null)) {
            Method check = loader.loadClass(AddinPolicyUtils.class.getName())
                .getMethod("checkCallStackForPolicyViolation", String.class, String.class);
            assertEquals("", err(() -> check.invoke(null, "AddinPolicyUtilsTest", "forbidden()")));
        } finally {
            System.clearProperty("oracle.ide.util.AddinPolicyUtils.OVERRIDE_FLAG");
        }
    }

    /** Two items made at one call site, with the action of each cleared or left set. */
    private static String twoMenuItems(int commandId, boolean clearAction) throws Exception {
        return err(() -> {
            for (int i = 0; i < 2; i++) {
                JMenuItem item = new JMenuItem(new AbstractAction("a") {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                    }
                });
                AddinPolicyUtils.creatingJMenuItemLeakPolicyCheck(item, commandId);
                if (clearAction) {
                    item.setAction(null);
                }
            }
        });
    }

    @Test
    public void menuItemLeftWithItsActionIsReported() throws Exception {
        // Items keeping their action are reported as a leak, while clearing it with
        // setAction(null) after the check prints nothing; each run uses its own command id, 4711
        // and then 4712.
        String out = twoMenuItems(4711, false);
        assertTrue(out, out.startsWith(VIOLATION + System.lineSeparator() + "java.lang.Exception: A memory leak"));
        assertEquals("", twoMenuItems(4712, true));
    }

    @Test
    public void objectStillReachableIsReported() throws Exception {
        // held stays referenced by the lambda that captures it, while the second builder has no
        // other reference, so only held is expected in the report.
        StringBuilder held = new StringBuilder("held object");
        String out = err(() -> {
            AddinPolicyUtils.ensureGarbageCollectable(held, 2);
            AddinPolicyUtils.ensureGarbageCollectable(new StringBuilder("dropped object"), 2);
            // Joining the "Leak detector for" threads waits out the 2-second limit, so the report
            // is captured before System.err is restored.
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().startsWith("Leak detector for ")) {
                    t.join();
                }
            }
        });
        assertEquals(VIOLATION + System.lineSeparator() + "held object is still reachable after 2 seconds"
                     + System.lineSeparator(), out);
    }
}

/*
 * Tests how PlatformUtils identifies the operating system. The helper sets os.name and os.version,
 * loads a fresh copy of the class so its static state is built from those values, then puts the
 * real values back. The tests call the copy's static no-argument methods by reflection.
 * thisPlatform instead checks the normally loaded class against the real JVM.
 */
package oracle.javatools.util;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class PlatformUtilsTest {
    /** A fresh copy of the class, initialized under the given os.name and os.version. */
    private static Class<?> on(String name, String version) throws Exception {
        // Saved so the finally block can put the real values back for later tests.
        String oldName = System.getProperty("os.name");
        String oldVersion = System.getProperty("os.version");
        System.setProperty("os.name", name);
        System.setProperty("os.version", version);
        URL classes = PlatformUtils.class.getProtectionDomain().getCodeSource().getLocation();
        // A null parent stops the loader from delegating to the application loader. Delegation
        // would return the already initialized class that holds the real platform values.
        try (URLClassLoader loader = new URLClassLoader(new URL[] { classes }, null)) {
            // Passing true runs the static initializers now, while the faked properties are still
            // set.
            return Class.forName(PlatformUtils.class.getName(), true, loader);
        } finally {
            System.setProperty("os.name", oldName);
            System.setProperty("os.version", oldVersion);
        }
    }

    private static Object call(Class<?> c, String method) throws Exception {
        // Static methods take a null target. Primitive results come back boxed, so the tests
        // compare them with Boolean or boxed constants.
        return c.getMethod(method).invoke(null);
    }

    @Test
    public void thisPlatform() {
        assertEquals(System.getProperty("os.name").startsWith("Linux"), PlatformUtils.isLinux());
        // Whether File paths "A" and "a" are equal shows whether this platform compares paths
        // case-sensitively.
        assertEquals(!new File("A").equals(new File("a")), PlatformUtils.isCaseSensitiveFileSystem());
    }

    @Test
    public void idsAndRangeTestsFromOsName() throws Exception {
        Class<?> xp = on("windows xp", "5.1");
        assertEquals(PlatformUtils.OS_WINDOWS_XP, call(xp, "getPlatform"));
        assertEquals(true, call(xp, "isWindows"));
        assertEquals(true, call(xp, "isAtLeastWindowsNT"));
        assertEquals(false, call(xp, "isAtLeastWindowsVista"));

        Class<?> seven = on("Windows 7", "6.1");
        assertEquals(true, call(seven, "isWindows7"));
        assertEquals(true, call(seven, "isAtLeastWindowsVista"));

        Class<?> tiger = on("Mac OS X", "10.4.11");
        assertEquals(PlatformUtils.OS_MAC_TIGER, call(tiger, "getPlatform"));
        assertEquals(true, call(tiger, "isAtLeastMacTiger"));
        // Version 10.3.9 is below the Tiger release, so the check must fail.
        assertEquals(false, call(on("Mac OS X", "10.3.9"), "isAtLeastMacTiger"));

        Class<?> unknown = on("SunOS", "5.11");
        assertEquals(false, call(unknown, "isKnown"));
    }
}

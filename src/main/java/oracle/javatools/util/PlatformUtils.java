package oracle.javatools.util;

import java.io.File;

/**
 * Utilities (mostly constants) for various supported platforms.
 */
public class PlatformUtils {

    /**
     * The class has only static members, so no instances are made.
     */
    private PlatformUtils() {
    }

    private static String _osName = null;

    private static String _osVersion = null;

    static {
        // A missing property becomes "", so osName() and osVersion() never return null and the
        // startsWith checks below cannot throw.
        _osName = System.getProperty("os.name");
        if (_osName == null) {
            _osName = "";
        }
        _osVersion = System.getProperty("os.version");
        if (_osVersion == null) {
            _osVersion = "";
        }
        // Names are matched by prefix on the lower-cased text, so "Windows XP" and "windows xp"
        // both map to OS_WINDOWS_XP. Any Windows name not listed falls back to OS_WINDOWS.
        String lower = _osName.toLowerCase();
        if (lower.startsWith("linux")) {
            _platform = PlatformUtils.OS_LINUX;
        } else if (lower.startsWith("mac os x")) {
            // Only the version prefix picks the Mac id. For example, "10.4.11" gives OS_MAC_TIGER,
            // while "10.5" gives plain OS_MAC.
            if (_osVersion.startsWith("10.4")) {
                _platform = PlatformUtils.OS_MAC_TIGER;
            } else if (_osVersion.startsWith("10.3")) {
                _platform = PlatformUtils.OS_MAC_PANTHER;
            } else {
                _platform = PlatformUtils.OS_MAC;
            }
        } else if (lower.startsWith("windows")) {
            if (lower.startsWith("windows xp")) {
                _platform = PlatformUtils.OS_WINDOWS_XP;
            } else if (lower.startsWith("windows 2000")) {
                _platform = PlatformUtils.OS_WINDOWS_2K;
            } else if (lower.startsWith("windows nt")) {
                _platform = PlatformUtils.OS_WINDOWS_NT;
            } else if (lower.startsWith("windows vista")) {
                _platform = PlatformUtils.OS_WINDOWS_VISTA;
            }
            else if (lower.startsWith("windows 7"))  {
                _platform = PlatformUtils.OS_WINDOWS_7;
            }
            else {
                _platform = PlatformUtils.OS_WINDOWS;
            }
        } else {
            _platform = PlatformUtils.OS_UNKNOWN;
        }
        // File.equals compares pathnames by the platform's case rule, so this is false where "A"
        // and "a" name the same file. No file is created or read.
        caseSensitiveFileSystem = !new File("A").equals(new File("a"));
    }

    /**
     * These fields must keep no initializer. They are declared after the static block, so an
     * initializer here would run after it and overwrite the computed values.
     */
    private static int _platform;

    private static boolean caseSensitiveFileSystem;

    /**
     * Name of the OS from the system property <code>os.name</code>.
     * 
     * @return String non-null name of the OS
     */
    public static String osName() {
        return _osName;
    }

    /**
     * Version of the OS from the system property <code>os.version</code>.
     * 
     * @return String non-null version string
     */
    public static String osVersion() {
        return _osVersion;
    }

    /**
     * Type of OS as one of the ints defined in this class.
     * 
     * @return The ID of the this OS type
     */
    public static int getPlatform() {
        return _platform;
    }

    /**
     * True if the file system is case sensitive.
     * 
     * @return True if the file system is case sensitive
     */
    public static boolean isCaseSensitiveFileSystem() {
        return caseSensitiveFileSystem;
    }

    /**
     * True if this platform is known (not {@link #OS_UNKNOWN}).
     * 
     * @return boolean
     */
    public static boolean isKnown() {
        return _platform != OS_UNKNOWN;
    }

    /**
     * True iff this is a Linux platform.
     * 
     * @return boolean True iff this is a Linux platform
     */
    public static boolean isLinux() {
        return _platform == OS_LINUX;
    }

    /**
     * True iff this is a Macintosh platform.
     * 
     * @return boolean True iff this is a Macintosh platform
     */
    public static boolean isMac() {
        // This relies on every Mac id lying in [OS_MAC, OS_WINDOWS), so a new Mac id must stay
        // below OS_WINDOWS.
        return _platform >= OS_MAC && _platform < OS_WINDOWS;
    }


    /**
     * The range tests depend on the order of these ids: unknown and Linux first, then the Mac ids,
     * then the Windows ids from OS_WINDOWS upward in release order. Adding an id in the wrong
     * place changes isMac, isWindows and the isAtLeast methods.
     */
    public static final int OS_UNKNOWN = 0;

    public static final int OS_LINUX = 1;

    public static final int OS_MAC = 2;

    public static final int OS_MAC_PANTHER = 3;

    public static final int OS_MAC_TIGER = 4;

    public static final int OS_WINDOWS = 5;

    public static final int OS_WINDOWS_NT = 6;

    public static final int OS_WINDOWS_2K = 7;

    public static final int OS_WINDOWS_XP = 8;

    private static final int OS_WINDOWS_VISTA = 9;

    private static final int OS_WINDOWS_7 = 10;

    /**
     * Returns true iff this is a MacOS 10.3.x platform.
     * 
     * @return True iff this is a MacOS 10.3.x platform
     */
    public static boolean isMacPanther() {
        return _platform == OS_MAC_PANTHER;
    }

    /**
     * Returns true iff this is a MacOS 10.4.x platform.
     * 
     * @return True iff this is a MacOS 10.4.x platform
     */
    public static boolean isMacTiger() {
        return _platform == OS_MAC_TIGER;
    }

    /**
     * True iff this is a Windows platform.
     * 
     * @return True iff this is a Windows platform
     */
    public static boolean isWindows() {
        // This is true for every id from OS_WINDOWS up, so it includes Vista and 7.
        return _platform >= OS_WINDOWS;
    }

    /**
     * True iff this is a Windows NT.
     * 
     * @return True iff this is a Windows NT
     */
    public static boolean isWindowsNT() {
        return _platform == OS_WINDOWS_NT;
    }

    /**
     * True iff this is a Windows 2K.
     * 
     * @return True iff this is a Windows 2K
     */
    public static boolean isWindows2K() {
        return _platform == OS_WINDOWS_2K;
    }

    /**
     * True iff this is a Windows XP.
     * 
     * @return True iff this is a Windows XP
     */
    public static boolean isWindowsXP() {
        return _platform == OS_WINDOWS_XP;
    }

    /**
     * True iff this OS is Windows Vista.
     * 
     * @return True iff this OS is Windows Vista
     */
    public static boolean isWindowsVista() {
        return _platform == OS_WINDOWS_VISTA;
    }
    
    /**
     * True iff this OS is Windows 7.
     * 
     * @return True iff this OS is Windows 7
     */
    public static boolean isWindows7() {
        return _platform == OS_WINDOWS_7;
    }

    /**
     * Returns true iff this is a MacOS 10.3.x or higher platform.
     * 
     * @return True iff this is a MacOS 10.3.x or higher platform
     */
    public static boolean isAtLeastMacPanther() {
        // The upper bound excludes the Windows ids that sit above the Mac ones.
        return _platform >= OS_MAC_PANTHER && _platform < OS_WINDOWS;
    }

    /**
     * Returns true iff this is a MacOS 10.4.x or higher platform.
     * 
     * @return True iff this is a MacOS 10.4.x or higher platform
     */
    public static boolean isAtLeastMacTiger() {
        return _platform >= OS_MAC_TIGER && _platform < OS_MAC_TIGER + 1;
    }

    /**
     * True iff this is a Windows NT or higher platform.
     * 
     * @return True iff this is a Windows NT or higher platform
     */
    public static boolean isAtLeastWindowsNT() {
        // Generic OS_WINDOWS, for an unlisted Windows name, sorts below NT, so this returns false
        // for it.
        return _platform >= OS_WINDOWS_NT;
    }

    /**
     * True iff this is a Windows 2000 or higher platform.
     * 
     * @return True iff this is a Windows 2000 or higher platform
     */
    public static boolean isAtLeastWindows2K() {
        return _platform >= OS_WINDOWS_2K;
    }

    /**
     * True iff this is a Windows XP or higher platform.
     * 
     * @return True iff this is a Windows XP or higher platform
     */
    public static boolean isAtLeastWindowsXP() {
        return _platform >= OS_WINDOWS_XP;
    }

    /**
     * True iff this is a Windows VISTA or higher platform.
     * 
     * @return True iff this is a Windows VISTA or higher platform
     */
    public static boolean isAtLeastWindowsVista() {
        return _platform >= OS_WINDOWS_VISTA;
    }
    
    public static boolean isAtLeastWindows7() {
        return _platform >= OS_WINDOWS_7;
    }

}

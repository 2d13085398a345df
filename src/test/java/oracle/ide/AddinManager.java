package oracle.ide;

/**
 * Test fixture: the caller frame the addin policy checks look for right below an addin's
 * initialize().
 */
public final class AddinManager {
    public interface Addin {
        void initialize();
    }

    public static void initializeAddin(Addin addin) {
        addin.initialize();
    }
}

package oracle.javatools.parser.java.v2.write;

public class SourcePreferences {
    public boolean getBoolean(int p0) {
        throw new UnsupportedOperationException("formatter");
    }

    public int getInt(int p0) {
        throw new UnsupportedOperationException("formatter");
    }
}

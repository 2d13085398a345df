package oracle.javatools.buffer;

public interface ReadTextBuffer {
    String getString(int p0, int p1);
}

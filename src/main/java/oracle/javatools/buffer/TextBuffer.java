package oracle.javatools.buffer;

public interface TextBuffer extends ReadTextBuffer {
    int getLength();

    char getChar(int p0);

    void remove(int p0, int p1);
}

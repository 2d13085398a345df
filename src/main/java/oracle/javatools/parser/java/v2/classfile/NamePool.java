package oracle.javatools.parser.java.v2.classfile;

import java.util.HashMap;
import java.util.Map;

/**
 * Interns names, giving each new text the next index.
 */
public class NamePool {
    public static final NamePool global = new NamePool();

    private final Map<String, Name> names = new HashMap<String, Name>();


    public synchronized Name fromString(String text) {
        Name name = names.get(text);
        if(name == null) {
            name = new Name(text, names.size());
            names.put(text, name);
        }
        return name;
    }


    /**
     * Interns the text of len bytes at off in the modified UTF-8 form of class files.
     */
    public Name fromUTF(byte[] buf, int off, int len) {
        char[] chars = new char[len];
        int count = 0;
        int end = off + len;
        while(off < end) {
            int b = buf[off++] & 0xff;
            if(b < 0x80) {
                chars[count++] = (char) b;
            } else if(b < 0xe0) {
                chars[count++] = (char) (((b & 0x1f) << 6) | (buf[off++] & 0x3f));
            } else {
                chars[count++] = (char) (((b & 0x0f) << 12) | ((buf[off++] & 0x3f) << 6) |
                                         (buf[off++] & 0x3f));
            }
        }
        return fromString(new String(chars, 0, count));
    }
}

package oracle.javatools.parser.java.v2.classfile;

/**
 * A name interned in a NamePool: equal texts of one pool are the same Name.
 */
public final class Name {
    /** The position of this name in its pool, counting from 0. */
    public final int index;
    private final String text;


    Name(String text, int index) {
        this.text = text;
        this.index = index;
    }


    @Override
    public String toString() {
        return text;
    }
}

package oracle.javatools.parser.java.v2.classfile;

/**
 * A type named by a class file: an internal class name such as
 * <code>java/lang/Object</code> or a descriptor such as <code>Ljava/lang/Object;</code>.
 */
public class NameType {
    public static final NameType[] EMPTY_ARRAY = new NameType[0];

    public final Name name;


    private NameType(Name name) {
        this.name = name;
    }


    public static NameType getTypeFor(Name name) {
        return new NameType(name);
    }


    @Override
    public String toString() {
        return name.toString();
    }
}

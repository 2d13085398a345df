package oracle.javatools.parser.java.v2.internal.symbol;

public class NameSym extends TreeSym {
    public String nameString;

    public void setValue(String p0) {
        throw new UnsupportedOperationException("declarations");
    }
}

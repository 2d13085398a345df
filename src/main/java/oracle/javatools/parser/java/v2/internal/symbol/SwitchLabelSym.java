package oracle.javatools.parser.java.v2.internal.symbol;

public class SwitchLabelSym extends TreeSym {
    public Sym getOwningSwitchSym() {
        throw new UnsupportedOperationException("declarations");
    }
}

package oracle.javatools.parser.java.v2.internal.symbol;

public class SymOperation extends Sym {
    public Sym opTarget;

    public String opText;
}

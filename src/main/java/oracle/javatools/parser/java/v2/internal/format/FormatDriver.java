package oracle.javatools.parser.java.v2.internal.format;

import oracle.javatools.parser.java.v2.internal.symbol.FileSym;

public class FormatDriver extends FormatLayer5 {
    public FormatDriver(FileSym p0, Emitter p1) {
    }
}

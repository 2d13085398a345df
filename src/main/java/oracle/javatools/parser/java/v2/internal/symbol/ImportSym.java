package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.internal.compiler.ImportObj;
import oracle.javatools.parser.java.v2.model.JavaType;

public class ImportSym extends TreeSym {
    public boolean isInvalid() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean isNarrow() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaType getQualifyingType() {
        throw new UnsupportedOperationException("declarations");
    }

    public void setUsed() {
        throw new UnsupportedOperationException("declarations");
    }

    public ImportObj getImportObj() {
        throw new UnsupportedOperationException("declarations");
    }
}

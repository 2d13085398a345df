package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.JavaField;

public class FieldSym extends VariableSym implements JavaField {
}

package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.JavaPackage;

public class PackageSym extends TreeSym implements JavaPackage {
}

package oracle.javatools.parser.java.v2.internal.compiler;

import java.util.List;

public class ImportObj {
    public List importList;
}

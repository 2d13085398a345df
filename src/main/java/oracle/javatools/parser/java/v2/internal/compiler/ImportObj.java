package oracle.javatools.parser.java.v2.internal.compiler;

import java.util.List;

/** The compiled data of an import: the members a static import was found to bring in. */
public class ImportObj
{
    public List importList;
}

package oracle.javatools.parser.java.v2.internal.compiler;

public class CompilerDriver extends CompilerLayer4 {
}

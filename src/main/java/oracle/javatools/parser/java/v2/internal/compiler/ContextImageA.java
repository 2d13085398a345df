package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.util.Conversions;

abstract class ContextImageA extends Conversions {
    public Sym symCookie;

    public CompilerDriver compiler;

    public boolean flag_instance;

    public ContextImageA(CompilerDriver p0, JavaClass p1) {
    }

    public ContextImageA(CompilerDriver p0, Sym p1) {
    }

    public ContextImageA(CompilerContext p0) {
    }

    public void panic(String p0) {
        throw new UnsupportedOperationException("checker");
    }

    public void panic(Sym p0) {
        throw new UnsupportedOperationException("checker");
    }

    public Object error(short p0) {
        throw new UnsupportedOperationException("checker");
    }

    public Object error(short p0, Object p1) {
        throw new UnsupportedOperationException("checker");
    }

    public boolean processVisible(JavaMethod p0) {
        throw new UnsupportedOperationException("checker");
    }

    public static boolean isMoreSpecific(JavaMethod p0, JavaMethod p1, int p2, boolean p3, JavaProvider p4, int p5) {
        throw new UnsupportedOperationException("checker");
    }

    public static JavaMethod createParameterizedMethod(JavaProvider p0, JavaMethod p1, JavaType[] p2) {
        throw new UnsupportedOperationException("checker");
    }
}

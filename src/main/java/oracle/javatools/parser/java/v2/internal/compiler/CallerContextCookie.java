package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.model.NodeBinding;

public class CallerContextCookie implements NodeBinding {
    public CallerContextImpl context;

    public CallerContextCookie(CallerContextImpl p0) {
    }

    @Override
    public int getBindingType() {
        throw new UnsupportedOperationException("checker");
    }
}

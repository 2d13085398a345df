package oracle.javatools.parser.java.v2.internal.compiler;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.model.JavaType;

/** Static helpers of the compiler. */
public class CompilerUtilities
{
    /**
     * The least upper bound of two class types: either when the other is its subtype, else the
     * nearest superclass of the first that the second is a subtype of, else java.lang.Object.
     * Null when either type is missing or primitive.
     */
    public static JavaType leastUpperBound(JavaProvider provider, JavaType one, JavaType two)
    {
        if( one == null || two == null || one.isPrimitive() || two.isPrimitive() )
            return( null );
        if( two.isSubtypeOf(one) )
            return( one );
        if( one.isSubtypeOf(two) )
            return( two );
        for( JavaType type=one; type != null; type=type.getSuperclass() )
        {
            if( two.isSubtypeOf(type) )
                return( type );
        }
        return( provider != null ? provider.getClassByVMName("java/lang/Object") : null );
    }
}

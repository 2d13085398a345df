/*
 * A written type reference. It gives primitive and array checks, its qualifier, its type
 * arguments, which setTypeArguments replaces, its array dimension and its resolved type.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.List;

public interface SourceTypeReference extends SourceElement, SourceTypeArgument {
    boolean isPrimitive();

    boolean isArray();

    SourceTypeReference getQualifyingType();

    List getTypeArguments();

    void setTypeArguments(List<SourceTypeArgument> typeArguments);

    boolean isGeneric();

    int getArrayDimension();

    JavaType getResolvedType();
}

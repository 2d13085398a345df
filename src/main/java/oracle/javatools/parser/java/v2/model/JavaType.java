/*
 * Describes any type in the model. It answers primitive, array, interface, enum and annotation
 * checks, array component and dimension queries, erasure and supertype links, and assignability
 * tests. It also looks up constructors and methods. Type parameters come back typed; most other
 * collections are raw.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;
import java.util.Set;

public interface JavaType extends JavaElement {
    /**
     * A shared zero-length array, for example as the parameterTypes argument of getDeclaredMethod
     * for a method with no arguments.
     */
    JavaType[] EMPTY_ARRAY = new JavaType[0];

    String getName();

    String getQualifiedName();

    String getDescriptor();

    String getTypeSignature();

    boolean isPrimitive();

    boolean isArray();

    boolean isInterface();

    boolean isEnum();

    boolean isAnnotation();

    boolean isExported();

    JavaType getComponentType();

    int getArrayDimensions();

    JavaType getBaseComponentType();

    JavaType getTypeErasure();

    JavaType getSuperclass();

    Set getHierarchy();

    boolean isAssignableFrom(JavaType subject);

    boolean isSubtypeOf(JavaType supertype);

    Collection getDeclaredConstructors();

    Collection getDeclaredMethods();

    Collection getDeclaredMethods(String name);

    JavaMethod getDeclaredMethod(String name, JavaType[] parameterTypes);

    Collection<JavaTypeVariable> getTypeParameters();

    boolean hasActualTypeArguments();

    Collection getActualTypeArguments();
}

/*
 * Describes a class as the model sees it: a JavaType that also has a type and annotations. It
 * offers lookups of fields, methods, constructors and nested classes, by name or by an array of
 * parameter types. It also reports names, package, owner and access checks. Most collections are
 * raw, so callers cast their elements; getUnresolvedInterfaces alone is typed. clearCompiledInfo
 * drops compiled data, as Expr's own clearCompiledInfo resets its resolved object.
 */
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.Collection;
import oracle.javatools.parser.java.v2.model.expression.CompiledTmpVariable;

public interface JavaClass extends JavaType, JavaHasType, JavaHasAnnotations {
    void clearCompiledInfo();

    JavaClass getTypeErasure();

    CompiledTmpVariable getThisValue();

    boolean isMemberClass();

    String getUnqualifiedName();

    String getRawName();

    String getVMName();

    String getSignature();

    String getUniqueIdentifier();

    JavaPackage getPackage();

    String getPackageName();

    UnresolvedType getUnresolvedSuperclass();

    Collection getInterfaces();

    /**
     * Unlike getInterfaces, its elements are typed as UnresolvedType.
     */
    Collection<UnresolvedType> getUnresolvedInterfaces();

    Collection getDeclaredFields();

    JavaField getDeclaredField(String name);

    JavaMethod getDeclaredConstructor(JavaType[] parameterTypes);

    Collection getDeclaredClasses();

    JavaClass getDeclaredClass(String name);

    JavaMethod getClinitMethod();

    Collection getFields();

    JavaField getField(String name);

    Collection getMethods();

    Collection getMethods(String name);

    JavaMethod getMethod(String name, JavaType[] parameterTypes);

    Collection getClasses();

    JavaClass getClass(String name);

    URL getURL();

    JavaClass getOwningClass();

    boolean isPublic();

    boolean isProtected();

    boolean isPrivate();

    boolean isStatic();

    boolean isAbstract();

    boolean isPackagePrivate();

    boolean hasTypeParameters();

    JavaTypeVariable getTypeParameter(String name);
}

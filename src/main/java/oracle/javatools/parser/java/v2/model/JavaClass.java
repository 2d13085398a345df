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

    Collection<UnresolvedType> getUnresolvedInterfaces();

    Collection getDeclaredFields();

    JavaField getDeclaredField(String p0);

    JavaMethod getDeclaredConstructor(JavaType[] p0);

    Collection getDeclaredClasses();

    JavaClass getDeclaredClass(String p0);

    JavaMethod getClinitMethod();

    Collection getFields();

    JavaField getField(String p0);

    Collection getMethods();

    Collection getMethods(String p0);

    JavaMethod getMethod(String p0, JavaType[] p1);

    Collection getClasses();

    JavaClass getClass(String p0);

    URL getURL();

    JavaClass getOwningClass();

    boolean isPublic();

    boolean isProtected();

    boolean isPrivate();

    boolean isStatic();

    boolean isAbstract();

    boolean isPackagePrivate();

    boolean hasTypeParameters();

    JavaTypeVariable getTypeParameter(String p0);
}

package oracle.javatools.parser.java.v2.internal.symbol;

import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaPackage;

import java.net.URL;
import java.util.Collection;
import java.util.Set;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaTypeVariable;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.UnresolvedType;
import oracle.javatools.parser.java.v2.model.expression.CompiledTmpVariable;

public class ClassSym extends MemberSym implements SourceClass {
    public int getTypeKind() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean isAnonymous() {
        throw new UnsupportedOperationException("declarations");
    }

    public SuperclassSym getSuperclassSym() {
        throw new UnsupportedOperationException("declarations");
    }

    public InterfacesSym getInterfacesSym() {
        throw new UnsupportedOperationException("declarations");
    }

    public ClassBodySym getBodySym() {
        throw new UnsupportedOperationException("declarations");
    }

    public CompiledTmpVariable getThisValue() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean isPrimitive() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean isArray() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaType getComponentType() {
        throw new UnsupportedOperationException("declarations");
    }

    public int getArrayDimensions() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaType getBaseComponentType() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean isInterface() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean isEnum() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean isAnnotation() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean isExported() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean isMemberClass() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getUnqualifiedName() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getQualifiedName() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getRawName() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getVMName() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getDescriptor() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getTypeSignature() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getSignature() {
        throw new UnsupportedOperationException("declarations");
    }

    public String getUniqueIdentifier() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaType getSuperclass() {
        throw new UnsupportedOperationException("declarations");
    }

    public UnresolvedType getUnresolvedSuperclass() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getInterfaces() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection<UnresolvedType> getUnresolvedInterfaces() {
        throw new UnsupportedOperationException("declarations");
    }

    public Set getHierarchy() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean isAssignableFrom(JavaType p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean isSubtypeOf(JavaType p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getDeclaredFields() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaField getDeclaredField(String p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getDeclaredConstructors() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaMethod getDeclaredConstructor(JavaType[] p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getDeclaredMethods() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getDeclaredMethods(String p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaMethod getDeclaredMethod(String p0, JavaType[] p1) {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getDeclaredClasses() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaClass getDeclaredClass(String p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaMethod getClinitMethod() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getFields() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaField getField(String p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getMethods() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getMethods(String p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaMethod getMethod(String p0, JavaType[] p1) {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getClasses() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaClass getClass(String p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public URL getURL() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaClass getOwningClass() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaType getResolvedType() {
        throw new UnsupportedOperationException("declarations");
    }

    public UnresolvedType getUnresolvedType() {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean hasTypeParameters() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getTypeParameters() {
        throw new UnsupportedOperationException("declarations");
    }

    public JavaTypeVariable getTypeParameter(String p0) {
        throw new UnsupportedOperationException("declarations");
    }

    public boolean hasActualTypeArguments() {
        throw new UnsupportedOperationException("declarations");
    }

    public Collection getActualTypeArguments() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public String getPackageName() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public JavaPackage getPackage() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public JavaClass getTypeErasure() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public JavaAnnotation getAnnotation(JavaType p0) {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public JavaAnnotation getDeclaredAnnotation(JavaType p0) {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public Collection getAnnotations() {
        throw new UnsupportedOperationException("declarations");
    }

    @Override
    public Collection getDeclaredAnnotations() {
        throw new UnsupportedOperationException("declarations");
    }
}

/*
 * Describes a method or constructor with its type, annotations, parameters, exceptions and type
 * parameters. It also gives descriptor and signature strings, erasure, overridden methods and
 * access checks. Collections are raw, while getParameterTypes returns an array.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaMethod extends JavaHasType, JavaHasAnnotations {
    String getName();

    boolean isConstructor();

    boolean isVarargs();

    boolean isNative();

    JavaMethod getMethodErasure();

    JavaType getReturnType();

    Collection getParameters();

    JavaType[] getParameterTypes();

    Collection getExceptions();

    /**
     * Typed Object, so callers must check the value's runtime class.
     */
    Object getDefaultValue();

    String getDescriptor();

    String getTypeSignature();

    String getSignature();

    boolean hasSubsignatureOf(JavaMethod other);

    Collection getOverriddenMethods();

    JavaClass getOwningClass();

    boolean isPublic();

    boolean isProtected();

    boolean isPrivate();

    boolean isStatic();

    boolean isAbstract();

    boolean isPackagePrivate();

    String getUniqueIdentifier();

    boolean hasTypeParameters();

    Collection getTypeParameters();

    JavaTypeVariable getTypeParameter(String name);

    boolean hasActualTypeArguments();

    Collection getActualTypeArguments();
}

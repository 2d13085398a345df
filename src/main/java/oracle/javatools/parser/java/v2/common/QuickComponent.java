/*
 * Wraps an annotation type's member method so it can stand in as a typed element: its type is the
 * method's return type, its name, modifiers and flags are the method's, and its owner is the class
 * that declares the method.
 */
package oracle.javatools.parser.java.v2.common;

import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.UnresolvedType;

/**
 * An annotation member as named in an annotation argument ("name = value"): element kind 4,
 * typed by the member method's return type.
 */
public class QuickComponent implements JavaHasType
{
    private final JavaMethod method;

    public QuickComponent(JavaMethod method)
    {
        this.method = method;
    }

    public JavaMethod getMethod()
    {
        return method;
    }

    public String getName()
    {
        return method.getName();
    }

    @Override
    public JavaType getResolvedType()
    {
        // For a member declared as String value(), the component's type is String.
        return method.getReturnType();
    }

    @Override
    public UnresolvedType getUnresolvedType()
    {
        return method.getUnresolvedType();
    }

    @Override
    public int getElementKind()
    {
        return 4;
    }

    @Override
    public JavaFile getFile()
    {
        return method.getFile();
    }

    @Override
    public JavaElement getOwner()
    {
        // The owning class rather than the method, so the component sits directly under the
        // annotation type.
        return method.getOwningClass();
    }

    @Override
    public boolean isSourceElement()
    {
        // Never a source element itself; getSourceElement still gives the method's.
        return false;
    }

    @Override
    public SourceElement getSourceElement()
    {
        return method.getSourceElement();
    }

    @Override
    public int getModifiers()
    {
        return method.getModifiers();
    }

    @Override
    public boolean isFinal()
    {
        return method.isFinal();
    }

    @Override
    public boolean isSynthetic()
    {
        return method.isSynthetic();
    }

    @Override
    public boolean isHidden()
    {
        return method.isHidden();
    }

    @Override
    public boolean isDeprecated()
    {
        return method.isDeprecated();
    }

    @Override
    public String printCompiledInfo()
    {
        // For a member named value this prints "component value".
        return "component " + getName();
    }
}

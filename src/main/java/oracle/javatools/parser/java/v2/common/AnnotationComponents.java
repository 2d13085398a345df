package oracle.javatools.parser.java.v2.common;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;

/**
 * The members of one annotation use: each member's value (its default until an argument assigns
 * it), the values the arguments assigned, and the constants as the arguments wrote them.
 */
public class AnnotationComponents
{
    private final Map<String,Object> components = new LinkedHashMap<String,Object>();

    private final Map<String,Object> arguments = new LinkedHashMap<String,Object>();

    private final Map<String,Object> unresolvedArguments = new LinkedHashMap<String,Object>();

    /** Returns the members of the annotation type with their defaults, or null if it is no annotation. */
    public static AnnotationComponents createInstance(JavaType annotationType)
    {
        if (annotationType == null || !annotationType.isAnnotation())
            return null;
        AnnotationComponents instance = new AnnotationComponents();
        for (Iterator it = annotationType.getDeclaredMethods().iterator(); it.hasNext();)
        {
            JavaMethod member = (JavaMethod)it.next();
            instance.components.put(member.getName(), member.getDefaultValue());
        }
        return instance;
    }

    /** Assigns a member's value; the constant is the argument as written (an array value may be unwrapped). */
    public void assignValue(String name, Object value, Object constantValue)
    {
        components.put(name, value);
        arguments.put(name, value);
        unresolvedArguments.put(name, constantValue);
    }

    public Map<String,Object> getComponents()
    {
        return Collections.unmodifiableMap(components);
    }

    public Map<String,Object> getArguments()
    {
        return Collections.unmodifiableMap(arguments);
    }

    public Map<String,Object> getUnresolvedArguments()
    {
        return Collections.unmodifiableMap(unresolvedArguments);
    }
}

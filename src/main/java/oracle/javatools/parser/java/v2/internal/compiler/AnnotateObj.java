/*
 * Holds the compiled data of an annotation symbol and answers the JavaAnnotation queries from it.
 * The type comes from objSym.resolve() and the argument maps come from objSym.compile(), each
 * called only while its flag is unset, and then the field is read. Kind, file, owner, source
 * element and printed info are forwarded to objSym, while modifiers and status flags are fixed
 * values.
 */
package oracle.javatools.parser.java.v2.internal.compiler;

import java.util.Collections;
import java.util.Map;

import oracle.javatools.parser.java.v2.common.AnnotationComponents;
import oracle.javatools.parser.java.v2.internal.symbol.AnnotateSym;
import oracle.javatools.parser.java.v2.internal.symbol.SymData;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceElement;

/**
 * The compiled data of an annotation (AnnotateSym): its resolved type and, once compiled, its
 * component values. Reading them resolves or compiles the annotation on demand.
 */
public class AnnotateObj extends SymData implements JavaAnnotation
{
    /**
     * Every forwarded query and every on-demand resolve or compile goes through this symbol, so it
     * must be set before any getter runs.
     */
    public AnnotateSym objSym;

    /**
     * While false, each call of getAnnotationType resolves the symbol before reading annotateType.
     */
    public boolean flag_resolved;

    /**
     * While false, each argument or component query compiles the symbol before reading
     * annotateComponents.
     */
    public boolean flag_compiled;

    public JavaType annotateType;

    /**
     * When this is null after compiling, the three map getters return an empty map instead of
     * null.
     */
    public AnnotationComponents annotateComponents;

    public AnnotateObj()
    {
    }

    public JavaType getAnnotationType()
    {
        if( !flag_resolved )
            objSym.resolve();
        return( annotateType );
    }

    public Map getArguments()
    {
        AnnotationComponents components = compiledComponents();
        return( components != null ? components.getArguments() : Collections.emptyMap() );
    }

    public Map<String,Object> getUnresolvedArguments()
    {
        AnnotationComponents components = compiledComponents();
        // The explicit type argument keeps the empty map typed as Map<String,Object> to match the
        // return type.
        return( components != null ? components.getUnresolvedArguments() : Collections.<String,Object>emptyMap() );
    }

    public Map getComponents()
    {
        AnnotationComponents components = compiledComponents();
        return( components != null ? components.getComponents() : Collections.emptyMap() );
    }

    /** The components after compiling the annotation; null while it does not resolve. */
    private AnnotationComponents compiledComponents()
    {
        if( !flag_compiled )
            objSym.compile();
        return( annotateComponents );
    }

    /** Compiled data of a Sym (2), which AnnotateSym.getObj looks for. */
    @Override
    public int getBindingType()
    {
        return( 2 );
    }

    @Override
    public int getElementKind()
    {
        return( objSym.getElementKind() );
    }

    @Override
    public JavaFile getFile()
    {
        return( objSym.getFile() );
    }

    @Override
    public JavaElement getOwner()
    {
        return( objSym.getOwner() );
    }

    @Override
    public boolean isSourceElement()
    {
        // This stays false even when objSym has a source element.
        return( false );
    }

    @Override
    public SourceElement getSourceElement()
    {
        return( objSym.getSourceElement() );
    }

    @Override
    public int getModifiers()
    {
        // No modifier bits are reported, and each flag below likewise answers false.
        return( 0 );
    }

    @Override
    public boolean isFinal()
    {
        return( false );
    }

    @Override
    public boolean isSynthetic()
    {
        return( false );
    }

    @Override
    public boolean isHidden()
    {
        return( false );
    }

    @Override
    public boolean isDeprecated()
    {
        return( false );
    }

    @Override
    public String printCompiledInfo()
    {
        return( objSym.printCompiledInfo() );
    }
}

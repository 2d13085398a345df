/*
 * Models a catch parameter that can hold several type children of kind 27 placed before a single
 * name child of kind 20. getTargetIndex decides where a newly inserted child goes, and
 * setSourceTypes replaces every type child at once. Resolution stores the compiler's result in
 * lubType, which getResolvedType fills on demand and clearCompiledInfo resets.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Iterator;
import java.util.List;

import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.format.FormatDriver;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceCatchParameter;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;

/**
 * A catch parameter, modeled as a FormalParameterSym that holds one or more
 * type children.
 */
public class CatchParameterSym extends FormalParameterSym implements SourceCatchParameter
{
    /**
     * Holds the result of compiler.resolve(this); it is null until resolution runs and again after
     * clearCompiledInfo.
     */
    private JavaType lubType;
    
    // *****************************************************
    // =============== SourceCatchParameter =================
    // *****************************************************

    @Override
    public void clearCompiledInfo()
    {
        super.clearCompiledInfo();
        lubType = null;
    }
    @Override
    protected int getTargetIndex(Sym sym, byte containment)
    {
        switch (sym.symKind) {
            // A name child is always placed after every existing child.
            case 20:
                // insert name at end
                return getChildren().size();
            case 27:
                // find last possible place type could go
                {
                    // A new type goes after the last type child. If there is none, it goes before
                    // the name child, else at the end.
                    Sym s = getLastChild((byte) 27);
                    // For children [type A, type B, name], the last type is at index 1, so a new
                    // type goes to index 2, just before the name.
                    if(s != null){
                        return indexOf(s)+1;
                    }
                    // With no type yet, for children [name] the new type goes to index 0, and with
                    // no children at all it goes to index 0 as the end.
                    s = getChild((byte) 20);
                    if(s != null){
                        return indexOf(s);
                    }
                    return getChildren().size();
                }
            default:
                return super.getTargetIndex(sym, containment);
        }
    }
    
    public List<SourceTypeReference> getSourceTypes()
    {
        return getChildren(27);
    }
    public void setSourceTypes(List<SourceTypeReference> types)
    {
        // All current type children are removed first, so the list passed in replaces them rather
        // than adding to them; a null list simply clears them.
        List replace = getChildren(27);
        for (Iterator iter = replace.iterator(); iter.hasNext();) {
            Sym child = (Sym) iter.next();
            remove(child);
        } 
        if (types != null)
        {
            for (SourceTypeReference refType : types) {
                add((Sym)refType);
            } 
        }
    }
    
    protected synchronized  JavaElement resolveImpl(CompilerDriver compiler)
    {
        // The superclass resolves first, and then the driver's result for this node becomes the
        // cached type returned.
        super.resolveImpl(compiler);
        lubType = compiler.resolve(this);
        return lubType;
    }
    @Override
    public JavaType getResolvedType()
    {
        // If nothing is cached yet, resolve() is triggered; a null can still be returned if
        // resolution yields nothing.
        if(lubType == null){
            resolve();
        }
        return lubType;
    }
    @Override
    protected void printSelf(FormatDriver drv)
    {
        drv.print(this);
    }
}

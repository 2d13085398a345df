/*
 * Represents one annotation use in the symbol tree and answers SourceAnnotation queries by
 * delegating to an AnnotateObj, which is created lazily and stored in symData. The argument list
 * is the child of kind 51, which getArgumentListSym fetches or has built as a skeleton. Compiling
 * resolves the annotation first, then compiles every tree child, then passes the node itself to
 * the compiler driver. In light source files, getSourceElement maps this node through its owning
 * member's source element and caches the result, and clearCompiledInfo drops that cache. A clone
 * may have its name rewritten to the qualified type name when a preference is set.
 */
package oracle.javatools.parser.java.v2.internal.symbol;

import java.util.Map;

import oracle.javatools.parser.java.v2.common.CommonUtilities;
import oracle.javatools.parser.java.v2.common.QuickUnresolvedType;
import oracle.javatools.parser.java.v2.internal.compiler.AnnotateObj;
import oracle.javatools.parser.java.v2.internal.compiler.CompilerDriver;
import oracle.javatools.parser.java.v2.internal.format.FormatDriver;
import oracle.javatools.parser.java.v2.internal.symbol.expr.ListExpr;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceAnnotation;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceHasModifiers;
import oracle.javatools.parser.java.v2.model.UnresolvedType;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.write.SourcePreferences;

/**
 * Symbol tree node for annotation references.
 * <p/>
 * The compiled object for an annotation is an {@link oracle.javatools.parser.java.v2.internal.compiler.AnnotateObj}.
 */

@SuppressWarnings("unchecked")
public final class AnnotateSym extends TreeSym implements SourceAnnotation
{
    private SourceElement cachedSourceElement;
    
    public AnnotateSym()
    {
        symFlags |= 1;
    }
    
    public final SourceElement getSourceElement()
    {
        // In a light source file the node is not its own source element; the match is found
        // through the owning member's source element and cached.
        if (symFile.isLightSourceFile) {
            // The cache stays null when there is no owning member or its element lacks modifiers,
            // so the lookup is tried again on the next call.
            if (this.cachedSourceElement == null) {
                MemberSym member = this.getOwningMemberSym();
                if (member != null) {
                    SourceElement memberSE = member.getSourceElement();
                    if (memberSE instanceof SourceHasModifiers) {
                        this.cachedSourceElement = CommonUtilities.getSourceElement(this, (SourceHasModifiers)memberSE);
                    }
                }
            }
            return this.cachedSourceElement;
        }

        // Outside light source files the node itself serves as the source element.
        return this;
    }

    @Override
    public void clearCompiledInfo()
    {
        super.clearCompiledInfo();
        // Dropping the cache makes the next getSourceElement call look the element up again
        // against fresh compiled data.
        this.cachedSourceElement = null;
    }

    public SourceListExpression getArgumentList()
    {
        return getArgumentListSym();
    }

    public ListExpr getArgumentListSym()
    {
        // When a skeleton is needed for kind 51, createSkeletonImpl supplies an expression of kind
        // 26, which is cast here to ListExpr.
        return (ListExpr)getChildOrCreateSkeleton((byte) 51);
    }

    /** gets the number of arguments in the list. Returns 0 if the list is null */
    public int getArgumentCount()
    {
        ListExpr list = getArgumentListSym();
        // A null list counts as zero arguments, so callers can loop from 0 to this count without a
        // null check.
        return list != null ? list.getOperandCount() : 0;
    }

    /** gets the argument at the specified index. returns null if the list is null */
    public SourceExpression getArgumentAt(int index)
    {
        ListExpr list = getArgumentListSym();
        return list != null ? list.getOperandAt(index) : null;
    }

    @Override
    public JavaType getResolvedType()
    {
        // getObj creates the AnnotateObj if it is missing, but the type it returns may still be
        // null, as printCompiledInfo allows.
        return getObj().getAnnotationType();
    }

    public JavaType getAnnotationType()
    {
        return getResolvedType();
    }

    @Override
    public UnresolvedType getUnresolvedType()
    {
        String name = getName();
        // An empty name yields the shared empty constant instead of a newly built unresolved type.
        if (name.length() > 0) {
            return QuickUnresolvedType.createUnresolvedType(name);
        }
        return QuickUnresolvedType.EMPTY_UNRESOLVED_TYPE;
    }

    public Map getArguments()
    {
        return getObj().getArguments();
    }

    public Map<String, Object> getUnresolvedArguments()
    {
        return getObj().getUnresolvedArguments();
    }

    public Map getComponents()
    {
        return getObj().getComponents();
    }

    public boolean isInherited()
    {
        return CommonUtilities.isInheritedAnnotation(this);
    }

    public JavaElement getCompiledObject()
    {
        return getObj();
    }

    public String printCompiledInfo()
    {
        JavaType type = getResolvedType();
        if (type != null) {
            return "refers to " + type.getDescriptor();
        }
        else {
            return "refers to <unknown>";
        }
    }

    /** gets the compiled data, creating it if it does not exist yet */
    public final AnnotateObj getObj()
    {
        // Existing compiled data is reused; otherwise a new AnnotateObj is linked back to this
        // node and stored, so later calls return that same object.
        if (hasObjData()) {
            return (AnnotateObj)symData;
        }
        else {
            AnnotateObj annoObj = new AnnotateObj();
            annoObj.objSym = this;
            this.symData = annoObj;
            return annoObj;
        }
    }

    // *****************************************************
    // =============== Implementation Area ==================
    // *****************************************************

    protected Sym createSkeletonImpl(byte symKind)
    {
        if (symKind == 51) {
            return SymFactory.createExpr(symFile, (byte) 26);
        }
        return super.createSkeletonImpl(symKind);
    }

    protected void setupSkeleton()
    {
        // Building the skeleton always creates the argument list child, even for an annotation
        // written without arguments.
        getArgumentListSym();
    }

    protected JavaElement compileImpl(CompilerDriver co)
    {
        // Steps run in this order: resolve this node, compile each child in turn, then compile
        // this node; the resolve result is what gets returned.
        JavaElement info = resolveImpl(co);

        int count = treeChildren.length;
        for (int i = 0; i < count; i++) {
            treeChildren[i].compile(co);
        }
        co.compile(this);

        return info;
    }

    protected JavaElement resolveImpl(CompilerDriver co)
    {
        return co.resolve(this);
    }

    /** returns the parent scope, or the grandparent scope if the parent is of kind 80 */
    public Sym getScope()
    {
        Sym scope = super.getScope();
        // Only one level of kind 80 is skipped, so the grandparent's scope is returned as is.
        if (scope != null && scope.is((byte) 80)) {
            return scope.getScope();
        }
        return scope;
    }

    protected boolean isValidChild(Sym child, byte containment)
    {
        switch (child.symKind) {
            // Kind 51 falls through to kind 20, so both are accepted as children without asking
            // the superclass.
            case 51:
                // an annotation can have optional args
            case 20:
                return true;
            default:
                return super.isValidChild(child, containment);
        }
    }

    public boolean checkSafeToDelete(TreeSym child)
    {
        // Any child may be deleted from an annotation without further checks.
        return true;
    }

    protected void printSelf(FormatDriver drv)
    {
        drv.print(this);
    }
    
    public Sym cloneSelf(FileSym targetFile)
    {
        AnnotateSym newAnnotateSym = (AnnotateSym)super.cloneSelf(targetFile);

        SourcePreferences prefs = this.symFile.getPreferences();
        // Preference 67 decides whether the copy is rewritten with the fully qualified type name.
        final boolean forceQualification =
            prefs.getBoolean(67);
        
        // when the preference is set, the copy uses the qualified type name
        if (forceQualification) {
            JavaType resolvedType = this.getResolvedType();
            if (resolvedType != null) {
                String fullName = resolvedType.getQualifiedName();
                if (fullName != null) {
                    NameSym nameSym = newAnnotateSym.getNameSym();
                    if (nameSym != null) {
                        // Only the copy's name string changes; it is left as cloned when the type
                        // is unresolved, has no qualified name, or the copy has no name symbol.
                        nameSym.nameString = fullName;
                    }
                }
            }
        }

        return newAnnotateSym;
    }
}

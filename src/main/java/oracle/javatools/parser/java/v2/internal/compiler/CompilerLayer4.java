/*
 * Applies structural checks to resolved symbols of parsed Java source. Annotation uses are
 * resolved to an annotation type and their arguments matched to its members, and blocks and try
 * resources are scanned for duplicate names. Catch, switch, return, synchronized, throw and
 * expression statements are checked against their context. Findings are reported through error()
 * with a numeric code, and the statement resolvers return null rather than an element. Where a
 * check needs lookup relative to a symbol, the shared this.context is replaced by
 * newContext(cookie) and restored in a finally block; annotation objects carry flag_resolved and
 * flag_compiled so repeated calls reuse earlier work.
 */
package oracle.javatools.parser.java.v2.internal.compiler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.javatools.parser.java.v2.common.AnnotationComponents;
import oracle.javatools.parser.java.v2.common.PrimitiveType;
import oracle.javatools.parser.java.v2.common.QuickComponent;
import oracle.javatools.parser.java.v2.internal.symbol.AnnotateSym;
import oracle.javatools.parser.java.v2.internal.symbol.BlockSym;
import oracle.javatools.parser.java.v2.internal.symbol.CatchParameterSym;
import oracle.javatools.parser.java.v2.internal.symbol.MemberSym;
import oracle.javatools.parser.java.v2.internal.symbol.MethodSym;
import oracle.javatools.parser.java.v2.internal.symbol.SwitchLabelSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.VariableSym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.Expr;
import oracle.javatools.parser.java.v2.internal.symbol.expr.ListExpr;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.BlockStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ExpressionStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ForStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ReturnStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.SwitchStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.SynchStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ThrowStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.TryStmt;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceLocalVariableDeclaration;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.SourceVariable;

/**
 * Fourth layer of the Java Compiler.
 * The Layer4 adds structural checks such as return types when viewed in context
 * of the ReturnStmt as well as Annotation related checks.
 *
 */
abstract class CompilerLayer4  extends CompilerLayer3
{
    /** {@inheritDoc} **/
    @Override
    public final JavaAnnotation resolve(AnnotateSym cookie)
    {
        // The AnnotateObj is shared by resolve and compile; once flag_resolved is set, the cached
        // annotation is returned without looking the type up again.
        AnnotateObj annotation = cookie.getObj();
        if( annotation.flag_resolved )
            return( annotation );
        String name = cookie.getName();
        // An empty name cannot be looked up, so error 52 is returned in place of the annotation.
        if( name.length() == 0 )
            return( (JavaAnnotation)error(cookie,(short)52) );
        // The lookup and any error are anchored on the name symbol when one exists, falling back
        // to the whole annotation symbol.
        Sym symCookie = cookie;
        Sym errorCookie = cookie.getNameSym();
        if( errorCookie != null )
            symCookie = errorCookie;
        // A failed lookup and a non-annotation type are reported separately; in both cases
        // flag_resolved stays false, so a later call tries again.
        JavaType annotationType = resolveType(symCookie,name);
        if( annotationType == null )
            return( (JavaAnnotation)error(symCookie,(short)71,name) );
        if( !annotationType.isAnnotation() )
            return( (JavaAnnotation)error(symCookie,(short)60,annotationType) );
        recordUsage(cookie,annotationType);
        annotation.annotateType = annotationType;
        annotation.flag_resolved = true;
        // The component map is built from the resolved type; compile later fills it with argument
        // values.
        annotation.annotateComponents = AnnotationComponents.createInstance(annotationType);
        if( annotation.annotateComponents == null )
            panic("Creating the component map failed!");
        return( annotation );
    }

    /** {@inheritDoc} **/
    @Override
    public final JavaAnnotation compile(AnnotateSym cookie)
    {
        // compile depends on resolve having set annotateType and annotateComponents, so resolve
        // runs first even when compilation is already done.
        this.resolve(cookie);
        AnnotateObj annotation = cookie.getObj();
        if( annotation.flag_compiled )
            return( annotation );
        // A failed resolve leaves annotateType null; the annotation is then returned uncompiled
        // and flag_compiled stays false.
        if( annotation.annotateType == null )
            return( annotation );
        ListExpr args = cookie.getArgumentListSym();
        // processComponents records usage against this.context.symCookie, so the context is
        // switched to this annotation while it runs; the finally block puts the caller's context
        // back even if processing throws.
        CompilerContext saveContext = this.context;
        try
        {
            this.context = this.newContext(cookie);
            this.processComponents(annotation,args);
        }
        finally
        {
            this.context = saveContext;
        }
        // The flag is set only after processing, so an exception in processComponents leaves the
        // annotation eligible for another compile.
        annotation.flag_compiled = true;
        return( annotation );
    }

    /**
     * Duplicate local names are checked only when the block has a child of kind 18; the method
     * returns null in every case.
     */
    @Override
    public final JavaElement resolve(BlockSym cookie)
    {
        // Locate duplicates within adjoining blocks
        //
        if( cookie.getChild((byte)18) != null )
            this.processDuplicates(cookie.getLocalVariables());
        return( null );
    }

    /**
     * Checks try-with-resources declarations: first for duplicate names among the resource
     * symbols, then that each resolved resource type is a subtype of java.lang.AutoCloseable.
     */
    @Override
    public final JavaElement resolve(TryStmt cookie)
    {
        // Locate duplicate resource variables
        //
        List<SourceLocalVariableDeclaration> resourceDecls = cookie.getResourceVariables();
        if( resourceDecls.size() > 0 )
        {
            // processDuplicates casts each element to VariableSym, so it is given the child
            // symbols of kind 94 rather than the declaration list.
            this.processDuplicates(cookie.getSyms((byte)94));
            // Resources must implement AutoCloseable
            if( this.j2se >= 5 )
            {
                // If the provider cannot find AutoCloseable, the subtype check is skipped and no
                // error is reported.
                JavaClass autocloseable = this.provider.getClassByVMName("java/lang/AutoCloseable");
                if( autocloseable != null )
                {
                    for( SourceLocalVariableDeclaration decl : resourceDecls )
                    {
                        List<SourceVariable> vars = decl.getVariables();
                        for( SourceVariable var : vars )
                        {
                            // Variables whose type did not resolve are skipped; only a resolved
                            // type outside AutoCloseable's hierarchy gets error 85.
                            JavaType type = var.getResolvedType();
                            if( type != null && !type.isSubtypeOf(autocloseable))
                                this.error((Sym)var,(short)85);
                        }
                    }
                }
            }
       }
        return( null );
    }

    /**
     * Records the variable's definition, reports a same-named local visible from an enclosing
     * scope, then checks its initializer through process().
     */
    @Override
    public final JavaVariable resolve(VariableSym cookie)
    {
        String name = cookie.getName();
        // Nameless variables skip both the definition record and the conflict search, but their
        // initializer is still checked.
        if( name != null && name.length() > 0 )
         {
             this.recordDefine(cookie);
             // Report a same-name local variable visible from an enclosing scope
             CompilerContext saveContext = this.context;
             try
             {
                 // lookupExclusiveLocal walks scopes through this.context, so the context is moved
                 // to the variable's own position and restored afterwards.
                 this.context = this.newContext(cookie);
                 JavaVariable conflict = this.lookupExclusiveLocal(cookie,name);
                 if( conflict != null )
                 {
                     this.error(cookie,(short)48,name,conflict);
                 }
             }
             finally
             {
                 this.context = saveContext;
             }
         }
         // This runs after the restore, under whatever context the caller had.
         return this.process(cookie);
    }

    /**
     * Computes the single type of a catch parameter that may list several alternatives. Unresolved
     * alternatives are dropped, a pair where one is a supertype of the other gets error 84, and
     * the rest are folded into their least upper bound.
     */
    @Override
    public final JavaType resolve(CatchParameterSym cookie)
    {
        List<JavaType> declaredTypes = new ArrayList<JavaType>();
        List<SourceTypeReference> list = cookie.getSourceTypes();
        for( SourceTypeReference ref : list )
        {
            JavaType gotType = ref.getResolvedType();
            if( gotType != null )
                declaredTypes.add(gotType);
        }
        // Should only get here with errors so just bail
        if( declaredTypes.isEmpty() )
            return( null );

        // Check pairs of types (if using the LUB in the next step, it could mask errors by managing to cancel out types)
        outer:
        for( int x=0; x<declaredTypes.size(); x++ )
            for( int y=x+1; y<declaredTypes.size(); y++ )
            {
                JavaType one = declaredTypes.get(x);
                JavaType two = declaredTypes.get(y);
                // If the least upper bound of two alternatives has the qualified name of one of
                // them, that one already covers the other. For example, IOException and
                // FileNotFoundException give IOException, which matches the first; the same type
                // listed twice matches too. Only the first such pair is reported, via the labelled
                // break.
                JavaType lub = CompilerUtilities.leastUpperBound(this.provider,one,two);
                if( lub != null )
                {
                    String lubName = lub.getQualifiedName();
                    if( lubName.equals(one.getQualifiedName()) || lubName.equals(two.getQualifiedName()) )
                    {
                        this.error(cookie,(short)84);
                        break outer;
                    }
                }
            }

        // Reduce the types to their least upper bound
        while( declaredTypes.size() > 1 )
        {
            // Folds the list left to right, replacing the first two entries by their least upper
            // bound at index 0; for example, [A, B, C] becomes [lub(A,B), C] and then
            // [lub(lub(A,B),C)].
            JavaType one = declaredTypes.get(0);
            JavaType two = declaredTypes.get(1);
            JavaType lub = CompilerUtilities.leastUpperBound(this.provider,one,two);
            // When no bound exists, the second entry is dropped and the first type is kept. Each
            // pass shrinks the list by one, so the loop ends.
            if( lub == null )
                declaredTypes.remove(1);
            else
            {
                declaredTypes.remove(0);
                declaredTypes.remove(0);
                declaredTypes.add(0,lub);
            }
        }
        // At least one type remains, because the empty case returned earlier.
        return( declaredTypes.get(0) );
    }

    @Override
    public final JavaElement resolve(ExpressionStmt cookie)
    {
        // Only checks that the expression has a form allowed as a statement.
        this.processExpressionStatement(cookie.getExpressionSym());
        return( null );
    }

    @Override
    public final JavaElement resolve(ForStmt cookie)
    {
        // Both the initialization and update lists of a for header must be statement expressions;
        // a null list is ignored by processExpressionStatements.
        processExpressionStatements(cookie.getInitializationsSym());
        this.processExpressionStatements(cookie.getUpdatesSym());
        return( null );
    }

    @Override
    public final JavaElement resolve(SwitchStmt cookie)
    {
        // The selector type is null only when there is no selector or its type did not resolve; an
        // unsupported type is reported but still returned, so labels are compared against it.
        JavaType switchType = this.resolveSwitchStmtSym(cookie);
        this.resolveSwitchLabels(switchType,cookie);
        return( null );
    }

    /**
     * Walks the children of the switch body in order. Each labelled case constant is checked for
     * being constant, duplicated and of matching type, and default labels are counted.
     */
    private void resolveSwitchLabels(JavaType switchType, SwitchStmt cookie)
    {
        // The body is reached through the child of kind 29 and then its child of kind 2; if either
        // is missing, nothing is checked.
        BlockStmt switchStmtBlock = (BlockStmt)cookie.getChild((byte)29);
        if( switchStmtBlock != null )
        {
            Sym switchBlock = switchStmtBlock.getChild((byte)2);
            if( switchBlock != null )
            {
                List labels = switchBlock.getChildren();
                // Earlier label values keyed by toString(); for example, two labels with constant
                // 3 both give "3", and the second is reported with error 48.
                Set<String> values = new HashSet<String>();
                Iterator labelIter = labels.iterator();
                // foundDefault allows one default label; foundFirstLabel records that a label has
                // been seen, after which unlabelled children are accepted.
                boolean foundDefault = false;
                boolean foundFirstLabel = false;
                // Before the first label, a child is reported with error 83 unless its kind lies
                // in 62 to 71 inclusive; for example, kind 65 passes and kind 72 is reported.
                // Children after a label are not checked here.
                while( labelIter.hasNext() )
                {
                    Sym child = (Sym)labelIter.next();
                    // New switch section is labelled
                    if( child.symKind == 23 )
                    {
                        foundFirstLabel = true;
                        SwitchLabelSym labelSym = (SwitchLabelSym)child;
                        Expr expr = labelSym.getExpressionSym();
                        // Non-default label
                        if( expr != null )
                        {
                            // A label without a constant value is reported and skipped, so it
                            // neither enters the duplicate set nor gets a type check.
                            Object constantValue = expr.getConstantValue();
                            // Just bail out if there is no constant value
                            //
                            if( constantValue == null )
                            {
                              this.error(expr,(short)51);
                              continue;
                            }
                            if( values.contains(constantValue.toString()) )
                            {
                                this.error(expr,(short)48,constantValue.toString());
                                // A duplicate is reported once and gets no type check.
                                continue;
                            }
                            values.add(constantValue.toString());
                            // Without a selector type, only constancy and duplication are checked.
                            if( switchType != null )
                            {
                                JavaType labelType = expr.getResolvedType();
                                if( labelType != null )
                                {
                                    // Auto-unboxing conversions
                                    JavaType unboxedType = PrimitiveType.applyUnboxingConversion(labelType,this.j2se);
                                    // The label type is unboxed under the same j2se setting as the
                                    // selector, so a boxed constant is compared in its primitive
                                    // form.
                                    if( unboxedType != null )
                                        labelType = unboxedType;
                                    // Any primitive label matches any primitive selector here;
                                    // otherwise the types must be equal, as with an enum constant
                                    // against its enum.
                                    if( (labelType.isPrimitive() && switchType.isPrimitive()) || labelType.equals(switchType) )
                                        continue;
                                    this.error(expr,(short)51,expr);
                                }
                            }
                        }
                        // Default label
                        else
                        {
                            // A label without an expression counts as default only if its text
                            // starts with "default"; a second such label gets error 48.
                            String labelText = labelSym.getText(); // get first token of the sym to determine whether this is a default label
                            if( labelText != null && labelText.startsWith("default") )
                            {
                                if( foundDefault )
                                    this.error(labelSym,(short)48,"default");
                                else
                                    foundDefault = true;

                            }
                        }
                    }
                    //  non-label can only appear after a label; we'll allow multiple non-label statements in the same switch section
                    else if( !foundFirstLabel && (child.symKind < 62  || child.symKind >= 69  ) &&
                             (child.symKind < 69 || child.symKind >= 72 )  )
                        this.error(child,(short)83);
                }
            }
        }
    }
        /**
         * Returns the selector type after unboxing. It reports error 70 when that type is not
         * primitive code 1 to 4, not an enum, and (from j2se 5) not a type whose simple name is
         * String.
         */
        private JavaType resolveSwitchStmtSym(SwitchStmt cookie)
        {
            Expr child = cookie.getExpressionSym();
            // A missing selector expression gives null, which makes resolveSwitchLabels skip the
            // label type checks.
            if( child == null )
                return null;
            // Validate that the resultType is an "int or narrower type"
            JavaType resultType = child.getResolvedType();
            if( resultType != null )
            {
                // Auto-unboxing conversions
                JavaType unboxedType = PrimitiveType.applyUnboxingConversion(resultType,this.j2se);
                // A boxed selector type is replaced by the primitive returned from
                // applyUnboxingConversion before the checks below.
                if( unboxedType != null )
                    resultType = unboxedType;

                // Search for the proper types
                if( resultType.isPrimitive() )
                {
                    PrimitiveType primitiveType = (PrimitiveType)resultType;
                    switch(primitiveType.primCode)
                    {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            return resultType;
                        // Other primitive codes fall out of the switch to the error below.
                        default:
                            //just a precaution
                    }
                }
                // Enums are allowed, and Strings from j2se level 5 on
                else if( resultType.isEnum() )
                {
                    return resultType;
                }
                else if( this.j2se >= 5 )
                {
                    String name = resultType.getName();
                    if( "String".equals(name) )
                        return resultType;
                }
                // Unable to resolve
                this.error(child,(short)70,resultType);
            }
            // The type is returned even after an error, so labels are still compared against it.
            return resultType;
        }

    @Override
    public final JavaElement resolve(ReturnStmt cookie)
    {
        // Methods and constructors are recognised by owner kinds 19 and 6; for any other owner,
        // returnType stays null and isConstructor stays false.
        JavaType returnType = null;
        MemberSym owner = cookie.getOwningMemberSym();
        boolean isConstructor = false;
        if( owner != null )
        {
            switch(owner.symKind)
            {
                case 19:
                case 6:
                    MethodSym corresponding = (MethodSym)owner;
                    returnType = corresponding.getReturnType();
                    isConstructor = corresponding.isConstructor();
                    break;
            }
        }
        Expr e = cookie.getExpressionSym();
        // A returned value in a void method or a constructor gets error 72 on the expression; a
        // bare return there is accepted.
        if( isVoidType(returnType) || isConstructor )
        {
            // A void method or a constructor cannot return a value
            if( e != null )
               this.error(e,(short)72);
        }
        else
        {
            if( returnType != null )
            {
                if( e != null )
                {
                    // An unresolved value type is skipped, as processAssignment would return
                    // without checking it anyway.
                    JavaType gotType = e.getResolvedType();
                    if( gotType != null )
                        this.processAssignment(returnType,e);
                }
                else
                {
                    // A bare return from a method with a result type is reported with error 39,
                    // using PRIMITIVE_objects[9] as the found type in the message.
                    JavaType gotType = PrimitiveType.PRIMITIVE_objects[9];
                    this.error(cookie,(short)39,gotType,returnType);
                }
            }
        }
        return( null );
    }

    @Override
    public final JavaElement resolve(SynchStmt cookie)
    {
        // Resolves the lock expression and reports error 67 when it denotes a type rather than a
        // value; a missing or unresolvable expression is ignored.
        Expr child = cookie.getExpressionSym();
        if( child == null )
            return( null );
        // Process and make sure there is a reference rather than a type
        JavaHasType target = this.processExpression(child);
        if( target == null )
            return( null );
        if( target instanceof JavaType )
            this.error(child,(short)67,target);
        return( null );
    }

    @Override
    public final JavaElement resolve(ThrowStmt cookie)
    {
        Expr e = cookie.getExpressionSym();
        if( e == null )
            return( null );
        // From j2se 5, a thrown expression whose compiled object is a source element of symbol
        // kind 72 is exempt from the exception check.
        if( this.j2se >= 5 )
        {
            JavaElement thrownObject = e.getCompiledObject();
            if( thrownObject != null && thrownObject.isSourceElement() && ((SourceElement)thrownObject).getSymbolKind() == 72 )
                return( null );
        }
        // The resolved type is passed to checkException with the statement as anchor; an
        // unresolved type skips the check.
        JavaType resultType = e.getResolvedType();
        if( resultType == null )
            return( null );
        this.checkException(cookie,resultType);
        return( null );
    }

    /**
     * Tells the single-element form apart from name=value pairs. Exactly one argument whose opcode
     * is not 6 is taken as the value of the member named value; otherwise each argument goes to
     * processNormalComponent, which handles opcode 6.
     */
    private void processComponents(AnnotateObj annotation, ListExpr argumentList)
    {
        if( argumentList == null )
            return;
        int argCount = argumentList.getOperandCount();
        if( argCount == 0 )
            return;
        // For example, @A(5) has one operand with another opcode and becomes value=5, while
        // @A(x=5) has one operand of opcode 6 and goes through the loop.
        if( argCount == 1 )
        {
            Expr assume = argumentList.getNthOperandSym(0);
            if( assume != null && assume.exprOptcode != 6 )
            {
                this.processSingleComponent(annotation,assume);
                return;
            }
        }
        // With several arguments, operands of any opcode other than 6 are skipped by
        // processNormalComponent without an error.
        for( int i=0; i<argCount; i++ )
        {
            Expr arg = argumentList.getNthOperandSym(i);
            this.processNormalComponent(annotation,arg);
        }
    }

    /**
     * Handles the single-element form: the annotation type must declare value() with no
     * parameters, and every other declared member must have a default.
     */
    private void processSingleComponent(AnnotateObj annotation, Expr arg)
    {
        // Assume an annotation with a single value and no name of its own
        JavaType annotationType = annotation.annotateType;
        JavaMethod valueM = annotationType.getDeclaredMethod("value",JavaType.EMPTY_ARRAY);
        if( valueM == null )
        {
            this.error(arg,(short)55,"value",annotationType);
            return;
        }
        // All members must have a default or be "value"
        Collection methods = annotationType.getDeclaredMethods();
        // The first member that is not named value and has no default stops processing with error
        // 57, so nothing is assigned.
        for( Iterator it=methods.iterator(); it.hasNext(); )
        {
            JavaMethod thing = (JavaMethod)it.next();
            String name = thing.getName();
            if( !"value".equals(name) && thing.getDefaultValue() == null )
            {
                this.error(arg,(short)57);
                return;
            }
        }
        // Record the use of the value method
        this.recordUsage(this.context.symCookie,valueM);

        // Value type is either a normal type or an array type (an array of the component)
        JavaType expected = valueM.getResolvedType();

        // Complex type checking is required to see if a component is allowed to be initialized with a single non-array object
        Object value = this.processComponentValue(expected,arg);
        // A null result means the argument is not constant or does not convert, and the member is
        // left unassigned. The raw constant is passed alongside the converted value, which may be
        // the one-element array built by processComponentValue.
        if( value != null )
            annotation.annotateComponents.assignValue("value",value,arg == null ? null : arg.getConstantValue()); // may be a non-assigned array value
    }

    /**
     * Handles one name=value pair: the left side must resolve to an element of kind 4, which is
     * then used as a QuickComponent giving the member name, method and expected type.
     */
    private void processNormalComponent(AnnotateObj annotation, Expr arg)
    {
        if( arg.exprOptcode != 6 )
            return;
        Expr lhs = arg.getNthOperandSym(0);
        JavaHasType result = lhs.getResolvedObject();
        if( result == null )
            return;
        // Left sides that do not resolve, or that resolve to another kind, are skipped without an
        // error here.
        if( result.getElementKind() != 4 )
            return;
        Expr rhs = arg.getNthOperandSym(1);
        QuickComponent qc = (QuickComponent)result;
        JavaMethod method = qc.getMethod();
        // Usage is recorded against the context that compile installed for the annotation.
        if( method != null )
            this.recordUsage(this.context.symCookie,method);
        JavaType expected = qc.getResolvedType();
        Object value = this.processComponentValue(expected,rhs);
        if( value != null )
            annotation.annotateComponents.assignValue(qc.getName(),value,rhs == null ? null : rhs.getConstantValue()); // may be a non-assigned array value
    }

        /**
         * Converts an argument constant to a member value. It returns the constant itself if it
         * assigns to the expected type, a one-element Object array if the expected type is an
         * array whose component type accepts it, and otherwise null.
         */
        private Object processComponentValue(JavaType expected, Expr arg)
        {
            Object value = arg != null ? arg.getConstantValue() : null; // "name =" with no value gives none
            if( value == null )
                return( null );

            // Verify that the rhs kind is compatible
            JavaType argType = arg.getResolvedType();
            if( argType == null )
                return( null ); // Error messages should already be generated
            // A null expected type accepts the constant unchanged; a constant narrows as in assignment (JLS 9.7.1).
            if( expected == null || applyAssignmentConversion(argType,arg,expected,true,this.provider,this.j2se) ) // constant value or an array of that value
                return( value );

            // expected array but constant was not an array, so check the simple array case of { X } for a complete match
            if( expected.isArray() )
            {
                // For example, @A(1) for a member of type int[] gives new Object[]{1}; a null
                // component type accepts any constant.
                JavaType baseExpected = expected.getComponentType();
                if( baseExpected == null || applyAssignmentConversion(argType,arg,baseExpected,true,this.provider,this.j2se) )
                    return( new Object[]{value} );
            }
            // No error is reported for a failed conversion here; the caller leaves the member
            // unassigned.
            return( null );
        }

    /**
     * Checks a variable initializer against the variable's resolved type through
     * processAssignment; a variable without an initializer is returned unchecked. The symbol
     * itself serves as the returned JavaVariable.
     */
    public final JavaVariable process(VariableSym cookie)
    {
        Expr child = cookie.getExpressionSym();
        if( child != null )
        {
            JavaType lhsType = cookie.getResolvedType();
            this.processAssignment(lhsType,child);
        }
        return cookie;
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    //                              Compile-Time Helpers
    //
    ////////////////////////////////////////////////////////////////////////////////

    private JavaVariable lookupExclusiveLocal(VariableSym cookie, String name)
    {
        // The search starts at the context's clean scope and advances through context.nextScope(),
        // so its iteration state lives in this.context, which resolve(VariableSym) sets for this
        // variable beforehand.
        Sym cleanScope = this.context.cleanScope();
        if( cleanScope == null )
            return( null );
        // Search the enclosing scopes up to the scope of kind 3, skipping scopes of kind 18
        for(Sym scope=cleanScope; scope != null && scope.symKind != 3; scope=this.context.nextScope())
        {
            // Scopes of kind 18 are passed over without a lookup; reaching kind 3 or running out
            // of scopes ends the search with no conflict.
            if( scope.symKind == 18 )
                continue;
            JavaVariable conflict = this.context.findVariable(scope,name,true);
            // Finding the variable itself is not a conflict, so only a different variable with the
            // same name is returned.
            if( conflict != null && conflict != cookie )
                return( conflict );
        }
        return( null );
    }

    /** Detects duplicate names among the given variables. **/
    protected final void processDuplicates(Collection variables)
    {
        // The map is created on first use and keeps the latest symbol for each name. Each later
        // symbol with a name already seen is reported against the previous one; for example, three
        // variables named i give two errors.
        HashMap<String,VariableSym> locals = null;
        for( Iterator things=variables.iterator(); things.hasNext(); )
        {
            VariableSym thing = (VariableSym)things.next();
            String name = thing.getName();
            if( locals == null )
                locals = new HashMap<String,VariableSym>();
            VariableSym found = locals.get(name);
            if( found != null )
            {
                Sym cookie = thing;
                // The error points at the name symbol when there is one.
                Sym errorCookie = thing.getNameSym();
                if( errorCookie != null )
                    cookie = errorCookie;
                this.error(cookie,(short)48,name,found);
            }
            locals.put(name,thing);
        }
    }

    /** Detects duplicates in the method map. **/
    protected final void processMethodDuplicates(Collection methods)
    {
        // Groups methods by name, with constructors under <init>, then compares erased signatures
        // within each group of two or more; only names that occur more than once are compared.
        HashMap<String,List<MethodSym>> previousMethodList = new HashMap<String,List<MethodSym>>(methods.size());
        for( Iterator methodIter=methods.iterator(); methodIter.hasNext(); )
        {
            MethodSym method = (MethodSym)methodIter.next();
            // A constructor is named after its class, but a method of that name does not clash with it.
            String methodName = method.isConstructor() ? "<init>" : method.getName();
            List<MethodSym> previousMethods = previousMethodList.get(methodName);
            if( previousMethods == null )
            {
                previousMethods = new ArrayList<MethodSym>();
                previousMethodList.put(methodName, previousMethods);
            }
            previousMethods.add(method);
        }

        // Reused for each name group and cleared after it, so signatures from different groups are
        // never compared.
        HashMap<String,MethodSym> methodSignatureList = new HashMap<String,MethodSym>();
        for( List<MethodSym> previousMethods : previousMethodList.values() )
        {
            if( previousMethods.size() > 1 )
            {
                for(int y=0; y<previousMethods.size(); y++ )
                {
                    MethodSym method = previousMethods.get(y);
                    String signature = methodEquivalenceSignature(method);
                    MethodSym previousMethod = methodSignatureList.get(signature);
                    if( previousMethod == null )
                        methodSignatureList.put(signature,method);
                    else
                    {
                        String errorName;
                        // A constructor clash is named after its owning class when that is known,
                        // falling back to the method name.
                        if( method.isConstructor() )
                        {
                           JavaClass owner = method.getOwningClass();
                            if( owner != null )
                               errorName = owner.getName();
                            else
                               errorName = method.getName();
                        }
                        else
                            errorName = method.getName();
                        this.error(method, (short)48, errorName, previousMethod);
                        // Only the first clash in each group is reported; for example, f(int),
                        // f(int), f(int) gives one error against the first.
                        break;
                    }
                }
                methodSignatureList.clear();
            }
        }
        previousMethodList.clear();
    }

    /** Returns a simple signature that captures the erasure. **/
    private static String methodEquivalenceSignature(JavaMethod method)
    {
        // Builds name(sig1, sig2, ...) from the erased method's parameter types, each erased again
        // and written with getTypeSignature(); for example, m(List<String>) and m(List<Integer>)
        // erase alike and produce the same string.
        StringBuilder buf = new StringBuilder();
        buf.append(method.getName());
        buf.append('(');
        JavaMethod erasedMethod = method.getMethodErasure();
        JavaType[] paramTypes = erasedMethod.getParameterTypes();
        boolean comma = false;
        for( JavaType paramType : paramTypes )
        {
            if( comma )
                buf.append(", ");
            else
                comma = true;
            // A null parameter or erasure writes nothing but its separator, so two unresolved
            // parameters in the same position compare equal.
            if( paramType != null )
            {
                JavaType erasedType = paramType.getTypeErasure();
                if( erasedType != null )
                    buf.append(erasedType.getTypeSignature());
            }
        }
        buf.append(')');
        return( buf.toString() );
    }

    /**
     * Checks that expression e can be assigned to lhsType. If either type is missing, nothing is
     * checked.
     */
    private void processAssignment(JavaType lhsType, Expr e)
    {
        if( e == null || lhsType == null )
            return;
        JavaType rhsType = e.getResolvedType();
        if( rhsType == null )
            return;
        JavaHasType hasType = e.getResolvedObject();
        // The type-instead-of-value error does not stop the conversion check, so such an
        // expression can also get error 39.
        if( hasType != null && hasType instanceof JavaType )
            this.error(e,(short)70,hasType);
        // Conversion is tried first as a non-constant, then, for a constant expression, with the
        // narrowing of constants (JLS 5.2). Error 39 is reported only if both attempts fail.
        if( applyAssignmentConversion(rhsType,e,lhsType,false,this.provider,this.j2se) )
            return;
        // For a non-constant e, this call repeats the first with the same flag, so only constant
        // expressions can pass here after failing above.
        if( applyAssignmentConversion(rhsType,e,lhsType,e.getConstantValue() != null,this.provider,this.j2se) )
            return;
        this.error(e,(short)39,rhsType,lhsType);
        return;
    }

    // Legal expression statements (see JLS Chapter 14)
    public final void processExpressionStatements(ListExpr listExpr)
    {
        if( listExpr == null )
            return;
        // Each operand is checked on its own, so every invalid one gets its own error.
        for( Iterator things=listExpr.getOperands().iterator(); things.hasNext(); )
        {
            Expr e = (Expr)things.next();
            this.processExpressionStatement(e);
        }
    }

    /**
     * Accepts an expression as a statement only when its symKind is 48, 53 or 55, or when it is
     * kind 60 with opcode 45 to 48; all other kinds and opcodes get error 51.
     */
    public final void processExpressionStatement(Expr e)
    {
        if( e == null )
            return;
        // Kind 60 with another opcode is reported inside the inner switch; other kinds fall out of
        // the outer switch to the error at the end.
        switch(e.symKind)
        {
            case 48:
            case 53:
            case 55:
                return;
            case 60:
                switch(e.exprOptcode)
                {
                    case 45:
                    case 46:
                    case 47:
                    case 48:
                        return;
                    default:
                        this.error(e,(short)51); // Invalid expression statement
                        return;
                }
        }
        this.error(e,(short)51); // Invalid expression statement
        return;
    }
}

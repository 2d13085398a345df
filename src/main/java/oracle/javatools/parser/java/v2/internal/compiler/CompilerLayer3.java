package oracle.javatools.parser.java.v2.internal.compiler;

import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.common.ArrayType;
import oracle.javatools.parser.java.v2.common.ParameterizedType;
import oracle.javatools.parser.java.v2.common.PrimitiveType;
import oracle.javatools.parser.java.v2.common.QuickComponent;
import oracle.javatools.parser.java.v2.common.WildcardType;
import oracle.javatools.parser.java.v2.internal.symbol.AnnotateSym;
import oracle.javatools.parser.java.v2.internal.symbol.BlockSym;
import oracle.javatools.parser.java.v2.internal.symbol.CatchParameterSym;
import oracle.javatools.parser.java.v2.internal.symbol.ClassSym;
import oracle.javatools.parser.java.v2.internal.symbol.FileSym;
import oracle.javatools.parser.java.v2.internal.symbol.ImportSym;
import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.internal.symbol.SymUtilities;
import oracle.javatools.parser.java.v2.internal.symbol.TypeSym;
import oracle.javatools.parser.java.v2.internal.symbol.VariableSym;
import oracle.javatools.parser.java.v2.internal.symbol.expr.Expr;
import oracle.javatools.parser.java.v2.internal.symbol.expr.ListExpr;
import oracle.javatools.parser.java.v2.internal.symbol.expr.SimpleNameExpr;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ExpressionStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ForStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ReturnStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.SwitchStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.SynchStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.ThrowStmt;
import oracle.javatools.parser.java.v2.internal.symbol.stmt.TryStmt;
import oracle.javatools.parser.java.v2.internal.util.UsageHook;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaElement;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.UnresolvedType;
import oracle.javatools.parser.java.v2.model.expression.CompiledTmpVariable;
import oracle.javatools.parser.java.v2.util.Conversions;

/**
 * Third layer of the Java Compiler.
 * The Layer3 holds the compiler's state (file, provider, language level and current context),
 * records errors into the file's compile errors, and resolves names: types in scope, simple
 * names in expressions and the local variables defined so far.
 */
abstract class CompilerLayer3 extends Conversions
{
    /** The context of the Sym being processed. */
    public CompilerContext context;

    /** Language level of the file (boxing from 3 on, strings in switch and resources from 5 on). */
    public int j2se;

    /** The caller's provider of classes. */
    public JavaProvider provider;

    /** The file whose compile errors are recorded. */
    FileSym file;

    /** The caller's filter of the Syms to compile, if any. */
    UsageHook usageHook;

    /** Local variables defined so far, by scope and name; the latest define of a name wins. */
    final HashMap<Sym,HashMap<String,VariableSym>> defines = new HashMap<Sym,HashMap<String,VariableSym>>();

    public CompilerContext newContext(Sym cookie)
    {
        return( new CompilerContext((CompilerDriver)this,cookie) );
    }

    public Object error(Sym cookie, short code)
    {
        return( this.report(cookie,code,new Object[0]) );
    }

    public Object error(Sym cookie, short code, Object arg)
    {
        return( this.report(cookie,code,new Object[]{arg}) );
    }

    public Object error(Sym cookie, short code, Object arg1, Object arg2)
    {
        return( this.report(cookie,code,new Object[]{arg1,arg2}) );
    }

    /**
     * Records the error over the Sym's offsets, once: what failed is resolved again (a failed
     * annotation by its own compile, an unresolved name by each lookup), and reports again.
     * Returns null, the result of whatever failed.
     */
    private Object report(Sym cookie, short code, Object[] args)
    {
        int start = cookie != null ? cookie.getStartOffset() : -1;
        int end = cookie != null ? cookie.getEndOffset() : -1;
        for( Object recorded : this.file.getCompileErrors() )
        {
            CompileError error = (CompileError)recorded;
            if( error.errorCode == code && error.errorStart == start && error.errorEnd == end )
                return( null );
        }
        this.file.getCompileErrors().add(new CompileError(code,start,end,args));
        return( null );
    }

    public void panic(String message)
    {
        throw new IllegalStateException(message);
    }

    /**
     * Finds a type by name as seen from the Sym: type variables and classes of the enclosing
     * methods and classes, the file's classes, single-type imports, the file's package, on-demand
     * imports and java.lang, then the provider by qualified name.
     */
    public JavaType resolveType(Sym cookie, String name)
    {
        if( name == null || name.length() == 0 )
            return( null );
        int dot = name.indexOf('.');
        if( dot > 0 )
        {
            // A qualified name is a type in scope followed by member classes, or a package name
            JavaType outer = this.resolveType(cookie,name.substring(0,dot));
            if( outer != null )
                return( this.resolveMember(outer,name.substring(dot+1)) );
            return( this.resolveQualified(name) );
        }
        for( Sym scope=cookie; scope != null; scope=scope.getParentSym() )
        {
            JavaType found = null;
            switch(scope.symKind)
            {
                case 6:
                case 19:
                    found = ((JavaMethod)scope).getTypeParameter(name);
                    break;
                case 3:
                    ClassSym classSym = (ClassSym)scope;
                    if( name.equals(classSym.getName()) )
                        found = classSym;
                    else if( (found=classSym.getTypeParameter(name)) == null )
                        found = classSym.getDeclaredClass(name);
                    break;
            }
            if( found != null )
                return( found );
        }
        FileSym fileSym = cookie != null ? cookie.symFile : this.file;
        for( Iterator it=fileSym.getRoot().getChildren().iterator(); it.hasNext(); )
        {
            Sym top = (Sym)it.next();
            if( top.symKind == 3 && name.equals(((ClassSym)top).getName()) )
                return( (ClassSym)top );
        }
        String packageName = fileSym.getPackageName();
        JavaType found = null;
        for( Iterator it=fileSym.getSourceImports().iterator(); found == null && it.hasNext(); )
        {
            ImportSym importSym = (ImportSym)it.next();
            String importName = importSym.getName();
            if( !importSym.isStatic() && importSym.isNarrow() && importName.endsWith("." + name) )
                found = this.resolveQualified(importName);
        }
        if( found == null )
            found = this.resolveQualified(packageName == null || packageName.length() == 0 ? name : packageName + "." + name);
        for( Iterator it=fileSym.getSourceImports().iterator(); found == null && it.hasNext(); )
        {
            ImportSym importSym = (ImportSym)it.next();
            String importName = importSym.getName();
            if( !importSym.isStatic() && !importSym.isNarrow() )
                found = this.resolveQualified(importName.substring(0,importName.length()-1) + name);
        }
        if( found == null )
            found = this.resolveQualified("java.lang." + name);
        return( found );
    }

    /** The member class named by a dotted path inside a type. */
    private JavaType resolveMember(JavaType outer, String path)
    {
        for( String part : path.split("\\.") )
        {
            if( !(outer instanceof JavaClass) )
                return( null );
            outer = ((JavaClass)outer).getDeclaredClass(part);
        }
        return( outer );
    }

    /** A class by qualified name through the provider; trailing names may be member classes. */
    public JavaType resolveQualified(String qualifiedName)
    {
        if( this.provider == null )
            return( null );
        String vmName = qualifiedName.replace('.','/');
        for( ;; )
        {
            JavaClass found = this.provider.getClassByVMName(vmName);
            if( found != null )
                return( found );
            int slash = vmName.lastIndexOf('/');
            if( slash < 0 )
                return( null );
            vmName = vmName.substring(0,slash) + '$' + vmName.substring(slash+1);
        }
    }

    /** Marks the import through which the element's class was named as used. */
    public void recordUsage(Sym cookie, JavaElement element)
    {
        JavaType type = null;
        if( element instanceof JavaType )
            type = (JavaType)element;
        else if( element instanceof JavaMethod )
            type = ((JavaMethod)element).getOwningClass();
        if( cookie == null || type == null || type.isPrimitive() )
            return;
        String qualifiedName = type.getQualifiedName();
        for( Iterator it=cookie.symFile.getSourceImports().iterator(); it.hasNext(); )
        {
            ImportSym importSym = (ImportSym)it.next();
            if( importSym.isStatic() || importSym.isInvalid() )
                continue;
            String importName = importSym.getName();
            if( importSym.isNarrow() ? importName.equals(qualifiedName) : qualifiedName.equals(importName.substring(0,importName.length()-1) + type.getName()) )
                importSym.setUsed();
        }
    }

    /** Defines the local variable in its scope, so later lookups of its name find it. */
    public void recordDefine(VariableSym cookie)
    {
        Sym scope = cookie.getScope();
        HashMap<String,VariableSym> names = this.defines.get(scope);
        if( names == null )
        {
            names = new HashMap<String,VariableSym>();
            this.defines.put(scope,names);
        }
        names.put(cookie.getName(),cookie);
    }

    /**
     * Returns what the expression denotes: for an assignment the variable assigned, for a literal
     * its value, for a simple name what it names, for a method call the method found, for a class instance creation or an increment
     * or decrement a value of its type; null for anything else.
     */
    public JavaHasType processExpression(Expr e)
    {
        switch(e.symKind)
        {
            case 48:
                Expr rhs = e.getNthOperandSym(1);
                if( rhs != null )
                    rhs.getResolvedObject();
                return( e.getResolvedLhs() );
            case 52:
                return( this.processLiteral(e.getText()) );
            case 54:
                // a simple name is resolved by resolve(SimpleNameExpr)
                return( e.getResolvedObject() );
            case 53:
                return( this.processMethodCall(e) );
            case 55:
                TypeSym created = (TypeSym)e.getChild((byte)27);
                JavaType createdType = created != null ? created.getResolvedType() : null;
                return( createdType != null ? new Value(createdType,null) : null );
            case 60:
                Expr operand = e.getNthOperandSym(0);
                JavaType type = operand != null ? operand.getResolvedType() : null;
                return( type != null ? new Value(type,null) : null );
        }
        return( null );
    }

    /** A literal's value: a string, character, boolean, null or number (with its suffix). */
    private JavaHasType processLiteral(String text)
    {
        PrimitiveType[] types = PrimitiveType.PRIMITIVE_objects;
        char first = text.charAt(0);
        if( first == '"' )
        {
            JavaType string = this.provider != null ? this.provider.getClassByVMName("java/lang/String") : null;
            return( string != null ? new Value(string,unescape(text)) : null );
        }
        if( first == '\'' )
            return( new Value(types[2],Character.valueOf(unescape(text).charAt(0))) );
        if( text.equals("true") || text.equals("false") )
            return( new Value(types[0],Boolean.valueOf(text)) );
        if( text.equals("null") )
            return( new Value(types[8],null) );
        text = text.replace("_","").toUpperCase();
        char last = text.charAt(text.length()-1);
        // hex digits include D, E and F: a hex number is floating only with its P exponent
        if( text.startsWith("0X") ? text.indexOf('P') >= 0 : (last == 'F' || last == 'D' || text.indexOf('.') >= 0 || text.indexOf('E') >= 0) )
            return( last == 'F' ? new Value(types[6],Float.valueOf(text)) : new Value(types[7],Double.valueOf(text)) );
        String digits = last == 'L' ? text.substring(0,text.length()-1) : text;
        int radix = digits.startsWith("0X") ? 16 : digits.startsWith("0B") ? 2 : digits.startsWith("0") ? 8 : 10;
        // the bits of the literal, as the hex, octal and binary forms of negative values give them
        long value = Long.parseUnsignedLong(radix == 16 || radix == 2 ? digits.substring(2) : digits,radix);
        return( last == 'L' ? new Value(types[5],value) : new Value(types[4],(int)value) );
    }

    /** The text between a literal's quotes, its escapes (\b \t \n \f \r \" \' \\ and octal) replaced. */
    private static String unescape(String text)
    {
        StringBuilder value = new StringBuilder();
        for( int i=1; i<text.length()-1; i++ )
        {
            char c = text.charAt(i);
            if( c == '\\' )
            {
                c = text.charAt(++i);
                if( "btnfr".indexOf(c) >= 0 )
                    c = "\b\t\n\f\r".charAt("btnfr".indexOf(c));
                else if( c >= '0' && c <= '7' )
                {
                    int end = i + 1;
                    // up to three octal digits, three only from \0 to \377
                    while( end < text.length()-1 && end < i+(c <= '3' ? 3 : 2) && text.charAt(end) >= '0' && text.charAt(end) <= '7' )
                        end++;
                    c = (char)Integer.parseInt(text.substring(i,end),8);
                    i = end - 1;
                }
            }
            value.append(c);
        }
        return( value.toString() );
    }

    /**
     * The method a call names (its last simple name operand), for the types of its arguments (its
     * list): in the type of its qualifier (the operand before the name; only static methods when
     * it names a type), else in the enclosing classes from the innermost out, else among the
     * statically imported methods.
     */
    private JavaHasType processMethodCall(Expr e)
    {
        Expr nameExpr = (Expr)e.getLastChild((byte)54);
        ListExpr list = (ListExpr)e.getChild((byte)51);
        if( nameExpr == null )
            return( null );
        String name = nameExpr.getName();
        int count = list != null ? list.getOperandCount() : 0;
        JavaType[] arguments = new JavaType[count];
        for( int i=0; i<count; i++ )
            arguments[i] = list.getNthOperandSym(i).getResolvedType();
        Expr qualifier = e.getNthOperandSym(0);
        if( qualifier == nameExpr )
            qualifier = null;
        CompilerContext saveContext = this.context;
        try
        {
            this.context = this.newContext(e);
            if( qualifier != null )
            {
                JavaHasType target = qualifier.getResolvedObject();
                if( target instanceof JavaType )
                    this.context.flag_instance = false;
                return( target != null ? this.context.findMethod(target.getResolvedType(),name,arguments) : null );
            }
            for( ClassSym classSym=e.getOwningClassSym(); classSym != null; classSym=classSym.getOwningClassSym() )
            {
                JavaMethod method = this.context.findMethod(classSym,name,arguments);
                if( method != null )
                    return( method );
            }
            return( this.context.findImportedMethod(name,arguments) );
        }
        finally
        {
            this.context = saveContext;
        }
    }

    /** A value computed by an expression: its type, and its constant if it has one. */
    private static final class Value implements CompiledTmpVariable
    {
        private final JavaType type;

        private final Object constant;

        Value(JavaType type, Object constant)
        {
            this.type = type;
            this.constant = constant;
        }

        public String getName() { return( "" ); }
        public Object getConstantValue() { return( constant ); }
        public boolean isVarargs() { return( false ); }
        public JavaType getResolvedType() { return( type ); }
        public UnresolvedType getUnresolvedType() { return( null ); }
        public int getElementKind() { return( 7 ); }
        public JavaFile getFile() { return( null ); }
        public JavaElement getOwner() { return( null ); }
        public boolean isSourceElement() { return( false ); }
        public SourceElement getSourceElement() { return( null ); }
        public int getModifiers() { return( Modifier.FINAL ); }
        public boolean isFinal() { return( true ); }
        public boolean isSynthetic() { return( false ); }
        public boolean isHidden() { return( false ); }
        public boolean isDeprecated() { return( false ); }
        public String printCompiledInfo() { return( "value " + constant ); }
        public Collection getDeclaredAnnotations() { return( Collections.EMPTY_LIST ); }
        public Collection getAnnotations() { return( Collections.EMPTY_LIST ); }
        public JavaAnnotation getDeclaredAnnotation(JavaType annotationType) { return( null ); }
        public JavaAnnotation getAnnotation(JavaType annotationType) { return( null ); }
    }

    /**
     * Checks that a thrown checked exception is caught or declared by the enclosing scopes, which
     * report error 45 at the method or initializer that does neither.
     */
    public boolean checkException(Sym cookie, JavaType thrown)
    {
        if( this.isUnchecked(thrown) )
            return( true );
        CompilerContext saveContext = this.context;
        try
        {
            this.context = this.newContext(cookie);
            for( Sym scope=cookie.getParentSym(); scope != null; scope=scope.getParentSym() )
            {
                if( this.context.checkException(scope,thrown) )
                    return( true );
            }
        }
        finally
        {
            this.context = saveContext;
        }
        return( false );
    }

    /** RuntimeException, Error and their subclasses need no handler. */
    private boolean isUnchecked(JavaType thrown)
    {
        if( this.provider == null )
            return( false );
        JavaClass runtime = this.provider.getClassByVMName("java/lang/RuntimeException");
        JavaClass error = this.provider.getClassByVMName("java/lang/Error");
        return( (runtime != null && thrown.isSubtypeOf(runtime)) || (error != null && thrown.isSubtypeOf(error)) );
    }

    public static boolean isVoidType(JavaType type)
    {
        return( type != null && type.isPrimitive() && ((PrimitiveType)type).primCode == 9 );
    }

    public UsageHook getUsageHook()
    {
        return( this.usageHook );
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    //                              Resolution and compilation
    //
    ////////////////////////////////////////////////////////////////////////////////

    public abstract JavaAnnotation resolve(AnnotateSym cookie);

    public abstract JavaAnnotation compile(AnnotateSym cookie);

    public abstract JavaElement resolve(BlockSym cookie);

    public abstract JavaElement resolve(TryStmt cookie);

    public abstract JavaVariable resolve(VariableSym cookie);

    public abstract JavaType resolve(CatchParameterSym cookie);

    public abstract JavaElement resolve(ExpressionStmt cookie);

    public abstract JavaElement resolve(ForStmt cookie);

    public abstract JavaElement resolve(SwitchStmt cookie);

    public abstract JavaElement resolve(ReturnStmt cookie);

    public abstract JavaElement resolve(SynchStmt cookie);

    public abstract JavaElement resolve(ThrowStmt cookie);

    /**
     * The type a type reference names: a primitive by its keyword, else a type in scope, with the
     * type arguments it gives (unless one is unresolved); a wildcard with its bound.
     */
    public JavaType resolve(TypeSym cookie)
    {
        JavaType type;
        if( cookie.isWildcard() )
        {
            TypeSym bound = (TypeSym)cookie.getChild((byte)25);
            type = bound != null ? bound.getResolvedType() : null;
            if( bound != null && type == null )
                return( null );
            return( new WildcardType(type,cookie.typeBoundToken == 133,this.provider) );
        }
        if( cookie.isPrimitive() )
            type = primitiveType(SymUtilities.kw2text(cookie.typeToken));
        else
        {
            String name = cookie.getName();
            TypeSym qualifying = (TypeSym)cookie.getQualifyingType();
            if( qualifying != null )
            {
                JavaType outer = qualifying.getResolvedType();
                type = outer != null ? this.resolveMember(outer,name) : null;
            }
            else
                type = this.resolveType(cookie,name);
            List arguments = cookie.getTypeArguments();
            if( type instanceof JavaClass && !arguments.isEmpty() )
            {
                JavaType[] resolved = new JavaType[arguments.size()];
                for( int i=0; i<resolved.length; i++ )
                    resolved[i] = ((TypeSym)arguments.get(i)).getResolvedType();
                if( !Arrays.asList(resolved).contains(null) )
                    type = new ParameterizedType((JavaClass)type,resolved);
            }
        }
        for( int i=cookie.getArrayDimension(); type != null && i > 0; i-- )
            type = new ArrayType(type,this.provider);
        return( type );
    }

    /** The primitive type of a keyword. */
    private static JavaType primitiveType(String keyword)
    {
        for( PrimitiveType type : PrimitiveType.PRIMITIVE_objects )
        {
            if( type != null && type.getName().equals(keyword) )
                return( type );
        }
        return( null );
    }

    /** Compiling a resolved type reference records its use. */
    public JavaType compile(TypeSym cookie)
    {
        JavaType type = cookie.getResolvedType();
        if( type != null )
            this.recordUsage(cookie,type);
        return( type );
    }

    /**
     * What a simple name refers to: the annotation member it sets in an annotation argument,
     * else the local variable defined in the nearest scope, a field of an enclosing class, or a
     * type in scope.
     */
    public JavaElement resolve(SimpleNameExpr cookie)
    {
        String name = cookie.getName();
        if( name == null || name.length() == 0 )
            return( null );
        AnnotateSym annotation = annotationOf(cookie);
        if( annotation != null )
            return( this.resolveComponent(annotation,cookie,name) );
        CompilerContext saveContext = this.context;
        try
        {
            this.context = this.newContext(cookie);
            for( Sym scope=this.context.cleanScope(); scope != null; scope=this.context.nextScope() )
            {
                JavaVariable found = this.context.findVariable(scope,name,false);
                if( found != null )
                    return( found );
            }
        }
        finally
        {
            this.context = saveContext;
        }
        return( this.resolveType(cookie,name) );
    }

    /**
     * The annotation member named on the left of a "name = value" annotation argument; error 55
     * when the annotation has no such member.
     */
    private QuickComponent resolveComponent(AnnotateSym annotation, SimpleNameExpr cookie, String name)
    {
        JavaType annotationType = annotation.getResolvedType();
        if( annotationType == null )
            return( null );
        JavaMethod method = annotationType.getDeclaredMethod(name,JavaType.EMPTY_ARRAY);
        if( method == null )
        {
            this.error(cookie,(short)55,name,annotationType);
            return( null );
        }
        return( new QuickComponent(method) );
    }

    /** The annotation whose argument list holds the name as the left of a "name = value". */
    private static AnnotateSym annotationOf(SimpleNameExpr cookie)
    {
        Sym parent = cookie.getParentSym();
        if( !(parent instanceof Expr) || ((Expr)parent).exprOptcode != 6 || ((Expr)parent).getNthOperandSym(0) != cookie )
            return( null );
        Sym list = parent.getParentSym();
        if( !(list instanceof ListExpr) || !(list.getParentSym() instanceof AnnotateSym) )
            return( null );
        return( (AnnotateSym)list.getParentSym() );
    }
}

/*
 * Compiles SOURCE once with the system Java compiler into a temporary folder, then parses the
 * resulting class files with ClassFile and checks the header and constant pool errors, class
 * identity, nesting, fields, constant values, methods, annotation element values and the text of
 * dump(). SOURCE is built so each feature appears: every primitive constant type, generic
 * signatures, visible and class-retention annotations, a default for each element-value kind, a
 * deprecated class and a method with 200 annotated parameters. renameUtf8 edits one constant pool
 * string of compiled bytes to turn Deprecated attributes into Hidden or Synthetic ones, and
 * error() turns a parse failure into its message.
 */
package oracle.javatools.parser.java.v2.classfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class ClassFileTest implements ClassConstants {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A is runtime-retained, so its uses go to the visible annotation attributes, while Inv has
     * class retention and goes to the invisible ones; static Object o is no compile-time constant,
     * so C gets a <clinit> method.
     */
    private static final String SOURCE =
        "package p;\n" +
        "import java.lang.annotation.*;\n" +
        "public class C<T> extends java.util.ArrayList<T> implements Runnable, Comparable<C<T>> {\n" +
        "    public static final int I = 42; static final long J = 1L << 40; static final double D = 2.5;\n" +
        "    static final float F = 1.5f; static final String S = \"str\"; static final boolean Z = true;\n" +
        "    static final char CH = 'q'; static final byte B = -3; static final short SH = 300;\n" +
        "    @A @Inv transient volatile int tv; protected T gen; static Object o = new Object();\n" +
        "    public C() {}\n" +
        "    protected C(int x) throws java.io.IOException, InterruptedException {}\n" +
        "    public void run() { new Runnable() { public void run() {} }.run(); }\n" +
        "    public int compareTo(C<T> c) { return 0; }\n" +
        "    @A(i = 7, arr = {3, 4}) <U> U m(@A U u, int k, @Inv @A(i = 8) String s) throws Exception { return u; }\n" +
        "    void va(String... a) {}\n" +
        "    private static class Nested {} protected interface Inner {} class Member {}\n" +
        "}\n" +
        "@Retention(RetentionPolicy.RUNTIME) @interface A {\n" +
        "    byte b() default 1; char c() default 'x'; short s() default 2; int i() default 3;\n" +
        "    long j() default 4L; float f() default 5f; double d() default 6.0; boolean z() default true;\n" +
        "    String str() default \"hi\"; Class<?> cls() default String.class;\n" +
        "    RetentionPolicy e() default RetentionPolicy.CLASS;\n" +
        "    Retention an() default @Retention(RetentionPolicy.SOURCE); int[] arr() default {};\n" +
        "}\n" +
        "@interface Inv {}\n" +
        "@Deprecated class Dep { @Deprecated int f; void m() {} static final String H = \"Hidden\"; }\n" +
        "class Big { void m(" + bigParams() + ") {} }\n";

    /**
     * Set once by compile() and read by bytes().
     */
    private static File classes;

    private static String bigParams() {
        StringBuilder s = new StringBuilder();
        for(int i = 0; i < 200; i++) {
            // Every one of the 200 parameters carries @A, so the parameter annotation count is
            // 200, more than a signed byte holds.
            s.append(i == 0 ? "" : ", ").append("@A int p").append(i);
        }
        return s.toString();
    }

    @BeforeClass
    public static void compile() throws Exception {
        File src = new File(tmp.newFolder("src"), "C.java");
        Files.write(src.toPath(), SOURCE.getBytes(StandardCharsets.UTF_8));
        classes = tmp.newFolder("classes");
        // run returns 0 on success; getSystemJavaCompiler needs a JDK rather than a bare runtime.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d",
                                                                  classes.getPath(), src.getPath()));
    }

    private static byte[] bytes(String name) throws Exception {
        // Classes of package p are written under p/, nested ones as Outer$Inner.
        return Files.readAllBytes(new File(classes, "p/" + name + ".class").toPath());
    }

    private static ClassFile read(String name) throws Exception {
        return new ClassFile(bytes(name));
    }

    private static List<String> names(NameType[] types) {
        List<String> list = new ArrayList<String>();
        for(NameType t : types) {
            list.add(t.toString());
        }
        return list;
    }

    private static ClassFile.ClassMethod method(ClassFile cf, String name) {
        for(ClassFile.ClassMethod m : cf.getDeclaredMethods()) {
            if(m.getMethodName().equals(name)) {
                return m;
            }
        }
        throw new AssertionError(name);
    }

    private static ClassFile.ClassField field(ClassFile cf, String name) {
        for(ClassFile.ClassField f : cf.getDeclaredFields()) {
            if(f.getFieldName().equals(name)) {
                return f;
            }
        }
        throw new AssertionError(name);
    }

    /** Replaces the text of a CONSTANT_Utf8 entry, renaming every attribute that uses it. */
    private static byte[] renameUtf8(byte[] b, String from, String to) {
        byte[] old = from.getBytes(StandardCharsets.UTF_8);
        // Scanning starts at 10, the first constant pool entry after magic, version and count; a
        // match is the tag, a zero high length byte and a low byte equal to the old length, so
        // from must be under 128 bytes.
        for(int i = 10; i < b.length; i++) {
            if(b[i] == CONSTANT_UTF8 && b[i + 1] == 0 && b[i + 2] == old.length &&
               new String(b, i + 3, old.length, StandardCharsets.UTF_8).equals(from)) {
                byte[] text = to.getBytes(StandardCharsets.UTF_8);
                byte[] r = new byte[b.length - old.length + text.length];
                // Copies the tag and high length byte, writes the new low length byte and text,
                // then the rest after the old text; "Deprecated" to "Hidden" shrinks the array by
                // 4 bytes.
                System.arraycopy(b, 0, r, 0, i + 2);
                r[i + 2] = (byte) text.length;
                System.arraycopy(text, 0, r, i + 3, text.length);
                System.arraycopy(b, i + 3 + old.length, r, i + 3 + text.length,
                                 b.length - i - 3 - old.length);
                return r;
            }
        }
        throw new AssertionError(from);
    }

    /**
     * Returns null when the bytes parse, else the RuntimeException's message.
     */
    private static String error(byte[] b, URL url) {
        try {
            new ClassFile(b, url);
        } catch(RuntimeException e) {
            return e.getMessage();
        }
        return null;
    }

    @Test
    public void readsJdkClass() throws Exception {
        byte[] b;
        // Resolved next to Object, so this is the running JDK's own java/lang/String class file.
        try(InputStream in = Object.class.getResourceAsStream("String.class")) {
            b = in.readAllBytes();
        }
        ClassFile cf = new ClassFile(b);
        assertEquals("java/lang/String", cf.getFullClassName());
    }

    @Test
    public void rejectsBadHeaderAndPool() throws Exception {
        byte[] b = bytes("C");
        // Zeroing the first magic byte gives the bad-magic error, with the URL's path in the
        // message.
        b[0] = 0;
        assertEquals("Bad magic number in file /x/C.class", error(b, new URL("file:/x/C.class")));
        b = bytes("C");
        // Bytes 4-5 are minor_version and 6-7 major_version: minor 2 of major 45 is refused, while
        // minor 3 set at b[5] is accepted.
        b[4] = 0; b[5] = 2; b[6] = 0; b[7] = 45;
        assertEquals("Wrong version", error(b, null));
        b[5] = 3;
        assertNull(error(b, null));
        b = bytes("C");
        // Byte 10 is the tag of the first constant pool entry, and 99 is no defined tag.
        b[10] = 99;
        assertEquals("Bad constant pool tag: 99", error(b, null));
    }

    @Test
    public void classIdentity() throws Exception {
        ClassFile cf = read("C");
        assertEquals("p/C", cf.getFullClassName());
        assertEquals("java/util/ArrayList", cf.getBaseClass().toString());
        assertEquals(Arrays.asList("java/lang/Runnable", "java/lang/Comparable"),
                     names(cf.getBaseInterfaces()));
        // ACC_SUPER, which javac sets on classes, shares its bit with ACC_SYNCHRONIZED, so a
        // public class reads as public and synchronized; the mask keeps only the 16 bits a class
        // file defines.
        assertEquals(ACC_PUBLIC | ACC_SYNCHRONIZED, cf.getModifiers() & 0xffff);
        assertEquals("<T:Ljava/lang/Object;>Ljava/util/ArrayList<TT;>;Ljava/lang/Runnable;"
                     + "Ljava/lang/Comparable<Lp/C<TT;>;>;", cf.getSignature());
        assertEquals("C.java", cf.getSourceFilename());
        assertFalse(cf.isDeprecated() || cf.isHidden() || cf.isInterface());
        assertEquals(0, cf.getDeclaredAnnotations().length);
        ClassFile a = read("A");
        assertTrue(a.isInterface());
        // An annotation type is an interface with ACC_ANNOTATION set, and its @Retention is its
        // first declared annotation.
        assertEquals(ACC_ANNOTATION, a.getModifiers() & ACC_ANNOTATION);
        assertEquals("Ljava/lang/annotation/Retention;",
                     a.getDeclaredAnnotations()[0].getAnnotationType().toString());
    }

    @Test
    public void deprecatedHiddenAndSyntheticAttributes() throws Exception {
        ClassFile dep = read("Dep");
        assertTrue(dep.isDeprecated());
        assertFalse(dep.isHidden());
        assertTrue(method(dep, "m").isDeprecated());
        // Renaming the one Utf8 text turns every Deprecated attribute in Dep into a Hidden one, on
        // the class, field and method alike.
        ClassFile hidden = new ClassFile(renameUtf8(bytes("Dep"), "Deprecated", "Hidden"));
        assertTrue(hidden.isHidden());
        assertFalse(hidden.isDeprecated());
        assertTrue(field(hidden, "f").isHidden() && method(hidden, "m").isHidden());
        // Renamed to Synthetic, the attribute must show as the ACC_SYNTHETIC modifier bit.
        ClassFile synthetic = new ClassFile(renameUtf8(bytes("Dep"), "Deprecated", "Synthetic"));
        assertEquals(ACC_SYNTHETIC, synthetic.getModifiers() & ACC_SYNTHETIC);
        assertEquals(ACC_SYNTHETIC, field(synthetic, "f").getModifiers() & ACC_SYNTHETIC);
    }

    @Test
    public void nesting() throws Exception {
        ClassFile cf = read("C");
        assertNull(cf.getOuterClass());
        // The list holds C's member classes in the order given; the anonymous C$1 is not among
        // them.
        assertEquals(Arrays.asList("p/C$Member", "p/C$Inner", "p/C$Nested"),
                     names(cf.getDeclaredInnerClasses()));
        ClassFile nested = read("C$Nested");
        assertEquals("p/C", nested.getOuterClass().toString());
        // Private and static come from the InnerClasses entry, since a class header cannot say
        // private; the synchronized bit is again ACC_SUPER.
        assertEquals(ACC_PRIVATE | ACC_STATIC | ACC_SYNCHRONIZED, nested.getModifiers() & 0xffff);
        // the header says public, the InnerClasses entry protected
        assertEquals(ACC_PROTECTED | ACC_STATIC | ACC_INTERFACE | ACC_ABSTRACT,
                     read("C$Inner").getModifiers() & 0xffff);
        // An anonymous class's InnerClasses entry names no outer class, so getOuterClass is null.
        assertNull(read("C$1").getOuterClass());
    }

    @Test
    public void fields() throws Exception {
        ClassFile cf = read("C");
        ClassFile.ClassField tv = field(cf, "tv");
        assertEquals("I", tv.getDescriptor());
        assertNull(tv.getSignature());
        // tv is package-private, so only transient and volatile remain.
        assertEquals(ACC_TRANSIENT | ACC_VOLATILE, tv.getModifiers() & 0xffff);
        ClassFile.ClassAnnotation[] an = tv.getDeclaredAnnotations();
        // Visible annotations come first, then the invisible ones.
        assertEquals("Lp/A;", an[0].getAnnotationType().toString());
        assertEquals("Lp/Inv;", an[1].getAnnotationType().toString());
        ClassFile.ClassField gen = field(cf, "gen");
        assertEquals("Ljava/lang/Object;", gen.getDescriptor());
        assertEquals("TT;", gen.getSignature());
        // Only static final constants carry a ConstantValue attribute.
        assertNull(gen.getConstantValue());
        assertEquals(0, gen.getDeclaredAnnotations().length);
    }

    @Test
    public void constantsOfEachDescriptor() throws Exception {
        ClassFile cf = read("C");
        // boolean, char, byte and short constants are stored as CONSTANT_Integer, and the field
        // descriptor decides whether the value comes back as Boolean, Character, Byte or Short, so
        // Z gives true, not 1; J is 1L << 40 = 1099511627776.
        Object[] expected = {"I", 42, "J", 1L << 40, "D", 2.5, "F", 1.5f, "S", "str", "Z", true,
                             "CH", 'q', "B", (byte) -3, "SH", (short) 300};
        for(int i = 0; i < expected.length; i += 2) {
            assertEquals(expected[i + 1], field(cf, (String) expected[i]).getConstantValue());
        }
    }

    @Test
    public void methods() throws Exception {
        ClassFile cf = read("C");
        ClassFile.ClassMethod[] ctors = cf.getDeclaredConstructors();
        assertEquals(2, ctors.length);
        // ctors[0] is C() and ctors[1] is C(int), in declaration order.
        assertEquals("(I)V", ctors[1].getDescriptor());
        assertEquals(ACC_PROTECTED, ctors[1].getModifiers() & 0xffff);
        assertEquals(Arrays.asList("java/io/IOException", "java/lang/InterruptedException"),
                     names(ctors[1].getThrownExceptionTypes()));
        assertEquals(0, ctors[0].getThrownExceptionTypes().length);
        // <clinit> exists only because of static Object o and is not reported as a constructor.
        assertEquals("<clinit>", cf.getClinitMethod().getMethodName());
        assertFalse(cf.getClinitMethod().isConstructor());
        ClassFile.ClassMethod m = method(cf, "m");
        // The descriptor uses erased types, U as Object, while the Signature keeps the type
        // variable.
        assertEquals("(Ljava/lang/Object;ILjava/lang/String;)Ljava/lang/Object;", m.getDescriptor());
        assertEquals("<U:Ljava/lang/Object;>(TU;ILjava/lang/String;)TU;",
                     m.getSignature());
        assertEquals("Lp/A;", m.getDeclaredAnnotations()[0].getAnnotationType().toString());
        ClassFile.ClassAnnotation[][] params = m.getParameterAnnotations();
        assertEquals(3, params.length);
        // One entry per parameter: u has @A and k none.
        assertEquals(1, params[0].length);
        assertEquals(0, params[1].length);
        // the invisible attribute's annotations are appended to the visible one's
        assertEquals("Lp/A;", params[2][0].getAnnotationType().toString());
        assertEquals("Lp/Inv;", params[2][1].getAnnotationType().toString());
        // run has no parameter annotation attribute at all, which gives null rather than an empty
        // array.
        assertNull(method(cf, "run").getParameterAnnotations());
        // Only annotation elements carry an AnnotationDefault, so m has none.
        assertNull(m.getDefaultValue());
        // num_parameters is a u1: 200 is not negative
        assertEquals(200, method(read("Big"), "m").getParameterAnnotations().length);
    }

    @Test
    public void elementValuesOfEveryTag() throws Exception {
        ClassFile a = read("A");
        // Triples of element name, element_value tag and expected default; a class value comes
        // back as a NameType printed as its descriptor.
        Object[] expected = {"b", 'B', (byte) 1, "c", 'C', 'x', "s", 'S', (short) 2, "i", 'I', 3,
                             "j", 'J', 4L, "f", 'F', 5f, "d", 'D', 6.0, "z", 'Z', true,
                             "str", 's', "hi", "cls", 'c', "Ljava/lang/String;"};
        for(int i = 0; i < expected.length; i += 3) {
            ClassFile.ComponentValue v = method(a, (String) expected[i]).getDefaultValue();
            assertEquals(expected[i + 1], v.getComponentTag());
            Object value = v.getComponentValue();
            assertEquals(expected[i + 2], value instanceof NameType ? value.toString() : value);
        }
        ClassFile.EnumReference e =
            (ClassFile.EnumReference) method(a, "e").getDefaultValue().getComponentValue();
        // An enum value keeps its type descriptor and constant name separately.
        assertEquals("Ljava/lang/annotation/RetentionPolicy;.CLASS",
                     e.enumClassname + "." + e.enumName);
        ClassFile.ClassAnnotation an =
            (ClassFile.ClassAnnotation) method(a, "an").getDefaultValue().getComponentValue();
        assertEquals("Ljava/lang/annotation/Retention;", an.getAnnotationType().toString());
        // A nested annotation value is a ClassAnnotation whose one element has tag 'e' for its
        // enum.
        assertEquals(Arrays.asList("value"), Arrays.asList(an.getComponentNames()));
        assertEquals('e', an.getComponentValues()[0].getComponentTag());
        // An empty array default gives an Object array of length 0.
        assertEquals(0, ((Object[]) method(a, "arr").getDefaultValue().getComponentValue()).length);
        ClassFile.ClassAnnotation onM = method(read("C"), "m").getDeclaredAnnotations()[0];
        assertEquals(Arrays.asList("i", "arr"), Arrays.asList(onM.getComponentNames()));
        ClassFile.ComponentValue[] arr =
            (ClassFile.ComponentValue[]) onM.getComponentValues()[1].getComponentValue();
        // Array element values are ComponentValues themselves; arr[1] holds 4 from {3, 4}.
        assertEquals(4, arr[1].getComponentValue());
    }

    @Test
    public void dump() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // UTF-8 on both the PrintStream and the decoding keeps the text intact.
        read("C").dump(new PrintStream(bytes, true, "UTF-8"));
        String out = bytes.toString("UTF-8");
        assertTrue(out.startsWith("public class p/C\n  extends java/util/ArrayList\n"
                                  + "  implements java/lang/Runnable\n"));
        assertTrue(out.contains("SourceFile: C.java\n"));
        assertTrue(out.contains("Constant pool:\n1\t(Methodref) #"));
        // 1L << 40 is 1099511627776, printed with its pool tag.
        assertTrue(out.contains("(Long) 1099511627776\n"));
        // The SourceFile attribute is 2 bytes long, one constant pool index.
        assertTrue(out.contains("  'SourceFile' (2)\n"));
        assertTrue(out.contains("volatile transient tv I\n"));
        assertTrue(out.contains("Fields:\n"));
        assertTrue(out.contains("Constructors:\n"));
        // a bridge method is not volatile, a varargs method not transient
        assertTrue(out.contains("\npublic (synthetic) compareTo (Ljava/lang/Object;)I\n"));
        assertTrue(out.contains("\nva ([Ljava/lang/String;)V\n"));
        // a method's annotations are dumped once, array values with separators
        String an = "@p/A(i = 7, arr = {3, 4})\n";
        // Equal first and last positions mean the annotation line appears exactly once.
        assertEquals(out.indexOf(an), out.lastIndexOf(an));
        assertTrue(out.contains(an + "m (Ljava/lang/Object;ILjava/lang/String;)Ljava/lang/Object;"));
    }
}

/*
 * Gathers the numbers of the class file format: access flag bits, which a flags word combines by
 * bitwise OR, and the tag byte that opens each constant pool entry. ATTRIBUTE_words maps each
 * attribute name to a switch case by its position, so new names go at the end to keep the case
 * numbers already in use.
 */
package oracle.javatools.parser.java.v2.classfile;

/**
 * Access flags, constant pool tags and attribute names of the class file format.
 */
public interface ClassConstants {
    /**
     * Bits 0x0001 through 0x0800 equal the matching java.lang.reflect.Modifier constants, so such
     * flags can be tested with Modifier directly.
     */
    int ACC_PUBLIC =        0x0001;
    int ACC_PRIVATE =       0x0002;
    int ACC_PROTECTED =     0x0004;
    int ACC_STATIC =        0x0008;
    int ACC_FINAL =         0x0010;
    /**
     * The JVM specification gives 0x0020, 0x0040 and 0x0080 other meanings in some contexts, such
     * as ACC_SUPER on a class, so read these bits by the kind of item the flags belong to.
     */
    int ACC_SYNCHRONIZED =  0x0020;
    int ACC_VOLATILE =      0x0040;
    int ACC_TRANSIENT =     0x0080;
    int ACC_NATIVE =        0x0100;
    int ACC_INTERFACE =     0x0200;
    int ACC_ABSTRACT =      0x0400;
    int ACC_STRICTFP =      0x0800;
    int ACC_SYNTHETIC =     0x1000;
    int ACC_ANNOTATION =    0x2000;
    int ACC_ENUM =          0x4000;

    int CONSTANT_UTF8 =                 1;
    int CONSTANT_UNICODE =              2;
    int CONSTANT_INTEGER =              3;
    int CONSTANT_FLOAT =                4;
    /**
     * Each CONSTANT_LONG or CONSTANT_DOUBLE entry fills two constant pool slots, so the next
     * entry's index is two higher.
     */
    int CONSTANT_LONG =                 5;
    int CONSTANT_DOUBLE =               6;
    int CONSTANT_CLASS =                7;
    int CONSTANT_STRING =               8;
    int CONSTANT_FIELDREF =             9;
    int CONSTANT_METHODREF =            10;
    int CONSTANT_INTERFACEMETHODREF =   11;
    int CONSTANT_NAMEANDTYPE =          12;
    /**
     * Tags 13, 14 and 17 have no constant here.
     */
    int CONSTANT_METHODHANDLE =         15;
    int CONSTANT_METHODTYPE =           16;
    int CONSTANT_INVOKEDYNAMIC =        18;

    /**
     * Attribute names; ClassFile's attribute switches number entry i as case i + 1.
     */
    String[] ATTRIBUTE_words = {
        "AnnotationDefault",                    // 1
        "Code",                                 // 2
        "ConstantValue",                        // 3
        "Deprecated",                           // 4
        "EnclosingMethod",                      // 5
        "Exceptions",                           // 6
        "InnerClasses",                         // 7
        "LineNumberTable",                      // 8
        "LocalVariableTable",                   // 9
        "LocalVariableTypeTable",               // 10
        "RuntimeInvisibleAnnotations",          // 11
        "RuntimeInvisibleParameterAnnotations", // 12
        "RuntimeVisibleAnnotations",            // 13
        "RuntimeVisibleParameterAnnotations",   // 14
        "Signature",                            // 15
        "SourceFile",                           // 16
        "Synthetic",                            // 17
        "Hidden",                               // 18
    };
}

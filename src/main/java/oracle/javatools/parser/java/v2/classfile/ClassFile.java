package oracle.javatools.parser.java.v2.classfile;

import java.io.ByteArrayInputStream;
import java.io.PrintStream;
import java.net.URL;

import oracle.javatools.parser.java.v2.JavaConstants;
import oracle.javatools.parser.java.v2.common.CommonUtilities;

/**
 * Represents a Java class file.
 * <p>
 * The <code>ClassFile</code> object is initialized with the bytes of a class
 * file. It will scan through the class file and
 * initialize its state. Accessors retrieve accessable data items from that
 * state. <code>dump()</code> writes an entire textual representation of the
 * class file to the given print-stream - primarily useful for testing and
 * debugging purposes.
 */
public final class ClassFile implements ClassConstants {

    /**
     * Zero counts return these shared arrays, so the results from different instances may be the
     * same object.
     */
    private static final ClassField[] EMPTY_FIELD_ARRAY =       new ClassField[0];
    private static final ClassMethod[] EMPTY_METHOD_ARRAY =     new ClassMethod[0];
    private static final ClassAnnotation[] EMPTY_ANNOTATION_ARRAY = new ClassAnnotation[0];
    private static final ComponentValue[] EMPTY_VALUE_ARRAY =   new ComponentValue[0];
    private static final ClassAnnotation[][] EMPTY_ANNOTATION_ARRAY_ARRAY = new ClassAnnotation[0][];

    /** An extra modifier flag to indicate that all attributes have been processed */
    private static final int PROCESSED = 0x80000000;
    /**
     * These bits lie above the 16 class file flag bits and share the modifiers word with
     * PROCESSED.
     */
    private static final int DEPRECATED = 0x10000;
    private static final int HIDDEN_ATTR = 0x20000000;

    private static final Name[] ATTRIBUTE_names;
    private static final byte[] ATTRIBUTE_indices;
    static {
        int i, index;
        Name name;
        // The attribute switches use case labels 1 to 18, one per name in this table.
        int count = 18;

        // Convert strings to Names
        int max = 0;
        ATTRIBUTE_names = new Name[count];

        for(i = 0; i < count; i++) {
            // Interns the names in NamePool.global. Pool reads also use that pool, so an attribute
            // name in a file gets the same index that is looked up here.
            name = NamePool.global.fromString(ATTRIBUTE_words[i]);
            index = name.index;
            if(max < index)
                max = index;
            ATTRIBUTE_names[i] = name;
        }

        // Indexed directly by Name.index, so the table grows with the largest index among these
        // names. Byte entries leave room for up to 127 names.
        ATTRIBUTE_indices = new byte[max + 1];

        // Initialize the mappings.
        // The first value is idx 1 so 0 can be used as a NULL value.
        for(i = 0; i < count; i++) {
            name = ATTRIBUTE_names[i];
            // Stored as position + 1, so 0 can mean "not an attribute name".
            ATTRIBUTE_indices[name.index] = (byte)(i + 1);
        }
    }

    /**
     * Returns 0 for names outside the table or not in it, which the switches send to default.
     */
    private static final byte name2attribute(Name name) {
        int index = name.index;
        if(0 <= index && index < ATTRIBUTE_indices.length)
            return ATTRIBUTE_indices[index];
        return 0;
    }

    /**
     * Interned once, so methods are classified by comparing pool indexes rather than strings.
     */
    private static final Name kInitS = NamePool.global.fromString("<init>");
    private static final Name kClinitS = NamePool.global.fromString("<clinit>");

    /// A byte buffer containing the whole class file.
    private byte[] buffer;
    /** The position index for the current buffer read */
    private int bp;
    /**
     * poolIdx[i] is the byte offset of slot i's tag, or 0 for no entry. poolObj[i] caches the
     * decoded object for slot i.
     */
    private int[] poolIdx;
    private Object[] poolObj;
    /** Position-index of the implementers list */
    private int implBp = 0;
    /** Position-index of the fields */
    private int fieldBp = 0;
    /** Position-index of the methods */
    private int methodBp = 0;
    /** Position-index of the attributes */
    private int attrBp = 0;

    /** A URL identifying the class file source */
    private URL url;

    /** access flags; low 16 bits are JVM spec, top 16 bits are internal flags */
    private int modifiers;
    /** class name */
    private Name thisClassName;
    /** source file name */
    private Name sourceFilename = null;
    /** class signature */
    private Name classSignature = null;
    /** The base class, null for <code>java/lang/Object</code> */
    private NameType baseClass = null;
    /** The base interfaces, may be an array of length 0 */
    private NameType[] baseInterfaces = null;
    /** fields */
    private ClassField[] fields = null;
    /** clinit */
    private ClassMethod clinit = null;
    /** Methods */
    private ClassMethod[] methods = null;
    /** Constructors */
    private ClassMethod[] constructors = null;
    /** Outer class */
    private NameType outerClass = null;
    /** Inner classes */
    private NameType[] innerClasses = null;
    /** Class-level annotations */
    private ClassAnnotation[] classAnnotations = null;

    public static int ___constant_pool = 0;
    public static final int ___inner_classes = 0;

    /**
     * Creates a ClassFile instance from an array of bytes.
     * @param buffr array of bytes containing the class file data.
     */
    public ClassFile(byte[] buffr, URL theUrl) {
        buffer = buffr;
        url = theUrl;
        // Only ArrayIndexOutOfBoundsException is caught, which is what a truncated buffer raises,
        // and it is reported only when a URL is known. Fields read before the failure keep their
        // values, and the rest stay at their defaults. The RuntimeException that fileError throws
        // for a bad magic number, version or pool tag is not caught and leaves the constructor.
        try {
            // The steps must run in this order. Each one either continues from the bp where the
            // previous one stopped or starts from an offset the previous one recorded (fieldBp,
            // methodBp, attrBp).
            readHeader();
            indexFields();
            indexMethods();
            readClassAttributes();
        } catch(java.lang.ArrayIndexOutOfBoundsException ex) {
            if(theUrl != null)
                System.err.println("Error when processing " + theUrl);
        }
    }


    public ClassFile(byte[] buffr) {
        this(buffr,null);
    }


    /**
     * The stream reads this object's buffer directly, since ByteArrayInputStream does not copy it.
     */
    public ByteArrayInputStream getBytes() {
        return new ByteArrayInputStream(buffer);
    }


    /**
     * Check if the class file represents an interface.
     *
     * @return true if the class file represents an interface.
     */
    public boolean isInterface() {
        return (modifiers&ACC_INTERFACE) != 0;
    }


    /**
     * Get the modifiers of the class file.
     *
     * @return an int indicating the class modifiers
     */
    public int getModifiers() {
        // The value can carry internal bits above the low 16 (PROCESSED, DEPRECATED, HIDDEN_ATTR).
        // Mask with 0xFFFF for the class file flags alone. Visibility may already reflect the
        // InnerClasses entry for this class, which the constructor's attribute pass applies.
        return modifiers;
    }


    /**
     * Get the signature attribute from the class file.
     *
     * Returns a string, or null if the signature attribute is not present.
     */
    public String getSignature(){
        if (classSignature != null){
            return classSignature.toString();
        }else{
            return null;
        }
    }


    /**
     * Check if the class file have the Deprecated flag set from the attribute.
     * @return true if the class file is deprecated
     */
    public boolean isDeprecated() {
        // After the constructor's successful attribute pass this returns at once. Otherwise it
        // parses the attributes now.
        readClassAttributes();
        return (modifiers&DEPRECATED) != 0;
    }


    /**
     * Check if the class file have the Hidden attribute.
     * @return true if the class file is hidden
     */
    public boolean isHidden() {
        readClassAttributes();
        return (modifiers&HIDDEN_ATTR) != 0;
    }


    /**
     * Get the name of the class, in qualified form.
     *
     * @return the fully qualified classname
     */
    public String getFullClassName() {
        return thisClassName.toString();
    }


    /**
     * Get the name of the base class of the class (in qualified form).
     *
     * @return a <code>NameType</code> giving the classname.
     */
    public NameType getBaseClass() {
        return baseClass;
    }


    /**
     * Get the qualified names of the base interfaces of the class.
     * If duplicate interfaces are explicitly stated, then duplicates may be
     * present in the output.
     *
     * @return an array of NameTypes giving the interfaces (may be an empty
     * array).
     */
    public NameType[] getBaseInterfaces() {
        if(baseInterfaces == null) {
            readBaseInterfaces();
        }
        return baseInterfaces;
    }


    /**
     * Get the qualified name of the outer class, if present; otherwise null.
     * In this context the outer class is defined by the InnerClasses
     * attribute.
     *
     * @return a <code>NameType</code> giving the classname, or null.
     */
    public NameType getOuterClass() {
        // outerClass stays null for a top-level class, so this calls readClassAttributes every
        // time. The PROCESSED check makes the repeat calls return at once.
        if(outerClass == null) {
            readClassAttributes();
        }
        return outerClass;
    }


    /**
     * Get an array of ClassFields representing all the field data in the
     * class file.
     *
     * @return an array of Field representing all the fields in the
     * classfile.
     */
    public ClassField[] getDeclaredFields() {
        if(fields == null) {
            readFields();
        }
        return fields;
    }


    /**
     * Get an array of ClassMethods representing all the method data in
     * the class file.
     *
     * @return an array of Method representing all the methods in the
     * class file.
     */
    public ClassMethod[] getDeclaredMethods() {
        if(methods == null) {
            readMethods();
        }
        return methods;
    }


    /**
     * Get an array of ClassMethods representing all the constructor data in
     * the class file.
     *
     * @return an array of Method representing all the constructors in the
     * class file.
     */
    public ClassMethod[] getDeclaredConstructors() {
        if(constructors == null) {
            readMethods();
        }
        return constructors;
    }


    /**
     * Get the clinit method, if there is one, or null.
     */
    public ClassMethod getClinitMethod() {
        // Tests methods rather than clinit, because clinit stays null for a class without a static
        // initialiser.
        if(methods == null) {
            readMethods();
        }
        return clinit;
    }


    /**
     * Get the list of inner classes for this class, as read from the
     * InnerClasses attribute.
     *
     * @return an array of NameType representing the inner classes, or a
     * zero-length array.
     */
    public NameType[] getDeclaredInnerClasses() {
        if(innerClasses == null) {
            readClassAttributes();
        }
        return innerClasses;
    }


    /**
     * Gets the annotations present on this class.
     * The array of all annotations is returned.
     * Empty array is returned if no annotations are present.
     * Note that order of the annotations as read from the classfile
     * is maintained.
     *
     * @return array of ClassAnnotation instances
     */
    public ClassAnnotation[] getDeclaredAnnotations() {
        if(classAnnotations == null) {
            readClassAttributes();
        }
        return classAnnotations;
    }


    /**
     * Gets the source file name of this class if defined, if not defined
     * returns the null value.
     *
     * @return source file name, null if not defined.
     */
    public String getSourceFilename() {
        return sourceFilename == null ? null : sourceFilename.toString();
    }


    public URL getURL() {
        return url;
    }


    /* ************************************************************************
     *
     * Actual implementation
     *
     * ************************************************************************/

    /**
     * Read the modifiers, this-class name and base-class;
     * then index to the current byte location.
     */
    private void readHeader() {
        // The first four bytes must be the class file magic number. fileError throws, so parsing
        // stops here on a mismatch.
        int magic = nextInt();
        if(magic != 0xCAFEBABE) {
            fileError("Bad magic number");
        }
        int minorVersion = nextChar();
        int majorVersion = nextChar();
        // Versions compare as major * 100 + minor: 45.3 gives 4503 and is accepted, 45.2 gives
        // 4502 and is rejected. Every major version from 46 up passes whatever its minor.
        if((majorVersion * 100) + minorVersion < 4503) {
            fileError("Wrong version");
        }

        // The pool must be indexed before any pool read below, since readPoolObject and
        // readPoolClass look offsets up in poolIdx.
        indexConstantPool();

        modifiers = nextChar();
        // A CONSTANT_Class entry is cached as the Name of the UTF-8 entry it points to (see
        // readPoolObjectImpl), so this cast holds for a valid this_class index.
        thisClassName = (Name) readPoolObject(nextChar());
        // Pool index 0 yields null here, which is how java/lang/Object appears.
        baseClass = readPoolClass(nextChar());

        // Only the offset of interfaces_count is kept, and readBaseInterfaces reads the names
        // later. Each entry is a u2 pool index, hence two bytes per interface.
        implBp = bp;
        // interfaces_count:
        int interfaceCount = nextChar();
        // interfaces[]
        bp += (2*interfaceCount);
        fieldBp = bp;
    }


    /**
     * Read the fields count and skip past the fields, recording the
     * position where the methods are defined.
     */
    private void indexFields() {
        // Must be entered with bp just past the interfaces, at fieldBp. It continues from the
        // current bp rather than resetting it.
        synchronized(this) {
            // field_count:
            int fieldCount = nextChar();
            int i;
            // fields[]:
            for(i = 0; i < fieldCount; i++) {
                skipFieldOrMethod();
            }
            methodBp = bp;
        }
    }


    /**
     * Skips past the methods and records attrBp, the offset of the class-level attributes_count.
     */
    private void indexMethods() {
        synchronized(this) {
            // Field indexing has to have been done before
            // method indexing
            if(methodBp == 0)
                indexFields();

            bp = methodBp;
            // method_count:
            int methodCount = nextChar();
            // methods
            int i;
            for(i = 0; i < methodCount; i++) {
                skipFieldOrMethod();
            }
            attrBp = bp;
            // Defer the other methods to read attributes
            // etc to another phase.
        }
    }


    /**
     * Read the base interfaces for the class.
     */
    private void readBaseInterfaces() {
        // A zero or non-class index aborts through fileError, so a stored array never holds null
        // entries. A count of 0 gives a new zero-length array, not a shared one.
        synchronized(this) {
            // Be sure to abort if the data is already set.
            if(baseInterfaces != null)
                return;
            try {
                int savedBp = bp;
                bp = implBp;

                int interfaceCount = nextChar();
                NameType[] newBaseInterfaces = new NameType[interfaceCount];
                for(int i = 0; i < interfaceCount; i++) {
                    NameType n = readPoolClass(nextChar());
                    if(n != null)
                        newBaseInterfaces[i] = n;
                    else {
                        fileError("Invalid reference");
                    }
                }

                // Restore the read position
                bp = savedBp;
                baseInterfaces = newBaseInterfaces;
            } catch(ArrayIndexOutOfBoundsException ex) {
                throw updateException(ex);
            }

        }
    }


    /** Read in all the fields */
    private void readFields() {
        synchronized(this) {
            // Be sure to abort if the data is already set.
            if(fields != null) {
                return;
            }
            try {
                int savedBp = bp;
                bp = fieldBp;
                // field_count:
                int fieldCount = nextChar();
                // fields[]:
                ClassField[] newFields = createFieldArray(fieldCount);
                // Each ClassField constructor reads at the current bp and leaves bp at the next
                // field, so creation must follow file order.
                for(int i = 0; i < fieldCount; i++) {
                    newFields[i] = new ClassField();
                }
                // Can update the method bp after reading the fields
                // if it isn't set yet.
                if(methodBp == 0) {
                    methodBp = bp;
                } else {
                    // Otherwise put the bp back where it was.
                    bp = savedBp;
                }
                fields = newFields;
            } catch(ArrayIndexOutOfBoundsException ex) {
                throw updateException(ex);
            }
        }
    }


    /**
     * Read in all the methods and sort into constructors and methods too.
     */
    private void readMethods() {
        synchronized(this) {
            // Methods already read.
            if(methods != null) {
                return;
            }
            try {
                int savedBp = bp;
                // Field indexing has to have been done before
                // method indexing
                if(methodBp == 0) {
                    indexFields();
                }
                bp = methodBp;

                // method_count:
                int methodCount = nextChar();
                // An empty method table shares one empty array between methods and constructors.
                if(methodCount == 0) {
                    methods = EMPTY_METHOD_ARRAY;
                    constructors = EMPTY_METHOD_ARRAY;
                    clinit = null;
                } else {
                    // Two passes. The first builds every method and counts constructors and
                    // <clinit>, so the final arrays are sized exactly. Example: 5 methods with 2
                    // <init> and 1 <clinit> give methods of length 2 and constructors of length 2.
                    ClassMethod[] allMethods = new ClassMethod[methodCount];
                    // methods
                    int nConstructors = 0;
                    int nClInit = 0;
                    for(int i = 0; i < methodCount; i++) {
                        ClassMethod m = new ClassMethod();
                        allMethods[i] = m;
                        if(m.isConstructor()) {
                            ++nConstructors;
                        } else if(m.isClinit()) {
                            ++nClInit;
                        }
                    }
                    ClassMethod[] newMethods =
                      createMethodArray( (methodCount - nConstructors) - nClInit);
                    ClassMethod[] newConstructors =
                      createMethodArray(nConstructors);
                    ClassMethod newClinit = null;
                    // If more than one <clinit> were present, all would be left out of methods and
                    // only the last kept as clinit.
                    for(int m=0, c=0, i=0; i < methodCount; i++) {
                        ClassMethod method = allMethods[i];
                        if(method.isConstructor())
                            newConstructors[c++] = method;
                        else if(method.isClinit())
                            newClinit = method;
                        else
                            newMethods[m++] = method;
                    }
                    constructors = newConstructors;
                    clinit = newClinit;
                    methods = newMethods;
                }

                // attrBp is set once indexMethods has run, after which bp is put back to where it
                // was.
                if(attrBp == 0) {
                    attrBp = bp;
                } else {
                    // Otherwise put the bp back where it was.
                    bp = savedBp;
                }
            } catch(ArrayIndexOutOfBoundsException ex) {
                throw updateException(ex);
            }
        }
    }


    /**
     * Read the list of inner classes and the outer class from the
     * InnerClasses attribute.
     * <p>
     * Entries whose outer class is this class are collected as inner classes.
     * An entry whose inner class is this class gives the outer class, and its
     * access flags replace the public flag of this class.
     */
    private void readInnerClasses() {
        // Inner class entries.
        int count = nextChar();
        // Must run inside readClassAttributes with bp at number_of_classes. The array is sized for
        // the worst case and trimmed below. Each entry is eight bytes: inner class index, outer
        // class index, inner name index and flags.
        NameType[] preliminary = new NameType[count];
        int actual = 0;
        while (count-- > 0) {
            NameType inner = readPoolClass(nextChar());
            NameType outer = readPoolClass(nextChar());
            // Skip inner classname.
            bp += 2;
            // Get modifiers for inner classes.
            int flags = nextChar();
            // Names are compared by their NamePool index. An entry whose outer index is 0 has a
            // null outer and cannot match here.
            if((outer != null) &&
               (outer.name.index == thisClassName.index)) {
                // probably an inner class
                preliminary[actual++] = inner;
            } else if((inner != null) &&
                      (inner.name.index == thisClassName.index)) {
                // probably an outer class
                int tmpMods = modifiers & ~ACC_PUBLIC;
                // Stays null when the matching entry has outer index 0, as for local and anonymous
                // classes.
                outerClass = outer;
                // Only ACC_PUBLIC is cleared from the header flags, then the entry's public,
                // private, protected and static bits are ORed in. All other bits, internal ones
                // included, are kept. A class whose header says public but whose entry says
                // private static ends up private static.
                modifiers = tmpMods | (flags & (ACC_PUBLIC | ACC_PRIVATE |
                                                ACC_PROTECTED | ACC_STATIC));
            }
        }
        // trim to the actual number of inner classes
        if(actual == 0) {
            innerClasses = NameType.EMPTY_ARRAY;
        } else {
            innerClasses = new NameType[actual];
            System.arraycopy(preliminary, 0, innerClasses, 0, actual);
        }
    }


    /**
     * Read any attributes that are present after the methods.
     */
    private void readClassAttributes() {
        // The lock serialises use of bp. PROCESSED marks a completed pass, so the body runs to the
        // end at most once. After an exception PROCESSED stays clear, and the next call parses
        // again.
        synchronized(this) {
            // Return if already processed
            if((modifiers & PROCESSED) != 0)
                return;
            // savedBp is taken before indexMethods may move bp, so the finally block undoes both.
            int savedBp = bp;
            // attributes_count:
            if(attrBp == 0)
                indexMethods();
            try {
                bp = attrBp;
                int attrCount = nextChar();
                int i;
                for(i = 0; i < attrCount; i++) {
                    // Read attribute name
                    int attrIndex = nextChar();
                    // attribute_info is a u2 name index, then a u4 length. attrSavedBp is where
                    // the body starts.
                    int attrLen = nextInt();
                    int attrSavedBp = bp;
                    Name attrName = readPoolName(attrIndex);
                    byte attribute = name2attribute(attrName);
                    // Case labels are the 1-based positions that name2attribute returns. An
                    // unlisted name gives 0, goes to default and is skipped by its declared
                    // length.
                    switch(attribute) {
                        // annotations
                        case 11:
                        case 13:
                            // Both annotation cases append to the same array. When two annotation
                            // attributes are present, the annotations of both are returned, first
                            // attribute first.
                            classAnnotations = readAnnotations(classAnnotations);
                            // Enforce the length
                            int endBp = attrSavedBp + attrLen;
                            if(bp != endBp) {
                                fileError("Invalid annotations length");
                            }
                            bp = endBp;
                            break;

                        // remember the source file name
                        case 16:
                            // These cases do not reposition by attrLen. They read exactly the body
                            // they expect, and the flag cases read nothing, so a body of another
                            // size would misplace the next attribute header.
                            sourceFilename = readPoolName(nextChar());
                            break;

                        // flag the class as deprecated
                        case 4:
                            modifiers |= DEPRECATED;
                            break;

                        // remember the class signature name:
                        case 15:
                            classSignature = readPoolExternal(nextChar());
                            break;

                        // read the InnerClasses nesting info:
                        case 7:
                            readInnerClasses();
                            break;
                        // flag the class as synthetic
                        case 17:
                            modifiers |= ACC_SYNTHETIC;
                            break;
                        // flag the class as hidden
                        case 18:
                            modifiers |= HIDDEN_ATTR;
                            break;
                        // All other attributes are skipped:
                        default:
                            bp += attrLen;
                            break;
                    }
                } // code attributes
                // Replace null inner classes with a marker value,
                // the test for null in getDeclaredInnerClasses will fail
                if(innerClasses == null) {
                    // checks for nulls in getDeclaredInnerClasses
                    innerClasses = NameType.EMPTY_ARRAY;
                }
                // Replace null annotations with a marker value,
                // the test for null in getDeclared(Method)Annotations will fail
                if(classAnnotations == null) {
                    // checks for nulls in getDeclaredAnnotations
                    classAnnotations = EMPTY_ANNOTATION_ARRAY;
                }
                // Set last, once innerClasses and classAnnotations are non-null, so the getters'
                // null checks no longer trigger reads.
                modifiers |= PROCESSED;
            } catch(java.lang.ArrayIndexOutOfBoundsException ex) {
                throw updateException(ex);
            } finally {
                bp = savedBp;
            }
        }
    }


    /**
     * Update an ArrayIndexOutOfBoundsException to include the filename.
     * <p>
     * Note that this method is *not* synchronized.
     *
     * @param original the original ArrayIndexOutOfBoundsException
     * @return a new AIOOBE that wraps the old one with additional information,
     * including the source file and buffer length
     */
    private ArrayIndexOutOfBoundsException updateException(ArrayIndexOutOfBoundsException original) {
        // The name prefers the URL path, then the SourceFile attribute, then the class name. If
        // building the message fails, the failure is printed and the original exception is
        // returned.
        try {
            String name = null;
            if(url != null) {
                name = url.getPath();
            } else if(sourceFilename != null) {
                name = sourceFilename.toString();
            } else if(thisClassName != null) {
                name = thisClassName.toString();
            }
            int len = buffer.length;
            StringBuilder buf = new StringBuilder();
            buf.append(original.getMessage());
            buf.append(". File/Class name = ");
            buf.append(name);
            buf.append(". Buffer length = ");
            buf.append(len);
            return
                    new ArrayIndexOutOfBoundsException(buf.toString());
        } catch(Exception ex) {
            ex.printStackTrace();
            return original;
        }
    }


    /** Scan the constant pool, and build the index-table.
     *
     * Call not-synchronized, because it approximates a constructor call.
     */
    private void indexConstantPool() {
        // constant_pool_count:
        int entryCount = nextChar();

        // The count is constant_pool_count, one more than the usable slots. Slot 0 is never
        // filled, so poolIdx[0] stays 0. With a count of 5, slots 1 to 4 are indexed.
        poolIdx = new int[entryCount];
        poolObj = new Object[entryCount];
        int i = 1;
        while(i < entryCount) {
            // Records the offset of the tag byte. Readers add 1 to reach the entry's first field.
            poolIdx[i++] = bp;

            byte tag = buffer[bp++];
            int len;
            switch(tag) {
                case CONSTANT_FIELDREF:
                case CONSTANT_METHODREF:
                case CONSTANT_INTERFACEMETHODREF:
                case CONSTANT_NAMEANDTYPE:
                case CONSTANT_INVOKEDYNAMIC:
                case CONSTANT_INTEGER:
                case CONSTANT_FLOAT:
                    // These bodies are four bytes: two u2 indices or one u4 value.
                    bp += 4;
                    break;
                case CONSTANT_CLASS:
                case CONSTANT_STRING:
                case CONSTANT_METHODTYPE:
                    bp += 2;
                    break;
                case CONSTANT_LONG:
                case CONSTANT_DOUBLE:
                    // Long and Double take two entries
                    bp += 8;
                    // A Long or Double fills two pool slots, so the index skips one. The skipped
                    // slot's poolIdx stays 0, and readPoolObject returns null for it.
                    i++;
                    break;
                case CONSTANT_UTF8:
                case CONSTANT_UNICODE:
                    // A UTF-8 entry is the tag, a u2 length, then that many bytes. nextChar has
                    // already consumed the two length bytes, so only the body is added.
                    len = nextChar();
                    bp += len;
                    break;
                case CONSTANT_METHODHANDLE:
                    // u1 reference_kind, u2 reference_index
                    bp += 3;
                    break;
                default:
                    // An unknown tag throws, since its size, and with it every following offset,
                    // would be unknown.
                    fileError("Bad constant pool tag: " + tag);
                    break;
            }
        }
    }


    /** Read an object from the constant pool, caching it. */
    private Object readPoolObject(int poolIndex) {
        // Slot 0 and the second slot of a Long or Double pass this check and return null below.
        if((0 > poolIndex) || (poolObj.length <= poolIndex)) {
            fileError("Invalid pool index");
        }
        // Caches the object, so every later lookup of the same index returns the same object.
        if(poolObj[poolIndex] != null)
            return poolObj[poolIndex];

        int byteIndex = poolIdx[poolIndex];
        // A zero offset marks a slot that holds no entry: slot 0, and the second slot of every
        // Long or Double. No real entry can start at offset 0. The pool begins after ten header
        // bytes (magic 4, versions 2 + 2, count 2), so the first entry's tag sits at offset 10.
        if(byteIndex == 0) {
            return null;
        }
        Object o = readPoolObjectImpl(byteIndex);
        poolObj[poolIndex] = o;
        return o;
    }


    /** Read an object from the constant pool at the given byte position. */
    private Object readPoolObjectImpl(int byteIndex) {
        byte tag = buffer[byteIndex];
        switch(tag) {
            case CONSTANT_UTF8: {
                // The length is at byteIndex + 1 and the bytes start at byteIndex + 3.
                return NamePool.global.fromUTF(buffer, byteIndex + 3, getChar(byteIndex + 1));
            }
            case CONSTANT_UNICODE:
                fileError("Can't read unicode");
                break;
            case CONSTANT_FLOAT: {
                float f = Float.intBitsToFloat(getInt(byteIndex + 1));
                return new Float(f);
            }
            case CONSTANT_LONG: {
                long l = getLong(byteIndex + 1);
                return new Long(l);
            }
            case CONSTANT_INTEGER: {
                int i = getInt(byteIndex + 1);
                return new Integer(i);
            }
            case CONSTANT_DOUBLE: {
                double d = Double.longBitsToDouble(getLong(byteIndex + 1));
                return new Double(d);
            }
            case CONSTANT_CLASS: {
                // A class entry resolves to the Name of the UTF-8 entry it points to, not to a
                // NameType.
                return readPoolExternal(getChar(byteIndex + 1));
            }
            case CONSTANT_STRING: {
                Name n = (Name) readPoolObject(getChar(byteIndex + 1));
                // A String entry becomes a java.lang.String, not a Name.
                return n.toString();
            }

            // Not handled here:
            case CONSTANT_NAMEANDTYPE:
            case CONSTANT_FIELDREF:
            case CONSTANT_METHODREF:
            case CONSTANT_INTERFACEMETHODREF:
            case CONSTANT_METHODHANDLE:
            case CONSTANT_INVOKEDYNAMIC:
            case CONSTANT_METHODTYPE:
                // These entries are reached only by the dump code, which prints them itself.
                fileError("Shouldn't be handling these attributes: " + tag);
                break;

            default:
                fileError("Bad constant pool tag: " + tag);
        }
        return null;
    }


    /** Read a constant value for this class. */
    private Object readPoolConstant(int poolIndex,
                                    char descriptor) {
        // descriptor is the first char of a field descriptor or an annotation element tag. 's'
        // serves for annotation strings and, through getConstantValue, for String fields.
        switch(descriptor) {
            case '[':
            case 'e':
            case '@':
                // Array, enum and nested annotation values are not single pool constants.
                // ComponentValue handles them.
                return null;
            case 'J':
            case 'F':
            case 'I':
            case 'D':
                return readPoolObject(poolIndex);
            case 's': {
                // A field's CONSTANT_String is a String already, an annotation's UTF-8 entry a Name.
                Object o = readPoolObject(poolIndex);
                return (o == null) ? null : o.toString();
            }
            case 'c':
                // For 'c' the index is a UTF-8 entry holding a type descriptor, not a
                // CONSTANT_Class.
                Name name = readPoolName(poolIndex);
                return NameType.getTypeFor(name);
            default:
                // Every other descriptor expects a CONSTANT_Integer entry.
                Integer i = (Integer) readPoolObject(poolIndex);
                if(i == null) {
                    return null;
                }
                // Convert to wrapped primitives:
                switch(descriptor) {
                    // B, C, S and Z values are stored as CONSTANT_Integer and narrowed here. 300
                    // read as 'B' becomes 44, and for 'Z' any nonzero value is true.
                    case 'B':
                        return new Byte((byte) i.intValue());
                    case 'C':
                        return new Character((char) i.intValue());
                    case 'S':
                        return new Short((short) i.intValue());
                    case 'Z':
                        if(i.intValue() == 0) {
                            return Boolean.FALSE;
                        } else {
                            return Boolean.TRUE;
                        }
                    default:
                        fileError("Invalid type for a ConstantValue attribute");
                }
        }
        return null;
    }


    /** Read a <code>Name</code> from the constant pool object. */
    private Name readPoolName(int poolIndex) {
        return (Name) readPoolObject(poolIndex);
    }


    /** Read a <code>Name</code> from a CONSTANT_Utf8 pool entry,
     * caching it. */
    private Name readPoolExternal(int poolIndex) {
        // Shares the poolObj cache with readPoolObject. Both store a Name from NamePool.global for
        // a UTF-8 slot.
        if(poolObj[poolIndex] == null) {
            int byteIndex = poolIdx[poolIndex];
            byte tag = buffer[byteIndex];

            if(tag == CONSTANT_UTF8) {
                poolObj[poolIndex] =
                  NamePool.global.fromUTF(buffer, byteIndex + 3, getChar(byteIndex + 1));
            } else {
                // A slot that is not UTF-8 is never cached here and throws on every call.
                fileError("Expected CONSTANT_Utf8 index");
            }
        }
        return (Name) poolObj[poolIndex];
    }


    /** Read a NameType from the constant pool object. */
    private NameType readPoolClass(int poolIndex) {
        // Index 0 means none in the class file, as for the super class of java/lang/Object or an
        // absent outer class. It yields null without error.
        if(poolIndex == 0) {
            return null;
        }

        int byteIndex = poolIdx[poolIndex];
        byte tag = buffer[byteIndex];

        if(tag == CONSTANT_CLASS) {
            // The lookup returns the Name of the referenced UTF-8 entry, which is then wrapped as
            // a NameType.
            Name name = (Name) readPoolObject(poolIndex);
            if(name != null) {
                return NameType.getTypeFor(name);
            }
            return null;
        } else {
            fileError("Expected CONSTANT_Class index");
            return null;
        }
    }


    /**
     * All next* readers advance the one shared cursor bp. The lazy readers take the lock on this
     * ClassFile, move bp to a recorded offset and put it back, so their cursor moves do not
     * interleave between threads.
     */
    private byte nextByte() {
        return buffer[bp++];
    }


    /** read a character, and increment the pointer. */
    private char nextChar() {
        // Each byte is masked with 0xff because Java bytes are signed; without it, 0xCA would
        // widen to 0xFFFFFFCA. With masking, the bytes CA FE give 0xCAFE (51966), and the char
        // result keeps u2 values unsigned.
        int b = bp;
        char ch =
          (char)(((buffer[b] & 0xff) << 8) |
                 (buffer[b + 1] & 0xff));
        bp += 2;
        return ch;
    }


    /** read an int, and increment the pointer */
    private int nextInt() {
        // Big-endian u4. Values of 0x80000000 and above come out negative as an int.
        int b = bp;
        int i =
          ((buffer[b] & 0xff) << 24) |
          ((buffer[b + 1] & 0xff) << 16) |
          ((buffer[b + 2] & 0xff) << 8) |
          (buffer[b + 3] & 0xff);
        bp += 4;
        return i;
    }


    private byte getByte(int b) {
        return buffer[b];
    }


    /** read a character without incrementing the pointer. */
    private char getChar(int b) {
        return (char)(((buffer[b] & 0xff) << 8) |
                      (buffer[b + 1] & 0xff));
    }


    /** read an int without incrementing the pointer */
    private int getInt(int b) {
        return ((buffer[b] & 0xff) << 24) |
               ((buffer[b + 1] & 0xff) << 16) |
               ((buffer[b + 2] & 0xff) << 8) |
               (buffer[b + 3] & 0xff);
    }


    /**
     * Read a long, without incrementing the pointer.
     * The low word is masked so that its sign does not spread into the
     * high word.
     */
    private long getLong(int b) {
        long hi = getInt(b);
        long lo = getInt(b + 4);
        // Example: hi 1 and lo 0xFFFFFFFF (-1 as an int) give 0x1FFFFFFFF. Without the mask, lo
        // would widen to -1 and the OR would give -1.
        return (hi << 32) | (lo & 0xFFFFFFFFL);
    }


    /* ************************************************************************
     *
     * debugging support stuff
     *
     * ************************************************************************/

    /**
     * Write the structure of a class file as human-readable text.
     */
    public final synchronized void dump(PrintStream out) {
        // Holds the lock for the whole dump, so the nested readers' bp moves do not interleave
        // with another thread.
        int mods = getModifiers();
        dumpModifiers(out, mods, true, false);
        if((mods & ACC_ANNOTATION) != 0) {
            out.print("@interface ");
        } else if((mods & ACC_INTERFACE) != 0) {
            out.print("interface ");
        } else if((mods & ACC_ENUM) != 0) {
            out.print("enum ");
        } else {
            out.print("class ");
        }
        out.println(getFullClassName());
        if(getBaseClass() != null) {
            out.println("  extends " + getBaseClass().toString());
        }
        NameType[] interfaces = getBaseInterfaces();
        for(int i = 0; i < interfaces.length; i++) {
            out.println("  implements " + interfaces[i].toString());
        }
        String signature = getSignature();
        if(signature != null) {
            out.println("  signature: " + signature);
        }
        String filename = getSourceFilename();
        if(filename != null) {
            out.println("SourceFile: " + filename);
        }
        dumpAnnotations(out, getDeclaredAnnotations());
        out.println();

        dumpConstantPool(out);

        // Ensures attrBp is computed and the class attributes are applied before the raw attribute
        // listing.
        readClassAttributes();
        dumpAttributes(out, attrBp);

        out.println("Fields:");
        ClassField[] fields = getDeclaredFields();
        for(int i = 0; i < fields.length; i++) {
            fields[i].dump(out);
        }
        out.println();
        out.println("Constructors:");
        ClassMethod[] constructors = getDeclaredConstructors();
        for(int i = 0; i < constructors.length; i++) {
            constructors[i].dump(out);
        }
        out.println();
        out.println("Methods:");
        ClassMethod[] methods = getDeclaredMethods();
        for(int i = 0; i < methods.length; i++) {
            methods[i].dump(out);
        }
        out.println();
    }


    /**
     * Dump the constant pool to a file.
     */
    private void dumpConstantPool(PrintStream out) {
        out.println("Constant pool:");
        for(int i = 1; i < poolIdx.length; i++) {
            out.print(i + "\t");
            dumpPoolObject(out, i);
            out.println();
            int byteIndex = poolIdx[i];
            byte tag = buffer[byteIndex];
            // Skipping the second slot of a Long or Double matters here. Its poolIdx is 0, so the
            // next pass would take buffer[0], the first magic byte, as a tag.
            if((tag == CONSTANT_LONG) || (tag == CONSTANT_DOUBLE)) {
                i++; // Long and Double take two entries. Make the dump closer to javap's output.
            }
        }
        out.println();
    }



    /**
     * Dump a Constant Pool object: write a descriptive name for the tag,
     * followed by the value at the index.
     * Some objects require processing and traversal of the parts of the
     * object, and have recursive calls from the individual arguments.
     */
    private void dumpPoolObject(PrintStream out, int poolIndex) {
        int byteIndex = poolIdx[poolIndex];
        byte tag = buffer[byteIndex];
        switch(tag) {
            case CONSTANT_UTF8:
                out.print("(Utf8) ");
                break;
            case CONSTANT_UNICODE:
                // not in JVM spec, so just return
                out.print("(Unicode) ??");
                return;
            case CONSTANT_INTEGER:
                out.print("(Integer) ");
                break;
            case CONSTANT_FLOAT:
                out.print("(Float) ");
                break;
            case CONSTANT_LONG:
                out.print("(Long) ");
                break;
            case CONSTANT_DOUBLE:
                out.print("(Double) ");
                break;
            case CONSTANT_CLASS: {
                int ref = getChar(byteIndex + 1);
                out.print("(Class) #" + ref + ": ");
                break;
            }
            case CONSTANT_STRING: {
                int ref = getChar(byteIndex + 1);
                out.print("(String) #" + ref + ": ");
                break;
            }
            case CONSTANT_FIELDREF: {
                out.print("(Fieldref) ");
                int classref = getChar(byteIndex + 1);
                int nametyperef = getChar(byteIndex + 3);
                out.print("#" + classref + " #" + nametyperef + ": ");
                break;
            }
            case CONSTANT_METHODREF: {
                out.print("(Methodref) ");
                int classref = getChar(byteIndex + 1);
                int nametyperef = getChar(byteIndex + 3);
                out.print("#" + classref + " #" + nametyperef + ": ");
                break;
            }
            case CONSTANT_INTERFACEMETHODREF: {
                out.print("(InterfaceMethodref) ");
                int classref = getChar(byteIndex + 1);
                int nametyperef = getChar(byteIndex + 3);
                out.print("#" + classref + " #" + nametyperef + ": ");
                break;
            }
            case CONSTANT_NAMEANDTYPE: {
                int nameref = getChar(byteIndex + 1);
                int typeref = getChar(byteIndex + 3);
                out.print("(NameandTypeRef) ");
                out.print("#" + nameref + " #" + typeref + ": ");
                break;
            }

            case CONSTANT_METHODHANDLE: {
                out.print("(MethodHandle) ");
                byte refKind = getByte(byteIndex + 1);
                int refIndex = getChar(byteIndex + 2);
                out.print("#" + refKind + " #" + refIndex + ": ");
                break;
            }

            case CONSTANT_METHODTYPE: {
                out.print("(MethodType) ");
                int signatureIndex = getChar(byteIndex + 1);
                out.print("#" + signatureIndex + ": ");
                break;
            }

            case CONSTANT_INVOKEDYNAMIC: {
                out.print("(InvokeDynamic) ");
                int methodIndex = getChar(byteIndex + 1);
                int nameTypeIndex = getChar(byteIndex + 3);
                out.print("#" + methodIndex + " #" + nameTypeIndex + ": ");
                break;
            }
        
            default:
                fileError("Bad constant pool tag: " + tag);
                break;
        }
        // After the tag label, the value is printed by following references recursively.
        dumpPoolObjectImpl(out, poolIndex);
    }


    /**
     * A recursive method to generate a field value from the given field index.
     */
    private void dumpPoolObjectImpl(PrintStream out, int poolIndex) {
        int byteIndex = poolIdx[poolIndex];
        byte tag = buffer[byteIndex];
        switch(tag) {
            case CONSTANT_CLASS: {
                int ref = getChar(byteIndex + 1);
                // The recursion ends at UTF-8 and numeric entries, which are decoded through
                // readPoolObject.
                dumpPoolObjectImpl(out, ref);
                break;
            }
            case CONSTANT_STRING:
            case CONSTANT_METHODTYPE: {
                int ref = getChar(byteIndex + 1);
                dumpPoolObjectImpl(out, ref);
                break;
            }
            case CONSTANT_LONG:
            case CONSTANT_DOUBLE:
            case CONSTANT_UTF8: {
                Object o = readPoolObject(poolIndex);
                if(o != null) {
                    out.print(o);
                }
                break;
            }
            case CONSTANT_FIELDREF:
            case CONSTANT_METHODREF:
            case CONSTANT_INTERFACEMETHODREF: {
                int classref = getChar(byteIndex + 1);
                int nametyperef = getChar(byteIndex + 3);
                dumpPoolObjectImpl(out, classref);
                out.print(".");
                dumpPoolObjectImpl(out, nametyperef);
                break;
            }
            case CONSTANT_NAMEANDTYPE: {
                int nameref = getChar(byteIndex + 1);
                int typeref = getChar(byteIndex + 3);
                dumpPoolObjectImpl(out, nameref);
                out.print(", ");
                dumpPoolObjectImpl(out, typeref);
                break;
            }
            case CONSTANT_METHODHANDLE: {
                byte kind = getByte(byteIndex+1);
                int methodRef = getChar(byteIndex + 2);
                out.print(kind);
                out.print(", ");
                dumpPoolObjectImpl(out, methodRef);
                break;
            }
            case CONSTANT_INVOKEDYNAMIC: {
                int bootStrapMethodRef = getChar(byteIndex + 1);
                int nametyperef = getChar(byteIndex + 3);
                out.print("#");
                out.print(bootStrapMethodRef);
                out.print(": ");
                dumpPoolObjectImpl(out, nametyperef);
                break;
            }

            default:
                Object o = readPoolObject(poolIndex);
                if(o != null) {
                    out.print(o);
                }
                break;
        }
    }


    /**
     * Write a human-readable description of the modifier flags.
     */
    private static void dumpModifiers(PrintStream out, int modifiers,
                                      boolean isClass, boolean isField) {
        if((modifiers & ACC_PUBLIC) != 0) {
            out.print("public ");
        }
        if((modifiers & ACC_PRIVATE) != 0) {
            out.print("private ");
        }
        if((modifiers & ACC_PROTECTED) != 0) {
            out.print("protected ");
        }
        if((modifiers & ACC_STATIC) != 0) {
            out.print("static ");
        }
        if((modifiers & ACC_FINAL) != 0) {
            out.print("final ");
        }
        // In the class file format the synchronized bit means ACC_SUPER on a class, so it is
        // printed only for members.
        if(!isClass) {
            if((modifiers & ACC_SYNCHRONIZED) != 0) {
                out.print("synchronized ");
            }
        }
        if(isField) {
            if((modifiers & ACC_VOLATILE) != 0) {
                out.print("volatile ");
            }
            if((modifiers & ACC_TRANSIENT) != 0) {
                out.print("transient ");
            }
        }
        if((modifiers & ACC_NATIVE) != 0) {
            out.print("native ");
        }
        if((modifiers & ACC_ABSTRACT) != 0) {
            out.print("abstract ");
        }
        if((modifiers & ACC_STRICTFP) != 0) {
            out.print("strictfp ");
        }
        if((modifiers & ACC_SYNTHETIC) != 0) {
            out.print("(synthetic) ");
        }
        if((modifiers & ACC_ANNOTATION) != 0) {
            out.print("(annotation) ");
        }
        if((modifiers & ACC_ENUM) != 0) {
            out.print("(enum) ");
        }
        if((modifiers & DEPRECATED) != 0) {
            out.print("@deprecated ");
        }
        if((modifiers & HIDDEN_ATTR) != 0) {
            out.print("@hidden ");
        }
    }


    /**
     * Writes Annotations of the class.
     */
    private static void dumpAnnotations(PrintStream out, ClassAnnotation[] a) {
        if(a.length == 0) {
            return;
        }
        for(int i = 0; i < a.length; i++) {
            a[i].dump(out);
        }
    }


    /* ************************************************************************
     *
     * Memory allocation methods
     * 
     * These methods return a shared immutable EMPTY array when the
     * requested size is zero.
     *
     * ************************************************************************/

    private static ClassField[] createFieldArray(int size) {
        // A zero size returns the shared empty array.
        if(size == 0)
            return EMPTY_FIELD_ARRAY;
        else
            return new ClassField[size];
    }


    private static ClassMethod[] createMethodArray(int size) {
        if(size == 0)
            return EMPTY_METHOD_ARRAY;
        else
            return new ClassMethod[size];
    }


    /* ************************************************************************
     *
     * Members
     *
     * ************************************************************************/

    /**
     * A field from with in a class
     */
    final class ClassField {
        /**
         * The address of the <tt>field_info</tt> structure in class file data.
         */
        private int thisBp;
        private int modifiers;
        private String name;
        private String fieldDescriptor;
        private String fieldSignature;
        /**
         * -1 means no ConstantValue attribute. 0 is never a valid pool index, so the dump's check
         * of > 0 agrees.
         */
        private int constantValueIndex = -1;
        private ClassAnnotation[] fieldAnnotations = null;


        /**
         * Must be called with bp at a field_info. It reads the first three u2 values, then rewinds
         * to thisBp and skips the whole field, so bp ends at the next field whatever attributes
         * this one has.
         */
        private ClassField() {
            thisBp = bp; // Record the location
            modifiers = nextChar();
            name = readPoolName(nextChar()).toString();
            fieldDescriptor = readPoolExternal(nextChar()).toString();
            bp = thisBp;
            skipFieldOrMethod();
        }


        public final int getModifiers() {
            if((modifiers & PROCESSED) == 0)
                readFieldAttributes();
            return modifiers;
        }


        public final String getFieldName() {
            return name;
        }


        public final String getDescriptor() {
            return fieldDescriptor;
        }


        public final String getSignature() {
            if((modifiers & PROCESSED) == 0)
                readFieldAttributes();
            return fieldSignature;
        }


        public final boolean isDeprecated() {
            if((modifiers & PROCESSED) == 0)
                readFieldAttributes();
            return (modifiers&DEPRECATED) != 0;
        }


        public final boolean isHidden() {
            if((modifiers & PROCESSED) == 0)
                readFieldAttributes();
            return (modifiers&HIDDEN_ATTR) != 0;
        }


        /**
         * Gets the constant value from the class field.
         *
         * @return The resulting <tt>String</tt>,
         * <tt>Integer</tt>, <tt>Float</tt>, <tt>Double</tt>,
         * <tt>Long</tt> or <tt>NameType</tt> type fields.
         * Primitive types like <tt>int</tt>, <tt>float</tt>
         * will be returned as wrapped values like <tt>Integer</tt>,
         * <tt>Float</tt> and so on.
         * If the field has no constant value or it is not
         * a primitive type, it returns <tt>null</tt>.
         */
        public final Object getConstantValue() {
            // This attribute may have been processed already.
            if((modifiers & PROCESSED) == 0)
                readFieldAttributes();
            // No constant value
            if(constantValueIndex < 0)
                return null;
            // The first descriptor char picks the conversion. Among object types, only
            // java/lang/String is mapped, to 's'.
            char descriptor = fieldDescriptor.charAt(0);
            // check for a String value, marked as 's'
            if(descriptor == 'L' &&
               fieldDescriptor.equals("Ljava/lang/String;")) {
                descriptor = 's';
            }
            // Read a constant value depending on its type
            return readPoolConstant(constantValueIndex, descriptor);
        }


        public ClassAnnotation[] getDeclaredAnnotations() {
            if(fieldAnnotations == null) {
                readFieldAttributes();
            }
            return fieldAnnotations;
        }


        /** Read in any attributes and set the flag-parameter */
        private void readFieldAttributes() {
            // Locks the outer ClassFile, which owns bp. Java monitors are reentrant, so the nested
            // isDeprecated and isHidden calls below can take the same lock again.
            synchronized(ClassFile.this) {
                // Already read?
                if((modifiers & PROCESSED) != 0) {
                    return;
                }
                // thisBp + 6 skips access_flags, name_index and descriptor_index, landing on
                // attributes_count.
                int savedBp = bp;
                // skip access flags, name and descriptor
                bp = thisBp + 6;
                // attributes_count:
                int attrCount = nextChar();
                int i;
                for(i = 0; i < attrCount; i++) {
                    Name attrName = ClassFile.this.readPoolName(ClassFile.this.nextChar());
                    int attrLen = nextInt();
                    int attrSavedBp = ClassFile.this.bp;
                    byte attribute = name2attribute(attrName);
                    switch(attribute) {

                        // constant value
                        case 3:
                            // The ConstantValue body is one u2 pool index, kept for conversion in
                            // getConstantValue.
                            constantValueIndex = nextChar();
                            break;

                        // deprecated
                        case 4:
                            modifiers |= DEPRECATED;
                            break;

                        // synthetic
                        case 17:
                            modifiers |= ACC_SYNTHETIC;
                            break;

                        // annotations
                        case 11:
                        case 13:
                            fieldAnnotations = readAnnotations(fieldAnnotations);
                            // Enforce the length
                            int endBp = attrSavedBp + attrLen;
                            if(ClassFile.this.bp != endBp) {
                                ClassFile.this.fileError("Invalid annotations length");
                            }
                            ClassFile.this.bp = endBp;
                            break;

                        // signature
                        case 15:
                            fieldSignature = readPoolExternal(nextChar()).toString();
                            break;

                        // hidden
                        case 18:
                            modifiers |= HIDDEN_ATTR;
                            break;

                        default:
                            // All other attributes are skipped:
                            bp += attrLen;
                            break;
                    }
                }
                // Replace null annotations with a marker value,
                // the test for null in getDeclared(Method)Annotations will fail
                if(fieldAnnotations == null) {
                    // checks for nulls in getDeclaredAnnotations
                    fieldAnnotations = EMPTY_ANNOTATION_ARRAY;
                }
                // inherit the class-level flags
                if(ClassFile.this.isDeprecated()) {
                    // Class-level Deprecated and Hidden carry over, so a field of a deprecated
                    // class reports deprecated even without its own attribute.
                    modifiers |= DEPRECATED;
                }
                if(ClassFile.this.isHidden()) {
                    modifiers |= HIDDEN_ATTR;
                }
                // Set after all flags are merged. Getters that see it skip the read.
                modifiers |= PROCESSED;
                bp = savedBp;
            }
        }


        private final void dump(PrintStream out) {
            readFieldAttributes();
            dumpAnnotations(out, getDeclaredAnnotations());
            dumpModifiers(out, getModifiers(), false, true);
            out.println(getFieldName() + ' ' + getDescriptor());
            String signature = getSignature();
            if(signature != null) {
                out.println("  signature: " + signature);
            }
            if(constantValueIndex > 0) {
                out.print("  constant value: " + constantValueIndex + ", ");
                dumpPoolObject(out, constantValueIndex);
                out.println();
            }
            out.println();
            dumpAttributes(out, thisBp + 6);
        }

    } // Field


    /**
     * A method from within a class
     */
    final class ClassMethod {
        /**
         * The address of the <tt>method_info</tt> structure in class file data.
         */
        private int thisBp;
        private int modifiers;
        /**
         * Kept as a Name rather than a String so that isClinit and isConstructor can compare pool
         * indexes.
         */
        private Name name;
        private String methodDescriptor;
        private String methodSignature;
        private NameType[] exceptions = null;
        private ClassAnnotation[] methodAnnotations = null;
        private ClassAnnotation[][] parameterAnnotations = null;
        private ComponentValue defaultValue = null;


        /**
         * Same contract as the field constructor: bp must be at a method_info and ends at the next
         * one.
         */
        private ClassMethod() {
            thisBp = bp; // Record the location
            modifiers = nextChar();
            name = ClassFile.this.readPoolName(ClassFile.this.nextChar());
            methodDescriptor = ClassFile.this.readPoolExternal(nextChar()).toString();
            bp = thisBp;
            skipFieldOrMethod();
        }


        public final int getModifiers() {
            if((modifiers & PROCESSED) == 0)
                readMethodAttributes();
            return modifiers;
        }


        public final String getDescriptor() {
            return methodDescriptor;
        }


        public final String getSignature() {
            if((modifiers & PROCESSED) == 0)
                readMethodAttributes();
            return methodSignature;
        }


        public final boolean isClinit() {
            return (name.index == kClinitS.index);
        }


        public final boolean isConstructor() {
            return (name.index == kInitS.index);
        }


        public final String getMethodName() {
            return name.toString();
        }


        public final boolean isDeprecated() {
            if((modifiers & PROCESSED) == 0)
                readMethodAttributes();
            return (modifiers&DEPRECATED) != 0;
        }


        public final boolean isHidden() {
            if((modifiers & PROCESSED) == 0)
                readMethodAttributes();
            return (modifiers&HIDDEN_ATTR) != 0;
        }


        /**
         * Get the thrown exceptions from a method.
         */
        public final NameType[] getThrownExceptionTypes() {
            // After the attributes are read, exceptions is at least an empty array, so null means
            // not read yet.
            if(exceptions == null)
                readMethodAttributes();
            return exceptions;
        }


        /**
         * Gets the annotations present on this method.
         * The array of all annotations is returned.
         * Empty array is returned if no annotations are present.
         * Note that order of the annotations as read from the classfile
         * is maintained.
         *
         * @return array of ClassAnnotation instances
         */
        public ClassAnnotation[] getDeclaredAnnotations() {
            if(methodAnnotations == null)
                readMethodAttributes();
            return methodAnnotations;
        }


        /**
         * Gets the parameter annotations present on this method.
         * <p>
         * Retrieves the parameter annotations attributes
         * as 2-dimensional array of ClassAnnotation instances.
         * If no such attribute is present, returns <code>null</code>.
         * <p>
         * If the method has parameter annotations, the length of the resulting
         * array is the parameter count stored in the attribute. Each array
         * element is not <code>null</code>, at least an empty array.
         * <p>
         * Note that order of the annotations as read from the classfile
         * is maintained.
         *
         * @return 2-dimensional array of ClassAnnotation instances
         */
        public ClassAnnotation[][] getParameterAnnotations() {
            // This attribute may have been processed already.
            if((modifiers & PROCESSED) == 0)
                readMethodAttributes();
            // Null when neither parameter annotation attribute is present. A shared empty array
            // when the attribute lists zero parameters.
            if(parameterAnnotations != null)
                return parameterAnnotations;
            else
                return null;
        }


        /**
         * Retrieves <tt>AnnotationDefault</tt> attribute of this method.
         * This method returns <tt>ComponentValue</tt> class to access
         * value of the annotation field.
         * If such attribute is not defined for this method, null is returned.
         * 
         * @return singe <tt>ComponentValue</tt> instance
         */
        public ComponentValue getDefaultValue() {
            // This attribute may have been processed already.
            if((modifiers & PROCESSED) == 0)
                readMethodAttributes();
            return defaultValue;
        }


        private void readMethodAttributes() {
            synchronized(ClassFile.this) {
                // Already read and processed?
                if((modifiers & PROCESSED) != 0) {
                    return;
                }
                int savedBp = bp;
                // bp is restored in the finally block even when parsing throws.
                try {
                    // skip access flags, name and descriptor
                    bp = thisBp + 6;
                    // attributes_count:
                    int attrCount = nextChar();
                    int i;
                    for(i = 0; i < attrCount; i++) {
                        // This should be an index into the constant
                        // pool and give us a name:
                        Name attrName = readPoolName(nextChar());
                        int attrLen = nextInt();
                        int attrSavedBp = ClassFile.this.bp;
                        byte attribute = name2attribute(attrName);
                        switch(attribute) {

                            // exceptions
                            case 6:
                                // number_of_exceptions:
                                int exceptionCount = nextChar();
                                // exception_index_table:
                                exceptions = new NameType[exceptionCount];
                                // An index of 0 becomes a null element.
                                for(int j = 0; j < exceptionCount; j++) {
                                    exceptions[j] = readPoolClass(nextChar());
                                }
                                break;

                            // deprecated
                            case 4:
                                modifiers |= DEPRECATED;
                                break;

                            // synthetic
                            case 17:
                                modifiers |= ACC_SYNTHETIC;
                                break;

                            // annotations
                            case 11:
                            case 13:
                                methodAnnotations = readAnnotations(methodAnnotations);
                                // Enforce the length
                                int endBp = attrSavedBp + attrLen;
                                if(bp != endBp) {
                                    fileError("Invalid annotations length");
                                }
                                bp = endBp;
                                break;

                            // signature
                            case 15:
                                methodSignature = readPoolExternal(nextChar()).toString();
                                break;

                            // parameter annotations
                            case 14:
                            case 12:
                                int paramCount = nextByte() & 0xff;
                                ClassAnnotation[][] array;
                                if(paramCount > 0) {
                                    array = new ClassAnnotation[paramCount][];
                                } else {
                                    array = EMPTY_ANNOTATION_ARRAY_ARRAY;
                                }
                                // For each i-th parameter there is a separate
                                // list of annotations
                                for(int p = 0; p < paramCount; p++) {
                                    // With both parameter annotation attributes present, the
                                    // second appends to the first for each parameter index, so
                                    // both are expected to list the same number of parameters.
                                    if(parameterAnnotations == null) {
                                        array[p] = readAnnotations(null);
                                    } else {
                                        array[p] = readAnnotations(parameterAnnotations[p]);
                                    }

                                }
                                parameterAnnotations = array;
                                // Enforce the length
                                endBp = attrSavedBp + attrLen;
                                // endBp is the variable declared in the annotations case above.
                                // All cases of a switch share one scope, so that case must stay
                                // textually ahead of this one or the code no longer compiles.
                                if(bp != endBp) {
                                    fileError("Invalid annotations length");
                                }
                                bp = endBp;
                                break;

                            // annotation default
                            case 1:
                                // The AnnotationDefault body is a single element_value. The
                                // ComponentValue constructor reads its tag and skips the value,
                                // leaving bp at the attribute's end.
                                defaultValue = new ComponentValue();
                                break;

                            // hidden
                            case 18:
                                modifiers |= HIDDEN_ATTR;
                                break;

                            default:
                                // All other attributes are skipped:
                                bp += attrLen;
                                break;
                        }
                    }
                    if(exceptions == null) {
                        exceptions = NameType.EMPTY_ARRAY;
                    }
                    if(methodAnnotations == null) {
                        methodAnnotations = EMPTY_ANNOTATION_ARRAY;
                    }
                    // inherit the class-level flags
                    if(ClassFile.this.isDeprecated()) {
                        // Class-level Deprecated and Hidden carry over to every method, as for
                        // fields.
                        modifiers |= DEPRECATED;
                    }
                    if(ClassFile.this.isHidden()) {
                        modifiers |= HIDDEN_ATTR;
                    }
                    modifiers |= PROCESSED;
                } finally {
                    bp = savedBp;
                }
            }

        }


        private final void dump(PrintStream out) {
            readMethodAttributes();
            dumpAnnotations(out, getDeclaredAnnotations());
            dumpModifiers(out, getModifiers(), false, false);
            out.println(getMethodName() + ' ' + getDescriptor());
            String signature = getSignature();
            if(signature != null) {
                out.println("  signature: " + signature);
            }
            NameType[] exceptions = getThrownExceptionTypes();
            for(int i = 0; i < exceptions.length; i++) {
                out.println("  throws " + exceptions[i].toString());
            }
            out.println();
            dumpAttributes(out, thisBp + 6);
        }

    }

    /**
     * An annotation of the field or method. Annotation consists of named
     * collection of field-value pairs. It is referred to be a component
     * of an annotation.
     */
    final class ClassAnnotation {
        private final NameType annotationType;
        private final int compBp;
        private String[] componentNames = null;
        private ComponentValue[] componentValues = null;


        /**
         * Called with bp at type_index. It records where the element-value pairs start and skips
         * them, leaving bp past the whole annotation so readAnnotations can build the next one.
         */
        private ClassAnnotation() {
            // type_index points at a UTF-8 type descriptor, hence 'c' rather than a CONSTANT_Class
            // lookup.
            annotationType = (NameType) readPoolConstant(nextChar(), 'c');
            compBp = bp;
            int count = nextChar();
            for(int i = 0; i < count; i++) {
                skipComponent();
            }
        }


        /**
         * Retrieves the annotation type of this <tt>ClassAnnotation</tt> instance.
         * Method returns the annotation type that this annotation represents.
         *
         * @return A <tt>NameType</tt> representing the annotation type
         */
        public final NameType getAnnotationType() {
            return annotationType;
        }


        /**
         * Gets the list of component names of this annotation.
         *
         * @return non-null array of component names
         */
        public final String[] getComponentNames() {
            if(componentNames == null) {
                readComponents();
            }
            return componentNames;
        }


        /**
         * Gets the list of component values of this annotation.
         *
         * @return non-null array of component values
         */
        public final ComponentValue[] getComponentValues() {
            if(componentValues == null) {
                readComponents();
            }
            return componentValues;
        }


        private final void dump(PrintStream out) {
            // Strip the first and last characters of the type name
            // (the leading "L" and the trailing ";"):
            String type = annotationType.toString();
            // Example: Ljava/lang/Deprecated; prints as @java/lang/Deprecated.
            String print = type.substring(1, type.length() - 1);
            out.print('@' + print);
            out.print('(');
            readComponents();
            int count = componentNames.length;
            boolean needComma = false;
            for(int i = 0; i < count; i++) {
                if(needComma) {
                    out.print(", ");
                }
                out.print(componentNames[i] + " = ");
                componentValues[i].dump(out);
                needComma = true;
            }
            out.println(')');
        }


        /**
         * Re-reads the pairs from compBp under the lock. componentNames is assigned last because
         * it is the marker checked above.
         */
        private void readComponents() {
            synchronized(ClassFile.this) {
                // Already read?
                if(componentNames != null) {
                    return;
                }
                int savedBp = bp;
                try {
                    bp = compBp;
                    int count = nextChar();
                    if(count == 0) {
                        componentValues = EMPTY_VALUE_ARRAY;
                        // Zero pairs share empty arrays.
                        componentNames = JavaConstants.EMPTY_STRING_ARRAY;
                    } else {
                        String[] newComponentNames = new String[count];
                        ComponentValue[] newComponentValues = new ComponentValue[count];
                        for(int i = 0; i < count; i++) {
                            newComponentNames[i] = readPoolName(nextChar()).toString();
                            newComponentValues[i] = new ComponentValue();
                        }
                        componentValues = newComponentValues;
                        componentNames = newComponentNames;
                    }
                } finally {
                    bp = savedBp;
                }
            }
        }

    }

    /**
     * A value of the component of the annotation. This class is
     * used to access the value of the annotation field.
     */
    final class ComponentValue {
        private final byte tag;
        private final int valueBp;
        private Object value = null;


        /**
         * Called with bp at an element_value tag. It keeps the tag, records valueBp just past it
         * and skips the value, leaving bp after it.
         */
        private ComponentValue() {
            tag = nextByte();
            valueBp = bp;
            skipValue(tag);
        }


        /**
         * Retrieves the component tag of this <tt>ComponentValue</tt> instance.
         * Method returns the component tag that this annotation represents.
         *
         * @return The <tt>char</tt> type character number representing the annotation class type.
         */
        public final char getComponentTag() {
            // Masking turns the signed byte into 0 to 255, so the tag compares as its ASCII char.
            return (char) (tag & 0xFF);
        }


        /**
         * Retrieves the component value of this <tt>ComponentValue</tt> instance.
         * This instance can be a <tt>ClassAnnotation</tt> constant if the named
         * field represents annotation, or
         * an <tt>Integer</tt>, <tt>Float</tt>, <tt>Double</tt>,
         * <tt>Long</tt> or <tt>NameType</tt> type constant. Other primitive
         * values are returned as their wrapper types.
         * <tt>String</tt> type is returned if the field is string constant.
         * <tt>EnumReference</tt> type is returned if the named field represents
         * an enum entry. If this member represents array of components then
         * this instance is a <tt>ComponentValue</tt> array.
         *
         * @return Component value
         */
        public final Object getComponentValue() {
            // A null result is not cached, so such a value is read again on each call.
            if(value == null) {
                value = readValue();
            }
            return value;
        }


        private Object readValue() {
            synchronized(ClassFile.this) {
                if(value != null) {
                    return value;
                }
                int index, count;
                // Component (array) values remember the offset.
                switch(tag) {
                    case '[':
                        // The u2 num_values sits at valueBp.
                        count = getChar(valueBp);
                        // special case: empty array is one per VM
                        if(count == 0) {
                            // Every empty array value is the same shared instance.
                            return EMPTY_VALUE_ARRAY;
                        }
                        ComponentValue[] values = new ComponentValue[count];
                        // Read elements
                        int savedBp = bp;
                        try {
                            // Elements start after the two count bytes. Each constructor consumes
                            // one tag and its value.
                            bp = valueBp + 2;
                            for(int i = 0; i < count; i++) {
                                values[i] = new ComponentValue();
                            }
                        } finally {
                            bp = savedBp;
                        }
                        return values;
                    case '@':
                        // savedBp is the variable declared in the '[' case above. Switch cases
                        // share one scope, so that case must stay ahead of this one.
                        savedBp = bp;
                        try {
                            bp = valueBp;
                            // A nested annotation starts at valueBp with its type_index.
                            return new ClassAnnotation();
                        } finally {
                            bp = savedBp;
                        }
                    case 'e':
                        // An enum value is a u2 type name index followed by a u2 constant name
                        // index.
                        int classindex = getChar(valueBp);
                        int enumindex = getChar(valueBp + 2);
                        return new EnumReference(classindex, enumindex);
                    default:
                        // All other are single or primitive values:
                        index = getChar(valueBp);
                        // Every other tag stores one u2 pool index, and the tag doubles as the
                        // descriptor for readPoolConstant.
                        return readPoolConstant(index, getComponentTag());
                }
            }
        }


        /**
         * Writes the component with its tag and value to a stream.
         * Used only for debugging.
         */
        private void dump(PrintStream out) {
            Object o = getComponentValue();
            dump(out, o, tag);
        }


        /**
         * Writes the component with its tag and value to a stream.
         * Used only for debugging.
         */
        private void dump(PrintStream out, Object o, byte tag) {
            switch(tag) {
                // Class type
                case 'c':
                    out.print("(Class) " + o.toString());
                    break;
                // Enum entry
                case 'e':
                    EnumReference e = (EnumReference) o;
                    e.dump(out);
                    break;
                case '@':
                    ClassAnnotation a = (ClassAnnotation) o;
                    a.dump(out);
                    break;
                // Primitive types are returned as wrapped objects, so
                // all primitives can be written with out.print.
                case 'B':
                case 'C':
                case 'D':
                case 'F':
                case 'I':
                case 'J':
                case 'S':
                case 'Z':
                    out.print(o);
                    break;
                // String
                case 's':
                    out.print('"' + o.toString() + '"');
                    break;
                // If the component is an array, then recursively dump
                // array elements
                case '[':
                    out.print('{');
                    ComponentValue[] componentValues = (ComponentValue[]) o;
                    for(ComponentValue componentValue: componentValues) {
                        if(componentValue != componentValues[0]) {
                            out.print(", ");
                        }
                        // Each element is dumped with its own tag, so nested arrays recurse.
                        dump(out, componentValue.readValue(), componentValue.tag);
                    }
                    out.print('}');
                    break;
                default:
                    CommonUtilities.panic("Unknown component tag: " + tag);
            }
        }
    }

    final class EnumReference {
        final NameType enumClassname;
        final Name enumName;


        EnumReference(int classIndex, int enumIndex) {
            // Both indices point at UTF-8 entries: the enum type's descriptor and the constant's
            // simple name.
            enumClassname = (NameType) readPoolConstant(classIndex, 'c');
            enumName = readPoolName(enumIndex);
        }


        private void dump(PrintStream out) {
            out.print("(Enum) " + enumClassname.toString() + '.' + enumName);
        }
    }

    /* ************************************************************************
     *
     * Methods to index through the class file components
     *
     * ************************************************************************/

    /**
     * Skip over a field or method. Post-condition: bp is incremented past the
     * space occupied by the method or field, and the method or field has not
     * been read in as an internal new Field or new Method.
     * <ul>
     * <li>u2 access_flags;
     * <li>u2 name_index;
     * <li>u2 descriptor_index;
     * <li>u2 attributes_count;
     * <li>attribute_info [attributes_count]
     * </ul>
     */
    private void skipFieldOrMethod() {
        // skip past access flags, name and type:
        bp += 6;
        // attributes count:
        int attrCount = nextChar();
        // attributes:
        // attrName index, attrLen
        for(int i = 0; i < attrCount; i++) {
            // Each attribute is a u2 name index, a u4 length and the body. Example: a field with
            // one 2-byte attribute spans 6 + 2 + (2 + 4 + 2) = 16 bytes.
            bp += 2;
            int attrLen = nextInt();
            bp += attrLen;
        }
    }


    /**
     * Skip over an annotation.
     * Assumes that <tt>bp</tt> points to annotation type, then
     * it skips the count of the components and then the components themselves
     * as well.
     * After invocation <tt>bp</tt> is incremented past the space
     * occupied by the annotation.
     * <ul>
     * <li>u2 type_index;
     * <li>u2 nvalues;
     * <li>{u2 element_name_index; u1 tag; element_value value} [values]
     * </ul>
     */
    private void skipAnnotation() {
        // Skips the u2 type_index.
        bp += 2;
        char count = nextChar();
        for(int i = 0; i < count; i++) {
            skipComponent();
        }
    }


    /**
     * Skip over a component.
     * After invocation <tt>bp</tt> is incremented past the space
     * occupied by the component.
     * <ul>
     * <li>u2 element_name_index; element_value value
     * </ul>
     */
    private void skipComponent() {
        bp += 2;
        skipComponentValue();
    }


    /**
     * Skip over a component value: a u1 tag followed by the value.
     * After invocation <tt>bp</tt> is incremented past the space
     * occupied by the value.
     */
    private void skipComponentValue() {
        byte tag = nextByte();
        skipValue(tag);
    }


    /**
     * Skip over the value, given its tag.
     */
    private void skipValue(byte componentTag) {
        switch(componentTag) {
            case '@':
                skipAnnotation();
                break;
            case '[': // A component value array
                int count = nextChar();
                for(int i = 0; i < count; i++) {
                    skipComponentValue();
                }
                break;
            case 'e': // Enum type: type name and constant name
                bp += 4;
                break;
            case 'c': // Class type
            // An unrecognised tag is assumed to carry one u2 index, like constants and 'c'.
            default:
                // Assume that the rest are const values
                bp += 2;
        }

    }


    /**
     * Read and construct the annotations.
     */
    private ClassAnnotation[] readAnnotations(ClassAnnotation[] oldArray) {
        if(oldArray == null) {
            // A null old array counts as empty.
            oldArray = EMPTY_ANNOTATION_ARRAY;
        }
        int oldCount = oldArray.length;
        // The new count is the old count plus this attribute's num_annotations. With 2 earlier and
        // 1 new, the result has 3, the old ones first and the new one at index 2.
        int count = oldCount + nextChar();
        ClassAnnotation[] newArray;
        if(count > 0) {
            newArray = new ClassAnnotation[count];
        } else {
            newArray = EMPTY_ANNOTATION_ARRAY;
        }
        // Sometimes we need to append the list of the annotations to the
        // existing array, copy values first using native arraycopy
        if(oldCount > 0) {
            System.arraycopy(oldArray, 0, newArray, 0, oldCount);
        }
        for(int i = oldCount; i < count; i++) {
            newArray[i] = new ClassAnnotation();
        }
        return newArray;
    }


    /**
     * For debugging only: Dump all attributes (without processing them) to a
     * print stream. The dumped data is a very simplified form of what's in the
     * classfile - the attribute names and byte data, printed in a line-limited
     * format based on hex digits.
     */
    private void dumpAttributes(PrintStream out, int targetBp) {
        synchronized(this) {
            int savedBp = bp;
            try {
                bp = targetBp;
                int attrCount = nextChar();
                for(int i = 0; i < attrCount; i++) {
                    // Read attribute name
                    int attrIndex = nextChar();
                    int attrLen = nextInt();
                    int attrSavedBp = bp;
                    Name attrName = readPoolName(attrIndex);
                    out.println("  '" + attrName + "' (" + attrLen + ')');
                    if(attrLen > 0) {
                        out.print("    ");
                        for(int j = 0; j < attrLen; j++) {
                            // Prints 24 bytes per line.
                            if((j > 0) && (j % 24 == 0)) {
                                out.println();
                                out.print("    ");
                            }
                            int value = nextByte();
                            value = value & 0xff;
                            out.print(x(value, 2) + ' ');
                        }
                        out.println();
                        // dumpAttribute moves bp freely, and the next line resets it to the
                        // attribute's declared end.
                        dumpAttribute(out, attrName, attrSavedBp);
                    }
                    bp = attrSavedBp + attrLen;
                }
            } finally {
                bp = savedBp;
            }
        }
    }


    private void dumpAttribute(PrintStream out, Name attrName, int targetBp) {
        bp = targetBp;
        byte attribute = name2attribute(attrName);
        // Uses the same case numbering as readClassAttributes. Only these cases are decoded
        // further.
        switch(attribute) {
            case 7:
                // read the InnerClasses nesting info:
                dumpInnerClasses(out);
                break;
            // the source file name:
            case 16:
                // the class signature name:
            case 15:
                dumpAttribute_Name(out);
                break;
            default:
                break;
        }
    }


    private void dumpInnerClasses(PrintStream out) {
        // Inner class entries.
        int count = nextChar();
        while (count-- > 0) {
            NameType inner = readPoolClass(nextChar());
            NameType outer = readPoolClass(nextChar());
            out.println("      Inner name: " + inner);
            out.println("      Outer name: " + outer);
            // The third u2 of each entry, which readInnerClasses skips.
            int unknown = nextChar();
            out.println("      <unknown>: " + x(unknown, 4));
            int flags = nextChar();
            out.println("      Modifiers: " + x(flags, 4));
            out.println();
        }
    }


    private void dumpAttribute_Name(PrintStream out) {
        Name name = readPoolName(nextChar());
        out.println("      \"" + name + "\"");
        out.println();
    }


    /**
     * Display an integer as a fixed-length hex string.
     */
    private static String x(int i, int width) {
        // Pads on the left but never truncates. x(10, 4) gives "000a", and a negative int gives
        // eight hex digits.
        String s = Integer.toHexString(i);
        while(s.length() < width) {
            s = '0' + s;
        }
        return s;
    }


    /**
     * If there is a fatal error, generate a RuntimeException with the given
     * message. The caller will be assumed to handle the exception.
     */
    private void fileError(String msg) {
        // Always throws, so any statement after a fileError call only satisfies the compiler. The
        // file path is appended only when the URL gives a non-blank path.
        String filename = (url != null) ? url.getPath() : "";
        String finalMessage =
          (filename.trim().length() > 0) ? msg + " in file " + filename : msg;
        throw new RuntimeException(finalMessage);
    }
}

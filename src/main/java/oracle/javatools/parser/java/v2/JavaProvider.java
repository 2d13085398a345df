/*
 * Finds classes: source classes by name, and any class by VM name, such as java/lang/Object.
 */
package oracle.javatools.parser.java.v2;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;

public interface JavaProvider {
    SourceClass getSourceClass(String name);

    JavaClass getClassByVMName(String vmName);
}

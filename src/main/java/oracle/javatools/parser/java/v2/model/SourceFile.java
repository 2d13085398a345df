/*
 * A file as source, reporting its language version as an int.
 */
package oracle.javatools.parser.java.v2.model;

public interface SourceFile extends SourceElement, JavaFile {
    int getLanguageVersion();
}

package oracle.javatools.parser.java.v2.internal.format;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;
import oracle.javatools.parser.java.v2.write.SourcePreferences;

/**
 * An emitter whose text goes to a buffer. Indentation is written with tabs (preference 0) of
 * tabSize columns (preference 2) and spaces for the rest.
 */
abstract class BufferedEmitter extends Emitter {
  public StringBuilder buffer = new StringBuilder();

  public int tabSize = 8;

  private boolean useTabs;

  @Override
  void init(Sym root) {
    SourcePreferences preferences = formatter.preferences;
    buffer.setLength(0);
    tabSize = preferences.getInt(2);
    useTabs = preferences.getBoolean(0) && tabSize > 0;
  }

  @Override
  void emit(String chars) {
    buffer.append(chars);
  }

  @Override
  void emit(char ch) {
    buffer.append(ch);
  }

  /**
   * Writes indent columns of indentation. A doc comment line gets one more space, so that its
   * '*' stands under the first '*' of the opening "/**".
   */
  public void emitIndentImpl(int indent, boolean isDocComment) {
    if (useTabs) {
      for (int i = indent / tabSize; i > 0; i--) {
        buffer.append('\t');
      }
      indent %= tabSize;
    }
    for (int i = 0; i < indent; i++) {
      buffer.append(' ');
    }
    if (isDocComment) {
      buffer.append(' ');
    }
  }

  /** The value clamped to 0..Short.MAX_VALUE. */
  public static short int2unsignedShort(int value) {
    if (value < 0) {
      return 0;
    }
    return (short) Math.min(value, Short.MAX_VALUE);
  }

  @Override
  public String toString() {
    return buffer.toString();
  }
}

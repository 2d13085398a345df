package oracle.javatools.parser.java.v2.internal.format;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;

/**
 * Receives the text a FormatDriver prints. Its toString() is the text printed so far.
 */
public abstract class Emitter {
  /** The driver this emitter prints for; set by new FormatDriver(file, emitter). */
  public FormatDriver formatter;

  /** The emitter Sym.print uses: indentation, and lines wrapped at the margin. */
  public static Emitter createRegularEmitter() {
    return new LineWrappingEmitter();
  }

  /** Called by the driver's init, once its preferences are set. */
  void init(Sym root) {
  }

  /** True if the emitter tracks columns and wraps at boundaries. */
  boolean isWrapCapable() {
    return false;
  }

  abstract int getColumn();

  abstract int getColumnStamp();

  abstract void markWrapBoundary(int height);

  abstract void forceLineWrapping();

  abstract void emitIndent(int indent);

  /** Indentation of a new line; isDocComment is set inside a doc comment. */
  void emitIndent(int indent, boolean isDocComment) {
    emitIndent(indent);
  }

  abstract void emit(String chars);

  abstract void emit(char ch);
}

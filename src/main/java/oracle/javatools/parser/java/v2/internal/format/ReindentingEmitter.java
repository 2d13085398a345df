package oracle.javatools.parser.java.v2.internal.format;

// ///////////////////////////////////////////////////////////////////////////
//
// Support for Reindentation
//
// ///////////////////////////////////////////////////////////////////////////

/**
 * Reindenting Emitter is BufferedEmitter-based and emits indentation with an
 * explicit doc-comment flag. Column tracking and line wrapping are not supported.
 */
class ReindentingEmitter extends BufferedEmitter {

  // indentation with an explicit doc-comment flag
  void emitIndent(int currindent, boolean isDocComment) {
    emitIndentImpl(currindent, isDocComment);
  }


  // not supported
  @Override
  void emitIndent(int indent) {
    // Only the two-argument emitIndent is usable. Every column, stamp or wrapping call throws
    // UnsupportedOperationException, so this emitter must not be driven by printers that mark wrap
    // boundaries.
    throw new UnsupportedOperationException();
  }

  @Override
  int getColumn() {
    throw new UnsupportedOperationException();
  }

  @Override
  int getColumnStamp() {
    throw new UnsupportedOperationException();
  }

  @Override
  void markWrapBoundary(int height) {
    throw new UnsupportedOperationException();
  }

  @Override
  void forceLineWrapping() {
    throw new UnsupportedOperationException();
  }

}

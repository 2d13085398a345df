package oracle.javatools.parser.java.v2.internal.format;

import oracle.javatools.parser.java.v2.internal.symbol.Sym;

/**
 * <p>
 * Expectations along the following lines<ul>
 * <li>line length is sometimes a soft limit
 * <li>tabs enter calculation of line length
 * <li>spaces go normally
 * </ul>
 * <p>
 * Works in terms of adjusted and unadjusted columns. <ul>
 * <li>Unadjusted are the "real" columns in current line
 * <li>Adjusted columns have lengths-of-removed-characters added in
 * for any characters in the line <= that column
 * <li>"Character" means either the 1 character or else the
 * 2 chars that comprise a newline
 * <li>Adjustment is done when boundary points are recorded, as well
 * as when column values are returned to client caller (MUST be in
 * adjusted terms)
 * <li>Currently no conversion back from "adjusted" to "unadjusted"
 * seems to be need, within this class. Ref: getColumn() etc
 * </ul>
 * <p>
 * On a <code>markWrapBoundary()</code> event, we record<ul>
 * <li>current column and
 * <li>the alignment indentation
 * <li>the total height measured from root, in number-of-child-transitions,
 * as passed by the client code
 * </ul>
 * <p>
 * If, during non-marked output, we pass found the line-length
 * limit, AND have seen a wrap-boundary, we will <br>
 *  1. remove the current output tail <br>
 *  2. emit a "wrap-line" newline, and indentation, then <br>
 *  3. emit the previous removed tail
 * <p>
 * "Wrap-line" also keeps track of amounts added to columns
 * (columnAdjusts), noting the column of the wrap. This is used to get
 * the adjusted column, needed by client callers.
 */
final class LineWrappingEmitter extends BufferedEmitter {
  /**
   * resetCounter is incremented on every newline. getColumnStamp returns it so callers can tell
   * whether a saved column belongs to the current line.
   */
  int resetCounter = 0;

  /**
   * zeroIndex is the buffer index where the current logical line starts. Wrap newlines are emitted
   * through super and do not move it.
   */
  private int zeroIndex = 0;
  // Following track state re position wrt removed text
  private int[] wrapColumns = new int[2];
  /**
   * These arrays are parallel: one entry per wrap on this line, in the order the wraps happened.
   * They start with 2 slots and double when full.
   */
  private int[] columnAdjusts = new int[2];
  private int wrapCount = 0;
  private int totalAdjust = 0;

  private short wrapLineWidth = 76;

  // Following track the "last seen" wrap boundary point.
  private int lastWrapBoundary;
  private int lastWrapBoundaryAlign;
  private int lastWrapBoundaryHeight;

  @Override
  void init(Sym root) {
    super.init(root);
    int length = formatter.preferences.getInt(50);
    wrapLineWidth = int2unsignedShort(length);
    //
    wrapCount = 0;
    totalAdjust = 0;
    resetCounter = 0;
    zeroIndex = 0;

    lastWrapBoundary = -1;
    lastWrapBoundaryAlign = -1;
    lastWrapBoundaryHeight = -1;
  }

  // ///////////////////////////////////////////////////////////////////////////
  //
  //
  //
  // ///////////////////////////////////////////////////////////////////////////

  boolean isWrapCapable() {
    return true;
  }

  /**
   * The text inserted by wraps is subtracted, so columns stay in pre-wrap terms. For example, a
   * wrap at index 20 that inserts a newline and 4 spaces adds 5 to totalAdjust.
   */
  @Override
  int getColumn() {
    int length = buffer.length();
    return length - zeroIndex - totalAdjust;
  }

  @Override
  int getColumnStamp() {
    return resetCounter;
  }

  /**
   * For use by super
   * @return the indentation for the current column
   */
  int getColumn_forIndentationUse() {
    return unadjusted2indent(getColumn());
  }

  private void beforeNewline() {
    performLineWrapping();
  }

  /**
   * Wrap state is per line. Any real newline drops the wrap records and the pending boundary.
   */
  private void afterNewline() {
    resetCounter++;
    wrapCount = 0;
    totalAdjust = 0;
    zeroIndex = lastIndexOfNewline(buffer) + 1;
    clearWrapBoundary();
  }

  final void clearWrapBoundary() {
    lastWrapBoundary = -1;
    lastWrapBoundaryAlign = -1;
    lastWrapBoundaryHeight = -1;
  }

  // ///////////////////////////////////////////////////////////////////////////
  //
  //
  //
  // ///////////////////////////////////////////////////////////////////////////

  private int adjust(int unadjusted) {
    // Adds the inserted lengths of the wraps at or before the column. It stops at the first later
    // wrap, so it assumes wrapColumns are ascending.
    int column = unadjusted;
    for (int i = 0; i < wrapCount; i++) {
      if (wrapColumns[i] <= unadjusted) {
        column += columnAdjusts[i];
      }
      else {
        break;
      }
    }
    return column;
  }

  /**
   * Leading tabs count tabSize columns, and everything after them counts one. For example, with
   * tabSize 4, column 6 of "\t\tfoo(" gives indent 12.
   */
  private int unadjusted2indent(int unadjusted) {
    //
    int adjustedColumn = adjust(unadjusted);
    int adjustedIndex = adjustedColumn + zeroIndex;
    //
    int lastNewline = lastIndexOfNewline(buffer, adjustedIndex);
    int firstChar = lastNewline + 1;
    int distance = (adjustedIndex - firstChar);
    //
    int indent = distance;
    if ( buffer.length() <= firstChar ) { // avoid off-buffer exceptions
      return indent;
    }
    // adjust for tab expansion
    // remember that indent is 1 space per char, so for any real TAB,
    // we add "tabSize-1" to accommodate the tab expansion into larger gap
    for (int i = 0; i < distance; i++) {
      char ch = buffer.charAt(lastNewline + i + 1);
      if (ch == '\t') {
        indent += (tabSize - 1);
      }
      else {
        // SPC always means 1 space. How many to indent, we get from ch
        break;
      }
    }

    return indent;
  }

  /**
   * A pending boundary wraps first if the line is already too long. Otherwise a boundary with a
   * greater height does not replace it, so 55 leaves a pending 53 in place.
   */
  @Override
  void markWrapBoundary(int height) {
    int previousHeight = lastWrapBoundaryHeight;
    // do line-wrap on previous point, if needed
    if (previousHeight >= 0) {
      // check length of current line wrt wrapLineWidth
      if (shouldLineWrap()) { // do line wrap now
        performLineWrapping();
      }
      else {
        // if passed height > previous height, we don't replace
        // else we do
        //
        if (height > previousHeight) {
          return;
        }
      }
    }
    this.lastWrapBoundary = getColumn();
    this.lastWrapBoundaryAlign = formatter.getIndent();
    this.lastWrapBoundaryHeight = height;
  }

  /**
   * Does wrapping need to be done at this point?
   * Test for lower wrap boundary (null => false), AND total line contents wrt wrapLineWidth
   * @return should wrap?
   */
  private boolean shouldLineWrap() {
    // Tabs count as one character here. performLineWrapping counts them as tabSize, so it may
    // still decline to wrap.
    if (lastWrapBoundary == -1) return false;
    int lineZero = lastIndexOfNewline(buffer) + 1;
    int lineColumn = (buffer.length() - lineZero);

    // tabs are not expanded here
    return (wrapLineWidth <= lineColumn);
  }

  @Override
  void forceLineWrapping() {
    int length = buffer.length();
    int alignment = formatter.getIndent();

    performLineWrappingImpl(length, alignment);
  }

  private void performLineWrapping() {
    if (lastWrapBoundary == -1) return;
    // a line holding ONLY indent (TABs) needs no wrapping
    int lineZero = lastIndexOfNewline(buffer) + 1;
    int charLength = (buffer.length() - lineZero);
    int lineColumn = charLength;
    for (int i = 0; i < charLength; i++) {
      char ch = buffer.charAt(lineZero + i);
      if (ch == '\t') {
        lineColumn += (tabSize - 1);
      }
    }
    if (wrapLineWidth > lineColumn) return;

    int length = buffer.length();

    // The whitespace after the boundary, such as the space after a separator, is not carried onto
    // the new line. If only whitespace follows the boundary, nothing is wrapped.
    int index = zeroIndex + adjust(lastWrapBoundary);

    while (index < length && Character.isWhitespace(buffer.charAt(index))) {
      index++;
    }
    if (index < length) {
      performLineWrappingImpl(index, lastWrapBoundaryAlign);
    }
    // don't reset counts
  }

  /**
   * Moves the buffer tail starting at index onto a new, indented line.
   * @param index start of the tail to move
   * @param alignment indentation of the new line
   */
  private void performLineWrappingImpl(int index, int alignment) {
    String tail = buffer.substring(index);
    buffer.setLength(index);

    // The wrap column is taken after truncating, so it is the column of the moved tail in
    // adjusted-out terms.
    int wrapColumn = getColumn();

    // super.emit bypasses beforeNewline and afterNewline, which would otherwise re-enter wrapping
    // and reset this line's wrap records.
    super.emit('\n');
    emitIndent(alignment);

    // This measures the newline plus the indent just inserted, which adjust() must add back for
    // columns at or after the wrap.
    int thisAdjust = (buffer.length() - index);
    //
    if (tail.length() > 0) {
      super.emit(tail);
    }

    if (wrapColumns.length <= wrapCount) {
      int[] tmp = new int[wrapCount * 2];
      System.arraycopy(wrapColumns, 0, tmp, 0, wrapCount);
      wrapColumns = tmp;

      tmp = new int[wrapCount * 2];
      System.arraycopy(columnAdjusts, 0, tmp, 0, wrapCount);
      columnAdjusts = tmp;
    }
    wrapColumns[wrapCount] = wrapColumn;
    columnAdjusts[wrapCount] = thisAdjust;
    wrapCount++;
    totalAdjust += thisAdjust;
  }

  // ///////////////////////////////////////////////////////////////////////////
  //
  //
  //
  // ///////////////////////////////////////////////////////////////////////////

  @Override
  void emitIndent(int indent) {
    // Indent values arrive in pre-wrap column terms and are converted to a width, with leading
    // tabs expanded.
    emitIndentImpl(unadjusted2indent(indent), formatter.flag_docindent);
  }

  @Override
  void emit(String chars) {
    // Pending wraps are applied before a newline is written, because afterNewline discards the
    // boundary.
    boolean hasNewline = chars.indexOf('\n') >= 0;
    if (hasNewline) {
      beforeNewline();
    }
    super.emit(chars);
    if (hasNewline) {
      afterNewline();
    }
  }

  @Override
  void emit(char ch) {
    boolean isNewline = ch == '\n';
    if (isNewline) {
      beforeNewline();
    }
    super.emit(ch);
    if (isNewline) {
      afterNewline();
    }
  }

// ///////////////////////////////////////////////////////////////////////////
//
//
//
  //    get index of "nearest" newline (are there 2-chr line seps?)
  //    \r before \n terminators is more likely
// ///////////////////////////////////////////////////////////////////////////

  public static int lastIndexOfNewline(StringBuilder fb) {
    // A "\n" is preferred. A "\r" is used only when the buffer has no "\n" at all, and -1 is
    // returned when there is neither.
    int lastNewline = fb.lastIndexOf("\n");
    if (lastNewline >= 0) return lastNewline;
    return fb.lastIndexOf("\r");
  }

  public static int lastIndexOfNewline(StringBuilder fb, int fromIndex) {
    int lastNewline = fb.lastIndexOf("\n", fromIndex);
    if (lastNewline >= 0) return lastNewline;
    //
    int lastReturn = fb.lastIndexOf("\r", fromIndex);
    if (lastReturn >= 0) {
      // A "\r" whose "\n" lies past fromIndex is the first half of a pair that ends beyond
      // fromIndex. The search continues before it.
      if (lastReturn + 1 < fb.length() && fb.charAt(lastReturn + 1) == '\n') {
        return lastIndexOfNewline(fb, lastReturn - 1);
      }
      return lastReturn;
    }
    return -1;
  }

}

package oracle.javatools.parser.java.v2.write;

import java.util.HashMap;
import java.util.Map;

/**
 * Formatting preferences, looked up by preference number. A number that was not set gives its
 * default.
 */
public class SourcePreferences {
  private final Map<Integer, Object> values;

  /** The defaults only. */
  public SourcePreferences() {
    this(new HashMap<Integer, Object>());
  }

  /** The given values (Boolean or Integer, by preference number) over the defaults. */
  public SourcePreferences(Map<Integer, ?> values) {
    this.values = new HashMap<Integer, Object>(values);
  }

  public boolean getBoolean(int key) {
    Object value = values.get(key);
    if (value != null) {
      return ((Boolean) value).booleanValue();
    }
    switch (key) {
      case 3:     // indent the members of a body
      case 62:    // group the imports
        return true;
      default:    // 0 indent with tabs, 21/22 brace on its own line, 26/27/28 extends,
                  // implements, throws on their own line, 43 space before the formals,
                  // 67 qualify names when cloning
        return false;
    }
  }

  public int getInt(int key) {
    Object value = values.get(key);
    if (value != null) {
      return ((Integer) value).intValue();
    }
    switch (key) {
      case 1:     // indent size
        return 4;
      case 2:     // tab size
        return 8;
      case 8:     // blank lines after the package
      case 9:     // after the imports
      case 10:    // before the first class
      case 13:    // before a javadoc
      case 15:    // between methods
      case 16:    // between member types
      case 63:    // import groups: shared package depth
        return 1;
      case 50:    // right margin
        return 80;
      default:    // 11/12 after a body's '{' and before its '}', 14 between fields,
                  // 17/18 inside an empty body
        return 0;
    }
  }
}

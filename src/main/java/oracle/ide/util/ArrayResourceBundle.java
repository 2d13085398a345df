package oracle.ide.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * A {@code ResourceBundle} whose entries are found by position in the array its subclass gives.
 * Through the {@code ResourceBundle} API the key of an entry is its index in decimal, and a key
 * missing here is looked up in the parent bundle.
 */
public abstract class ArrayResourceBundle extends ResourceBundle {
  /**
   * The entries, in index order. The array is used as is, never copied.
   */
  protected abstract Object[] getContents();

  public final String getString(int index) {
    return (String) getObject(index);
  }

  public final Object getObject(int index) {
    return getObject(String.valueOf(index));
  }

  @Override
  protected Object handleGetObject(String key) {
    Object[] contents = getContents();
    int index;
    try {
      index = Integer.parseInt(key);
    }
    catch (NumberFormatException e) {
      return null;
    }
    return (index >= 0 && index < contents.length) ? contents[index] : null;
  }

  @Override
  public Enumeration<String> getKeys() {
    Set<String> keys = new LinkedHashSet<>();
    for (int i = 0; i < getContents().length; i++) {
      keys.add(String.valueOf(i));
    }
    if (parent != null) {
      keys.addAll(Collections.list(parent.getKeys()));
    }
    return Collections.enumeration(keys);
  }
}

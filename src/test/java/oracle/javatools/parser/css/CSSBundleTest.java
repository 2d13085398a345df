/*
 * Loads the CSS parser's message bundles for five languages and checks that each has the same keys
 * as the Finnish one and that messages with placeholders format with no {n} left over.
 */
package oracle.javatools.parser.css;

import static org.junit.Assert.*;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class CSSBundleTest {
    private static ResourceBundle bundle(String language) {
        return ResourceBundle.getBundle("oracle.javatools.parser.css.CSSBundle", new Locale(language));
    }

    @Test
    public void messagesByKeyFormatted() {
        ResourceBundle fi = bundle("fi");
        for (String language : new String[] { "da", "de", "es", "fi", "fr" }) {
            ResourceBundle b = bundle(language);
            assertEquals("CSSBundle_" + language, b.getClass().getSimpleName());
            assertEquals(fi.keySet(), b.keySet());
            for (String key : b.keySet()) {
                String message = b.getString(key);
                if (message.contains("{0}")) {
                    String text = MessageFormat.format(message, "A", "B", "C");
                    // A stray apostrophe in a MessageFormat pattern quotes what follows and would
                    // leave a placeholder literal; (?s) lets the match span line breaks.
                    assertFalse(language + " " + key + ": " + text, text.matches("(?s).*\\{\\d\\}.*"));
                }
            }
        }
        assertEquals("Se esperaba \"a\" en lugar de \"b\"",
                     MessageFormat.format(bundle("es").getString("MSG_EXPECTED_INSTEAD"), "a", "b"));
    }
}

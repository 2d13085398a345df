/*
 * Loads the NetArb array bundles for six locales through ResourceBundle and checks that each
 * public int constant of a bundle class indexes a non-empty string, reachable also by the index
 * written as a decimal key, and that indexes outside the array are reported missing.
 */
package oracle.ide.resource;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.ide.util.ArrayResourceBundle;

import org.junit.Test;

public class NetArbTest {
    private static ArrayResourceBundle bundle(String tag) {
        return (ArrayResourceBundle) ResourceBundle.getBundle("oracle.ide.resource.NetArb", Locale.forLanguageTag(tag));
    }

    @Test
    public void stringAtEachIndexConstant() throws Exception {
        for (String tag : new String[] { "fi", "it", "pt", "pt-BR", "ru", "tr" }) {
            ArrayResourceBundle b = bundle(tag);
            // The tag "pt-BR" resolves to the class NetArb_pt_BR.
            assertEquals("NetArb_" + tag.replace('-', '_'), b.getClass().getSimpleName());
            Field[] constants = b.getClass().getFields();
            assertEquals(42, constants.length);
            for (Field f : constants) {
                int index = f.getInt(null);
                String s = b.getString(index);
                assertFalse(tag + " " + f.getName(), s.isEmpty());
                // The string key is the index in decimal, and both lookups must return the same
                // instance.
                assertSame(s, b.getString(String.valueOf(index)));
            }
            assertEquals(42, Collections.list(b.getKeys()).size());
        }
    }

    @Test
    public void ptBrOverPt() {
        // pt_BR has its own text instead of falling back to pt.
        assertEquals("Ir para o próximo diretório", bundle("pt-BR").getString(NetArb_pt_BR.BUTTON_FORWARD_TOOLTIP));
        assertEquals("Ir para o diretório seguinte", bundle("pt").getString(NetArb_pt.BUTTON_FORWARD_TOOLTIP));
    }

    @Test
    public void indexPastTheArrayIsMissing() {
        ArrayResourceBundle b = bundle("fi");
        for (String key : new String[] { "42", "-1", "ALL_FILES" }) {
            try {
                b.getString(key);
                fail(key);
            } catch (MissingResourceException e) {
                assertEquals(key, e.getKey());
            }
        }
        try {
            // The test takes BUTTON_FORWARD_TOOLTIP + 1 to be 42, one past the last of the indexes
            // 0 to 41, so the int lookup reports the key "42".
            b.getObject(NetArb_fi.BUTTON_FORWARD_TOOLTIP + 1);
            fail();
        } catch (MissingResourceException e) {
            assertEquals("42", e.getKey());
        }
    }
}

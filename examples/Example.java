/*
 * Runs four demonstrations in sequence, printing each result: a Thunk that computes the OS name, a
 * pt-BR array bundle entry looked up by index, a French CSS message formatted with a file name,
 * and a ClassFile parsed from the bytes of java.lang.Integer.
 */
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.ide.resource.NetArb_pt_BR;
import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.parser.java.v2.classfile.ClassFile;
import oracle.javatools.util.PlatformUtils;
import oracle.javatools.util.deferred.Thunk;

public class Example {
    public static void main(String[] args) throws Exception {
        Thunk<String> os = new Thunk<String>() {
            @Override
            protected String compute() {
                System.out.println("computing once");
                return PlatformUtils.osName() + (PlatformUtils.isWindows() ? " (Windows)" : "");
            }
        };
        // Calls get() twice in one expression, so the printed lines show how often compute() runs.
        System.out.println(os.get() + " / " + os.get());

        // The cast fails with ClassCastException if the bundle found under this name is not an
        // ArrayResourceBundle.
        ArrayResourceBundle net = (ArrayResourceBundle)
            ResourceBundle.getBundle("oracle.ide.resource.NetArb", Locale.forLanguageTag("pt-BR"));
        System.out.println(net.getString(NetArb_pt_BR.BUTTON_FORWARD_TOOLTIP));

        ResourceBundle css = ResourceBundle.getBundle("oracle.javatools.parser.css.CSSBundle", Locale.FRENCH);
        System.out.println(MessageFormat.format(css.getString("MSG_CAN_NOT_OPEN"), "site.css"));

        byte[] bytes = ClassLoader.getSystemResourceAsStream("java/lang/Integer.class").readAllBytes();
        ClassFile integer = new ClassFile(bytes);
        System.out.println(integer.getFullClassName() + " extends " + integer.getBaseClass());
    }
}

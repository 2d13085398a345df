/*
 * Supplies German texts for the CSS parser's messages and labels. ResourceBundle.getBundle selects
 * this class for a German locale by its _de suffix. ListResourceBundle then calls getContents and
 * serves getString lookups from the key/text rows of contents, passing keys it lacks on to its
 * parent bundle. The String constants give each key a name usable from code, and their values
 * mirror the keys in contents. Texts with numbered slots such as {0} are patterns whose arguments
 * the caller supplies in slot order.
 */
package oracle.javatools.parser.css;

import java.util.ListResourceBundle;

/**
 * Adds no fields or logic beyond the table; lookup, caching and locale fallback are inherited from
 * ListResourceBundle.
 */
public class CSSBundle_de extends ListResourceBundle {

  /**
   * Hands ListResourceBundle the static array directly, without copying. Each row must be a
   * two-element pair whose first element is a String key and whose second is the text.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Umlauts are written as Unicode escapes, which keeps the source ASCII and independent of the
   * file encoding. MSG_EXPECTED_INSTEAD quotes its slots with escaped double quotes, which
   * java.text.MessageFormat prints literally, so no apostrophe doubling is needed here. Any
   * apostrophe added to a pattern would need doubling if the text is formatted that way. For
   * example, MSG_UNEXPECTED_AFTER with } and ; prints the two characters inside double quotes, }
   * first.
   */
  static final Object[][] contents = {
    {"NAME","Name"},
    {"IDENTIFIER","Identifier"},
    {"HEX","Hex"},
    {"URI_CHAR","URI-Zeichen"},
    {"DIGIT","Ziffer"},
    {"MSG_FATAL_ERROR","Abbruchfehler"},
    {"MSG_ERROR","Fehler"},
    {"MSG_WARNING","Warnung"},
    {"MSG_ILLEGAL_VALUE_FOR_PROPERTY","Ung\u00fcltiger Wert f\u00fcr Eigenschaft: {0}"},
    {"MSG_ILLEGAL_KEYWORD_FOR_PROPERTY","Ung\u00fcltiger Schl\u00fcsselwortwert: {0} f\u00fcr Eigenschaft: {1}"},
    {"MSG_ILLEGAL_PRIMITIVE_FOR_PROPERTY","Ung\u00fcltiger primitiver Wert: {0} f\u00fcr Eigenschaft: {1}"},
    {"MSG_EXPECTED_INSTEAD","Erwartet wird \"{0}\" anstelle von \"{1}\""},
    {"MSG_UNEXPECTED","Unerwarteter {0}"},
    {"MSG_EXPECTED","Erwarteter {0}"},
    {"MSG_UNEXPECTED_AFTER","Unerwartetes \"{0}\" nach \"{1}\""},
    {"MSG_EXPECTED_COUNTER_FUN","Erwartete Counter-Funktion"},
    {"MSG_EXPECTED_COUNTER_NAME","Erwarteter Counter-Name"},
    {"MSG_EXPECTED_IDENT","Erwarteter Identifier"},
    {"MSG_UNEXPECTED_TOKEN","Unerwartetes Token: {0}"},
    {"MSG_UNEXPECTED_IDENT","Unerwarteter Identifier: \"{0}\""},
    {"MSG_UNEXPECTED_TOKEN_AFTER","Unerwartetes Token nach \"{0}\""},
    {"MSG_EXPECTED_MORE_ARGS","Mehr Argumente erwartet"},
    {"MSG_EXPECTED_STRING","Erwarteter Zeichenfolgenwert"},
    {"MSG_EXPECTED_STRING_OR","Zeichenfolgenwert oder \"{0}\" erwartet"},
    {"MSG_ILLEGAL_KEYWORD","Ung\u00fcltiges Schl\u00fcsselwort: \"{0}\""},
    {"MSG_NOT_A_KEYWORD","Identifier \"{0}\" ist kein Schl\u00fcsselwort"},
    {"MSG_INVALID_CONTENT","Ung\u00fcltiger Inhalt"},
    {"MSG_DUPLICATE_PSEUDO_ELEMENT","Doppeltes Pseudoelement"},
    {"MSG_UNKNOWN_PSEUDO_FUN","Unbekannte Pseudofunktion"},
    {"MSG_UNEXPECTED_EOF","Unerwartetes Ende der Datei"},
    {"MSG_EXPECTED_EOF","Erwartetes Ende der Datei"},
    {"MSG_ILLEGAL_ENCODING","Ung\u00fcltige Zeichencodierung: \"{0}\""},
    {"MSG_ILLEGAL_NUMBER_FORMAT","Ung\u00fcltiges Nummernformat"},
    {"MSG_CAN_NOT_OPEN","Stylesheet-Datei {0} konnte nicht ge\u00f6ffnet werden"},
    {"MSG_UNKNOWN_PROPERTY","Unbekannte Eigenschaft \"{0}\""},
    {"MSG_EXPECTED_STRING_URI","Zeichenfolge oder URI-Wert wird erwartet"},
    {"MSG_EXPECTING_INSTEAD_OF_CHAR","Unerwartetes Zeichen, erwartet wird {0}"},
    {"MSG_AN_UNEXPECTED_CHAR","Unerwartetes Zeichen"},
    {"MSG_UNEXPECTED_CHAR","Unerwartetes Zeichen {0}"},
    {"MSG_EXPECTING_INSTEAD_OF_THE_CHAR","Unerwartetes Zeichen {0}, erwartet wird {1}"},
    {"MSG_UNKNOWN_PSEUDO_CLASS","Unbekannte Pseudoklasse: {0}"},
    {"MSG_UNKNOWN_PSEUDO_ELEMENT","Unbekanntes Pseudoelement: {0}"},
    {"MSG_UNKNOWN_FUNCTION","Unbekannte Funktion: \"{0}\""},
    {"MSG_AT_RULE_AS_FIRST_STATEMENT","{0} At-Rule als allererste Anweisung"},
    {"MSG_AT_RULE_BEFORE_ALL_RULE_SETS","{0} At-Rule vor allen Regelgruppen"},
    {"MSG_PSEUDO_ELEMENT_AFTER_SELECTOR","Pseudoelemente d\u00fcrfen nur nach dem Subject des Selectors angezeigt werden"},
    {"MSG_ILLEGAL_DESCENDANT_SELECTOR","Illegaler Nachfolge-Selector-Typ"},
    {"MSG_NOT_IMPLEMENTED_CSS2","Nicht in CSS2 implementiert"},
    {"MSG_NOT_SUPPORTED_FEATURE","Nicht unterst\u00fctzte Funktion"},
    {"MSG_NOT_SUPPORTED_CSS1","Wird in CSS1 nicht unterst\u00fctzt: {0}"},
    {"MSG_SYNTAX_ERROR","Syntaxfehler"},
    {"MSG_UNKNOWN_ERROR","Unbekannter Fehler"},
    {"MSG_ILLEGAL_DESCENDANT_SELECTOR2","Ung\u00fcltiger Nachfolge-Selector 2-Typ"}
  };
  /**
   * Constants for the five label keys. Like all constants below, each value is identical to its
   * name and is a compile-time constant copied into callers, so a changed value reaches other
   * classes only when they are recompiled.
   */
  public static final String NAME="NAME";
  public static final String IDENTIFIER="IDENTIFIER";
  public static final String HEX="HEX";
  public static final String URI_CHAR="URI_CHAR";
  public static final String DIGIT="DIGIT";
  /**
   * These three texts, like the labels above, have no argument slots, so getString output can be
   * shown as it is.
   */
  public static final String MSG_FATAL_ERROR= "MSG_FATAL_ERROR";
  public static final String MSG_ERROR= "MSG_ERROR";
  public static final String MSG_WARNING= "MSG_WARNING";
  /**
   * MSG_ILLEGAL_VALUE_FOR_PROPERTY takes only the property as {0}. The two keys after it take the
   * rejected value as {0} and the property as {1`}; for example, 12px and color put 12px in the
   * first slot and color in the second.
   */
  public static final String MSG_ILLEGAL_VALUE_FOR_PROPERTY= "MSG_ILLEGAL_VALUE_FOR_PROPERTY";
  public static final String MSG_ILLEGAL_KEYWORD_FOR_PROPERTY= "MSG_ILLEGAL_KEYWORD_FOR_PROPERTY";
  public static final String MSG_ILLEGAL_PRIMITIVE_FOR_PROPERTY= "MSG_ILLEGAL_PRIMITIVE_FOR_PROPERTY";
  public static final String MSG_EXPECTED_INSTEAD= "MSG_EXPECTED_INSTEAD";
  public static final String MSG_UNEXPECTED= "MSG_UNEXPECTED";
  public static final String MSG_EXPECTED= "MSG_EXPECTED";
  public static final String MSG_UNEXPECTED_AFTER= "MSG_UNEXPECTED_AFTER";
  public static final String MSG_EXPECTED_COUNTER_FUN= "MSG_EXPECTED_COUNTER_FUN";
  public static final String MSG_EXPECTED_COUNTER_NAME= "MSG_EXPECTED_COUNTER_NAME";
  public static final String MSG_EXPECTED_IDENT= "MSG_EXPECTED_IDENT";
  public static final String MSG_UNEXPECTED_TOKEN= "MSG_UNEXPECTED_TOKEN";
  /**
   * This pattern already wraps its argument in double quotes, as do MSG_ILLEGAL_KEYWORD,
   * MSG_NOT_A_KEYWORD, MSG_ILLEGAL_ENCODING, MSG_UNKNOWN_PROPERTY and MSG_UNKNOWN_FUNCTION. An
   * argument that carries its own quotes would show them twice.
   */
  public static final String MSG_UNEXPECTED_IDENT= "MSG_UNEXPECTED_IDENT";
  public static final String MSG_UNEXPECTED_TOKEN_AFTER= "MSG_UNEXPECTED_TOKEN_AFTER";
  public static final String MSG_EXPECTED_MORE_ARGS= "MSG_EXPECTED_MORE_ARGS";
  public static final String MSG_EXPECTED_STRING= "MSG_EXPECTED_STRING";
  public static final String MSG_EXPECTED_STRING_OR= "MSG_EXPECTED_STRING_OR";
  public static final String MSG_ILLEGAL_KEYWORD= "MSG_ILLEGAL_KEYWORD";
  public static final String MSG_NOT_A_KEYWORD= "MSG_NOT_A_KEYWORD";
  public static final String MSG_INVALID_CONTENT= "MSG_INVALID_CONTENT";
  public static final String MSG_DUPLICATE_PSEUDO_ELEMENT= "MSG_DUPLICATE_PSEUDO_ELEMENT";
  public static final String MSG_UNKNOWN_PSEUDO_FUN= "MSG_UNKNOWN_PSEUDO_FUN";
  public static final String MSG_UNEXPECTED_EOF= "MSG_UNEXPECTED_EOF";
  public static final String MSG_EXPECTED_EOF= "MSG_EXPECTED_EOF";
  public static final String MSG_ILLEGAL_ENCODING= "MSG_ILLEGAL_ENCODING";
  public static final String MSG_ILLEGAL_NUMBER_FORMAT= "MSG_ILLEGAL_NUMBER_FORMAT";
  public static final String MSG_CAN_NOT_OPEN= "MSG_CAN_NOT_OPEN";
  public static final String MSG_UNKNOWN_PROPERTY= "MSG_UNKNOWN_PROPERTY";
  public static final String MSG_EXPECTED_STRING_URI= "MSG_EXPECTED_STRING_URI";
  public static final String MSG_EXPECTING_INSTEAD_OF_CHAR= "MSG_EXPECTING_INSTEAD_OF_CHAR";
  public static final String MSG_AN_UNEXPECTED_CHAR= "MSG_AN_UNEXPECTED_CHAR";
  public static final String MSG_UNEXPECTED_CHAR= "MSG_UNEXPECTED_CHAR";
  /**
   * The unexpected character goes in {0} and the expected item in {1}, so ; and } produce
   * "Unerwartetes Zeichen ;, erwartet wird }".
   */
  public static final String MSG_EXPECTING_INSTEAD_OF_THE_CHAR= "MSG_EXPECTING_INSTEAD_OF_THE_CHAR";
  public static final String MSG_UNKNOWN_PSEUDO_CLASS= "MSG_UNKNOWN_PSEUDO_CLASS";
  public static final String MSG_UNKNOWN_PSEUDO_ELEMENT= "MSG_UNKNOWN_PSEUDO_ELEMENT";
  public static final String MSG_UNKNOWN_FUNCTION= "MSG_UNKNOWN_FUNCTION";
  /**
   * Both at-rule patterns begin with {0}, which places the first argument ahead of the phrase
   * At-Rule.
   */
  public static final String MSG_AT_RULE_AS_FIRST_STATEMENT= "MSG_AT_RULE_AS_FIRST_STATEMENT";
  public static final String MSG_AT_RULE_BEFORE_ALL_RULE_SETS= "MSG_AT_RULE_BEFORE_ALL_RULE_SETS";
  public static final String MSG_PSEUDO_ELEMENT_AFTER_SELECTOR= "MSG_PSEUDO_ELEMENT_AFTER_SELECTOR";
  public static final String MSG_ILLEGAL_DESCENDANT_SELECTOR= "MSG_ILLEGAL_DESCENDANT_SELECTOR";
  public static final String MSG_NOT_IMPLEMENTED_CSS2= "MSG_NOT_IMPLEMENTED_CSS2";
  public static final String MSG_NOT_SUPPORTED_FEATURE= "MSG_NOT_SUPPORTED_FEATURE";
  public static final String MSG_NOT_SUPPORTED_CSS1= "MSG_NOT_SUPPORTED_CSS1";
  public static final String MSG_SYNTAX_ERROR= "MSG_SYNTAX_ERROR";
  public static final String MSG_UNKNOWN_ERROR= "MSG_UNKNOWN_ERROR";
  /**
   * Every row added to contents needs a matching constant here so code can refer to it. A key
   * missing from contents is looked up in the parent bundle, and getString throws
   * MissingResourceException if no bundle in that chain has it.
   */
  public static final String MSG_ILLEGAL_DESCENDANT_SELECTOR2= "MSG_ILLEGAL_DESCENDANT_SELECTOR2";
}

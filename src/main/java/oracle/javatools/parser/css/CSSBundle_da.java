/*
 * Supplies Danish texts for the CSS parser's messages and labels through the standard
 * ResourceBundle mechanism. ResourceBundle.getBundle picks this class for a Danish locale by its
 * _da suffix. ListResourceBundle then calls getContents and answers getString lookups from the
 * key/text rows of contents. The public String constants hold the same key strings, so code can
 * name a key by constant instead of by literal. Texts containing {0} or {1} are patterns whose
 * slots the caller fills in argument order; the rest are complete as they stand.
 */
package oracle.javatools.parser.css;

import java.util.ListResourceBundle;

/**
 * Holds no state or logic of its own; lookup, caching and fallback to a parent bundle all come
 * from ListResourceBundle.
 */
public class CSSBundle_da extends ListResourceBundle {

  /**
   * Returns the static array itself rather than a copy. ListResourceBundle builds its key-to-text
   * map from these rows, so every row must be a two-element pair whose first element is a String
   * key.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Non-ASCII Danish letters are written as Unicode escapes so the source stays ASCII. If a key
   * appeared twice, only one of its texts would be reachable. A key missing here makes getString
   * throw MissingResourceException unless a parent bundle has it. In MSG_EXPECTED_INSTEAD,
   * java.text.MessageFormat prints each doubled apostrophe as one apostrophe; a single apostrophe
   * would open a quoted run and stop the {0} and {1} substitution.
   */
  static final Object[][] contents = {
    {"NAME","navn"},
    {"IDENTIFIER","identifikator"},
    {"HEX","hex"},
    {"URI_CHAR","URI-tegn"},
    {"DIGIT","ciffer"},
    {"MSG_FATAL_ERROR","Fatal fejl"},
    {"MSG_ERROR","Fejl"},
    {"MSG_WARNING","Advarsel"},
    {"MSG_ILLEGAL_VALUE_FOR_PROPERTY","Ulovlig v\u00e6rdi for egenskaben: {0}"},
    {"MSG_ILLEGAL_KEYWORD_FOR_PROPERTY","Ulovlig n\u00f8gleordsv\u00e6rdi: {0} for egenskaben: {1}"},
    {"MSG_ILLEGAL_PRIMITIVE_FOR_PROPERTY","Ulovlig primitiv v\u00e6rdi: {0} for egenskaben: {1}"},
    {"MSG_EXPECTED_INSTEAD","Forventede ''{0}'' i stedet for ''{1}''."},
    {"MSG_UNEXPECTED","Uventet {0}"},
    {"MSG_EXPECTED","Forventet {0}"},
    {"MSG_UNEXPECTED_AFTER","Uventet \"{0}\" efter \"{1}\""},
    {"MSG_EXPECTED_COUNTER_FUN","Forventet t\u00e6llerfunktion"},
    {"MSG_EXPECTED_COUNTER_NAME","Forventet t\u00e6llernavn"},
    {"MSG_EXPECTED_IDENT","Forventet identifikator"},
    {"MSG_UNEXPECTED_TOKEN","Uventet token: {0}."},
    {"MSG_UNEXPECTED_IDENT","Uventet identifikator: \"{0}\""},
    {"MSG_UNEXPECTED_TOKEN_AFTER","Uventet token efter \"{0}\""},
    {"MSG_EXPECTED_MORE_ARGS","Forventede flere argumenter"},
    {"MSG_EXPECTED_STRING","Forventet strengv\u00e6rdi"},
    {"MSG_EXPECTED_STRING_OR","Forventer strengv\u00e6rdi eller \"{0}\""},
    {"MSG_ILLEGAL_KEYWORD","Ugyldigt n\u00f8gleord: \"{0}\""},
    {"MSG_NOT_A_KEYWORD","Identifikatoren \"{0}\" er ikke et n\u00f8gleord"},
    {"MSG_INVALID_CONTENT","Ugyldigt indhold"},
    {"MSG_DUPLICATE_PSEUDO_ELEMENT","Gentag pseudo-element"},
    {"MSG_UNKNOWN_PSEUDO_FUN","Ukendt pseudo-funktion"},
    {"MSG_UNEXPECTED_EOF","Uventet afslutning p\u00e5 fil"},
    {"MSG_EXPECTED_EOF","Forventet afslutning p\u00e5 fil"},
    {"MSG_ILLEGAL_ENCODING","Ulovlig kodning: \"{0}\""},
    {"MSG_ILLEGAL_NUMBER_FORMAT","Ulovligt talformat"},
    {"MSG_CAN_NOT_OPEN","Kunne ikke \u00e5bne fil med typografiark {0}"},
    {"MSG_UNKNOWN_PROPERTY","Ukendt egenskab \"{0}\""},
    {"MSG_EXPECTED_STRING_URI","Forventer streng- eller URI-v\u00e6rdi"},
    {"MSG_EXPECTING_INSTEAD_OF_CHAR","Uventet tegn, forventer {0}"},
    {"MSG_AN_UNEXPECTED_CHAR","Et uventet tegn"},
    {"MSG_UNEXPECTED_CHAR","Uventet tegn {0}"},
    {"MSG_EXPECTING_INSTEAD_OF_THE_CHAR","Uventet tegn {0}, forventer {1}"},
    {"MSG_UNKNOWN_PSEUDO_CLASS","Ukendt pseudo-klasse: {0}"},
    {"MSG_UNKNOWN_PSEUDO_ELEMENT","Ukendt pseudo-element: {0}"},
    {"MSG_UNKNOWN_FUNCTION","Ukendt funktion: \"{0}\""},
    {"MSG_AT_RULE_AS_FIRST_STATEMENT","{0} At-Rule som allerf\u00f8rste s\u00e6tning"},
    {"MSG_AT_RULE_BEFORE_ALL_RULE_SETS","{0} At-Rule f\u00f8r alle Rule-Sets"},
    {"MSG_PSEUDO_ELEMENT_AFTER_SELECTOR","Pseudo-elementer m\u00e5 kun forekomme efter v\u00e6lgerens emne"},
    {"MSG_ILLEGAL_DESCENDANT_SELECTOR","Ulovlig nedarvet v\u00e6lgertype"},
    {"MSG_NOT_IMPLEMENTED_CSS2","Ikke implementeret i CSS2"},
    {"MSG_NOT_SUPPORTED_FEATURE","Ikke underst\u00f8ttet facilitet"},
    {"MSG_NOT_SUPPORTED_CSS1","Ikke underst\u00f8ttet i CSS1: {0}"},
    {"MSG_SYNTAX_ERROR","Syntaksfejl"},
    {"MSG_UNKNOWN_ERROR","Ukendt fejl"},
    {"MSG_ILLEGAL_DESCENDANT_SELECTOR2","Ulovlig nedarvet v\u00e6lger 2-type"}
  };
  /**
   * Each constant's value equals its own name and matches a key in contents. These are
   * compile-time constants, which the compiler copies into calling classes, so a changed value
   * reaches callers only after they are recompiled.
   */
  public static final String NAME="NAME";
  public static final String IDENTIFIER="IDENTIFIER";
  public static final String HEX="HEX";
  public static final String URI_CHAR="URI_CHAR";
  public static final String DIGIT="DIGIT";
  /**
   * These three texts, like the five labels above, have no argument slots, so getString output can
   * be shown unchanged.
   */
  public static final String MSG_FATAL_ERROR= "MSG_FATAL_ERROR";
  public static final String MSG_ERROR= "MSG_ERROR";
  public static final String MSG_WARNING= "MSG_WARNING";
  /**
   * MSG_ILLEGAL_VALUE_FOR_PROPERTY takes only the property as {0}. The next two keys take the
   * rejected value as {0} and the property as {1}; with bold and color, the value text is "bold"
   * and the property text is "color".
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
  /**
   * MSG_EXPECTING_INSTEAD_OF_CHAR names only what was expected. MSG_EXPECTING_INSTEAD_OF_THE_CHAR
   * takes the unexpected character as {0} and the expectation as {1}, so ; and } give "Uventet
   * tegn ;, forventer }".
   */
  public static final String MSG_EXPECTING_INSTEAD_OF_CHAR= "MSG_EXPECTING_INSTEAD_OF_CHAR";
  public static final String MSG_AN_UNEXPECTED_CHAR= "MSG_AN_UNEXPECTED_CHAR";
  public static final String MSG_UNEXPECTED_CHAR= "MSG_UNEXPECTED_CHAR";
  public static final String MSG_EXPECTING_INSTEAD_OF_THE_CHAR= "MSG_EXPECTING_INSTEAD_OF_THE_CHAR";
  public static final String MSG_UNKNOWN_PSEUDO_CLASS= "MSG_UNKNOWN_PSEUDO_CLASS";
  public static final String MSG_UNKNOWN_PSEUDO_ELEMENT= "MSG_UNKNOWN_PSEUDO_ELEMENT";
  public static final String MSG_UNKNOWN_FUNCTION= "MSG_UNKNOWN_FUNCTION";
  /**
   * Both at-rule patterns start with {0}, so the first argument is printed before the words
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
   * Every constant must stay in step with a row in contents. Renaming only one side makes lookups
   * through that constant fail with MissingResourceException unless a parent bundle still holds
   * the key.
   */
  public static final String MSG_ILLEGAL_DESCENDANT_SELECTOR2= "MSG_ILLEGAL_DESCENDANT_SELECTOR2";
}

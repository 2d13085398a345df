/*
 * Provides French text for the CSS parser's messages and token names as a Java resource bundle.
 * Because the class name ends in _fr, ResourceBundle.getBundle picks it for French locales. The
 * static contents table pairs each lookup key with its French string. getContents hands that table
 * to the ListResourceBundle machinery, which builds its key lookup from it. The String constants
 * below repeat the keys, so callers can name a message without typing the raw key.
 */
package oracle.javatools.parser.css;

import java.util.ListResourceBundle;

/**
 * French CSS parser language resources.
 */
public class CSSBundle_fr extends ListResourceBundle {

   /**
    * ListResourceBundle calls this when it first needs a key and builds its internal map from the
    * rows it gets back. Later lookups use that map, not a second call.
    */
   @Override
   public Object[][] getContents() {
      // Returns the shared static array itself rather than a copy. Edits a caller makes to it
      // would show up in every instance that has not yet loaded its lookup table.
      return contents;
   }

   /**
    * Each row is a {key, value} pair, with the key first. ListResourceBundle throws
    * NullPointerException if a row holds a null key or value. If a key appears twice, the later
    * row wins in the map. Placeholders such as {0} and {1} follow java.text.MessageFormat pattern
    * syntax, in which '' stands for one apostrophe. For example, the pattern L''identificateur
    * "{0}" formatted with color gives L'identificateur "color".
    */
   static final Object[][] contents = {
         {"NAME", "nom"},
         {"IDENTIFIER", "identificateur"},
         {"HEX", "hex"},
         {"URI_CHAR", "Caractère d'URI"},
         {"DIGIT", "chiffre"},
         {"MSG_FATAL_ERROR", "Erreur fatale"},
         {"MSG_ERROR", "Erreur"},
         {"MSG_WARNING", "Avertissement"},
         {"MSG_ILLEGAL_VALUE_FOR_PROPERTY", "Valeur interdite pour la propriété : {0}"},
         {"MSG_ILLEGAL_KEYWORD_FOR_PROPERTY", "Valeur de mot-clé {0} interdite pour la propriété : {1}"},
         {"MSG_ILLEGAL_PRIMITIVE_FOR_PROPERTY", "Valeur primitive {0} interdite pour la propriété {1}"},
         {"MSG_EXPECTED_INSTEAD", "Elément \"{0}\" attendu au lieu de \"{1}\""},
         {"MSG_UNEXPECTED", "Elément {0} inattendu"},
         {"MSG_EXPECTED", "Elément {0} attendu"},
         {"MSG_UNEXPECTED_AFTER", "Elément \"{0}\" inattendu après \"{1}\""},
         {"MSG_EXPECTED_COUNTER_FUN", "Fonction de compteur attendue"},
         {"MSG_EXPECTED_COUNTER_NAME", "Nom de compteur attendu"},
         {"MSG_EXPECTED_IDENT", "Identificateur attendu"},
         {"MSG_UNEXPECTED_TOKEN", "Jeton inattendu : {0}"},
         {"MSG_UNEXPECTED_IDENT", "Identificateur inattendu : \"{0}\""},
         {"MSG_UNEXPECTED_TOKEN_AFTER", "Jeton inattendu après \"{0}\""},
         {"MSG_EXPECTED_MORE_ARGS", "Plus d'arguments attendus"},
         {"MSG_EXPECTED_STRING", "Valeur de chaîne attendue"},
         {"MSG_EXPECTED_STRING_OR", "Valeur de chaîne ou élément \"{0}\" attendu"},
         {"MSG_ILLEGAL_KEYWORD", "Mot-clé non valide : \"{0}\""},
         {"MSG_NOT_A_KEYWORD", "L''identificateur \"{0}\" n''est pas un mot-clé"},
         {"MSG_INVALID_CONTENT", "Contenu non valide"},
         {"MSG_DUPLICATE_PSEUDO_ELEMENT", "Pseudo-élément en double"},
         {"MSG_UNKNOWN_PSEUDO_FUN", "Pseudo-fonction inconnue"},
         {"MSG_UNEXPECTED_EOF", "Fin de fichier inattendue"},
         {"MSG_EXPECTED_EOF", "Fin de fichier attendue"},
         {"MSG_ILLEGAL_ENCODING", "Encodage interdit : \"{0}\""},
         {"MSG_ILLEGAL_NUMBER_FORMAT", "Format numérique interdit"},
         {"MSG_CAN_NOT_OPEN", "Impossible d''ouvrir le fichier de feuille de style {0}"},
         {"MSG_UNKNOWN_PROPERTY", "Propriété \"{0}\" inconnue"},
         {"MSG_EXPECTED_STRING_URI", "Valeur de chaîne ou d\'URI attendue"},
         {"MSG_EXPECTING_INSTEAD_OF_CHAR", "Caractère inattendu ; {0} attendu"},
         {"MSG_AN_UNEXPECTED_CHAR", "Caractère inattendu"},
         {"MSG_UNEXPECTED_CHAR", "Caractère {0} inattendu"},
         {"MSG_EXPECTING_INSTEAD_OF_THE_CHAR", "Caractère {0} inattendu ; {1} attendu"},
         {"MSG_UNKNOWN_PSEUDO_CLASS", "Pseudo-classe inconnue : {0}"},
         {"MSG_UNKNOWN_PSEUDO_ELEMENT", "Pseudo-élément inconnu : {0}"},
         {"MSG_UNKNOWN_FUNCTION", "Fonction inconnue : \"{0}\""},
         {"MSG_AT_RULE_AS_FIRST_STATEMENT", "Règle-arobase {0} comme toute première instruction"},
         {"MSG_AT_RULE_BEFORE_ALL_RULE_SETS", "Règle-arobase {0} avant tous les ensembles de règles"},
         {"MSG_PSEUDO_ELEMENT_AFTER_SELECTOR", "Les pseudo-éléments ne peuvent apparaître qu\'après l\'objet du sélecteur"},
         {"MSG_ILLEGAL_DESCENDANT_SELECTOR", "Type de sélecteur descendant interdit"},
         {"MSG_NOT_IMPLEMENTED_CSS2", "Non implémenté dans CSS2"},
         {"MSG_NOT_SUPPORTED_FEATURE", "Fonctionnalité non prise en charge"},
         {"MSG_NOT_SUPPORTED_CSS1", "Non pris en charge dans CSS1 : {0}"},

         {"MSG_SYNTAX_ERROR", "Erreur de syntaxe"},
         {"MSG_UNKNOWN_ERROR", "Erreur inconnue"},

         {"MSG_ILLEGAL_DESCENDANT_SELECTOR2", "Type de sélecteur 2 descendant interdit"}
   };

   /**
    * The first five keys name kinds of lexical item (name, identifier, hex, URI character, digit).
    * They read as labels to put inside other messages rather than as full sentences.
    */
   public static final String NAME = "NAME";
   public static final String IDENTIFIER = "IDENTIFIER";
   public static final String HEX = "HEX";
   public static final String URI_CHAR = "URI_CHAR";
   public static final String DIGIT = "DIGIT";
   /**
    * Severity labels, fatal error, error and warning, which can be shown beside a message.
    */
   public static final String MSG_FATAL_ERROR = "MSG_FATAL_ERROR";
   public static final String MSG_ERROR = "MSG_ERROR";
   public static final String MSG_WARNING = "MSG_WARNING";
   /**
    * These three property messages take arguments. The keyword and primitive forms expect the
    * offending value as {0} and the property as {1}. The plain form takes the property as its only
    * argument.
    */
   public static final String MSG_ILLEGAL_VALUE_FOR_PROPERTY = "MSG_ILLEGAL_VALUE_FOR_PROPERTY";
   public static final String MSG_ILLEGAL_KEYWORD_FOR_PROPERTY = "MSG_ILLEGAL_KEYWORD_FOR_PROPERTY";
   public static final String MSG_ILLEGAL_PRIMITIVE_FOR_PROPERTY = "MSG_ILLEGAL_PRIMITIVE_FOR_PROPERTY";
   /**
    * The expected/unexpected family varies by argument count. MSG_EXPECTED_INSTEAD and
    * MSG_UNEXPECTED_AFTER take two quoted items, while MSG_UNEXPECTED and MSG_EXPECTED take one.
    * So swapping keys between these constants changes how many arguments the formatter must be
    * given.
    */
   public static final String MSG_EXPECTED_INSTEAD = "MSG_EXPECTED_INSTEAD";
   public static final String MSG_UNEXPECTED = "MSG_UNEXPECTED";
   public static final String MSG_EXPECTED = "MSG_EXPECTED";
   public static final String MSG_UNEXPECTED_AFTER = "MSG_UNEXPECTED_AFTER";
   public static final String MSG_EXPECTED_COUNTER_FUN = "MSG_EXPECTED_COUNTER_FUN";
   public static final String MSG_EXPECTED_COUNTER_NAME = "MSG_EXPECTED_COUNTER_NAME";
   public static final String MSG_EXPECTED_IDENT = "MSG_EXPECTED_IDENT";
   public static final String MSG_UNEXPECTED_TOKEN = "MSG_UNEXPECTED_TOKEN";
   public static final String MSG_UNEXPECTED_IDENT = "MSG_UNEXPECTED_IDENT";
   public static final String MSG_UNEXPECTED_TOKEN_AFTER = "MSG_UNEXPECTED_TOKEN_AFTER";
   public static final String MSG_EXPECTED_MORE_ARGS = "MSG_EXPECTED_MORE_ARGS";
   public static final String MSG_EXPECTED_STRING = "MSG_EXPECTED_STRING";
   public static final String MSG_EXPECTED_STRING_OR = "MSG_EXPECTED_STRING_OR";
   public static final String MSG_ILLEGAL_KEYWORD = "MSG_ILLEGAL_KEYWORD";
   public static final String MSG_NOT_A_KEYWORD = "MSG_NOT_A_KEYWORD";
   public static final String MSG_INVALID_CONTENT = "MSG_INVALID_CONTENT";
   public static final String MSG_DUPLICATE_PSEUDO_ELEMENT = "MSG_DUPLICATE_PSEUDO_ELEMENT";
   public static final String MSG_UNKNOWN_PSEUDO_FUN = "MSG_UNKNOWN_PSEUDO_FUN";
   /**
    * The end-of-file and encoding messages cover input that stops too early, continues after an
    * expected end, or declares an encoding that is not accepted. MSG_ILLEGAL_ENCODING quotes the
    * encoding as {0}.
    */
   public static final String MSG_UNEXPECTED_EOF = "MSG_UNEXPECTED_EOF";
   public static final String MSG_EXPECTED_EOF = "MSG_EXPECTED_EOF";
   public static final String MSG_ILLEGAL_ENCODING = "MSG_ILLEGAL_ENCODING";
   public static final String MSG_ILLEGAL_NUMBER_FORMAT = "MSG_ILLEGAL_NUMBER_FORMAT";
   /**
    * MSG_CAN_NOT_OPEN takes the style sheet file as {0}. Its French text writes d''ouvrir so that
    * formatting leaves one apostrophe.
    */
   public static final String MSG_CAN_NOT_OPEN = "MSG_CAN_NOT_OPEN";
   public static final String MSG_UNKNOWN_PROPERTY = "MSG_UNKNOWN_PROPERTY";
   public static final String MSG_EXPECTED_STRING_URI = "MSG_EXPECTED_STRING_URI";
   public static final String MSG_EXPECTING_INSTEAD_OF_CHAR = "MSG_EXPECTING_INSTEAD_OF_CHAR";
   public static final String MSG_AN_UNEXPECTED_CHAR = "MSG_AN_UNEXPECTED_CHAR";
   public static final String MSG_UNEXPECTED_CHAR = "MSG_UNEXPECTED_CHAR";
   public static final String MSG_EXPECTING_INSTEAD_OF_THE_CHAR = "MSG_EXPECTING_INSTEAD_OF_THE_CHAR";
   public static final String MSG_UNKNOWN_PSEUDO_CLASS = "MSG_UNKNOWN_PSEUDO_CLASS";
   public static final String MSG_UNKNOWN_PSEUDO_ELEMENT = "MSG_UNKNOWN_PSEUDO_ELEMENT";
   public static final String MSG_UNKNOWN_FUNCTION = "MSG_UNKNOWN_FUNCTION";
   /**
    * Both at-rule messages take the at-rule as {0}. They describe where the rule appears, either
    * as the very first statement or ahead of every rule set.
    */
   public static final String MSG_AT_RULE_AS_FIRST_STATEMENT = "MSG_AT_RULE_AS_FIRST_STATEMENT";
   public static final String MSG_AT_RULE_BEFORE_ALL_RULE_SETS = "MSG_AT_RULE_BEFORE_ALL_RULE_SETS";
   public static final String MSG_PSEUDO_ELEMENT_AFTER_SELECTOR = "MSG_PSEUDO_ELEMENT_AFTER_SELECTOR";
   public static final String MSG_ILLEGAL_DESCENDANT_SELECTOR = "MSG_ILLEGAL_DESCENDANT_SELECTOR";
   public static final String MSG_NOT_IMPLEMENTED_CSS2 = "MSG_NOT_IMPLEMENTED_CSS2";
   public static final String MSG_NOT_SUPPORTED_FEATURE = "MSG_NOT_SUPPORTED_FEATURE";
   public static final String MSG_NOT_SUPPORTED_CSS1 = "MSG_NOT_SUPPORTED_CSS1";

   /**
    * Catch-all keys with no arguments, for syntax errors and for errors with no more specific
    * message.
    */
   public static final String MSG_SYNTAX_ERROR = "MSG_SYNTAX_ERROR";
   public static final String MSG_UNKNOWN_ERROR = "MSG_UNKNOWN_ERROR";

   /**
    * Has its own key and its own French string, distinct from MSG_ILLEGAL_DESCENDANT_SELECTOR, so
    * the two can be reported apart.
    */
   public static final String MSG_ILLEGAL_DESCENDANT_SELECTOR2 = "MSG_ILLEGAL_DESCENDANT_SELECTOR2";
}

/*
 * Supplies the Finnish text for the same CSS parser message keys as the Spanish bundle in this
 * package, using the same ListResourceBundle arrangement. getContents returns a static {key, text}
 * table, and the string constants repeat each key, set to its own name. Arguments are written as
 * {0} and {1}. Unlike the Spanish table, the Finnish texts insert arguments without surrounding
 * double quotes.
 */
package oracle.javatools.parser.css;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for Finnish locales from the "_fi" suffix on the
 * base name, so the class name, package and implicit public no-argument constructor must be kept
 * as they are. A key missing here is looked up in the parent bundle along the locale chain.
 */
public class CSSBundle_fi extends ListResourceBundle{
	/**
	 * Hands back the static table itself rather than a copy. ListResourceBundle builds its lookup
	 * map from it once, so changes to the array after the first lookup are not seen.
	 */
	@Override
	public Object[][] getContents(){
		return contents;
	}
	/**
	 * Rows are {key, text}, and a text is returned as is by getString under a Finnish locale. For
	 * example, MSG_EXPECTED_INSTEAD with ":" and ";" would format as "Odotettiin kohdetta :
	 * kohteen ; sijaan". Each argument sits inside inflected Finnish words, so the slot numbers,
	 * not their position in the sentence, decide which value lands where. If these texts go
	 * through MessageFormat, a single quote in new text must be written twice.
	 */
	static final Object[][] contents = new Object[][] { { "NAME",
			"nimi" }, { "IDENTIFIER", "tunniste" }, { "HEX",
			"heksadesimaali" }, { "URI_CHAR", "URI-merkki" }, { "DIGIT",
			"desimaali" }, { "MSG_FATAL_ERROR",
			"Vakava virhe" }, { "MSG_ERROR", "Virhe" },
			{ "MSG_WARNING", "Varoitus" }, { "MSG_ILLEGAL_VALUE_FOR_PROPERTY",
					"Virheellinen arvo ominaisuudelle: {0}" },
			{ "MSG_ILLEGAL_KEYWORD_FOR_PROPERTY",
					"Virheellinen avainsanan arvo {0} ominaisuudelle {1}" },
			{ "MSG_ILLEGAL_PRIMITIVE_FOR_PROPERTY",
					"Virheellinen perusarvo {0} ominaisuudelle {1}" },
			{ "MSG_EXPECTED_INSTEAD",
					"Odotettiin kohdetta {0} kohteen {1} sijaan" },
			{ "MSG_UNEXPECTED", "Odottamaton {0}" },
			{ "MSG_EXPECTED", "Odotettiin kohdetta {0}" },
			{ "MSG_UNEXPECTED_AFTER",
					"Odottamaton {0} kohteen {1} jälkeen" },
			{ "MSG_EXPECTED_COUNTER_FUN",
					"Odotettiin laskurifunktiota" },
			{ "MSG_EXPECTED_COUNTER_NAME",
					"Odotettiin laskurin nimeä" },
			{ "MSG_EXPECTED_IDENT",
					"Odotettiin tunnistetta" },
			{ "MSG_UNEXPECTED_TOKEN",
					"Odottamaton merkki: {0}" },
			{ "MSG_UNEXPECTED_IDENT",
					"Odottamaton tunniste: {0}" },
			{ "MSG_UNEXPECTED_TOKEN_AFTER",
					"Odottamaton merkki kohteen {0} jälkeen" },
			{ "MSG_EXPECTED_MORE_ARGS",
					"Odotettiin lisää argumentteja" },
			{ "MSG_EXPECTED_STRING", "Odotettiin merkkijonoarvoa" },
			{ "MSG_EXPECTED_STRING_OR",
					"Odotettiin merkkijonoarvoa tai arvoa {0}" },
			{ "MSG_ILLEGAL_KEYWORD",
					"Virheellinen avainsana: {0}" },
			{ "MSG_NOT_A_KEYWORD",
					"Tunniste {0} ei ole avainsana" },
			{ "MSG_INVALID_CONTENT",
					"Virheellinen sisältö" },
			{ "MSG_DUPLICATE_PSEUDO_ELEMENT",
					"Toistuva vale-elementti" },
			{ "MSG_UNKNOWN_PSEUDO_FUN",
					"Tuntematon valefunktio" },
			{ "MSG_UNEXPECTED_EOF",
					"Odottamaton tiedoston loppumerkki" },
			{ "MSG_EXPECTED_EOF",
					"Odotettiin tiedoston loppua" },
			{ "MSG_ILLEGAL_ENCODING",
					"Virheellinen koodaus: {0}" },
			{ "MSG_ILLEGAL_NUMBER_FORMAT",
					"Virheellinen numeromuoto" },
			{ "MSG_CAN_NOT_OPEN",
					"Tyyliarkin tiedostoa {0} ei voi avata" },
			{ "MSG_UNKNOWN_PROPERTY",
					"Tuntematon ominaisuus {0}" },
			{ "MSG_EXPECTED_STRING_URI",
					"Odotettiin merkkijonoa tai URI-arvoa" },
			{ "MSG_EXPECTING_INSTEAD_OF_CHAR",
					"Odottamaton merkki. Odotettiin merkkiä {0}" },
			{ "MSG_AN_UNEXPECTED_CHAR",
					"Odottamaton merkki" },
			{ "MSG_UNEXPECTED_CHAR",
					"Odottamaton merkki {0}" },
			{ "MSG_EXPECTING_INSTEAD_OF_THE_CHAR",
					"Odottamaton merkki {0}. Odotettiin merkkiä {1}" },
			{ "MSG_UNKNOWN_PSEUDO_CLASS",
					"Tuntematon valeluokka: {0}" },
			{ "MSG_UNKNOWN_PSEUDO_ELEMENT",
					"Tuntematon vale-elementti: {0}" },
			{ "MSG_UNKNOWN_FUNCTION", "Tuntematon funktio: {0}" },
			{ "MSG_AT_RULE_AS_FIRST_STATEMENT",
					"{0} At-sääntö on ensimmäinen lauseke" },
			{ "MSG_AT_RULE_BEFORE_ALL_RULE_SETS",
					"{0} At-sääntö on ennen kaikkia sääntöjoukkoja" },
			{ "MSG_PSEUDO_ELEMENT_AFTER_SELECTOR",
					"Vale-elementit voivat esiintyä vain valitsimen aiheen jälkeen" },
			{ "MSG_ILLEGAL_DESCENDANT_SELECTOR",
					"Virheellinen polveutuneen valitsimen tyyppi" },
			{ "MSG_NOT_IMPLEMENTED_CSS2",
					"Ei toteutettu CSS2:ssa" },
			{ "MSG_NOT_SUPPORTED_FEATURE",
					"Ominaisuutta ei tueta" },
			{ "MSG_NOT_SUPPORTED_CSS1",
					"Ei tuettu kohteessa CSS1: {0}" },
			{ "MSG_SYNTAX_ERROR", "Syntaksivirhe" },
			{ "MSG_UNKNOWN_ERROR", "Tuntematon virhe" },
			{ "MSG_ILLEGAL_DESCENDANT_SELECTOR2",
					"Virheellinen polveutuneen valitsimen 2 tyyppi" } };
	/**
	 * These constants match the table keys one for one and in the same order, each equal to its
	 * own name. As compile-time constants, they are copied into any class that uses them, so a
	 * changed value only reaches callers after those callers are recompiled.
	 */
	public static final String NAME = "NAME";
	public static final String IDENTIFIER = "IDENTIFIER";
	public static final String HEX = "HEX";
	public static final String URI_CHAR = "URI_CHAR";
	public static final String DIGIT = "DIGIT";
	/**
	 * MSG_FATAL_ERROR, MSG_ERROR and MSG_WARNING map to the bare words "Vakava virhe", "Virhe" and
	 * "Varoitus", with no arguments.
	 */
	public static final String MSG_FATAL_ERROR = "MSG_FATAL_ERROR";
	public static final String MSG_ERROR = "MSG_ERROR";
	public static final String MSG_WARNING = "MSG_WARNING";
	public static final String MSG_ILLEGAL_VALUE_FOR_PROPERTY = "MSG_ILLEGAL_VALUE_FOR_PROPERTY";
	/**
	 * Takes two arguments, {0} and {1}. Under MessageFormat, a missing second argument leaves the
	 * literal "{1}" in the Finnish output.
	 */
	public static final String MSG_ILLEGAL_KEYWORD_FOR_PROPERTY = "MSG_ILLEGAL_KEYWORD_FOR_PROPERTY";
	public static final String MSG_ILLEGAL_PRIMITIVE_FOR_PROPERTY = "MSG_ILLEGAL_PRIMITIVE_FOR_PROPERTY";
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
	public static final String MSG_UNEXPECTED_EOF = "MSG_UNEXPECTED_EOF";
	public static final String MSG_EXPECTED_EOF = "MSG_EXPECTED_EOF";
	public static final String MSG_ILLEGAL_ENCODING = "MSG_ILLEGAL_ENCODING";
	public static final String MSG_ILLEGAL_NUMBER_FORMAT = "MSG_ILLEGAL_NUMBER_FORMAT";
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
	 * This key and the next one place their argument first in the text, ahead of the words
	 * "At-sääntö".
	 */
	public static final String MSG_AT_RULE_AS_FIRST_STATEMENT = "MSG_AT_RULE_AS_FIRST_STATEMENT";
	public static final String MSG_AT_RULE_BEFORE_ALL_RULE_SETS = "MSG_AT_RULE_BEFORE_ALL_RULE_SETS";
	public static final String MSG_PSEUDO_ELEMENT_AFTER_SELECTOR = "MSG_PSEUDO_ELEMENT_AFTER_SELECTOR";
	public static final String MSG_ILLEGAL_DESCENDANT_SELECTOR = "MSG_ILLEGAL_DESCENDANT_SELECTOR";
	public static final String MSG_NOT_IMPLEMENTED_CSS2 = "MSG_NOT_IMPLEMENTED_CSS2";
	public static final String MSG_NOT_SUPPORTED_FEATURE = "MSG_NOT_SUPPORTED_FEATURE";
	public static final String MSG_NOT_SUPPORTED_CSS1 = "MSG_NOT_SUPPORTED_CSS1";
	public static final String MSG_SYNTAX_ERROR = "MSG_SYNTAX_ERROR";
	public static final String MSG_UNKNOWN_ERROR = "MSG_UNKNOWN_ERROR";
	/**
	 * The text differs from MSG_ILLEGAL_DESCENDANT_SELECTOR only by the "2" before "tyyppi". It is
	 * the last entry both in the table and here.
	 */
	public static final String MSG_ILLEGAL_DESCENDANT_SELECTOR2 = "MSG_ILLEGAL_DESCENDANT_SELECTOR2";
}

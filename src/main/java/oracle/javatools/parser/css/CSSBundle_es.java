/*
 * Maps each CSS parser message key to its Spanish text in a two-column table. getContents hands
 * that table to the ListResourceBundle machinery, which turns it into a key lookup the first time
 * a key is needed. The public string constants below repeat the same keys one for one, each set to
 * its own name, so callers can name a message by field instead of by literal. Texts that contain
 * {0} or {1} take positional arguments, which are filled into those slots.
 */
package oracle.javatools.parser.css;

import java.util.ListResourceBundle;

/**
 * Spanish message table for the CSS parser. ResourceBundle.getBundle finds this class by the "_es"
 * locale suffix on its base name, so the class name, package and implicit public no-argument
 * constructor must stay as they are. A key missing here is looked up in the parent bundle along
 * the locale chain.
 */
public class CSSBundle_es extends ListResourceBundle{
	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle reads it when a key
	 * is first needed and keeps its own map after that, so the pairs should be treated as fixed
	 * once the bundle is in use.
	 */
	@Override
	public Object[][] getContents(){
		return contents;
	}
	/**
	 * Each row is {key, text}, and the text is what getString returns for that key under a Spanish
	 * locale. {0} and {1} follow java.text.MessageFormat placeholder syntax:
	 * MSG_ILLEGAL_KEYWORD_FOR_PROPERTY with "bold" and "color" would read "Valor de la palabra
	 * clave no válido: bold para la propiedad: color". The escaped \" in a literal puts plain
	 * double quotes around the argument, as in MSG_EXPECTED_INSTEAD. If these texts are run
	 * through MessageFormat, a single quote in new text must be doubled, because otherwise it
	 * opens a quoted section.
	 */
	static final Object[][] contents = new Object[][] { { "NAME",
			"nombre" }, { "IDENTIFIER", "identificador" }, { "HEX",
			"hex" }, { "URI_CHAR", "Carácter URI" }, { "DIGIT",
			"dígito" }, { "MSG_FATAL_ERROR",
			"Error Fatal" }, { "MSG_ERROR", "Error" },
			{ "MSG_WARNING", "Advertencia" }, { "MSG_ILLEGAL_VALUE_FOR_PROPERTY",
					"Valor no válido para la propiedad: {0}" },
			{ "MSG_ILLEGAL_KEYWORD_FOR_PROPERTY",
					"Valor de la palabra clave no válido: {0} para la propiedad: {1}" },
			{ "MSG_ILLEGAL_PRIMITIVE_FOR_PROPERTY",
					"Valor primitivo no válido: {0} para la propiedad: {1}" },
			{ "MSG_EXPECTED_INSTEAD",
					"Se esperaba \"{0}\" en lugar de \"{1}\"" },
			{ "MSG_UNEXPECTED", "{0} inesperado" },
			{ "MSG_EXPECTED", "Se esperaba {0}" },
			{ "MSG_UNEXPECTED_AFTER",
					"\"{0}\" inesperado después de \"{1}\"" },
			{ "MSG_EXPECTED_COUNTER_FUN",
					"Se esperaba la función de contador" },
			{ "MSG_EXPECTED_COUNTER_NAME",
					"Se esperaba un nombre de contador" },
			{ "MSG_EXPECTED_IDENT", "Se esperaba un identificador" },
			{ "MSG_UNEXPECTED_TOKEN", "Token inesperado: {0}" },
			{ "MSG_UNEXPECTED_IDENT", "Identificador inesperado: \"{0}\"" },
			{ "MSG_UNEXPECTED_TOKEN_AFTER",
					"Token inesperado después de \"{0}\"" },
			{ "MSG_EXPECTED_MORE_ARGS",
					"Se esperaban más argumentos" },
			{ "MSG_EXPECTED_STRING",
					"Se esperaba un valor de cadena" },
			{ "MSG_EXPECTED_STRING_OR",
					"Se esperaba un valor de cadena o \"{0}\"" },
			{ "MSG_ILLEGAL_KEYWORD",
					"Palabra clave no válida: \"{0}\"" },
			{ "MSG_NOT_A_KEYWORD",
					"El identificador \"{0}\" no es una palabra clave" },
			{ "MSG_INVALID_CONTENT", "Contenido no válido" },
			{ "MSG_DUPLICATE_PSEUDO_ELEMENT",
					"Pseudoelemento duplicado" },
			{ "MSG_UNKNOWN_PSEUDO_FUN",
					"Pseudofunción desconocida" },
			{ "MSG_UNEXPECTED_EOF",
					"Fin de archivo inesperado" },
			{ "MSG_EXPECTED_EOF",
					"Se esperaba el fin de archivo" },
			{ "MSG_ILLEGAL_ENCODING",
					"Codificación no válida: \"{0}\"" },
			{ "MSG_ILLEGAL_NUMBER_FORMAT",
					"Formato numérico no válido" },
			{ "MSG_CAN_NOT_OPEN",
					"No se ha podido abrir el archivo de hoja de estilo {0}" },
			{ "MSG_UNKNOWN_PROPERTY",
					"Propiedad desconocida \"{0}\"" },
			{ "MSG_EXPECTED_STRING_URI",
					"Se esperaba un valor de URI o cadena" },
			{ "MSG_EXPECTING_INSTEAD_OF_CHAR",
					"Carácter inesperado, se esperaba {0}" },
			{ "MSG_AN_UNEXPECTED_CHAR",
					"Carácter inesperado" },
			{ "MSG_UNEXPECTED_CHAR",
					"Carácter inesperado {0}" },
			{ "MSG_EXPECTING_INSTEAD_OF_THE_CHAR",
					"Carácter inesperado {0}, se esperaba {1}" },
			{ "MSG_UNKNOWN_PSEUDO_CLASS",
					"Pseudoclase desconocida: {0}" },
			{ "MSG_UNKNOWN_PSEUDO_ELEMENT",
					"Pseudoelemento desconocido: {0}" },
			{ "MSG_UNKNOWN_FUNCTION",
					"Función desconocida: \"{0}\"" },
			{ "MSG_AT_RULE_AS_FIRST_STATEMENT",
					"{0} Regla de arroba como primera sentencia" },
			{ "MSG_AT_RULE_BEFORE_ALL_RULE_SETS",
					"{0} Regla de arroba antes de todos los juegos de reglas" },
			{ "MSG_PSEUDO_ELEMENT_AFTER_SELECTOR",
					"Los pseudoelementos sólo pueden aparecer después del asunto del selector" },
			{ "MSG_ILLEGAL_DESCENDANT_SELECTOR",
					"Tipo de selector de descendientes no válido" },
			{ "MSG_NOT_IMPLEMENTED_CSS2",
					"No implementado en CSS2" },
			{ "MSG_NOT_SUPPORTED_FEATURE",
					"Función no soportada" },
			{ "MSG_NOT_SUPPORTED_CSS1",
					"No soportado en CSS1: {0}" },
			{ "MSG_SYNTAX_ERROR", "Error de sintaxis" },
			{ "MSG_UNKNOWN_ERROR", "Error desconocido" },
			{ "MSG_ILLEGAL_DESCENDANT_SELECTOR2",
					"Tipo 2 de selector de descendientes no válido" } };
	/**
	 * These constants mirror the table keys one for one and in the same order, and each holds its
	 * own name. They are compile-time constants, so a caller that uses one gets the string copied
	 * into its own class file, and changing a value here means recompiling those callers. A key
	 * added to the table without a constant can still be looked up by its literal string.
	 */
	public static final String NAME = "NAME";
	public static final String IDENTIFIER = "IDENTIFIER";
	public static final String HEX = "HEX";
	public static final String URI_CHAR = "URI_CHAR";
	public static final String DIGIT = "DIGIT";
	/**
	 * This key and the next two map to single severity words ("Error Fatal", "Error",
	 * "Advertencia") rather than to full sentences.
	 */
	public static final String MSG_FATAL_ERROR = "MSG_FATAL_ERROR";
	public static final String MSG_ERROR = "MSG_ERROR";
	public static final String MSG_WARNING = "MSG_WARNING";
	public static final String MSG_ILLEGAL_VALUE_FOR_PROPERTY = "MSG_ILLEGAL_VALUE_FOR_PROPERTY";
	/**
	 * Takes two arguments, with {0} before {1} in the Spanish text. Under MessageFormat, a caller
	 * that passes only one argument leaves the literal "{1}" in the output.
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
	 * This key and the next one put their argument at the very start of the text, before the rest
	 * of the sentence.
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
	 * The text differs from MSG_ILLEGAL_DESCENDANT_SELECTOR only by "Tipo 2". It is the last entry
	 * both in the table and in this list of constants.
	 */
	public static final String MSG_ILLEGAL_DESCENDANT_SELECTOR2 = "MSG_ILLEGAL_DESCENDANT_SELECTOR2";
}

/*
 * Maps 42 integer keys to Portuguese strings for a file-selection dialog: labels, tooltips, dialog
 * titles, error messages, column headings, placeholder patterns and four icon resource paths. The
 * public int constants start at 0 and each adds 1 to the one before, so every key equals an
 * element position in the private contents array. getContents gives that array to the
 * ArrayResourceBundle superclass. Since position alone pairs keys with text, the chain and the
 * array must be edited together and stay the same length.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * A {@code ResourceBundle} message set well-suited to the
 * file-related features of the IDE.
 *
 *
 */
public final class NetArb_pt_BR extends ArrayResourceBundle
{
  /**
   * The chain begins at 0 and climbs by 1 per declaration, so APPROVE_OPEN_TITLE lands on 15 and
   * BUTTON_FORWARD_TOOLTIP on 41. Java compiles these constant values into the classes that use
   * them, so renumbering requires rebuilding those classes.
   */
  public static final int ALL_FILES                 =              0;
  public static final int LABEL_LOCATION            =    ALL_FILES+1;  
  public static final int LABEL_FILE_NAME           = LABEL_LOCATION+1;
  public static final int LABEL_FILE_TYPE           = LABEL_FILE_NAME+1;
  public static final int LABEL_DIRECTORY_NAME      = LABEL_FILE_TYPE+1;
  public static final int BUTTON_BACK_TOOLTIP       = LABEL_DIRECTORY_NAME+1;
  public static final int BUTTON_UP_DIR_TOOLTIP     = BUTTON_BACK_TOOLTIP+1;
  public static final int BUTTON_NEW_DIR_TOOLTIP    = BUTTON_UP_DIR_TOOLTIP+1;
  public static final int BUTTON_LIST_VIEW_TOOLTIP  = BUTTON_NEW_DIR_TOOLTIP+1;
  public static final int BUTTON_DETAILS_VIEW_TOOLTIP=BUTTON_LIST_VIEW_TOOLTIP+1;
  public static final int BUTTON_SHORTCUT_TOOLTIP   = BUTTON_DETAILS_VIEW_TOOLTIP + 1;
  public static final int ERROR_DRIVE_NOT_ACCESSIBLE_TITLE = BUTTON_SHORTCUT_TOOLTIP+1;
  /**
   * Index 12. {0} is a MessageFormat placeholder; with F: as the argument the text reads Unidade
   * F: não acessível.
   */
  public static final int ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE = ERROR_DRIVE_NOT_ACCESSIBLE_TITLE+1;
  public static final int ERROR_DIR_NOT_FOUND_TITLE = ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE+1;
  public static final int ERROR_DIR_NOT_FOUND_MESSAGE = ERROR_DIR_NOT_FOUND_TITLE+1;
  public static final int APPROVE_OPEN_TITLE          = ERROR_DIR_NOT_FOUND_MESSAGE+1;
  public static final int APPROVE_OPEN                = APPROVE_OPEN_TITLE+1;
  public static final int APPROVE_CHOOSE_DIR_TITLE    = APPROVE_OPEN+1;
  public static final int APPROVE_SELECT              = APPROVE_CHOOSE_DIR_TITLE+1;
  public static final int APPROVE_SAVE_TITLE          = APPROVE_SELECT+1;
  public static final int APPROVE_SAVE                = APPROVE_SAVE_TITLE+1;
  public static final int NEW_DIR_TITLE               = APPROVE_SAVE+1;
  /**
   * Index 22 holds the same text as index 4, &Nome do Diretório:, yet keeps its own slot so that
   * later indices do not move.
   */
  public static final int NEW_DIR_MESSAGE             = NEW_DIR_TITLE+1;
  public static final int ERROR_NEW_DIR_TITLE         = NEW_DIR_MESSAGE+1;
  public static final int ERROR_NEW_DIR_SEPARATORS_MESSAGE = ERROR_NEW_DIR_TITLE+1;
  public static final int ERROR_NEW_DIR_IOERROR_MESSAGE = ERROR_NEW_DIR_SEPARATORS_MESSAGE+1;
  public static final int LABEL_NAME_COLUMN           = ERROR_NEW_DIR_IOERROR_MESSAGE+1;
  public static final int LABEL_SIZE_COLUMN           = LABEL_NAME_COLUMN+1;
  public static final int LABEL_DATE_MODIFIED_COLUMN  = LABEL_SIZE_COLUMN+1;
  public static final int FILE_SIZE_FORMAT            = LABEL_DATE_MODIFIED_COLUMN+1;
  /**
   * Index 30 uses the same two-argument {0} ({1}) pattern as index 10; an example formatted with
   * Java e *.java yields Java e (*.java).
   */
  public static final int URL_FILTER_FORMAT           = FILE_SIZE_FORMAT+1;
  public static final int CUSTOM_FILTER_DESC          = URL_FILTER_FORMAT+1;
  public static final int SELECT_PACKAGES_TITLE       = CUSTOM_FILTER_DESC + 1;
  public static final int SELECT_PACKAGE_TITLE        = SELECT_PACKAGES_TITLE + 1;
  public static final int SELECT_CLASSES_TITLE        = SELECT_PACKAGE_TITLE + 1;
  public static final int SELECT_CLASS_TITLE          = SELECT_CLASSES_TITLE + 1;
  /**
   * Indices 36 to 39 hold resource paths beginning with /, not display text. They match the paths
   * in the Finnish, Italian and pt classes.
   */
  public static final int UP_FOLDER_ICON              = SELECT_CLASS_TITLE + 1;
  public static final int NEW_FOLDER_ICON             = UP_FOLDER_ICON + 1;
  public static final int LIST_VIEW_ICON              = NEW_FOLDER_ICON + 1;
  public static final int DETAILS_VIEW_ICON           = LIST_VIEW_ICON + 1;
  /**
   * Index 40 uses %s in java.util.Formatter style, unlike the {0} entries. String.format with bin
   * gives O diretório bin já existe, while MessageFormat would leave %s as typed.
   */
  public static final int ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE = DETAILS_VIEW_ICON+1;
  /**
   * Index 41 closes the chain, so contents must contain exactly 42 elements.
   */
  public static final int BUTTON_FORWARD_TOOLTIP      = ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE+1;


  //-------------------------------------------------------------------------
  // ArrayResourceBundle Implementation
  //-------------------------------------------------------------------------
  @Override
  protected Object[] getContents()
  {
    // Returns the shared static array itself, without a copy, so all instances and lookups read
    // the same elements.
    return contents;
  }

  /**
   * The comment after each element names its constant. The leading-comma lines from index 25 on
   * rely on Java rejecting adjacent string literals, so a missing comma fails compilation rather
   * than merging two messages.
   */
  private static final Object[] contents = {
    "Todos os Arquivos",                      // ALL_FILES
    "&Localização:",                          // LABEL_LOCATION
    "Nome de &arquivo:",                            // LABEL_FILE_NAME
    "&Tipo de arquivo:",                       // LABEL_FILE_TYPE
    "&Nome do Diretório:",                      // LABEL_DIRECTORY_NAME
    "Ir para o diretório anterior",              // BUTTON_BACK_TOOLTIP
    "Ir para um diretório acima",                  // BUTTON_UP_DIR_TOOLTIP
    "Criar novo subdiretório",                    // BUTTON_NEW_DIR_TOOLTIP
    "Lista",                                    // BUTTON_LIST_VIEW_TOOLTIP
    "Detalhes",                                   // BUTTON_DETAILS_VIEW_TOOLTIP
    "{0} ({1})",                                 // BUTTON_SHORTCUT_TOOLTIP
    "Unidade não acessível",                    // ERROR_DRIVE_NOT_ACCESSIBLE_TITLE
    "Unidade {0} não acessível.",       // ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE
    "Erro de E/S",                                // ERROR_DIR_NOT_FOUND_TITLE
    "O diretório {0} não está acessível.\nSelecione outro diretório.",
                                                 // ERROR_DIR_NOT_FOUND_MESSAGE
    "Abrir",                                      // APPROVE_OPEN_TITLE
    "Abrir",                                     // APPROVE_OPEN
    "Escolher Diretório",                         // APPROVE_CHOOSE_DIR_TITLE
    "Selecionar",                                    // APPROVE_SELECT
    "Salvar",                                     // APPROVE_SAVE_TITLE
    "Salvar",                                     // APPROVE_SAVE
    "Criar Novo Diretório",                          // NEW_DIR_TITLE
    "&Nome do Diretório:",                     // NEW_DIR_MESSAGE
    "Não foi possível criar diretório",               // ERROR_NEW_DIR_TITLE
    "O nome do diretório não pode conter caracteres separadores de arquivos."
                                                  // ERROR_NEW_DIR_SEPARATORS_MESSAGE
     , "Ocorreu um erro de E/S ao tentar criar o diretório."   // ERROR_NEW_DIR_IOERROR_MESSAGE 
     , "Nome"                                       // LABEL_NAME_COLUMN 
     , "Tamanho"                                   // LABEL_SIZE_COLUMN 
     , "Data de Modificação"                        // LABEL_DATE_MODIFIED_COLUMN 
    , "{0} KB"                                     // FILE_SIZE_FORMAT
    , "{0} ({1})"                                   // URL_FILTER_FORMAT
    , "Personalizado"                                    // CUSTOM_FILTER_DESC
    , "Selecionar Pacotes"                          // SELECT_PACKAGES_TITLE
    , "Selecionar Pacote"                           // SELECT_PACKAGE_TITLE
    , "Selecionar Classes"                          // SELECT_CLASSES_TITLE
    , "Selecionar Classe"                           // SELECT_CLASS_TITLE
    , "/oracle/ide/icons/images/upFolder.png"      // UP_FOLDER_ICON
    , "/oracle/ide/icons/images/folderNew.png"// NEW_FOLDER_ICON
    , "/oracle/ide/icons/images/bullist.png" // LIST_VIEW_ICON
    , "/oracle/ide/icons/images/table.png"   // DETAILS_VIEW_ICON
    , "O diretório %s já existe."                  // ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE
    , "Ir para o próximo diretório"                      // BUTTON_FORWARD_TOOLTIP
  };
}

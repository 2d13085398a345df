/*
 * Maps 42 integer keys to Portuguese strings for a file-selection dialog, covering labels,
 * tooltips, dialog titles, error messages, column headings, placeholder patterns and four icon
 * resource paths. The public int constants are indices into the private contents array; each one
 * is the previous one plus 1, starting from 0. getContents exposes that array to the
 * ArrayResourceBundle superclass. Because a key reaches its text only by position, adding or
 * moving an entry requires the same change in both the constant chain and the array.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * A {@code ResourceBundle} message set well-suited to the
 * file-related features of the IDE.
 *
 *
 */
public final class NetArb_pt extends ArrayResourceBundle
{
  /**
   * Starting value of the chain; with each later constant adding 1, LABEL_FILE_TYPE is 3 and
   * BUTTON_FORWARD_TOOLTIP is 41. Classes that use these compile-time constants have their values
   * compiled in, so they must be rebuilt after any renumbering.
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
  /**
   * Index 10, a two-argument pattern. Formatted with Detalhes and Ctrl+D, it gives Detalhes
   * (Ctrl+D).
   */
  public static final int BUTTON_SHORTCUT_TOOLTIP   = BUTTON_DETAILS_VIEW_TOOLTIP + 1;
  public static final int ERROR_DRIVE_NOT_ACCESSIBLE_TITLE = BUTTON_SHORTCUT_TOOLTIP+1;
  public static final int ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE = ERROR_DRIVE_NOT_ACCESSIBLE_TITLE+1;
  public static final int ERROR_DIR_NOT_FOUND_TITLE = ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE+1;
  /**
   * Index 14. {0} takes the directory, and the embedded \n puts the request to pick another
   * directory on a second line.
   */
  public static final int ERROR_DIR_NOT_FOUND_MESSAGE = ERROR_DIR_NOT_FOUND_TITLE+1;
  public static final int APPROVE_OPEN_TITLE          = ERROR_DIR_NOT_FOUND_MESSAGE+1;
  public static final int APPROVE_OPEN                = APPROVE_OPEN_TITLE+1;
  public static final int APPROVE_CHOOSE_DIR_TITLE    = APPROVE_OPEN+1;
  public static final int APPROVE_SELECT              = APPROVE_CHOOSE_DIR_TITLE+1;
  public static final int APPROVE_SAVE_TITLE          = APPROVE_SELECT+1;
  /**
   * Index 20 repeats the Gravar text of index 19, just as 15 and 16 both read Abrir. Removing
   * either duplicate would shift every later lookup by one.
   */
  public static final int APPROVE_SAVE                = APPROVE_SAVE_TITLE+1;
  public static final int NEW_DIR_TITLE               = APPROVE_SAVE+1;
  public static final int NEW_DIR_MESSAGE             = NEW_DIR_TITLE+1;
  public static final int ERROR_NEW_DIR_TITLE         = NEW_DIR_MESSAGE+1;
  public static final int ERROR_NEW_DIR_SEPARATORS_MESSAGE = ERROR_NEW_DIR_TITLE+1;
  /**
   * Index 25. In the array this element and its neighbours carry their commas at the start of the
   * next line. Java does not concatenate adjacent string literals, so a lost comma is caught at
   * compile time.
   */
  public static final int ERROR_NEW_DIR_IOERROR_MESSAGE = ERROR_NEW_DIR_SEPARATORS_MESSAGE+1;
  public static final int LABEL_NAME_COLUMN           = ERROR_NEW_DIR_IOERROR_MESSAGE+1;
  public static final int LABEL_SIZE_COLUMN           = LABEL_NAME_COLUMN+1;
  public static final int LABEL_DATE_MODIFIED_COLUMN  = LABEL_SIZE_COLUMN+1;
  /**
   * Index 29. The pattern only appends KB, so an argument of 3 becomes 3 KB, and any conversion to
   * kilobytes happens before formatting.
   */
  public static final int FILE_SIZE_FORMAT            = LABEL_DATE_MODIFIED_COLUMN+1;
  public static final int URL_FILTER_FORMAT           = FILE_SIZE_FORMAT+1;
  public static final int CUSTOM_FILTER_DESC          = URL_FILTER_FORMAT+1;
  public static final int SELECT_PACKAGES_TITLE       = CUSTOM_FILTER_DESC + 1;
  public static final int SELECT_PACKAGE_TITLE        = SELECT_PACKAGES_TITLE + 1;
  public static final int SELECT_CLASSES_TITLE        = SELECT_PACKAGE_TITLE + 1;
  public static final int SELECT_CLASS_TITLE          = SELECT_CLASSES_TITLE + 1;
  /**
   * Indices 36 to 39 are resource paths starting with /, not translated text. They are the same
   * four paths used in the Finnish, Italian and pt_BR classes.
   */
  public static final int UP_FOLDER_ICON              = SELECT_CLASS_TITLE + 1;
  public static final int NEW_FOLDER_ICON             = UP_FOLDER_ICON + 1;
  public static final int LIST_VIEW_ICON              = NEW_FOLDER_ICON + 1;
  public static final int DETAILS_VIEW_ICON           = LIST_VIEW_ICON + 1;
  /**
   * Index 40 expects String.format-style substitution through %s; with lib the result is O
   * diretório lib já existe. MessageFormat would leave %s unchanged.
   */
  public static final int ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE = DETAILS_VIEW_ICON+1;
  /**
   * Index 41 is the last key, so the 42-element array below has text for every constant.
   */
  public static final int BUTTON_FORWARD_TOOLTIP      = ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE+1;


  //-------------------------------------------------------------------------
  // ArrayResourceBundle Implementation
  //-------------------------------------------------------------------------
  @Override
  protected Object[] getContents()
  {
    // Returns the one static array directly, not a copy, so every lookup reads these elements in
    // their written order.
    return contents;
  }

  /**
   * The comment after each element records which constant's index it fills; that comment is the
   * only visible check that order matches the chain above.
   */
  private static final Object[] contents = {
    "Todos os ficheiros",                      // ALL_FILES
    "&Localização:",                          // LABEL_LOCATION
    "Nome do &ficheiro:",                            // LABEL_FILE_NAME
    "&Tipo de ficheiro:",                       // LABEL_FILE_TYPE
    "Nome do &diretório:",                      // LABEL_DIRECTORY_NAME
    "Ir para o diretório anterior",              // BUTTON_BACK_TOOLTIP
    "Ir para cima um diretório",                  // BUTTON_UP_DIR_TOOLTIP
    "Criar novo subdiretório",                    // BUTTON_NEW_DIR_TOOLTIP
    "Lista",                                    // BUTTON_LIST_VIEW_TOOLTIP
    "Detalhes",                                   // BUTTON_DETAILS_VIEW_TOOLTIP
    "{0} ({1})",                                 // BUTTON_SHORTCUT_TOOLTIP
    "Unidade não acessível",                    // ERROR_DRIVE_NOT_ACCESSIBLE_TITLE
    "A unidade {0} não está acessível.",       // ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE
    "Erro de E/S",                                // ERROR_DIR_NOT_FOUND_TITLE
    "O diretório {0} não está acessível.\nSelecione um diretório diferente.",
                                                 // ERROR_DIR_NOT_FOUND_MESSAGE
    "Abrir",                                      // APPROVE_OPEN_TITLE
    "Abrir",                                     // APPROVE_OPEN
    "Escolher Diretório",                         // APPROVE_CHOOSE_DIR_TITLE
    "Selecionar",                                    // APPROVE_SELECT
    "Gravar",                                     // APPROVE_SAVE_TITLE
    "Gravar",                                     // APPROVE_SAVE
    "Criar Novo Diretório",                          // NEW_DIR_TITLE
    "Nome do &Diretório:",                     // NEW_DIR_MESSAGE
    "Incapaz de criar o diretório",              // ERROR_NEW_DIR_TITLE
    "Não é possível que o nome do diretório contenha caracteres separadores de ficheiro."
                                                  // ERROR_NEW_DIR_SEPARATORS_MESSAGE
     , "Ocorrência de erro de E/S na tentativa de criação do diretório."  
                                                  // ERROR_NEW_DIR_IOERROR_MESSAGE 
     , "Nome"                                       // LABEL_NAME_COLUMN 
     , "Dimensão"                                   // LABEL_SIZE_COLUMN 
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
    ,  "Ir para o diretório seguinte"                // BUTTON_FORWARD_TOOLTIP
  };
}

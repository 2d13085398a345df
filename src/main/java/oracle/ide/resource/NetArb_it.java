/*
 * Maps 42 integer keys to Italian strings for a file-selection dialog, covering labels, tooltips,
 * dialog titles, error texts, column headings, placeholder patterns and four icon resource paths.
 * Each public int constant is built from the previous one plus 1, starting at 0, so it doubles as
 * an index into the private contents array. getContents passes that array to the
 * ArrayResourceBundle superclass. Position is the only link between a key and its text, so the
 * constant chain and the array must change together.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * A {@code ResourceBundle} message set well-suited to the
 * file-related features of the IDE.
 *
 *
 */
public final class NetArb_it extends ArrayResourceBundle
{
  /**
   * The first key is 0 and each later one adds 1, so BUTTON_FORWARD_TOOLTIP ends at 41. Java
   * inlines these compile-time constants into the classes that read them, so any renumbering
   * requires recompiling those classes too.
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
   * Index 12. In MessageFormat syntax the doubled apostrophe in L''unità prints as one, so with E:
   * as {0} the message reads L'unità E: non è accessibile. A single apostrophe would open a quoted
   * span, and {0} would then appear literally.
   */
  public static final int ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE = ERROR_DRIVE_NOT_ACCESSIBLE_TITLE+1;
  public static final int ERROR_DIR_NOT_FOUND_TITLE = ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE+1;
  /**
   * Index 14 follows the same apostrophe rule for un''altra. Its \n breaks the message into two
   * lines, and the element's trailing comma sits on its own line before the comment.
   */
  public static final int ERROR_DIR_NOT_FOUND_MESSAGE = ERROR_DIR_NOT_FOUND_TITLE+1;
  public static final int APPROVE_OPEN_TITLE          = ERROR_DIR_NOT_FOUND_MESSAGE+1;
  /**
   * Index 16 repeats the text of index 15, and indices 19 and 20 repeat each other too. Each slot
   * is kept because lookups are positional.
   */
  public static final int APPROVE_OPEN                = APPROVE_OPEN_TITLE+1;
  public static final int APPROVE_CHOOSE_DIR_TITLE    = APPROVE_OPEN+1;
  public static final int APPROVE_SELECT              = APPROVE_CHOOSE_DIR_TITLE+1;
  public static final int APPROVE_SAVE_TITLE          = APPROVE_SELECT+1;
  public static final int APPROVE_SAVE                = APPROVE_SAVE_TITLE+1;
  public static final int NEW_DIR_TITLE               = APPROVE_SAVE+1;
  public static final int NEW_DIR_MESSAGE             = NEW_DIR_TITLE+1;
  public static final int ERROR_NEW_DIR_TITLE         = NEW_DIR_MESSAGE+1;
  public static final int ERROR_NEW_DIR_SEPARATORS_MESSAGE = ERROR_NEW_DIR_TITLE+1;
  public static final int ERROR_NEW_DIR_IOERROR_MESSAGE = ERROR_NEW_DIR_SEPARATORS_MESSAGE+1;
  public static final int LABEL_NAME_COLUMN           = ERROR_NEW_DIR_IOERROR_MESSAGE+1;
  public static final int LABEL_SIZE_COLUMN           = LABEL_NAME_COLUMN+1;
  public static final int LABEL_DATE_MODIFIED_COLUMN  = LABEL_SIZE_COLUMN+1;
  /**
   * Index 29. The pattern adds only the KB suffix to its argument, so an argument of 7 prints as 7
   * KB. It does no unit arithmetic.
   */
  public static final int FILE_SIZE_FORMAT            = LABEL_DATE_MODIFIED_COLUMN+1;
  public static final int URL_FILTER_FORMAT           = FILE_SIZE_FORMAT+1;
  public static final int CUSTOM_FILTER_DESC          = URL_FILTER_FORMAT+1;
  public static final int SELECT_PACKAGES_TITLE       = CUSTOM_FILTER_DESC + 1;
  /**
   * Index 33 has the same text as index 32, Seleziona package, yet still needs its own slot to
   * keep later indices aligned.
   */
  public static final int SELECT_PACKAGE_TITLE        = SELECT_PACKAGES_TITLE + 1;
  public static final int SELECT_CLASSES_TITLE        = SELECT_PACKAGE_TITLE + 1;
  public static final int SELECT_CLASS_TITLE          = SELECT_CLASSES_TITLE + 1;
  /**
   * Indices 36 to 39 hold resource paths beginning with /, not Italian text. They match the paths
   * in NetArb_fi, NetArb_pt and NetArb_pt_BR.
   */
  public static final int UP_FOLDER_ICON              = SELECT_CLASS_TITLE + 1;
  public static final int NEW_FOLDER_ICON             = UP_FOLDER_ICON + 1;
  public static final int LIST_VIEW_ICON              = NEW_FOLDER_ICON + 1;
  public static final int DETAILS_VIEW_ICON           = LIST_VIEW_ICON + 1;
  /**
   * Index 40 uses the Formatter-style %s placeholder instead of {0}. String.format with src yields
   * La directory src esiste già, while MessageFormat would not replace %s.
   */
  public static final int ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE = DETAILS_VIEW_ICON+1;
  /**
   * Index 41 is the final key, so the array needs exactly 42 elements.
   */
  public static final int BUTTON_FORWARD_TOOLTIP      = ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE+1;


  //-------------------------------------------------------------------------
  // ArrayResourceBundle Implementation
  //-------------------------------------------------------------------------
  @Override
  protected Object[] getContents()
  {
    // Hands back the single static array without copying it, so all instances share one set of
    // elements.
    return contents;
  }

  /**
   * The comment after each element names the constant for that slot. From index 26 on, the commas
   * lead each line, and a missing comma between two literals is a compile error in Java rather
   * than a silent join.
   */
  private static final Object[] contents = {
    "Tutti i file",                      // ALL_FILES
    "&Posizione:",                            // LABEL_LOCATION
    "Nome &file:",                         // LABEL_FILE_NAME
    "Tipo &file:",                          // LABEL_FILE_TYPE
    "Nome &directory:",                     // LABEL_DIRECTORY_NAME
    "Vai alla directory precedente",         // BUTTON_BACK_TOOLTIP
    "Va su di una directory",        // BUTTON_UP_DIR_TOOLTIP
    "Crea una nuova sottodirectory",        // BUTTON_NEW_DIR_TOOLTIP
    "Lista",                                // BUTTON_LIST_VIEW_TOOLTIP
    "Dettagli",                               // BUTTON_DETAILS_VIEW_TOOLTIP
    "{0} ({1})",                             // BUTTON_SHORTCUT_TOOLTIP
    "Unità non accessibile",            // ERROR_DRIVE_NOT_ACCESSIBLE_TITLE
    "L''unità {0} non è accessibile.",   // ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE
    "Errore di I/O",                            // ERROR_DIR_NOT_FOUND_TITLE
    "La directory {0} non è accessibile.\nSelezionare un''altra directory.",
                                             // ERROR_DIR_NOT_FOUND_MESSAGE
    "Apri",                                  // APPROVE_OPEN_TITLE
    "Apri",                                  // APPROVE_OPEN
    "Scegli directory",                            // APPROVE_CHOOSE_DIR_TITLE
    "Seleziona",                                // APPROVE_SELECT
    "Salva",                                 // APPROVE_SAVE_TITLE
    "Salva",                                 // APPROVE_SAVE
    "Crea nuova directory",                         // NEW_DIR_TITLE
    "Nome &directory:",                       // NEW_DIR_MESSAGE
    "Impossibile creare la directory",          // ERROR_NEW_DIR_TITLE
    "Il nome della directory non può contenere caratteri di separatore file.",
                                                  // ERROR_NEW_DIR_SEPARATORS_MESSAGE
    "Si è verificato un errore di I/O durante il tentativo di creare la directory."
                                                  // ERROR_NEW_DIR_IOERROR_MESSAGE
     , "Nome"                                   // LABEL_NAME_COLUMN
     , "Dimensione"                                   // LABEL_SIZE_COLUMN
     , "Data modifica"                          // LABEL_DATE_MODIFIED_COLUMN
     , "{0} KB"                               // FILE_SIZE_FORMAT
    , "{0} ({1})"                                  // URL_FILTER_FORMAT
    , "Personalizzato"                                   // CUSTOM_FILTER_DESC
    , "Seleziona package"                        // SELECT_PACKAGES_TITLE
    , "Seleziona package"                          // SELECT_PACKAGE_TITLE
    , "Seleziona classi"                         // SELECT_CLASSES_TITLE
    , "Seleziona classe"                           // SELECT_CLASS_TITLE
    , "/oracle/ide/icons/images/upFolder.png"// UP_FOLDER_ICON
    , "/oracle/ide/icons/images/folderNew.png"   // NEW_FOLDER_ICON
    , "/oracle/ide/icons/images/bullist.png" // LIST_VIEW_ICON
    , "/oracle/ide/icons/images/table.png"   // DETAILS_VIEW_ICON
    , "La directory %s esiste già."          // ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE
    , "Vai alla directory successiva"          // BUTTON_FORWARD_TOOLTIP
  };
}

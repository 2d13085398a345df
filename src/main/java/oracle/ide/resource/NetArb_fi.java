/*
 * Maps 42 integer keys to Finnish strings for a file-selection dialog: field labels, button
 * tooltips, dialog titles, error messages, column headings, placeholder patterns and four icon
 * resource paths. The public int constants are the keys. They form a chain starting at 0, so each
 * one equals its position in the private contents array. getContents hands that array to the
 * ArrayResourceBundle superclass, and nothing but element order links a constant to its text.
 * Adding, removing or reordering an entry means editing the chain and the array at the same place.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * A {@code ResourceBundle} message set well-suited to the
 * file-related features of the IDE.
 *
 *
 */
public final class NetArb_fi extends ArrayResourceBundle
{
  /**
   * The chain starts here: each later constant is its predecessor plus 1, giving LABEL_LOCATION 1,
   * LABEL_FILE_NAME 2 and so on up to 41. These are compile-time constants, so Java copies their
   * values into every class that uses them, and renumbering also requires recompiling those
   * classes.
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
   * Index 10. The pattern {0} ({1}) takes two arguments; formatted with Lista and Ctrl+L it yields
   * Lista (Ctrl+L).
   */
  public static final int BUTTON_SHORTCUT_TOOLTIP   = BUTTON_DETAILS_VIEW_TOOLTIP + 1;
  public static final int ERROR_DRIVE_NOT_ACCESSIBLE_TITLE = BUTTON_SHORTCUT_TOOLTIP+1;
  /**
   * Index 12. {0} is a java.text.MessageFormat placeholder; with D: as the argument the text
   * becomes Asema D: ei ole käytettävissä.
   */
  public static final int ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE = ERROR_DRIVE_NOT_ACCESSIBLE_TITLE+1;
  public static final int ERROR_DIR_NOT_FOUND_TITLE = ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE+1;
  /**
   * Index 14. Its element spans two source lines, and the embedded \n splits the displayed message
   * after the sentence naming the directory.
   */
  public static final int ERROR_DIR_NOT_FOUND_MESSAGE = ERROR_DIR_NOT_FOUND_TITLE+1;
  public static final int APPROVE_OPEN_TITLE          = ERROR_DIR_NOT_FOUND_MESSAGE+1;
  /**
   * Index 16 has the same text as index 15. Both slots are still needed because lookups go by
   * position, and merging them would shift every later entry.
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
  public static final int FILE_SIZE_FORMAT            = LABEL_DATE_MODIFIED_COLUMN+1;
  public static final int URL_FILTER_FORMAT           = FILE_SIZE_FORMAT+1;
  public static final int CUSTOM_FILTER_DESC          = URL_FILTER_FORMAT+1;
  public static final int SELECT_PACKAGES_TITLE       = CUSTOM_FILTER_DESC + 1;
  public static final int SELECT_PACKAGE_TITLE        = SELECT_PACKAGES_TITLE + 1;
  public static final int SELECT_CLASSES_TITLE        = SELECT_PACKAGE_TITLE + 1;
  public static final int SELECT_CLASS_TITLE          = SELECT_CLASSES_TITLE + 1;
  public static final int UP_FOLDER_ICON              = SELECT_CLASS_TITLE + 1;
  public static final int NEW_FOLDER_ICON             = UP_FOLDER_ICON + 1;
  public static final int LIST_VIEW_ICON              = NEW_FOLDER_ICON + 1;
  public static final int DETAILS_VIEW_ICON           = LIST_VIEW_ICON + 1;
  /**
   * Index 40 uses a %s placeholder, which is java.util.Formatter style, unlike the {0} entries.
   * MessageFormat would leave %s as it is, while String.format with docs gives Hakemisto docs on
   * jo olemassa.
   */
  public static final int ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE = DETAILS_VIEW_ICON+1;
  /**
   * Index 41 is the last key, so contents must hold exactly 42 elements for every constant to have
   * text.
   */
  public static final int BUTTON_FORWARD_TOOLTIP      = ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE+1;


  //-------------------------------------------------------------------------
  // ArrayResourceBundle Implementation
  //-------------------------------------------------------------------------
  @Override
  protected Object[] getContents()
  {
    // Returns the static array itself rather than a copy, so every instance and every lookup sees
    // the same 42 elements in the order written below.
    return contents;
  }

  /**
   * The comment after each element names the constant whose index it occupies. Several entries put
   * the separating comma at the start of the next line. Java does not join adjacent string
   * literals, so a dropped comma fails compilation rather than merging two messages.
   */
  private static final Object[] contents = {
    "Kaikki tiedostot",                      // ALL_FILES
    "&Sijainti:",                            // LABEL_LOCATION
    "&Tiedostonimi:",                            // LABEL_FILE_NAME
    "Tie&dostotyyppi:",                          // LABEL_FILE_TYPE
    "&Hakemiston nimi:",                     // LABEL_DIRECTORY_NAME
    "Palaa edelliseen hakemistoon",          // BUTTON_BACK_TOOLTIP
    "Siirry ylätason hakemistoon",         // BUTTON_UP_DIR_TOOLTIP
    "Luo uusi alihakemisto",                // BUTTON_NEW_DIR_TOOLTIP
    "Lista",                            // BUTTON_LIST_VIEW_TOOLTIP
    "Tiedot",                         // BUTTON_DETAILS_VIEW_TOOLTIP
    "{0} ({1})",                             // BUTTON_SHORTCUT_TOOLTIP
    "Asema ei ole käytettävissä",             // ERROR_DRIVE_NOT_ACCESSIBLE_TITLE
    "Asema {0} ei ole käytettävissä.",   // ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE
    "I/O-virhe.",                            // ERROR_DIR_NOT_FOUND_TITLE
    "Hakemistoa {0} ei voi käyttää.\nValitse toinen hakemisto."
                                             // ERROR_DIR_NOT_FOUND_MESSAGE
    ,"Avaa",                                  // APPROVE_OPEN_TITLE
    "Avaa",                                  // APPROVE_OPEN
    "Valitse hakemisto",                // APPROVE_CHOOSE_DIR_TITLE
    "Valitse",                               // APPROVE_SELECT
    "Tallennus",                                 // APPROVE_SAVE_TITLE
    "Tallennus",                                 // APPROVE_SAVE
    "Uuden hakemiston luonti",                   // NEW_DIR_TITLE
    "&Hakemiston nimi:",                     // NEW_DIR_MESSAGE
    "Hakemistoa ei voi luoda",          // ERROR_NEW_DIR_TITLE
    "Hakemiston nimessä ei saa olla erotinmerkkejä." 
                                                            // ERROR_NEW_DIR_SEPARATORS_MESSAGE
    , "I/O-virhe hakemiston luonnissa."   // ERROR_NEW_DIR_IOERROR_MESSAGE 
    , "Nimi"                                  // LABEL_NAME_COLUMN 
    , "Koko"                                  // LABEL_SIZE_COLUMN 
    , "Muokkauspvm"                          // LABEL_DATE_MODIFIED_COLUMN 
    , "{0} KB"                               // FILE_SIZE_FORMAT
    , "{0} ({1})"                            // URL_FILTER_FORMAT
    , "Räätälöity"                             // CUSTOM_FILTER_DESC
    , "Pakettien valinta"                  // SELECT_PACKAGES_TITLE
    , "Paketin valinta"                    // SELECT_PACKAGE_TITLE
    , "Luokkien valinta"                   // SELECT_CLASSES_TITLE
    , "Luokan valinta"                     // SELECT_CLASS_TITLE
    , "/oracle/ide/icons/images/upFolder.png" // UP_FOLDER_ICON
    , "/oracle/ide/icons/images/folderNew.png"// NEW_FOLDER_ICON
    , "/oracle/ide/icons/images/bullist.png"  // LIST_VIEW_ICON
    , "/oracle/ide/icons/images/table.png"    // DETAILS_VIEW_ICON
    , "Hakemisto %s on jo olemassa."          // ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE
    , "Siirry seuraavaan hakemistoon"          // BUTTON_FORWARD_TOOLTIP
  };
}

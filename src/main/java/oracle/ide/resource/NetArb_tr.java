package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Turkish table with the same index constants and entry order as NetArb_ru. A key added to one
 * file needs the same position and constant in the other, or lookups in that locale land on the
 * wrong text.
 */
public final class NetArb_tr extends ArrayResourceBundle
{
    /**
     * Hands out the shared static array directly, with no copy made per call.
     */
    protected Object[] getContents()
    {
        return contents;
    }
    /**
     * Indices are chained by +1, starting from 0 and ending at 41 for BUTTON_FORWARD_TOOLTIP, so
     * contents must hold 42 entries in this order. A removed or reordered line shifts every later
     * lookup. These constants are inlined into callers at compile time, so callers must be rebuilt
     * when a value changes.
     */
    public static final int ALL_FILES = 0;
    public static final int LABEL_LOCATION = ALL_FILES + 1;
    public static final int LABEL_FILE_NAME = LABEL_LOCATION + 1;
    public static final int LABEL_FILE_TYPE = LABEL_FILE_NAME + 1;
    public static final int LABEL_DIRECTORY_NAME = LABEL_FILE_TYPE + 1;
    public static final int BUTTON_BACK_TOOLTIP = LABEL_DIRECTORY_NAME + 1;
    public static final int BUTTON_UP_DIR_TOOLTIP = BUTTON_BACK_TOOLTIP + 1;
    public static final int BUTTON_NEW_DIR_TOOLTIP = BUTTON_UP_DIR_TOOLTIP + 1;
    public static final int BUTTON_LIST_VIEW_TOOLTIP = BUTTON_NEW_DIR_TOOLTIP + 1;
    public static final int BUTTON_DETAILS_VIEW_TOOLTIP = BUTTON_LIST_VIEW_TOOLTIP + 1;
    public static final int BUTTON_SHORTCUT_TOOLTIP = BUTTON_DETAILS_VIEW_TOOLTIP + 1;
    public static final int ERROR_DRIVE_NOT_ACCESSIBLE_TITLE = BUTTON_SHORTCUT_TOOLTIP + 1;
    public static final int ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE = ERROR_DRIVE_NOT_ACCESSIBLE_TITLE + 1;
    public static final int ERROR_DIR_NOT_FOUND_TITLE = ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE + 1;
    public static final int ERROR_DIR_NOT_FOUND_MESSAGE = ERROR_DIR_NOT_FOUND_TITLE + 1;
    public static final int APPROVE_OPEN_TITLE = ERROR_DIR_NOT_FOUND_MESSAGE + 1;
    /**
     * APPROVE_OPEN_TITLE and APPROVE_OPEN are separate slots even though both hold the same word
     * here. The same applies to the save pair. Each must keep its own entry.
     */
    public static final int APPROVE_OPEN = APPROVE_OPEN_TITLE + 1;
    public static final int APPROVE_CHOOSE_DIR_TITLE = APPROVE_OPEN + 1;
    public static final int APPROVE_SELECT = APPROVE_CHOOSE_DIR_TITLE + 1;
    public static final int APPROVE_SAVE_TITLE = APPROVE_SELECT + 1;
    public static final int APPROVE_SAVE = APPROVE_SAVE_TITLE + 1;
    public static final int NEW_DIR_TITLE = APPROVE_SAVE + 1;
    public static final int NEW_DIR_MESSAGE = NEW_DIR_TITLE + 1;
    public static final int ERROR_NEW_DIR_TITLE = NEW_DIR_MESSAGE + 1;
    public static final int ERROR_NEW_DIR_SEPARATORS_MESSAGE = ERROR_NEW_DIR_TITLE + 1;
    public static final int ERROR_NEW_DIR_IOERROR_MESSAGE = ERROR_NEW_DIR_SEPARATORS_MESSAGE + 1;
    public static final int LABEL_NAME_COLUMN = ERROR_NEW_DIR_IOERROR_MESSAGE + 1;
    public static final int LABEL_SIZE_COLUMN = LABEL_NAME_COLUMN + 1;
    public static final int LABEL_DATE_MODIFIED_COLUMN = LABEL_SIZE_COLUMN + 1;
    /**
     * The size format fills {0} with the value shown before the KB unit. A value of 12 renders as
     * "12 KB".
     */
    public static final int FILE_SIZE_FORMAT = LABEL_DATE_MODIFIED_COLUMN + 1;
    public static final int URL_FILTER_FORMAT = FILE_SIZE_FORMAT + 1;
    public static final int CUSTOM_FILTER_DESC = URL_FILTER_FORMAT + 1;
    public static final int SELECT_PACKAGES_TITLE = CUSTOM_FILTER_DESC + 1;
    public static final int SELECT_PACKAGE_TITLE = SELECT_PACKAGES_TITLE + 1;
    public static final int SELECT_CLASSES_TITLE = SELECT_PACKAGE_TITLE + 1;
    public static final int SELECT_CLASS_TITLE = SELECT_CLASSES_TITLE + 1;
    /**
     * Indices 36 to 39 hold classpath image paths rather than translated text. They match the
     * other locale.
     */
    public static final int UP_FOLDER_ICON = SELECT_CLASS_TITLE + 1;
    public static final int NEW_FOLDER_ICON = UP_FOLDER_ICON + 1;
    public static final int LIST_VIEW_ICON = NEW_FOLDER_ICON + 1;
    public static final int DETAILS_VIEW_ICON = LIST_VIEW_ICON + 1;
    /**
     * This message uses %s where the other entries use {0}. It has to be filled with that style of
     * formatting to show the directory name.
     */
    public static final int ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE = DETAILS_VIEW_ICON + 1;
    public static final int BUTTON_FORWARD_TOOLTIP = ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE + 1;
    /**
     * Position n here is read through the constant with value n. Keep one entry per constant, in
     * declaration order.
     */
    private static final Object[] contents = {
        // LOCALIZE THIS
        "Tüm dosyalar",
        // END OF MATERIAL TO LOCALIZE

      "&Konum:",
        // LOCALIZE THIS
        "&Dosya adı:",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Dosya &türü:",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "&Dizin adı:",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Önceki dizine git",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Bir dizin yukarı git",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Yeni alt dizin yarat",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Liste",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Detaylar",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "{0} ({1})",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Sürücüye erişilemiyor",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "{0} sürücüsüne erişilemiyor.",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "G/Ç Hatası",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "{0} dizinine erişilemiyor.\nLütfen farklı bir dizin seçin.",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Aç",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Aç",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Dizin Seç",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Seç",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Kaydet",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Kaydet",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Yeni Dizin Yarat",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "&Dizin Adı:",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Dizin yaratılamıyor",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Dizin adında dosya ayırıcı karakterler olamaz.",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Dizin yaratılmaya çalışılırken G/Ç hatası oluştu.",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Adı",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Boyut",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Değiştirme Tarihi",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "{0} KB",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "{0} ({1})",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Özel",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Paketleri Seç",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Paket Seç",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Sınıfları Seç",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Sınıf Seç",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "/oracle/ide/icons/images/upFolder.png",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "/oracle/ide/icons/images/folderNew.png",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "/oracle/ide/icons/images/bullist.png",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "/oracle/ide/icons/images/table.png",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "%s dizini zaten var.",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Sonraki dizine git",
        // END OF MATERIAL TO LOCALIZE
    };
}

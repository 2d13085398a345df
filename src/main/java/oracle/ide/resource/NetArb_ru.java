package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Russian table for the file-chooser strings. Entries are found by position, not by key, so the
 * index constants and the contents array must stay in step.
 */
public final class NetArb_ru extends ArrayResourceBundle
{
    /**
     * Returns the static array itself rather than a copy. Every lookup in this locale shares the
     * one table.
     */
    protected Object[] getContents()
    {
        return contents;
    }
    /**
     * Each index is the previous one plus one, so inserting a constant shifts every later index by
     * one. The array then needs a matching entry at the same spot. The chain runs from ALL_FILES =
     * 0 to BUTTON_FORWARD_TOOLTIP = 41, so contents must hold exactly 42 entries. These are
     * compile-time constants that Java inlines into calling classes, so changing a value means
     * recompiling the callers.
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
    /**
     * The shortcut tooltip takes two arguments, {0} and {1}.
     */
    public static final int BUTTON_SHORTCUT_TOOLTIP = BUTTON_DETAILS_VIEW_TOOLTIP + 1;
    public static final int ERROR_DRIVE_NOT_ACCESSIBLE_TITLE = BUTTON_SHORTCUT_TOOLTIP + 1;
    public static final int ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE = ERROR_DRIVE_NOT_ACCESSIBLE_TITLE + 1;
    public static final int ERROR_DIR_NOT_FOUND_TITLE = ERROR_DRIVE_NOT_ACCESSIBLE_MESSAGE + 1;
    public static final int ERROR_DIR_NOT_FOUND_MESSAGE = ERROR_DIR_NOT_FOUND_TITLE + 1;
    public static final int APPROVE_OPEN_TITLE = ERROR_DIR_NOT_FOUND_MESSAGE + 1;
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
    public static final int FILE_SIZE_FORMAT = LABEL_DATE_MODIFIED_COLUMN + 1;
    public static final int URL_FILTER_FORMAT = FILE_SIZE_FORMAT + 1;
    public static final int CUSTOM_FILTER_DESC = URL_FILTER_FORMAT + 1;
    public static final int SELECT_PACKAGES_TITLE = CUSTOM_FILTER_DESC + 1;
    public static final int SELECT_PACKAGE_TITLE = SELECT_PACKAGES_TITLE + 1;
    public static final int SELECT_CLASSES_TITLE = SELECT_PACKAGE_TITLE + 1;
    public static final int SELECT_CLASS_TITLE = SELECT_CLASSES_TITLE + 1;
    public static final int UP_FOLDER_ICON = SELECT_CLASS_TITLE + 1;
    public static final int NEW_FOLDER_ICON = UP_FOLDER_ICON + 1;
    public static final int LIST_VIEW_ICON = NEW_FOLDER_ICON + 1;
    public static final int DETAILS_VIEW_ICON = LIST_VIEW_ICON + 1;
    /**
     * The two newest indices, 40 and 41, follow the icon paths. Adding keys at the end this way
     * leaves every earlier index unchanged.
     */
    public static final int ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE = DETAILS_VIEW_ICON + 1;
    public static final int BUTTON_FORWARD_TOOLTIP = ERROR_NEW_DIR_ALREADY_EXISTS_MESSAGE + 1;
    /**
     * Entry n belongs to the constant whose value is n. The same order and count apply as in
     * NetArb_tr. Comments between entries do not affect positions.
     */
    private static final Object[] contents = {
        // LOCALIZE THIS
        "Все файлы",
        // END OF MATERIAL TO LOCALIZE

      "Местопо&ложение:",
        // LOCALIZE THIS
        "Имя &файла:",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "&Тип файла:",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "И&мя каталога:",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Перейти к предыдущему каталогу",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Переместиться на один каталог вверх",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Создать новый подкаталог",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Список",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Сведения",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "{0} ({1})",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Диск не доступен",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Диск {0} не доступен.",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Ошибка ввода/вывода",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Каталог {0} не доступен.\nВыберите другой каталог.",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Открыть",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Открыть",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Выбор каталога",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Выбрать",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Сохранить",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Сохранить",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Создать новый каталог",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Имя &каталога:",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Невозможно создать каталог",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Имя каталога не может содержать символы разделителя файлов.",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Ошибка ввода-вывода при попытке создания данного каталога.",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Имя",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Размер",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Дата изменения",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "{0} KB",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "{0} ({1})",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Нестандартн.",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Выбрать пакеты",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Выбрать пакет",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Выбрать классы",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Выбрать класс",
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
        "Каталог %s уже существует.",
        // END OF MATERIAL TO LOCALIZE

        // LOCALIZE THIS
        "Перейти к следующему каталогу",
        // END OF MATERIAL TO LOCALIZE
    };
}

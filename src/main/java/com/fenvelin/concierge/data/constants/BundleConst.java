/*
 * Central set of public static final String keys, so code that stores a value and code that reads
 * it back use one spelling; apart from one key, each value repeats its constant's name exactly.
 */
package com.fenvelin.concierge.data.constants;

/**
 * All members are compile-time constants, so the Java compiler copies their values into the
 * classes that use them; after a value changes, those classes must be recompiled or they keep the
 * old string.
 */
public class BundleConst {
    public static final String ADAPTER = "ADAPTER";
    public static final String EDITION_MODE = "EDITION_MODE";
    public static final String ERROR = "ERROR";
    public static final String HINT = "HINT";
    public static final String HAS_PHOTO = "HAS_PHOTO";
    public static final String HAS_GALLERY = "HAS_GALLERY";
    public static final String HAS_VIDEO = "HAS_VIDEO";
    public static final String HAS_AUDIO = "HAS_AUDIO";
    public static final String IS_CANCELABLE = "IS_CANCELABLE";
    public static final String ATTACHMENT = "ATTACHMENT";
    public static final String ATTACHMENTS = "ATTACHMENTS";
    public static final String NOTIFICATION = "NOTIFICATION";
    public static final String INCIDENCE = "INCIDENCE";
    public static final String SUBTITLE_INCIDENCE = "SUBTITLE_INCIDENCE";
    public static final String INCIDENCE_TYPE = "INCIDENCE_TYPE";
    public static final String LISTENER = "LISTENER";
    public static final String POSITION_CONTAC = "POSITION_CONTAC";
    public static final String CONTACTS = "CONTACTS";
    public static final String GROUP_CONTACTS = "GROUP_CONTACTS";
    public static final String PROFILE = "PROFILE";
    public static final String EMERGENCY = "EMERGENCY";
    public static final String EMERGENCIA_ID = "EMERGENCIA_ID";
    public static final String SUBTYPE_INCIDENCE = "SUBTYPE_INCIDENCE";

    public static final String VIEW_MODE = "VIEW_MODE";

    public static final String BUTTON_ACCEPT = "BUTTON_ACCEPT";
    public static final String BUTTON_CANCEL = "BUTTON_CANCEL";
    public static final String COLOR_TEXT = "COLOR_TEXT";
    public static final String COLOR_PROGRESS = "COLOR_PROGRESS";
    public static final String PHONE = "PHONE";
    public static final String VIDEO_FILE = "VIDEO_FILE";
    public static final String PREVIOUS = "PREVIOUS";
    public static final String TYPE = "TYPE";
    public static final String TAG_FRAGMENTS = "TAG_FRAGMENTS";
    /**
     * TITLE here has the value TITLE, while FieldConst.TITLE is titulo, so importing the wrong
     * class changes the key without any compile error.
     */
    public static final String TITLE = "TITLE";
    public static final String ID_CHAT = "ID_CHAT";
    public static final String ID_EMERGENCY = "ID_EMERGENCY";
    public static final String ID_SUBTYPE_INCIDENCE = "ID_SUBTYPE_INCIDENCE";
    public static final String SCROLL_X = "SCROLL_X";
    public static final String SCROLL_Y = "SCROLL_Y";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String ID_CORPORATION = "ID_CORPORATION";
    public static final String ACTION_OPEN_CHATS = "ACTION_OPEN_CHATS";
    /**
     * The only key whose value differs from its name: it is ACTION_VERIF_ACC, so any code that
     * matches the literal string must use that shorter form.
     */
    public static final String ACTION_VERIFY_ACCOUNT = "ACTION_VERIF_ACC";
    public static final String ACTION_OPEN_NOTIFICATIONS = "ACTION_OPEN_NOTIFICATIONS";
    public static final String UBICACION_STR = "UBICACION_STR";
}

/*
 * Seven int constants holding the consecutive values 2131623937 to 2131623943, each used once, but
 * declared out of value order: the field ending in ic_arrow_back holds 2131623941.
 */
package app.cache.res;

public final class PanelIconIds {
    public static final int tuya_default_panel_arrow_right = 2131623937;

    public static final int tuya_default_panel_ic_arrow_back = 2131623941;

    public static final int tuya_default_panel_dialog_item_checked = 2131623938;

    public static final int tuya_default_panel_dialog_item_placeholder = 2131623939;

    public static final int tuya_default_panel_ic_add = 2131623940;

    public static final int tuya_default_panel_ic_sub = 2131623942;

    public static final int tuya_default_panel_offline = 2131623943;

}

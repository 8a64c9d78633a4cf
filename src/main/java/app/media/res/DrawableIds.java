/*
 * Holds fixed int IDs for drawables as public static final fields, with no methods, so other code
 * reads them as DrawableIds.name. All fields but one get their value where declared, which makes
 * them constant expressions that Java copies into every class reading them; a changed value only
 * reaches those classes when they are rebuilt. The one exception, ic_check_white_18dp, is assigned
 * in the static block, so it is read from this class at run time.
 */
package app.media.res;

public final class DrawableIds{
    /**
     * Values in the abc_ group rise with the declarations but are not contiguous: nothing here
     * holds 2131230754, between abc_btn_check_material and abc_btn_check_to_on_mtrl_000, nor
     * 2131230760. Look IDs up by field name and never derive one by adding an offset to another.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230750;
    public static final int abc_action_bar_item_background_material = 2131230751;
    public static final int abc_btn_borderless_material = 2131230752;
    public static final int abc_btn_check_material = 2131230753;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230755;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230756;
    public static final int abc_btn_colored_material = 2131230757;
    public static final int abc_btn_default_mtrl_shape = 2131230758;
    public static final int abc_btn_radio_material = 2131230759;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230761;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230762;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230763;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230764;
    public static final int abc_cab_background_internal_bg = 2131230765;
    public static final int abc_cab_background_top_material = 2131230766;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230767;
    public static final int abc_control_background_material = 2131230768;
    public static final int abc_dialog_material_background = 2131230769;
    public static final int abc_edit_text_material = 2131230770;
    public static final int abc_ic_ab_back_material = 2131230771;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230772;
    public static final int abc_ic_clear_material = 2131230773;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230774;
    public static final int abc_ic_go_search_api_material = 2131230775;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230776;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230777;
    public static final int abc_ic_menu_overflow_material = 2131230778;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230779;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230780;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230781;
    public static final int abc_ic_search_api_material = 2131230782;
    public static final int abc_ic_voice_search_api_material = 2131230783;
    public static final int abc_item_background_holo_dark = 2131230784;
    public static final int abc_item_background_holo_light = 2131230785;
    public static final int abc_list_divider_mtrl_alpha = 2131230787;
    public static final int abc_list_focused_holo = 2131230788;
    public static final int abc_list_longpressed_holo = 2131230789;
    public static final int abc_list_pressed_holo_dark = 2131230790;
    public static final int abc_list_pressed_holo_light = 2131230791;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230792;
    public static final int abc_list_selector_background_transition_holo_light = 2131230793;
    public static final int abc_list_selector_disabled_holo_dark = 2131230794;
    public static final int abc_list_selector_disabled_holo_light = 2131230795;
    public static final int abc_list_selector_holo_dark = 2131230796;
    public static final int abc_list_selector_holo_light = 2131230797;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230798;
    public static final int abc_popup_background_mtrl_mult = 2131230799;
    public static final int abc_ratingbar_indicator_material = 2131230800;
    public static final int abc_ratingbar_material = 2131230801;
    public static final int abc_ratingbar_small_material = 2131230802;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230803;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230804;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230805;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230806;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230807;
    public static final int abc_seekbar_thumb_material = 2131230808;
    public static final int abc_seekbar_tick_mark_material = 2131230809;
    public static final int abc_seekbar_track_material = 2131230810;
    public static final int abc_spinner_mtrl_am_alpha = 2131230811;
    public static final int abc_spinner_textfield_background_material = 2131230812;
    public static final int abc_switch_thumb_material = 2131230815;
    public static final int abc_switch_track_mtrl_alpha = 2131230816;
    public static final int abc_tab_indicator_material = 2131230817;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230818;
    public static final int abc_text_cursor_material = 2131230819;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230823;
    public static final int abc_textfield_default_mtrl_alpha = 2131230824;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230825;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230826;
    public static final int abc_textfield_search_material = 2131230827;
    public static final int abc_vector_test = 2131230828;
    public static final int ic_arrow_drop_down_white_24dp = 2131230983;

    /**
     * Declared without a value and assigned once in the static block; because it is not a constant
     * expression it cannot serve as a switch case label or an annotation attribute value, unlike
     * its neighbours.
     */
    public static final int ic_check_white_18dp;
    /**
     * From here the order no longer follows the values: ic_play_circle_outline_white_48dp is
     * 2131231123 while the next three fields fall back to 2131231023, 2131231022 and 2131231020,
     * so nothing may assume this list is sorted.
     */
    public static final int ic_photo_camera_white_24dp = 2131231112;
    public static final int ic_play_circle_outline_white_48dp = 2131231123;
    public static final int ic_emtpy_light = 2131231023;
    public static final int ic_empty_zhihu = 2131231022;
    public static final int ic_empty_dracula = 2131231020;
    public static final int ic_gif = 2131231028;
    /**
     * Its value, 2131231291, comes right after notification_tile_bg's 2131231290, even though it
     * is declared ahead of the notification_ group.
     */
    public static final int notify_panel_notification_icon_bg = 2131231291;



    /**
     * These eleven notification_ fields take the consecutive values 2131231280 to 2131231290 in
     * declaration order.
     */
    public static final int notification_action_background = 2131231280;
    public static final int notification_bg = 2131231281;
    public static final int notification_bg_low = 2131231282;
    public static final int notification_bg_low_normal = 2131231283;
    public static final int notification_bg_low_pressed = 2131231284;
    public static final int notification_bg_normal = 2131231285;
    public static final int notification_bg_normal_pressed = 2131231286;
    public static final int notification_icon_background = 2131231287;
    public static final int notification_template_icon_bg = 2131231288;
    public static final int notification_template_icon_low_bg = 2131231289;
    public static final int notification_tile_bg = 2131231290;

    static {
        // Runs once, when DrawableIds is first initialized. Reading an initialized constant from
        // another class does not trigger that, since its value is already copied in, but reading
        // ic_check_white_18dp does, and this assignment completes before that read returns.
        ic_check_white_18dp = 2131231008;
    }
}

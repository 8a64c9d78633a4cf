/*
 * Declares named int constants, one per field, in strictly ascending order of value from
 * 2131230750 to 2131231360, so no two fields share a value. The class has no methods; code reads
 * the fields directly. Every field but one is initialized inline with a literal, which makes it a
 * compile-time constant that the Java compiler copies into each class using it, so a changed value
 * reaches those classes only when they are recompiled. The one exception is assigned in the static
 * block at the end and is read at run time instead.
 */
package app.cache.res;

/**
 * Drawable 资源 id
 */
public final class DrawableIds {
    /**
     * Opens a run of 63 fields, through abc_spinner_textfield_background_material, whose values
     * rise by exactly one each, from 2131230750 to 2131230812.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230750;

    public static final int abc_action_bar_item_background_material = 2131230751;

    public static final int abc_btn_borderless_material = 2131230752;

    public static final int abc_btn_check_material = 2131230753;

    public static final int abc_btn_check_material_anim = 2131230754;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230755;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230756;

    public static final int abc_btn_colored_material = 2131230757;

    public static final int abc_btn_default_mtrl_shape = 2131230758;

    public static final int abc_btn_radio_material = 2131230759;

    public static final int abc_btn_radio_material_anim = 2131230760;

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

    public static final int abc_list_divider_material = 2131230786;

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

    /**
     * Values skip here: 2131230812 is followed by 2131230815, so 2131230813 and 2131230814 belong
     * to no field, and an id cannot be found by adding an offset to a neighbour across a gap.
     */
    public static final int abc_switch_thumb_material = 2131230815;

    public static final int abc_switch_track_mtrl_alpha = 2131230816;

    public static final int abc_tab_indicator_material = 2131230817;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230818;

    public static final int abc_text_cursor_material = 2131230819;

    /**
     * Another gap: after 2131230819 the next value is 2131230823, leaving three values unused in
     * this class.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230823;

    public static final int abc_textfield_default_mtrl_alpha = 2131230824;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230825;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230826;

    public static final int abc_textfield_search_material = 2131230827;

    public static final int abc_vector_test = 2131230828;

    /**
     * These two continue the run after abc_vector_test, at 2131230829 and 2131230830.
     */
    public static final int avd_hide_password = 2131230829;

    public static final int avd_show_password = 2131230830;

    /**
     * The btn_ fields form a run of eight consecutive values, 2131230865 to 2131230872, starting
     * 35 above avd_show_password.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230865;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230866;

    public static final int btn_checkbox_unchecked_mtrl = 2131230867;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230868;

    public static final int btn_radio_off_mtrl = 2131230869;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230870;

    public static final int btn_radio_on_mtrl = 2131230871;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230872;

    /**
     * The common_ fields hold 19 consecutive values, 2131230892 through 2131230910.
     */
    public static final int common_full_open_on_phone = 2131230892;

    public static final int common_google_signin_btn_icon_dark = 2131230893;

    public static final int common_google_signin_btn_icon_dark_focused = 2131230894;

    public static final int common_google_signin_btn_icon_dark_normal = 2131230895;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230896;

    public static final int common_google_signin_btn_icon_disabled = 2131230897;

    public static final int common_google_signin_btn_icon_light = 2131230898;

    public static final int common_google_signin_btn_icon_light_focused = 2131230899;

    public static final int common_google_signin_btn_icon_light_normal = 2131230900;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131230901;

    public static final int common_google_signin_btn_text_dark = 2131230902;

    public static final int common_google_signin_btn_text_dark_focused = 2131230903;

    public static final int common_google_signin_btn_text_dark_normal = 2131230904;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131230905;

    public static final int common_google_signin_btn_text_disabled = 2131230906;

    public static final int common_google_signin_btn_text_light = 2131230907;

    public static final int common_google_signin_btn_text_light_focused = 2131230908;

    public static final int common_google_signin_btn_text_light_normal = 2131230909;

    public static final int common_google_signin_btn_text_light_normal_background = 2131230910;

    /**
     * Five consecutive values, 2131230917 to 2131230921, followed by a two-value gap before
     * googleg_disabled_color_18 at 2131230924.
     */
    public static final int design_fab_background = 2131230917;

    public static final int design_ic_visibility = 2131230918;

    public static final int design_ic_visibility_off = 2131230919;

    public static final int design_password_eye = 2131230920;

    public static final int design_snackbar_background = 2131230921;

    public static final int googleg_disabled_color_18 = 2131230924;

    public static final int googleg_standard_color_18 = 2131230925;

    /**
     * The largest gap in the table comes before this field: going from 2131230925 to 2131231094
     * skips 168 values.
     */
    public static final int ic_mtrl_checked_circle = 2131231094;

    public static final int ic_mtrl_chip_checked_black = 2131231095;

    public static final int ic_mtrl_chip_checked_circle = 2131231096;

    public static final int ic_mtrl_chip_close_circle = 2131231097;

    /**
     * After the four ic_mtrl_ values ending at 2131231097, the sequence restarts at 2131231258 and
     * its next four entries are consecutive up to 2131231261.
     */
    public static final int material_ic_calendar_black_24dp = 2131231258;

    public static final int material_ic_clear_black_24dp = 2131231259;

    public static final int material_ic_edit_black_24dp = 2131231260;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231261;

    /**
     * This field is 2131231264, three above material_ic_keyboard_arrow_left_black_24dp, because
     * 2131231262 and 2131231263 are skipped.
     */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231264;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231265;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231266;

    /**
     * 2131231267 is skipped before this field; the six mtrl_ values from here are consecutive
     * through 2131231273.
     */
    public static final int mtrl_dialog_background = 2131231268;

    public static final int mtrl_dropdown_arrow = 2131231269;

    public static final int mtrl_ic_arrow_drop_down = 2131231270;

    public static final int mtrl_ic_arrow_drop_up = 2131231271;

    public static final int mtrl_ic_cancel = 2131231272;

    public static final int mtrl_ic_error = 2131231273;

    /**
     * 2131231274 is skipped; these three then run from 2131231275 to 2131231277.
     */
    public static final int mtrl_popupmenu_background = 2131231275;

    public static final int mtrl_popupmenu_background_dark = 2131231276;

    public static final int mtrl_tabs_default_indicator = 2131231277;

    /**
     * 2131231278 is skipped, then 13 consecutive values run from this field at 2131231279 through
     * notify_panel_notification_icon_bg at 2131231291.
     */
    public static final int navigation_empty_icon = 2131231279;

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

    public static final int notify_panel_notification_icon_bg = 2131231291;

    /**
     * 52 values are skipped before this field, and seven more between it and tooltip_frame_dark at
     * 2131231352.
     */
    public static final int test_custom_background = 2131231344;

    public static final int tooltip_frame_dark = 2131231352;

    public static final int tooltip_frame_light = 2131231353;

    /**
     * Declared blank final and given 2131231356 in the static block below, which keeps the
     * ascending order between 2131231353 and 2131231357. Its initializer is not a constant
     * expression, so this is not a compile-time constant: users read it at run time, the first
     * such read initializes the class, and it cannot serve as a switch case label or an annotation
     * value.
     */
    public static final int tuya_default_panel_activity_recyclerview_divider;

    /**
     * Together with the static-block field, the last five values run consecutively from 2131231356
     * to 2131231360, after 2131231354 and 2131231355 are skipped.
     */
    public static final int tuya_default_panel_button_primary_bg = 2131231357;

    public static final int tuya_default_panel_dialog_bg = 2131231358;

    public static final int tuya_default_panel_dialog_recyclerview_divider = 2131231359;

    public static final int tuya_default_panel_dialog_title_bg = 2131231360;

    static {
        // A blank final static field must be assigned exactly once during class initialization, so
        // removing this line or adding a second assignment is a compile error.
        tuya_default_panel_activity_recyclerview_divider = 2131231356;
    }
}

/*
 * Holds drawable resource ids as public static final int constants, so other code can pass a name
 * instead of a raw number. There are no methods and no mutable state, and each field is read
 * directly by name. Every value shares the upper half 0x7f08. Names run in alphabetical order and
 * values rise strictly with them, so no two names share an id. Because each initializer is a
 * literal, each field is a compile-time constant, so callers get the number copied into their own
 * class files and must be recompiled if a value here changes.
 */
package app.res;

/**
 * Final, with only static fields, so it is used by name and never extended; since no constructor
 * is declared, Java still gives it an implicit public no-argument one.
 */
public final  class DrawableIds {

	/**
	 * Values start at 0x7f08001e rather than 0x7f080000, so the low part of an id is not its
	 * position in the list: this first constant has low part 0x1e (30), not 0.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha=	0x7f08001e;
	public static final int abc_action_bar_item_background_material=	0x7f08001f;
	public static final int abc_btn_borderless_material=	0x7f080020;
	public static final int abc_btn_check_material=	0x7f080021;
	public static final int abc_btn_check_material_anim=	0x7f080022;
	public static final int abc_btn_check_to_on_mtrl_000=	0x7f080023;
	public static final int abc_btn_check_to_on_mtrl_015=	0x7f080024;
	public static final int abc_btn_colored_material=	0x7f080025;
	public static final int abc_btn_default_mtrl_shape=	0x7f080026;
	public static final int abc_btn_radio_material=	0x7f080027;
	public static final int abc_btn_radio_material_anim=	0x7f080028;
	public static final int abc_btn_radio_to_on_mtrl_000=	0x7f080029;
	public static final int abc_btn_radio_to_on_mtrl_015=	0x7f08002a;
	public static final int abc_btn_switch_to_on_mtrl_00001=	0x7f08002b;
	public static final int abc_btn_switch_to_on_mtrl_00012=	0x7f08002c;
	public static final int abc_cab_background_internal_bg=	0x7f08002d;
	public static final int abc_cab_background_top_material=	0x7f08002e;
	public static final int abc_cab_background_top_mtrl_alpha=	0x7f08002f;
	public static final int abc_control_background_material=	0x7f080030;
	public static final int abc_dialog_material_background=	0x7f080031;
	public static final int abc_edit_text_material=	0x7f080032;
	public static final int abc_ic_ab_back_material=	0x7f080033;
	/**
	 * From abc_ab_share_pack_mtrl_alpha (0x7f08001e) through abc_vector_test (0x7f08006c) the
	 * values run without gaps: 79 names cover exactly 0x1e to 0x6c.
	 */
	public static final int abc_ic_arrow_drop_right_black_24dp=	0x7f080034;
	public static final int abc_ic_clear_material=	0x7f080035;
	public static final int abc_ic_commit_search_api_mtrl_alpha=	0x7f080036;
	public static final int abc_ic_go_search_api_material=	0x7f080037;
	public static final int abc_ic_menu_copy_mtrl_am_alpha=	0x7f080038;
	public static final int abc_ic_menu_cut_mtrl_alpha=	0x7f080039;
	public static final int abc_ic_menu_overflow_material=	0x7f08003a;
	public static final int abc_ic_menu_paste_mtrl_am_alpha=	0x7f08003b;
	public static final int abc_ic_menu_selectall_mtrl_alpha=	0x7f08003c;
	public static final int abc_ic_menu_share_mtrl_alpha=	0x7f08003d;
	public static final int abc_ic_search_api_material=	0x7f08003e;
	public static final int abc_ic_voice_search_api_material=	0x7f08003f;
	public static final int abc_item_background_holo_dark=	0x7f080040;
	public static final int abc_item_background_holo_light=	0x7f080041;
	public static final int abc_list_divider_material=	0x7f080042;
	public static final int abc_list_divider_mtrl_alpha=	0x7f080043;
	public static final int abc_list_focused_holo=	0x7f080044;
	public static final int abc_list_longpressed_holo=	0x7f080045;
	public static final int abc_list_pressed_holo_dark=	0x7f080046;
	public static final int abc_list_pressed_holo_light=	0x7f080047;
	public static final int abc_list_selector_background_transition_holo_dark=	0x7f080048;
	public static final int abc_list_selector_background_transition_holo_light=	0x7f080049;
	public static final int abc_list_selector_disabled_holo_dark=	0x7f08004a;
	public static final int abc_list_selector_disabled_holo_light=	0x7f08004b;
	public static final int abc_list_selector_holo_dark=	0x7f08004c;
	public static final int abc_list_selector_holo_light=	0x7f08004d;
	public static final int abc_menu_hardkey_panel_mtrl_mult=	0x7f08004e;
	public static final int abc_popup_background_mtrl_mult=	0x7f08004f;
	public static final int abc_ratingbar_indicator_material=	0x7f080050;
	public static final int abc_ratingbar_material=	0x7f080051;
	public static final int abc_ratingbar_small_material=	0x7f080052;
	public static final int abc_scrubber_control_off_mtrl_alpha=	0x7f080053;
	public static final int abc_scrubber_control_to_pressed_mtrl_000=	0x7f080054;
	public static final int abc_scrubber_control_to_pressed_mtrl_005=	0x7f080055;
	public static final int abc_scrubber_primary_mtrl_alpha=	0x7f080056;
	public static final int abc_scrubber_track_mtrl_alpha=	0x7f080057;
	public static final int abc_seekbar_thumb_material=	0x7f080058;
	public static final int abc_seekbar_tick_mark_material=	0x7f080059;
	public static final int abc_seekbar_track_material=	0x7f08005a;
	public static final int abc_spinner_mtrl_am_alpha=	0x7f08005b;
	public static final int abc_spinner_textfield_background_material=	0x7f08005c;
	public static final int abc_star_black_48dp=	0x7f08005d;
	public static final int abc_star_half_black_48dp=	0x7f08005e;
	public static final int abc_switch_thumb_material=	0x7f08005f;
	public static final int abc_switch_track_mtrl_alpha=	0x7f080060;
	public static final int abc_tab_indicator_material=	0x7f080061;
	public static final int abc_tab_indicator_mtrl_alpha=	0x7f080062;
	public static final int abc_text_cursor_material=	0x7f080063;
	public static final int abc_text_select_handle_left_mtrl=	0x7f080064;
	public static final int abc_text_select_handle_middle_mtrl=	0x7f080065;
	public static final int abc_text_select_handle_right_mtrl=	0x7f080066;
	public static final int abc_textfield_activated_mtrl_alpha=	0x7f080067;
	public static final int abc_textfield_default_mtrl_alpha=	0x7f080068;
	public static final int abc_textfield_search_activated_mtrl_alpha=	0x7f080069;
	public static final int abc_textfield_search_default_mtrl_alpha=	0x7f08006a;
	public static final int abc_textfield_search_material=	0x7f08006b;
	public static final int abc_vector_test=	0x7f08006c;
	/**
	 * Values jump here from 0x7f08006c to 0x7f080091, a step of 0x25 (37), so adjacent names need
	 * not be adjacent ids and an id must never be computed as its neighbour plus one.
	 */
	public static final int btn_checkbox_checked_mtrl=	0x7f080091;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=	0x7f080092;
	public static final int btn_checkbox_unchecked_mtrl=	0x7f080093;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=	0x7f080094;
	public static final int btn_radio_off_mtrl=	0x7f080095;
	public static final int btn_radio_off_to_on_mtrl_animation=	0x7f080096;
	public static final int btn_radio_on_mtrl=	0x7f080097;
	public static final int btn_radio_on_to_off_mtrl_animation=	0x7f080098;
	/**
	 * A further jump, from 0x7f080098 to 0x7f080230; the alphabetical order of names and the
	 * rising order of values still hold, which is what lets a reader rule out duplicate ids by
	 * scanning down the list.
	 */
	public static final int notification_action_background=	0x7f080230;
	public static final int notification_bg=	0x7f080231;
	public static final int notification_bg_low=	0x7f080232;
	public static final int notification_bg_low_normal=	0x7f080233;
	public static final int notification_bg_low_pressed=	0x7f080234;
	public static final int notification_bg_normal=	0x7f080235;
	public static final int notification_bg_normal_pressed=	0x7f080236;
	public static final int notification_icon_background=	0x7f080237;
	public static final int notification_template_icon_bg=	0x7f080238;
	public static final int notification_template_icon_low_bg=	0x7f080239;
	public static final int notification_tile_bg=	0x7f08023a;
	public static final int notify_panel_notification_icon_bg=	0x7f08023b;
	/**
	 * These last two values, 0x7f080278 and 0x7f080279, follow another jump from 0x7f08023b.
	 * Nothing in the class checks for clashes, so a new constant must use a value not already
	 * present here.
	 */
	public static final int tooltip_frame_dark=	0x7f080278;
	public static final int tooltip_frame_light=	0x7f080279;

}

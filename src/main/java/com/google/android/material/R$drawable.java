/*
 * Maps drawable names to int IDs, held as public static fields of a final holder class that cannot
 * be instantiated. Callers read a field such as R$drawable.mtrl_switch_track and pass the int on;
 * nothing here loads, checks or resolves a drawable. The fields are plain statics, not final, so
 * they are shared mutable state rather than compile-time constants. Values climb down the list in
 * name order but skip whole ranges, so no ID may be derived from another by arithmetic.
 */
package com.google.android.material;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so every access goes through the class name and the static fields are its whole
 * use.
 */
public final class R$drawable {
    /**
     * Each field holds one ID as a bare int; the type carries no kind information, so an int from
     * here passed where another kind of ID is expected still compiles, and nothing in this class
     * tells the kinds apart.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080032;
    public static int abc_action_bar_item_background_material = 0x7f080033;
    public static int abc_btn_borderless_material = 0x7f080034;
    public static int abc_btn_check_material = 0x7f080035;
    public static int abc_btn_check_material_anim = 0x7f080036;
    /**
     * The _000 and _015 suffixes name separate entries, 0x7f080037 and 0x7f080038; they differ by
     * one only because they sit next to each other in this list, so read each from its own field
     * rather than adding to the first.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f080037;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f080038;
    public static int abc_btn_colored_material = 0x7f080039;
    public static int abc_btn_default_mtrl_shape = 0x7f08003a;
    public static int abc_btn_radio_material = 0x7f08003b;
    public static int abc_btn_radio_material_anim = 0x7f08003c;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f08003d;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f08003e;
    /**
     * Here 0x7f08003f is followed by 0x7f080040, with the carry rolling into the next hex digit;
     * reading both fields avoids assuming any fixed step between named frames.
     */
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003f;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080040;
    public static int abc_cab_background_internal_bg = 0x7f080041;
    public static int abc_cab_background_top_material = 0x7f080042;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f080043;
    public static int abc_control_background_material = 0x7f080044;
    public static int abc_dialog_material_background = 0x7f080045;
    public static int abc_edit_text_material = 0x7f080046;
    public static int abc_ic_ab_back_material = 0x7f080047;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f080048;
    public static int abc_ic_clear_material = 0x7f080049;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004a;
    public static int abc_ic_go_search_api_material = 0x7f08004b;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004c;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f08004d;
    public static int abc_ic_menu_overflow_material = 0x7f08004e;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004f;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080050;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f080051;
    public static int abc_ic_search_api_material = 0x7f080052;
    public static int abc_ic_voice_search_api_material = 0x7f080053;
    /**
     * The holo_dark and holo_light variants are separate IDs, 0x7f080054 and 0x7f080055; this
     * class picks neither, so choosing a theme variant is left to the caller.
     */
    public static int abc_item_background_holo_dark = 0x7f080054;
    public static int abc_item_background_holo_light = 0x7f080055;
    public static int abc_list_divider_material = 0x7f080056;
    public static int abc_list_divider_mtrl_alpha = 0x7f080057;
    public static int abc_list_focused_holo = 0x7f080058;
    public static int abc_list_longpressed_holo = 0x7f080059;
    public static int abc_list_pressed_holo_dark = 0x7f08005a;
    public static int abc_list_pressed_holo_light = 0x7f08005b;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f08005c;
    public static int abc_list_selector_background_transition_holo_light = 0x7f08005d;
    public static int abc_list_selector_disabled_holo_dark = 0x7f08005e;
    public static int abc_list_selector_disabled_holo_light = 0x7f08005f;
    public static int abc_list_selector_holo_dark = 0x7f080060;
    public static int abc_list_selector_holo_light = 0x7f080061;
    /**
     * Because these fields are not final, Java does not treat them as constant expressions, so
     * they cannot serve as case labels in a switch; compare them with == in if/else chains
     * instead.
     */
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080062;
    public static int abc_popup_background_mtrl_mult = 0x7f080063;
    public static int abc_ratingbar_indicator_material = 0x7f080064;
    public static int abc_ratingbar_material = 0x7f080065;
    public static int abc_ratingbar_small_material = 0x7f080066;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080067;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080068;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080069;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f08006a;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f08006b;
    public static int abc_seekbar_thumb_material = 0x7f08006c;
    public static int abc_seekbar_tick_mark_material = 0x7f08006d;
    public static int abc_seekbar_track_material = 0x7f08006e;
    public static int abc_spinner_mtrl_am_alpha = 0x7f08006f;
    public static int abc_spinner_textfield_background_material = 0x7f080070;
    /**
     * Any code can assign to these public fields, and since a static field has one copy per loaded
     * class, every later reader sees the new value.
     */
    public static int abc_star_black_48dp = 0x7f080071;
    public static int abc_star_half_black_48dp = 0x7f080072;
    public static int abc_switch_thumb_material = 0x7f080073;
    public static int abc_switch_track_mtrl_alpha = 0x7f080074;
    public static int abc_tab_indicator_material = 0x7f080075;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f080076;
    public static int abc_text_cursor_material = 0x7f080077;
    public static int abc_text_select_handle_left_mtrl = 0x7f080078;
    public static int abc_text_select_handle_middle_mtrl = 0x7f080079;
    public static int abc_text_select_handle_right_mtrl = 0x7f08007a;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f08007b;
    public static int abc_textfield_default_mtrl_alpha = 0x7f08007c;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f08007d;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f08007e;
    public static int abc_textfield_search_material = 0x7f08007f;
    /**
     * abc_vector_test is 0x7f080080 while the next field, avd_hide_password, is 0x7f080109, so
     * incrementing an ID does not yield the next listed entry.
     */
    public static int abc_vector_test = 0x7f080080;
    public static int avd_hide_password = 0x7f080109;
    public static int avd_show_password = 0x7f08010a;
    /**
     * The four btn_checkbox fields run unbroken from 0x7f08011d to 0x7f080120, then
     * btn_radio_off_mtrl jumps to 0x7f080122, skipping one value.
     */
    public static int btn_checkbox_checked_mtrl = 0x7f08011d;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08011e;
    public static int btn_checkbox_unchecked_mtrl = 0x7f08011f;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080120;
    public static int btn_radio_off_mtrl = 0x7f080122;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f080123;
    public static int btn_radio_on_mtrl = 0x7f080124;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f080125;
    /**
     * design_ values go 0x7f080155 to 0x7f080157, then 0x7f08015b and 0x7f080164: even within one
     * name prefix the values are not contiguous.
     */
    public static int design_fab_background = 0x7f080155;
    public static int design_ic_visibility = 0x7f080156;
    public static int design_ic_visibility_off = 0x7f080157;
    public static int design_password_eye = 0x7f08015b;
    public static int design_snackbar_background = 0x7f080164;
    /**
     * ic_arrow_back_black_24 is 0x7f0801de and the next field is 0x7f0801e0, another single
     * skipped value.
     */
    public static int ic_arrow_back_black_24 = 0x7f0801de;
    /**
     * ic_call_answer and ic_call_answer_low differ only by suffix yet are distinct ints
     * (0x7f0801e0 and 0x7f0801e1), so code that compares IDs must treat each variant as a
     * different entry.
     */
    public static int ic_call_answer = 0x7f0801e0;
    public static int ic_call_answer_low = 0x7f0801e1;
    public static int ic_call_answer_video = 0x7f0801e2;
    public static int ic_call_answer_video_low = 0x7f0801e3;
    public static int ic_call_decline = 0x7f0801e4;
    public static int ic_call_decline_low = 0x7f0801e5;
    public static int ic_clear_black_24 = 0x7f0801e6;
    public static int ic_clock_black_24dp = 0x7f0801e7;
    public static int ic_keyboard_black_24dp = 0x7f0801e8;
    public static int ic_m3_chip_check = 0x7f0801e9;
    public static int ic_m3_chip_checked_circle = 0x7f0801ea;
    public static int ic_m3_chip_close = 0x7f0801eb;
    public static int ic_mtrl_checked_circle = 0x7f0801ec;
    public static int ic_mtrl_chip_checked_black = 0x7f0801ed;
    public static int ic_mtrl_chip_checked_circle = 0x7f0801ee;
    public static int ic_mtrl_chip_close_circle = 0x7f0801ef;
    public static int ic_search_black_24 = 0x7f0801f1;
    /**
     * indeterminate_static sits between the ic_ and m3_ names, and its value 0x7f080206 likewise
     * falls between their ranges, matching the name-ordered layout.
     */
    public static int indeterminate_static = 0x7f080206;
    /**
     * The m3_ run covers 0x7f08020d to 0x7f080217 without a gap, while the avd_ pair earlier in
     * the list uses 0x7f080109 and 0x7f08010a; similar names do not mean nearby values.
     */
    public static int m3_avd_hide_password = 0x7f08020d;
    public static int m3_avd_show_password = 0x7f08020e;
    public static int m3_bottom_sheet_drag_handle = 0x7f08020f;
    public static int m3_password_eye = 0x7f080210;
    public static int m3_popupmenu_background_overlay = 0x7f080211;
    public static int m3_radiobutton_ripple = 0x7f080212;
    public static int m3_selection_control_ripple = 0x7f080213;
    public static int m3_tabs_background = 0x7f080214;
    public static int m3_tabs_line_indicator = 0x7f080215;
    public static int m3_tabs_rounded_line_indicator = 0x7f080216;
    public static int m3_tabs_transparent_background = 0x7f080217;
    /**
     * The material_ run ends at 0x7f080223 and the mtrl_ run starts at 0x7f0802bf, a wide jump
     * between adjacent fields.
     */
    public static int material_cursor_drawable = 0x7f08021a;
    public static int material_ic_calendar_black_24dp = 0x7f08021b;
    public static int material_ic_clear_black_24dp = 0x7f08021c;
    public static int material_ic_edit_black_24dp = 0x7f08021d;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08021e;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f08021f;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080220;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080221;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f080222;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f080223;
    public static int mtrl_bottomsheet_drag_handle = 0x7f0802bf;
    /**
     * The mtrl_checkbox_button fields fill 0x7f0802c0 to 0x7f0802c9 without a gap; name order
     * places the _icon_ variants between the plain button entry and the _unchecked_checked one.
     */
    public static int mtrl_checkbox_button = 0x7f0802c0;
    public static int mtrl_checkbox_button_checked_unchecked = 0x7f0802c1;
    public static int mtrl_checkbox_button_icon = 0x7f0802c2;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0802c3;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f0802c4;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f0802c5;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f0802c6;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f0802c7;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f0802c8;
    public static int mtrl_checkbox_button_unchecked_checked = 0x7f0802c9;
    public static int mtrl_dialog_background = 0x7f0802ca;
    public static int mtrl_dropdown_arrow = 0x7f0802cb;
    public static int mtrl_ic_arrow_drop_down = 0x7f0802cc;
    public static int mtrl_ic_arrow_drop_up = 0x7f0802cd;
    public static int mtrl_ic_cancel = 0x7f0802ce;
    public static int mtrl_ic_check_mark = 0x7f0802cf;
    public static int mtrl_ic_checkbox_checked = 0x7f0802d0;
    public static int mtrl_ic_checkbox_unchecked = 0x7f0802d1;
    public static int mtrl_ic_error = 0x7f0802d2;
    public static int mtrl_ic_indeterminate = 0x7f0802d3;
    public static int mtrl_navigation_bar_item_background = 0x7f0802d4;
    public static int mtrl_popupmenu_background = 0x7f0802d5;
    public static int mtrl_popupmenu_background_overlay = 0x7f0802d6;
    /**
     * The ten mtrl_switch_thumb fields take 0x7f0802d7 to 0x7f0802e0; checked_pressed is
     * 0x7f0802d9 but pressed_checked is 0x7f0802dc, so word order inside a name selects a
     * different ID.
     */
    public static int mtrl_switch_thumb = 0x7f0802d7;
    public static int mtrl_switch_thumb_checked = 0x7f0802d8;
    public static int mtrl_switch_thumb_checked_pressed = 0x7f0802d9;
    public static int mtrl_switch_thumb_checked_unchecked = 0x7f0802da;
    public static int mtrl_switch_thumb_pressed = 0x7f0802db;
    public static int mtrl_switch_thumb_pressed_checked = 0x7f0802dc;
    public static int mtrl_switch_thumb_pressed_unchecked = 0x7f0802dd;
    public static int mtrl_switch_thumb_unchecked = 0x7f0802de;
    public static int mtrl_switch_thumb_unchecked_checked = 0x7f0802df;
    public static int mtrl_switch_thumb_unchecked_pressed = 0x7f0802e0;
    public static int mtrl_switch_track = 0x7f0802e1;
    public static int mtrl_switch_track_decoration = 0x7f0802e2;
    public static int mtrl_tabs_default_indicator = 0x7f0802e3;
    /**
     * navigation_empty_icon at 0x7f08033b directly precedes the notification run, which continues
     * to 0x7f080348 with notify_panel_notification_icon_bg.
     */
    public static int navigation_empty_icon = 0x7f08033b;
    public static int notification_action_background = 0x7f08033c;
    public static int notification_bg = 0x7f08033d;
    public static int notification_bg_low = 0x7f08033e;
    public static int notification_bg_low_normal = 0x7f08033f;
    public static int notification_bg_low_pressed = 0x7f080340;
    public static int notification_bg_normal = 0x7f080341;
    public static int notification_bg_normal_pressed = 0x7f080342;
    public static int notification_icon_background = 0x7f080343;
    public static int notification_oversize_large_icon_bg = 0x7f080344;
    public static int notification_template_icon_bg = 0x7f080345;
    public static int notification_template_icon_low_bg = 0x7f080346;
    public static int notification_tile_bg = 0x7f080347;
    public static int notify_panel_notification_icon_bg = 0x7f080348;
    /**
     * The last three fields jump to 0x7f080494 and then run to 0x7f080496, the highest value in
     * the list.
     */
    public static int test_level_drawable = 0x7f080494;
    public static int tooltip_frame_dark = 0x7f080495;
    public static int tooltip_frame_light = 0x7f080496;

    /**
     * This is the only constructor and it is private, so no instance can be created from outside;
     * with every field static, an instance would add nothing.
     */
    private R$drawable() {
    }
}

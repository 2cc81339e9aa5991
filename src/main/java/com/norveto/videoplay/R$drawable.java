/*
 * Maps drawable resource names to fixed int IDs as a flat table of static final constants, with no
 * logic and no state that changes. A caller reads a field by name and passes the int to an Android
 * API that accepts a drawable resource ID; nothing here is computed at run time. The names run in
 * byte-wise ascending order, and the values rise in the same order. Every value shares the high
 * half 0x7f07, so the table reads as one sorted list. The class cannot be instantiated or
 * extended, so its fields are its only use.
 */
package com.norveto.videoplay;

/**
 * Every field is a compile-time constant of type int, which Java copies into each class that reads
 * it rather than looking it up here. A change to any value therefore reaches callers only after
 * they are compiled again. A caller that is not recompiled keeps the old number without any error,
 * and the same copying lets these names serve as switch case labels.
 */
public final class R$drawable {
    /**
     * The first value is 0x7f070006, not 0x7f070000, so the low half of the first ID is 6. Code
     * must not assume that IDs start at zero or that an ID equals a field's position in this list.
     * Each later value is strictly larger than the one before it, in step with the sorted names.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000b;
    public static final int abc_btn_colored_material = 0x7f07000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000d;
    public static final int abc_btn_radio_material = 0x7f07000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070010;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070012;
    public static final int abc_cab_background_internal_bg = 0x7f070013;
    public static final int abc_cab_background_top_material = 0x7f070014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070015;
    public static final int abc_control_background_material = 0x7f070016;
    public static final int abc_dialog_material_background = 0x7f070017;
    public static final int abc_edit_text_material = 0x7f070018;
    public static final int abc_ic_ab_back_material = 0x7f070019;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001a;
    public static final int abc_ic_clear_material = 0x7f07001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001c;
    public static final int abc_ic_go_search_api_material = 0x7f07001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001e;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001f;
    public static final int abc_ic_menu_overflow_material = 0x7f070020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070023;
    public static final int abc_ic_search_api_material = 0x7f070024;
    public static final int abc_ic_star_black_16dp = 0x7f070025;
    public static final int abc_ic_star_black_36dp = 0x7f070026;
    public static final int abc_ic_star_black_48dp = 0x7f070027;
    public static final int abc_ic_star_half_black_16dp = 0x7f070028;
    public static final int abc_ic_star_half_black_36dp = 0x7f070029;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002a;
    public static final int abc_ic_voice_search_api_material = 0x7f07002b;
    public static final int abc_item_background_holo_dark = 0x7f07002c;
    public static final int abc_item_background_holo_light = 0x7f07002d;
    public static final int abc_list_divider_material = 0x7f07002e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002f;
    public static final int abc_list_focused_holo = 0x7f070030;
    public static final int abc_list_longpressed_holo = 0x7f070031;
    public static final int abc_list_pressed_holo_dark = 0x7f070032;
    public static final int abc_list_pressed_holo_light = 0x7f070033;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070035;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070036;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070037;
    public static final int abc_list_selector_holo_dark = 0x7f070038;
    public static final int abc_list_selector_holo_light = 0x7f070039;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003a;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003b;
    public static final int abc_ratingbar_indicator_material = 0x7f07003c;
    public static final int abc_ratingbar_material = 0x7f07003d;
    public static final int abc_ratingbar_small_material = 0x7f07003e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070041;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070042;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070043;
    public static final int abc_seekbar_thumb_material = 0x7f070044;
    public static final int abc_seekbar_tick_mark_material = 0x7f070045;
    public static final int abc_seekbar_track_material = 0x7f070046;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070047;
    public static final int abc_spinner_textfield_background_material = 0x7f070048;
    public static final int abc_switch_thumb_material = 0x7f070049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;
    public static final int abc_tab_indicator_material = 0x7f07004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;
    public static final int abc_text_cursor_material = 0x7f07004d;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004e;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004f;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_material = 0x7f070058;
    public static final int abc_vector_test = 0x7f070059;
    /**
     * The previous entry is 0x7f070059 and this one is 0x7f070091, a difference of 0x38, that is
     * 56. The 55 numbers in between have no field in this class, so the IDs are not contiguous. A
     * loop that adds one to a known ID to reach the next drawable would land on numbers that match
     * no name here.
     */
    public static final int alivc_barrage = 0x7f070091;
    public static final int alivc_brightness = 0x7f070092;
    public static final int alivc_checkbox_selector = 0x7f070093;
    public static final int alivc_commen_dialog_progress_background_shape = 0x7f070094;
    public static final int alivc_dialog_bg = 0x7f070095;
    public static final int alivc_dialog_bg_translucent = 0x7f070096;
    public static final int alivc_dialog_error_bg = 0x7f070097;
    public static final int alivc_dialog_gesture_bg = 0x7f070098;
    public static final int alivc_dialog_seek_thumb = 0x7f070099;
    public static final int alivc_dialog_voice_down = 0x7f07009a;
    public static final int alivc_dialog_voice_up = 0x7f07009b;
    public static final int alivc_download_dialog_close = 0x7f07009c;
    public static final int alivc_download_downloading = 0x7f07009d;
    public static final int alivc_download_pause = 0x7f07009e;
    public static final int alivc_guide_center = 0x7f07009f;
    public static final int alivc_guide_left = 0x7f0700a0;
    public static final int alivc_guide_right = 0x7f0700a1;
    public static final int alivc_img_empty_donwload_manager = 0x7f0700a2;
    public static final int alivc_info_seekbar_bg_blue = 0x7f0700a3;
    public static final int alivc_info_seekbar_bg_green = 0x7f0700a4;
    public static final int alivc_info_seekbar_bg_orange = 0x7f0700a5;
    public static final int alivc_info_seekbar_bg_red = 0x7f0700a6;
    public static final int alivc_info_seekbar_thumb_blue = 0x7f0700a7;
    public static final int alivc_info_seekbar_thumb_green = 0x7f0700a8;
    public static final int alivc_info_seekbar_thumb_orange = 0x7f0700a9;
    public static final int alivc_info_seekbar_thumb_red = 0x7f0700aa;
    public static final int alivc_infobar_bg = 0x7f0700ab;
    public static final int alivc_light_down = 0x7f0700ac;
    public static final int alivc_light_up = 0x7f0700ad;
    public static final int alivc_list_item_selector = 0x7f0700ae;
    public static final int alivc_loading_10 = 0x7f0700af;
    public static final int alivc_rate_btn_nomal = 0x7f0700b0;
    public static final int alivc_recorder = 0x7f0700b1;
    /**
     * The four alivc_refresh_ entries differ only in the last word of their names and get
     * consecutive values, 0x7f0700b2 to 0x7f0700b5, as the other colour sets in this group do. No
     * two fields in the table share a value. Java would reject a repeated field name, but a
     * repeated value would compile and make two names resolve to the same resource.
     */
    public static final int alivc_refresh_blue = 0x7f0700b2;
    public static final int alivc_refresh_green = 0x7f0700b3;
    public static final int alivc_refresh_orange = 0x7f0700b4;
    public static final int alivc_refresh_red = 0x7f0700b5;
    public static final int alivc_rr_bg_blue = 0x7f0700b6;
    public static final int alivc_rr_bg_green = 0x7f0700b7;
    public static final int alivc_rr_bg_orange = 0x7f0700b8;
    public static final int alivc_rr_bg_red = 0x7f0700b9;
    public static final int alivc_rr_bg_white = 0x7f0700ba;
    public static final int alivc_screen_cast = 0x7f0700bb;
    public static final int alivc_screen_lock = 0x7f0700bc;
    public static final int alivc_screen_mode_small = 0x7f0700bd;
    public static final int alivc_screen_shot = 0x7f0700be;
    public static final int alivc_screen_unlock = 0x7f0700bf;
    public static final int alivc_seek_forward = 0x7f0700c0;
    public static final int alivc_seek_rewind = 0x7f0700c1;
    public static final int alivc_seekbar_thumb_blue = 0x7f0700c2;
    public static final int alivc_speed_dot_blue = 0x7f0700c3;
    public static final int alivc_speed_dot_green = 0x7f0700c4;
    public static final int alivc_speed_dot_orange = 0x7f0700c5;
    public static final int alivc_speed_dot_red = 0x7f0700c6;
    public static final int alivc_titlebar_bg = 0x7f0700c7;
    public static final int alivc_volume_img = 0x7f0700c8;
    public static final int alivc_volume_mute = 0x7f0700c9;
    public static final int alivc_volume_unmute = 0x7f0700ca;
    /**
     * Values jump here from 0x7f0700ca to 0x7f0700d5, and on the next group from 0x7f0700d6 to
     * 0x7f0700f6, so gaps differ in size. Two IDs that are numerically close say nothing about
     * whether their resources are related.
     */
    public static final int avd_hide_password = 0x7f0700d5;
    public static final int avd_show_password = 0x7f0700d6;
    public static final int bg_jumpshow = 0x7f0700f6;
    public static final int blue_button_background = 0x7f07010d;
    public static final int btn_round_bkg = 0x7f070110;
    public static final int common_radius_shape = 0x7f070116;
    public static final int common_radius_solid_gray = 0x7f070117;
    public static final int design_bottom_navigation_item_background = 0x7f070123;
    public static final int design_fab_background = 0x7f070124;
    public static final int design_ic_visibility = 0x7f070125;
    public static final int design_ic_visibility_off = 0x7f070126;
    public static final int design_password_eye = 0x7f070127;
    public static final int design_snackbar_background = 0x7f070128;
    public static final int dialog_background = 0x7f07012b;
    public static final int error_center_x = 0x7f070146;
    public static final int error_circle = 0x7f070147;
    public static final int gray_button_background = 0x7f07014e;
    public static final int has_addbookshelf = 0x7f070152;
    public static final int ic_add_shelf_white = 0x7f070155;
    public static final int ic_all_screen = 0x7f070156;
    public static final int ic_back = 0x7f07015d;
    public static final int ic_catalog_wihte = 0x7f070161;
    public static final int ic_delete = 0x7f07016d;
    public static final int ic_launcher = 0x7f07016f;
    public static final int ic_mtrl_chip_checked_black = 0x7f070190;
    public static final int ic_mtrl_chip_checked_circle = 0x7f070191;
    public static final int ic_mtrl_chip_close_circle = 0x7f070192;
    public static final int ic_pause = 0x7f070193;
    public static final int ic_play = 0x7f070194;
    public static final int ic_read_comment = 0x7f070195;
    public static final int ic_share = 0x7f07019c;
    public static final int ic_video_feedback = 0x7f0701a6;
    /**
     * Each icon_ name sorts after every ic_ name because the underscore (0x5F) comes before the
     * letter o in byte order. The same rule puts the abc_text_select_handle entries ahead of the
     * abc_textfield ones. The values keep rising across this switch, from 0x7f0701a6 on the last
     * ic_ entry to 0x7f0701af here.
     */
    public static final int icon_download_checkbox_checked = 0x7f0701af;
    public static final int icon_download_checkbox_uncheck = 0x7f0701b0;
    public static final int kc_shape_linkage_menu_bg = 0x7f0701de;
    /**
     * The four numbered loading entries hold consecutive values, 0x7f0701e9 to 0x7f0701ec, only
     * because their sorted names fall together. Nothing guarantees such runs: loading_rotate, two
     * entries after loading_4, skips from 0x7f0701ed to 0x7f0701ef. Code that needs these frames
     * in order should name each of the four fields rather than add an offset to loading_1.
     */
    public static final int loading_1 = 0x7f0701e9;
    public static final int loading_2 = 0x7f0701ea;
    public static final int loading_3 = 0x7f0701eb;
    public static final int loading_4 = 0x7f0701ec;
    public static final int loading_anim = 0x7f0701ed;
    public static final int loading_rotate = 0x7f0701ef;
    public static final int mtrl_snackbar_background = 0x7f0701f3;
    public static final int mtrl_tabs_default_indicator = 0x7f0701f4;
    public static final int navigation_empty_icon = 0x7f0701f5;
    public static final int notification_action_background = 0x7f0701f8;
    public static final int notification_bg = 0x7f0701f9;
    public static final int notification_bg_low = 0x7f0701fa;
    public static final int notification_bg_low_normal = 0x7f0701fb;
    public static final int notification_bg_low_pressed = 0x7f0701fc;
    public static final int notification_bg_normal = 0x7f0701fd;
    public static final int notification_bg_normal_pressed = 0x7f0701fe;
    public static final int notification_icon_background = 0x7f0701ff;
    public static final int notification_template_icon_bg = 0x7f070200;
    public static final int notification_template_icon_low_bg = 0x7f070201;
    public static final int notification_tile_bg = 0x7f070202;
    public static final int notify_panel_notification_icon_bg = 0x7f070203;
    public static final int progress_horizontal = 0x7f07021d;
    public static final int rate_dialog_bkg = 0x7f07021e;
    public static final int red_button_background = 0x7f070233;
    public static final int retry_btn_default = 0x7f070238;
    public static final int retry_btn_press = 0x7f070239;
    public static final int retry_btn_selector = 0x7f07023a;
    /**
     * round_bkg_s sorts before round_bkg_selector because it is a prefix of it, and both sort
     * before round_bkg_us. Their values, 0x7f07023b, 0x7f07023c and 0x7f07023d, follow the same
     * order. Each field holds its own literal, so editing one entry moves no other value.
     */
    public static final int round_bkg_s = 0x7f07023b;
    public static final int round_bkg_selector = 0x7f07023c;
    public static final int round_bkg_us = 0x7f07023d;
    public static final int round_rect_pressed = 0x7f07023e;
    public static final int round_rect_unpressed = 0x7f07023f;
    public static final int sample_footer_loading = 0x7f070241;
    public static final int sample_footer_loading_progress = 0x7f070242;
    public static final int selector_btn_back_gray = 0x7f07024d;
    public static final int shape_default_loading = 0x7f070257;
    public static final int shape_dialog_bg = 0x7f070258;
    public static final int shape_solid_corners = 0x7f070271;
    public static final int success_bow = 0x7f07027b;
    public static final int success_circle = 0x7f07027c;
    public static final int toast_bg = 0x7f07027f;
    public static final int toast_frame = 0x7f070280;
    public static final int tooltip_frame_dark = 0x7f070281;
    public static final int tooltip_frame_light = 0x7f070282;
    public static final int warning_circle = 0x7f070293;
    public static final int warning_sigh = 0x7f070294;
    public static final int weibosdk_common_shadow_top = 0x7f070295;
    /**
     * This is the last and highest ID, 0x7f070296. An entry whose name sorts after this one would
     * need a larger value to keep the ascending order that the rest of the table holds.
     */
    public static final int weibosdk_empty_failed = 0x7f070296;

    /**
     * The private no-argument constructor stops code outside the class from creating an instance.
     * Since the class is final and holds only static fields, an instance would carry no state of
     * its own, and callers read each field through the class name.
     */
    private R$drawable() {
    }
}

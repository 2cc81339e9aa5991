/*
 * Maps each color resource name of the app to the integer ID that the Android resource system uses
 * to look it up. No field holds an actual color. Code passes one of these IDs to the platform's
 * Resources or to a compatibility helper, which returns the color or color state list stored in
 * the compiled resources. The 438 fields run in steps of one from 0x7f050000 to 0x7f0501b5, in the
 * ASCII order of their names, so a field's value follows from its place in that sorted list. There
 * are no methods, no mutable state and no call order; the class is only read through its static
 * constants.
 */
package com.galronor.kezhiphone;

/**
 * The dollar sign is an ordinary identifier character here, and the name matches the binary form
 * the JVM gives a nested class color inside R. The class is final, and with its private
 * constructor it can't be subclassed or instantiated, so its only use is reading the public static
 * final int fields. Each field is a compile-time constant, so javac copies its value into every
 * class that reads it. A class compiled against one set of values keeps those numbers even if this
 * file later changes, until that class is compiled again.
 */
public final class R$color {
    /**
     * Each value splits into three parts: the top byte 0x7f, which Android gives to an app's own
     * resources, then the type byte 0x05 shared by every field here, then a 16-bit entry index.
     * This first field has index 0. It sorts ahead of every lowercase name because uppercase
     * letters (65 to 90) come before lowercase ones (97 to 122) in ASCII, and the sort is by raw
     * character code.
     */
    public static final int FFF7ED = 0x7f050000;
    /**
     * The field's int is only a lookup key. Passed straight to a setter that expects an ARGB
     * color, it would be read as a color whose alpha byte is 0x7f; it has to be resolved through
     * the resource system first. Because the high byte is never zero, no field here equals 0,
     * which Android treats as meaning no resource.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050001;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050002;
    public static final int abc_btn_colored_borderless_text_material = 0x7f050003;
    public static final int abc_btn_colored_text_material = 0x7f050004;
    public static final int abc_color_highlight_material = 0x7f050005;
    public static final int abc_hint_foreground_material_dark = 0x7f050006;
    public static final int abc_hint_foreground_material_light = 0x7f050007;
    public static final int abc_input_method_navigation_guard = 0x7f050008;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f050009;
    public static final int abc_primary_text_disable_only_material_light = 0x7f05000a;
    public static final int abc_primary_text_material_dark = 0x7f05000b;
    public static final int abc_primary_text_material_light = 0x7f05000c;
    public static final int abc_search_url_text = 0x7f05000d;
    public static final int abc_search_url_text_normal = 0x7f05000e;
    public static final int abc_search_url_text_pressed = 0x7f05000f;
    public static final int abc_search_url_text_selected = 0x7f050010;
    public static final int abc_secondary_text_material_dark = 0x7f050011;
    public static final int abc_secondary_text_material_light = 0x7f050012;
    public static final int abc_tint_btn_checkable = 0x7f050013;
    public static final int abc_tint_default = 0x7f050014;
    public static final int abc_tint_edittext = 0x7f050015;
    public static final int abc_tint_seek_thumb = 0x7f050016;
    public static final int abc_tint_spinner = 0x7f050017;
    public static final int abc_tint_switch_track = 0x7f050018;
    public static final int accent_material_dark = 0x7f050019;
    public static final int accent_material_light = 0x7f05001a;
    public static final int actionbar_color = 0x7f05001b;
    public static final int actionbarblue = 0x7f05001c;
    public static final int add_download_info_background = 0x7f05001d;
    public static final int afc_border_line_dark = 0x7f05001e;
    /**
     * Names that share a prefix end up next to each other only because of the alphabetical sort.
     * The numbering gives no grouping of its own: this entry's index is 0x1f, which is 31 and
     * simply one more than the entry above it.
     */
    public static final int alivc_333 = 0x7f05001f;
    public static final int alivc_blue = 0x7f050020;
    public static final int alivc_color_action_list_dialog_background = 0x7f050021;
    public static final int alivc_color_gray = 0x7f050022;
    public static final int alivc_color_player_colorAccent = 0x7f050023;
    public static final int alivc_color_player_list_item_press = 0x7f050024;
    public static final int alivc_color_player_manager_background = 0x7f050025;
    public static final int alivc_color_rate_item = 0x7f050026;
    public static final int alivc_dialog_bg_translucent = 0x7f050027;
    public static final int alivc_dialog_error_bg = 0x7f050028;
    public static final int alivc_dialog_gesture_bg = 0x7f050029;
    public static final int alivc_gesture_text_color = 0x7f05002a;
    public static final int alivc_green = 0x7f05002b;
    public static final int alivc_info_text_duration = 0x7f05002c;
    public static final int alivc_line_gray = 0x7f05002d;
    public static final int alivc_orange = 0x7f05002e;
    public static final int alivc_red = 0x7f05002f;
    public static final int alivc_speed_text_color_blue = 0x7f050030;
    public static final int alivc_text_confirm = 0x7f050031;
    public static final int alivc_white = 0x7f050032;
    public static final int ask_select_color = 0x7f050033;
    public static final int attention_text_color = 0x7f050034;
    public static final int background_floating_material_dark = 0x7f050035;
    public static final int background_floating_material_light = 0x7f050036;
    public static final int background_material_dark = 0x7f050037;
    public static final int background_material_light = 0x7f050038;
    public static final int base_loading_background = 0x7f050039;
    public static final int base_text_color_light = 0x7f05003a;
    public static final int bg_gray3 = 0x7f05003b;
    /**
     * Worked example of the index: black is 0x7f05003c, so its entry index is 0x3c = 60. Counting
     * from the first field at index 0, it is the sixty-first name in sorted order, which matches
     * its position in the list.
     */
    public static final int black = 0x7f05003c;
    public static final int blue_btn_bg_color = 0x7f05003d;
    public static final int blue_btn_bg_pressed_color = 0x7f05003e;
    public static final int bright_foreground_disabled_material_dark = 0x7f05003f;
    public static final int bright_foreground_disabled_material_light = 0x7f050040;
    public static final int bright_foreground_inverse_material_dark = 0x7f050041;
    public static final int bright_foreground_inverse_material_light = 0x7f050042;
    public static final int bright_foreground_material_dark = 0x7f050043;
    public static final int bright_foreground_material_light = 0x7f050044;
    public static final int button_material_dark = 0x7f050045;
    public static final int button_material_light = 0x7f050046;
    public static final int button_text_color = 0x7f050047;
    public static final int cardview_dark_background = 0x7f050048;
    public static final int cardview_light_background = 0x7f050049;
    public static final int cardview_shadow_end_color = 0x7f05004a;
    public static final int cardview_shadow_start_color = 0x7f05004b;
    /**
     * The camel-case names sort by character code. colorAccent comes before colorPrimary because
     * 'A' < 'P'. colorPrimaryDark comes before colorPrimary_alpha_five because 'D' (68) < '_'
     * (95). All of them come before color_0089ff because 'P' (80) is less than '_'.
     */
    public static final int colorAccent = 0x7f05004c;
    public static final int colorPrimary = 0x7f05004d;
    public static final int colorPrimaryDark = 0x7f05004e;
    public static final int colorPrimary_alpha_five = 0x7f05004f;
    public static final int color_0089ff = 0x7f050050;
    public static final int color_018D5C = 0x7f050051;
    public static final int color_0399BE = 0x7f050052;
    public static final int color_0472c7 = 0x7f050053;
    public static final int color_121212 = 0x7f050054;
    public static final int color_151515 = 0x7f050055;
    public static final int color_1B1E20 = 0x7f050056;
    public static final int color_1D1F22 = 0x7f050057;
    public static final int color_2053E4 = 0x7f050058;
    public static final int color_2461B4 = 0x7f050059;
    public static final int color_29357B = 0x7f05005a;
    public static final int color_2C8BF5 = 0x7f05005b;
    public static final int color_2E3033 = 0x7f05005c;
    /**
     * The digits in a name don't set the value. This field is 0x7f05005d, a resource ID like any
     * other here, and whatever color it resolves to comes from the compiled resources, not from
     * reading the name as a number.
     */
    public static final int color_30000000 = 0x7f05005d;
    public static final int color_33000000 = 0x7f05005e;
    public static final int color_333333 = 0x7f05005f;
    public static final int color_343434 = 0x7f050060;
    public static final int color_3D3D3D = 0x7f050061;
    public static final int color_40474F = 0x7f050062;
    public static final int color_41A1D0 = 0x7f050063;
    public static final int color_444444 = 0x7f050064;
    public static final int color_447CAA = 0x7f050065;
    public static final int color_4D535B = 0x7f050066;
    /**
     * This field and the one below differ only in letter case, and Java names are case-sensitive.
     * They are two separate fields with separate IDs, 0x7f050067 and 0x7f050068. Swapping one for
     * the other in calling code changes which resource is looked up.
     */
    public static final int color_4DB051 = 0x7f050067;
    /**
     * The lowercase spelling still sorts among the uppercase color_ names because the comparison
     * is settled at the digit '4', which is before '5' and so before color_555555. By contrast,
     * color_aaaaaa further down comes after color_FFF3EE, because there the first differing
     * character is 'a' (97) against 'F' (70).
     */
    public static final int color_4db051 = 0x7f050068;
    public static final int color_555555 = 0x7f050069;
    public static final int color_555658 = 0x7f05006a;
    public static final int color_5B855B = 0x7f05006b;
    public static final int color_5d6167 = 0x7f05006c;
    public static final int color_605334 = 0x7f05006d;
    public static final int color_60ed5b0b = 0x7f05006e;
    public static final int color_66474747 = 0x7f05006f;
    public static final int color_68C46B = 0x7f050070;
    public static final int color_723497 = 0x7f050071;
    public static final int color_776537 = 0x7f050072;
    public static final int color_796545 = 0x7f050073;
    public static final int color_7B589E = 0x7f050074;
    public static final int color_80333333 = 0x7f050075;
    public static final int color_805B855B = 0x7f050076;
    public static final int color_80666666 = 0x7f050077;
    public static final int color_80f8f8f8 = 0x7f050078;
    public static final int color_858585 = 0x7f050079;
    public static final int color_888888 = 0x7f05007a;
    public static final int color_8EC801 = 0x7f05007b;
    public static final int color_969696 = 0x7f05007c;
    public static final int color_989898 = 0x7f05007d;
    public static final int color_99000000 = 0x7f05007e;
    public static final int color_9A9A9A = 0x7f05007f;
    public static final int color_A4C0A4 = 0x7f050080;
    public static final int color_A5A5A5 = 0x7f050081;
    public static final int color_A8A8A8 = 0x7f050082;
    public static final int color_AA996D = 0x7f050083;
    public static final int color_B9B09F = 0x7f050084;
    public static final int color_C21313 = 0x7f050085;
    public static final int color_C2BBA9 = 0x7f050086;
    /**
     * color_CECECE (0x7f050087) and color_cecece (0x7f0500b4) are another pair of distinct IDs
     * that differ only in case. They sit 45 entries apart because uppercase names sort as a block
     * before lowercase ones.
     */
    public static final int color_CECECE = 0x7f050087;
    public static final int color_D0D0D0 = 0x7f050088;
    public static final int color_D2D2D2 = 0x7f050089;
    public static final int color_D5BA8F = 0x7f05008a;
    public static final int color_D6D6D6 = 0x7f05008b;
    public static final int color_D74D1E = 0x7f05008c;
    public static final int color_DCDCDC = 0x7f05008d;
    public static final int color_E5E5E5 = 0x7f05008e;
    public static final int color_E9E9E9 = 0x7f05008f;
    public static final int color_EA5503 = 0x7f050090;
    public static final int color_EA5604 = 0x7f050091;
    public static final int color_EB5404 = 0x7f050092;
    public static final int color_EB5405 = 0x7f050093;
    public static final int color_EBEBEB = 0x7f050094;
    public static final int color_EC5401 = 0x7f050095;
    public static final int color_ED5B0B = 0x7f050096;
    public static final int color_ED6921 = 0x7f050097;
    public static final int color_F05526 = 0x7f050098;
    public static final int color_F15626 = 0x7f050099;
    public static final int color_F3A000 = 0x7f05009a;
    public static final int color_F3F3F3 = 0x7f05009b;
    public static final int color_F4B50B = 0x7f05009c;
    public static final int color_F4F4F4 = 0x7f05009d;
    public static final int color_F5F5F6 = 0x7f05009e;
    public static final int color_F78000 = 0x7f05009f;
    public static final int color_F95A17 = 0x7f0500a0;
    public static final int color_F9D7C4 = 0x7f0500a1;
    public static final int color_F9E50A = 0x7f0500a2;
    public static final int color_FB7124 = 0x7f0500a3;
    public static final int color_FC2726 = 0x7f0500a4;
    public static final int color_FD4C1D = 0x7f0500a5;
    /**
     * The entry index of 0x7f0500a6 is 0xa6 = 166, one past the field above it. Any check that an
     * ID belongs to this block can compare the upper 16 bits with 0x7f05, which holds for every
     * field in the class.
     */
    public static final int color_FF0A0A0A = 0x7f0500a6;
    public static final int color_FF333333 = 0x7f0500a7;
    public static final int color_FF6105 = 0x7f0500a8;
    public static final int color_FF61666E = 0x7f0500a9;
    public static final int color_FF8F02 = 0x7f0500aa;
    public static final int color_FFBF44 = 0x7f0500ab;
    public static final int color_FFBFBFBF = 0x7f0500ac;
    public static final int color_FFC300 = 0x7f0500ad;
    public static final int color_FFE3D3 = 0x7f0500ae;
    public static final int color_FFF3EE = 0x7f0500af;
    /**
     * This is the first lowercase color_ name after the uppercase ones. From here to
     * color_fff9a401, the lowercase spellings repeat several uppercase names, such as ea5503,
     * eb5404, ed5b0b, d2d2d2, f3f3f3 and f4f4f4, each with its own ID.
     */
    public static final int color_aaaaaa = 0x7f0500b0;
    public static final int color_b3000000 = 0x7f0500b1;
    public static final int color_bcbcbc = 0x7f0500b2;
    public static final int color_cdcdcd = 0x7f0500b3;
    public static final int color_cecece = 0x7f0500b4;
    public static final int color_cfcfcf = 0x7f0500b5;
    public static final int color_d2d2d2 = 0x7f0500b6;
    public static final int color_d6d7dc = 0x7f0500b7;
    public static final int color_d8d8d8 = 0x7f0500b8;
    public static final int color_dadada = 0x7f0500b9;
    public static final int color_dd2a2a = 0x7f0500ba;
    public static final int color_dddddd = 0x7f0500bb;
    public static final int color_dedede = 0x7f0500bc;
    public static final int color_dfdfdf = 0x7f0500bd;
    public static final int color_e0e0e0 = 0x7f0500be;
    public static final int color_e3e3e3 = 0x7f0500bf;
    public static final int color_e4e4e4 = 0x7f0500c0;
    public static final int color_e5f3f6 = 0x7f0500c1;
    public static final int color_e6e6e6 = 0x7f0500c2;
    public static final int color_e8b5b5 = 0x7f0500c3;
    public static final int color_ea5503 = 0x7f0500c4;
    public static final int color_eb5404 = 0x7f0500c5;
    public static final int color_ececec = 0x7f0500c6;
    public static final int color_ed5b0b = 0x7f0500c7;
    public static final int color_eeeeee = 0x7f0500c8;
    public static final int color_efefef = 0x7f0500c9;
    public static final int color_f0f0f0 = 0x7f0500ca;
    public static final int color_f1f1f1 = 0x7f0500cb;
    public static final int color_f3f3f3 = 0x7f0500cc;
    public static final int color_f4f4f4 = 0x7f0500cd;
    public static final int color_f5f5f5 = 0x7f0500ce;
    public static final int color_f8f8f8 = 0x7f0500cf;
    public static final int color_ff5d28 = 0x7f0500d0;
    public static final int color_ffb5b5b5 = 0x7f0500d1;
    public static final int color_ffdedede = 0x7f0500d2;
    public static final int color_ffe5d7 = 0x7f0500d3;
    public static final int color_ffefefef = 0x7f0500d4;
    public static final int color_fff0f0 = 0x7f0500d5;
    public static final int color_fff1561f = 0x7f0500d6;
    public static final int color_fff9a401 = 0x7f0500d7;
    /**
     * color_primary sorts after every color_ name made of hex-like digits because 'p' (112) is
     * greater than 'a' to 'f'. It is a separate field from colorPrimary above, which has the
     * different ID 0x7f05004d.
     */
    public static final int color_primary = 0x7f0500d8;
    public static final int color_primary_dark = 0x7f0500d9;
    public static final int common_gray = 0x7f0500da;
    public static final int common_orange1 = 0x7f0500db;
    public static final int common_search_dddddd = 0x7f0500dc;
    public static final int common_setting_text_999999 = 0x7f0500dd;
    public static final int crop__button_text = 0x7f0500de;
    public static final int dark_gray = 0x7f0500df;
    public static final int delete_download_info_background = 0x7f0500e0;
    public static final int design_bottom_navigation_shadow_color = 0x7f0500e1;
    public static final int design_default_color_primary = 0x7f0500e2;
    public static final int design_default_color_primary_dark = 0x7f0500e3;
    public static final int design_error = 0x7f0500e4;
    public static final int design_fab_shadow_end_color = 0x7f0500e5;
    public static final int design_fab_shadow_mid_color = 0x7f0500e6;
    public static final int design_fab_shadow_start_color = 0x7f0500e7;
    public static final int design_fab_stroke_end_inner_color = 0x7f0500e8;
    public static final int design_fab_stroke_end_outer_color = 0x7f0500e9;
    public static final int design_fab_stroke_top_inner_color = 0x7f0500ea;
    public static final int design_fab_stroke_top_outer_color = 0x7f0500eb;
    public static final int design_snackbar_background_color = 0x7f0500ec;
    public static final int design_tint_password_toggle = 0x7f0500ed;
    public static final int dialog_button = 0x7f0500ee;
    public static final int dialog_title = 0x7f0500ef;
    public static final int dialogplus_black_overlay = 0x7f0500f0;
    public static final int dialogplus_card_shadow = 0x7f0500f1;
    public static final int dim_foreground_disabled_material_dark = 0x7f0500f2;
    public static final int dim_foreground_disabled_material_light = 0x7f0500f3;
    public static final int dim_foreground_light = 0x7f0500f4;
    public static final int dim_foreground_material_dark = 0x7f0500f5;
    public static final int dim_foreground_material_light = 0x7f0500f6;
    public static final int epub_night_turn_font = 0x7f0500f7;
    public static final int epub_turn_canary_font = 0x7f0500f8;
    public static final int epub_turn_celeste_font = 0x7f0500f9;
    public static final int epub_turn_khaki_font = 0x7f0500fa;
    public static final int error_color_material_dark = 0x7f0500fb;
    public static final int error_color_material_light = 0x7f0500fc;
    public static final int error_stroke_color = 0x7f0500fd;
    public static final int favourable_red = 0x7f0500fe;
    /**
     * This lowercase name comes after favourable_red and is unrelated to the uppercase FFF7ED at
     * index 0. The two are far apart only because of ASCII ordering.
     */
    public static final int fff2f2f2 = 0x7f0500ff;
    public static final int fff4f4f4 = 0x7f050100;
    public static final int float_transparent = 0x7f050101;
    public static final int foreground_material_dark = 0x7f050102;
    public static final int foreground_material_light = 0x7f050103;
    public static final int full_transparent = 0x7f050104;
    public static final int gray = 0x7f050105;
    public static final int gray_btn_bg_color = 0x7f050106;
    public static final int gray_btn_bg_pressed_color = 0x7f050107;
    public static final int graywhite = 0x7f050108;
    /**
     * half_transparent (0x7f050109) comes before halftransparent (0x7f05010a) because '_' (95) is
     * less than 't' (116). They are two different resources, even though the names differ by a
     * single underscore.
     */
    public static final int half_transparent = 0x7f050109;
    public static final int halftransparent = 0x7f05010a;
    public static final int highlighted_text_material_dark = 0x7f05010b;
    public static final int highlighted_text_material_light = 0x7f05010c;
    public static final int ic_detail_select_text_color = 0x7f05010d;
    public static final int identification_item_text_color = 0x7f05010e;
    public static final int kc_selector_40474f_white_color = 0x7f05010f;
    public static final int kc_selector_topic_item_child_text = 0x7f050110;
    public static final int light_gray = 0x7f050111;
    public static final int lightgray = 0x7f050112;
    public static final int line_light_bg = 0x7f050113;
    public static final int line_little_bg = 0x7f050114;
    public static final int line_stroke1 = 0x7f050115;
    public static final int loading_end = 0x7f050116;
    public static final int loading_start = 0x7f050117;
    public static final int main_load_text_color = 0x7f050118;
    public static final int main_publisher_color = 0x7f050119;
    /**
     * Worked example of prefix ordering: material_blue_grey_80 is index 0x11a = 282. The next
     * field, material_blue_grey_800, follows because a name that is a prefix of another sorts
     * first. Then comes material_blue_grey_90, because '9' > '8'. So the numeric suffixes are not
     * in numeric order.
     */
    public static final int material_blue_grey_80 = 0x7f05011a;
    public static final int material_blue_grey_800 = 0x7f05011b;
    public static final int material_blue_grey_90 = 0x7f05011c;
    public static final int material_blue_grey_900 = 0x7f05011d;
    public static final int material_blue_grey_95 = 0x7f05011e;
    public static final int material_blue_grey_950 = 0x7f05011f;
    public static final int material_deep_teal_20 = 0x7f050120;
    public static final int material_deep_teal_200 = 0x7f050121;
    public static final int material_deep_teal_50 = 0x7f050122;
    public static final int material_deep_teal_500 = 0x7f050123;
    public static final int material_grey_100 = 0x7f050124;
    public static final int material_grey_300 = 0x7f050125;
    public static final int material_grey_50 = 0x7f050126;
    public static final int material_grey_600 = 0x7f050127;
    public static final int material_grey_800 = 0x7f050128;
    public static final int material_grey_850 = 0x7f050129;
    public static final int material_grey_900 = 0x7f05012a;
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7f05012b;
    public static final int mtrl_bottom_nav_item_tint = 0x7f05012c;
    public static final int mtrl_btn_bg_color_disabled = 0x7f05012d;
    public static final int mtrl_btn_bg_color_selector = 0x7f05012e;
    public static final int mtrl_btn_ripple_color = 0x7f05012f;
    public static final int mtrl_btn_stroke_color_selector = 0x7f050130;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f050131;
    public static final int mtrl_btn_text_color_disabled = 0x7f050132;
    public static final int mtrl_btn_text_color_selector = 0x7f050133;
    public static final int mtrl_btn_transparent_bg_color = 0x7f050134;
    public static final int mtrl_chip_background_color = 0x7f050135;
    public static final int mtrl_chip_close_icon_tint = 0x7f050136;
    public static final int mtrl_chip_ripple_color = 0x7f050137;
    public static final int mtrl_chip_text_color = 0x7f050138;
    public static final int mtrl_fab_ripple_color = 0x7f050139;
    public static final int mtrl_scrim_color = 0x7f05013a;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f05013b;
    public static final int mtrl_tabs_icon_color_selector = 0x7f05013c;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f05013d;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f05013e;
    public static final int mtrl_tabs_ripple_color = 0x7f05013f;
    public static final int mtrl_text_btn_text_color_selector = 0x7f050140;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f050141;
    public static final int mtrl_textinput_disabled_color = 0x7f050142;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f050143;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f050144;
    public static final int notification_action_color_filter = 0x7f050145;
    public static final int notification_icon_bg_color = 0x7f050146;
    public static final int notification_material_background_media_default_color = 0x7f050147;
    public static final int online_actionbar_color = 0x7f050148;
    public static final int orange_one = 0x7f050149;
    public static final int ownColor = 0x7f05014a;
    /**
     * ownColor1 comes straight after ownColor because the shorter name is a prefix of the longer
     * one. Their IDs, 0x7f05014a and 0x7f05014b, differ by one.
     */
    public static final int ownColor1 = 0x7f05014b;
    public static final int page_indicator = 0x7f05014c;
    public static final int picker_bg = 0x7f05014d;
    public static final int primary = 0x7f05014e;
    public static final int primary_dark_material_dark = 0x7f05014f;
    public static final int primary_dark_material_light = 0x7f050150;
    public static final int primary_material_dark = 0x7f050151;
    public static final int primary_material_light = 0x7f050152;
    public static final int primary_text_default_material_dark = 0x7f050153;
    public static final int primary_text_default_material_light = 0x7f050154;
    public static final int primary_text_disabled_material_dark = 0x7f050155;
    public static final int primary_text_disabled_material_light = 0x7f050156;
    public static final int publisher_source_type_select = 0x7f050157;
    public static final int re_color_eb5404 = 0x7f050158;
    public static final int read_actionbar = 0x7f050159;
    public static final int read_bg1 = 0x7f05015a;
    public static final int read_bg2 = 0x7f05015b;
    public static final int read_bg3 = 0x7f05015c;
    public static final int read_catalog_text = 0x7f05015d;
    public static final int read_color_brightness_btn = 0x7f05015e;
    public static final int red = 0x7f05015f;
    public static final int red_btn_bg_color = 0x7f050160;
    public static final int red_btn_bg_pressed_color = 0x7f050161;
    public static final int resource_button_text_selector = 0x7f050162;
    public static final int resource_button_unselected = 0x7f050163;
    public static final int resource_database_text_selector = 0x7f050164;
    public static final int ripple_material_dark = 0x7f050165;
    public static final int ripple_material_light = 0x7f050166;
    public static final int secondary_text_default_material_dark = 0x7f050167;
    public static final int secondary_text_default_material_light = 0x7f050168;
    public static final int secondary_text_disabled_material_dark = 0x7f050169;
    public static final int secondary_text_disabled_material_light = 0x7f05016a;
    public static final int selector_color_2053e4_333 = 0x7f05016b;
    public static final int selector_color_333_4db051 = 0x7f05016c;
    public static final int selector_color_999_333 = 0x7f05016d;
    public static final int selector_color_ea5503_666 = 0x7f05016e;
    public static final int selector_color_ed5b0b_333 = 0x7f05016f;
    public static final int selector_color_fb7124_666 = 0x7f050170;
    /**
     * An ID of this type can point either to a single color or to a color state list. The int
     * alone doesn't say which. The caller has to pick the matching lookup, getColor or
     * getColorStateList, for the resource behind it.
     */
    public static final int selector_filter_class_text = 0x7f050171;
    public static final int shop_cart_item_bg = 0x7f050172;
    public static final int speech_speed_select = 0x7f050173;
    public static final int success_stroke_color = 0x7f050174;
    public static final int sweet_dialog_bg_color = 0x7f050175;
    public static final int switch_thumb_disabled_material_dark = 0x7f050176;
    public static final int switch_thumb_disabled_material_light = 0x7f050177;
    public static final int switch_thumb_material_dark = 0x7f050178;
    public static final int switch_thumb_material_light = 0x7f050179;
    public static final int switch_thumb_normal_material_dark = 0x7f05017a;
    public static final int switch_thumb_normal_material_light = 0x7f05017b;
    public static final int text_40474F = 0x7f05017c;
    public static final int text_656565 = 0x7f05017d;
    public static final int text_666666 = 0x7f05017e;
    public static final int text_EA5503 = 0x7f05017f;
    public static final int text_background_F9D7C4 = 0x7f050180;
    public static final int text_background_fdeee5 = 0x7f050181;
    public static final int text_color = 0x7f050182;
    public static final int text_gray = 0x7f050183;
    public static final int theme_color = 0x7f050184;
    public static final int theme_gray = 0x7f050185;
    public static final int theme_gray_bg = 0x7f050186;
    public static final int title = 0x7f050187;
    public static final int toolbar = 0x7f050188;
    public static final int tooltip_background_dark = 0x7f050189;
    public static final int tooltip_background_light = 0x7f05018a;
    public static final int trans_success_stroke_color = 0x7f05018b;
    /**
     * transparent, transparent_dark, transparent_dark_1 and transparents are four separate IDs in
     * a row. The shortest name sorts first, and transparent_dark precedes transparents because '_'
     * (95) is less than 's' (115).
     */
    public static final int transparent = 0x7f05018c;
    public static final int transparent_dark = 0x7f05018d;
    public static final int transparent_dark_1 = 0x7f05018e;
    public static final int transparents = 0x7f05018f;
    public static final int txt_color_333333 = 0x7f050190;
    public static final int txt_color_343434 = 0x7f050191;
    public static final int txt_color_495DEE = 0x7f050192;
    public static final int txt_color_555555 = 0x7f050193;
    public static final int txt_color_666666 = 0x7f050194;
    public static final int txt_color_6F4D3C = 0x7f050195;
    public static final int txt_color_777777 = 0x7f050196;
    public static final int txt_color_898989 = 0x7f050197;
    public static final int txt_color_999999 = 0x7f050198;
    public static final int txt_color_9a9a9a = 0x7f050199;
    public static final int txt_color_C2C2C2 = 0x7f05019a;
    public static final int txt_color_EE9B0C = 0x7f05019b;
    public static final int txt_color_F89B4F = 0x7f05019c;
    public static final int txt_color_F9A152 = 0x7f05019d;
    public static final int txt_color_FBD4C3 = 0x7f05019e;
    public static final int txt_color_c4c4c4 = 0x7f05019f;
    public static final int txt_color_c8c8c8 = 0x7f0501a0;
    public static final int txt_color_ffeec8b9 = 0x7f0501a1;
    public static final int txt_color_fffcb39d = 0x7f0501a2;
    public static final int viewfinder_corner = 0x7f0501a3;
    public static final int viewfinder_frame = 0x7f0501a4;
    public static final int viewfinder_laser = 0x7f0501a5;
    public static final int viewfinder_mask = 0x7f0501a6;
    public static final int viewfinder_result_point_color = 0x7f0501a7;
    public static final int viewfinder_text_color = 0x7f0501a8;
    public static final int warning_stroke_color = 0x7f0501a9;
    /**
     * white is 0x7f0501aa, so its entry index is 0x1aa = 426, counted from index 0 at the top of
     * the list.
     */
    public static final int white = 0x7f0501aa;
    public static final int white_gray = 0x7f0501ab;
    public static final int zxing_custom_possible_result_points = 0x7f0501ac;
    public static final int zxing_custom_result_view = 0x7f0501ad;
    public static final int zxing_custom_viewfinder_laser = 0x7f0501ae;
    public static final int zxing_custom_viewfinder_mask = 0x7f0501af;
    public static final int zxing_possible_result_points = 0x7f0501b0;
    public static final int zxing_result_view = 0x7f0501b1;
    public static final int zxing_status_text = 0x7f0501b2;
    public static final int zxing_transparent = 0x7f0501b3;
    public static final int zxing_viewfinder_laser = 0x7f0501b4;
    /**
     * This is the last field. Its index is 0x1b5 = 437, which with the first field at index 0
     * gives 438 fields in all. No ID in this class goes above 0x7f0501b5.
     */
    public static final int zxing_viewfinder_mask = 0x7f0501b5;

    /**
     * The private constructor stops any code outside the class from creating an instance. All
     * access goes through the static fields, which hold no per-instance data.
     */
    private R$color() {
    }
}

/*
 * Holds integer identifiers for drawables as public static final int fields of a class that cannot
 * be instantiated. Most fields are compile-time constants set where they are declared. Four are
 * blank finals that get their values in the static initializer at the end, so those four are read
 * at run time after the class is initialized, not copied into calling code at compile time. The
 * values rise strictly in the same order as the alphabetically sorted field names, with gaps
 * between runs, and no two fields share a value.
 */
package hc.library;

/**
 * Final with a private constructor, so it serves only as a namespace of constants: code reads
 * fields as R$drawable.name and never creates or extends the class.
 */
public final class R$drawable {
    /**
     * Fields from here through abc_vector_test take consecutive values, each one greater than the
     * field above. Inserting a name inside this run would mean renumbering everything after it to
     * keep the sequence ordered and distinct.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    public static final int abc_btn_colored_material = 2131165196;
    public static final int abc_btn_default_mtrl_shape = 2131165197;
    public static final int abc_btn_radio_material = 2131165198;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
    public static final int abc_cab_background_internal_bg = 2131165203;
    public static final int abc_cab_background_top_material = 2131165204;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
    public static final int abc_control_background_material = 2131165206;
    public static final int abc_dialog_material_background = 2131165207;
    public static final int abc_edit_text_material = 2131165208;
    public static final int abc_ic_ab_back_material = 2131165209;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;
    public static final int abc_ic_clear_material = 2131165211;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
    public static final int abc_ic_go_search_api_material = 2131165213;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;
    public static final int abc_ic_menu_overflow_material = 2131165216;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;
    public static final int abc_ic_search_api_material = 2131165220;
    public static final int abc_ic_star_black_16dp = 2131165221;
    public static final int abc_ic_star_black_36dp = 2131165222;
    public static final int abc_ic_star_black_48dp = 2131165223;
    public static final int abc_ic_star_half_black_16dp = 2131165224;
    public static final int abc_ic_star_half_black_36dp = 2131165225;
    public static final int abc_ic_star_half_black_48dp = 2131165226;
    public static final int abc_ic_voice_search_api_material = 2131165227;
    public static final int abc_item_background_holo_dark = 2131165228;
    public static final int abc_item_background_holo_light = 2131165229;
    public static final int abc_list_divider_material = 2131165230;
    public static final int abc_list_divider_mtrl_alpha = 2131165231;
    public static final int abc_list_focused_holo = 2131165232;
    public static final int abc_list_longpressed_holo = 2131165233;
    public static final int abc_list_pressed_holo_dark = 2131165234;
    public static final int abc_list_pressed_holo_light = 2131165235;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165236;
    public static final int abc_list_selector_background_transition_holo_light = 2131165237;
    public static final int abc_list_selector_disabled_holo_dark = 2131165238;
    public static final int abc_list_selector_disabled_holo_light = 2131165239;
    public static final int abc_list_selector_holo_dark = 2131165240;
    public static final int abc_list_selector_holo_light = 2131165241;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165242;
    public static final int abc_popup_background_mtrl_mult = 2131165243;
    public static final int abc_ratingbar_indicator_material = 2131165244;
    public static final int abc_ratingbar_material = 2131165245;
    public static final int abc_ratingbar_small_material = 2131165246;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165247;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165250;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165251;
    public static final int abc_seekbar_thumb_material = 2131165252;
    public static final int abc_seekbar_tick_mark_material = 2131165253;
    public static final int abc_seekbar_track_material = 2131165254;
    public static final int abc_spinner_mtrl_am_alpha = 2131165255;
    public static final int abc_spinner_textfield_background_material = 2131165256;
    public static final int abc_switch_thumb_material = 2131165257;
    public static final int abc_switch_track_mtrl_alpha = 2131165258;
    public static final int abc_tab_indicator_material = 2131165259;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
    public static final int abc_text_cursor_material = 2131165261;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165263;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165267;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165268;
    public static final int abc_textfield_default_mtrl_alpha = 2131165269;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_material = 2131165272;
    public static final int abc_vector_test = 2131165273;
    /**
     * The numbering jumps here from the value of abc_vector_test to a much higher one, and no
     * field sits in the gap. The pair avd_hide_password and avd_show_password are consecutive.
     */
    public static final int avd_hide_password = 2131165397;
    public static final int avd_show_password = 2131165398;
    /**
     * Blank final with no initializer, so Java requires the static block below to assign it
     * exactly once. It is not a constant expression, so unlike its neighbours it cannot serve as a
     * switch case label or an annotation argument. Reading it from another class first loads and
     * initializes this class.
     */
    public static final int blue_button_background;
    public static final int common_radius_shape = 2131165462;
    public static final int common_radius_solid_gray = 2131165463;
    public static final int design_bottom_navigation_item_background = 2131165475;
    public static final int design_fab_background = 2131165476;
    public static final int design_ic_visibility = 2131165477;
    public static final int design_ic_visibility_off = 2131165478;
    public static final int design_password_eye = 2131165479;
    public static final int design_snackbar_background = 2131165480;
    public static final int dialog_background = 2131165483;
    public static final int error_center_x = 2131165510;
    public static final int error_circle = 2131165511;
    public static final int gray_button_background = 2131165518;
    public static final int ic_launcher = 2131165551;
    public static final int ic_mtrl_chip_checked_black = 2131165584;
    public static final int ic_mtrl_chip_checked_circle = 2131165585;
    public static final int ic_mtrl_chip_close_circle = 2131165586;
    public static final int kc_shape_linkage_menu_bg = 2131165662;
    /**
     * loading_1 through loading_4 take four consecutive values. loading_anim, directly after them,
     * takes the next value, so the run stays unbroken even though that field is assigned in the
     * static block.
     */
    public static final int loading_1 = 2131165673;
    public static final int loading_2 = 2131165674;
    public static final int loading_3 = 2131165675;
    public static final int loading_4 = 2131165676;
    /**
     * Same blank-final pattern as blue_button_background: its value is assigned in the static
     * initializer and still falls between loading_4 and mtrl_snackbar_background in the ordering.
     */
    public static final int loading_anim;
    public static final int mtrl_snackbar_background = 2131165683;
    public static final int mtrl_tabs_default_indicator = 2131165684;
    public static final int navigation_empty_icon = 2131165685;
    /**
     * notification_action_background through notify_panel_notification_icon_bg form an unbroken
     * run of twelve consecutive values.
     */
    public static final int notification_action_background = 2131165688;
    public static final int notification_bg = 2131165689;
    public static final int notification_bg_low = 2131165690;
    public static final int notification_bg_low_normal = 2131165691;
    public static final int notification_bg_low_pressed = 2131165692;
    public static final int notification_bg_normal = 2131165693;
    public static final int notification_bg_normal_pressed = 2131165694;
    public static final int notification_icon_background = 2131165695;
    public static final int notification_template_icon_bg = 2131165696;
    public static final int notification_template_icon_low_bg = 2131165697;
    public static final int notification_tile_bg = 2131165698;
    public static final int notify_panel_notification_icon_bg = 2131165699;
    /**
     * Also assigned only in the static block. Its value lies between those of
     * notify_panel_notification_icon_bg and retry_btn_default, matching where the name sorts.
     */
    public static final int red_button_background;
    public static final int retry_btn_default = 2131165752;
    public static final int retry_btn_press = 2131165753;
    public static final int retry_btn_selector = 2131165754;
    public static final int sample_footer_loading = 2131165761;
    public static final int sample_footer_loading_progress = 2131165762;
    public static final int selector_btn_back_gray = 2131165773;
    public static final int shape_default_loading = 2131165783;
    public static final int shape_dialog_bg = 2131165784;
    public static final int shape_solid_corners = 2131165809;
    public static final int success_bow = 2131165819;
    public static final int success_circle = 2131165820;
    /**
     * Assigned in the static block to the value just below toast_frame, so toast_bg and
     * toast_frame sit side by side in the numbering despite being set in different places.
     */
    public static final int toast_bg;
    public static final int toast_frame = 2131165824;
    public static final int tooltip_frame_dark = 2131165825;
    public static final int tooltip_frame_light = 2131165826;
    public static final int warning_circle = 2131165843;
    public static final int warning_sigh = 2131165844;
    /**
     * These last two fields carry the largest values in the class. A name sorting after them would
     * need a value above weibosdk_empty_failed to keep the ordering.
     */
    public static final int weibosdk_common_shadow_top = 2131165845;
    public static final int weibosdk_empty_failed = 2131165846;

    /**
     * Private and empty so no instance can be made outside this class, since every member is
     * static.
     */
    private R$drawable() {
    }

    static {
        // Runs once when the class is initialized and gives each of the four blank finals its only
        // value. Leaving one of them out here, or assigning one twice, is a compile error. Code
        // that reads these fields before this block completes, during initialization, would see
        // the default value zero.
        blue_button_background = 2131165453;
        loading_anim = 2131165677;
        red_button_background = 2131165747;
        toast_bg = 2131165823;
    }
}

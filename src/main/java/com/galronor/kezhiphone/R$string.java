/*
 * Maps each string resource name to a fixed int identifier that other code hands to the platform's
 * resource lookup to get the text for that name. The class holds only static final int constants
 * and a private constructor, so it has no state, no call order and no instance to create. Each
 * value packs three fields into one int in the platform's standard layout. The top byte 0x7f is
 * the package id, the next byte 0x0f is the resource type id shared by every entry here, and the
 * low 16 bits are the entry index. Names are listed in byte-wise order, and the index rises by one
 * per line, from 0x0000 on the first constant to 0x0203 on the last, so there are 516 entries.
 */
package com.galronor.kezhiphone;

/** Application string identifiers. */
public final class R$string {
  /**
   * Index 0 goes to the byte-wise smallest name, so this constant holds the base value 0x7f0f0000,
   * which is 2,131,689,472 in decimal. It is still a positive int because the top byte 0x7f leaves
   * the sign bit clear. In byte order, uppercase letters (0x41 to 0x5A) come before underscore
   * (0x5F), which comes before lowercase (0x61 to 0x7A). That is why this all-caps name, and
   * ReadCountNow after it, come before every lowercase name. These are compile-time constants, so
   * any class that reads one holds its own copy of the number and must be recompiled if the number
   * here changes.
   */
  public static final int LOADING = 0x7f0f0000;
  public static final int ReadCountNow = 0x7f0f0001;
  /**
   * Index 2 starts a run of 39 consecutive abc_ names, ending with
   * abc_toolbar_collapse_description at 0x7f0f0028. The run stays unbroken because no other name
   * in the class falls between its first and last member in byte order.
   */
  public static final int abc_action_bar_home_description = 0x7f0f0002;
  public static final int abc_action_bar_up_description = 0x7f0f0003;
  public static final int abc_action_menu_overflow_description = 0x7f0f0004;
  public static final int abc_action_mode_done = 0x7f0f0005;
  public static final int abc_activity_chooser_view_see_all = 0x7f0f0006;
  public static final int abc_activitychooserview_choose_application = 0x7f0f0007;
  public static final int abc_capital_off = 0x7f0f0008;
  public static final int abc_capital_on = 0x7f0f0009;
  public static final int abc_font_family_body_1_material = 0x7f0f000a;
  public static final int abc_font_family_body_2_material = 0x7f0f000b;
  public static final int abc_font_family_button_material = 0x7f0f000c;
  public static final int abc_font_family_caption_material = 0x7f0f000d;
  public static final int abc_font_family_display_1_material = 0x7f0f000e;
  public static final int abc_font_family_display_2_material = 0x7f0f000f;
  public static final int abc_font_family_display_3_material = 0x7f0f0010;
  public static final int abc_font_family_display_4_material = 0x7f0f0011;
  public static final int abc_font_family_headline_material = 0x7f0f0012;
  public static final int abc_font_family_menu_material = 0x7f0f0013;
  public static final int abc_font_family_subhead_material = 0x7f0f0014;
  public static final int abc_font_family_title_material = 0x7f0f0015;
  public static final int abc_menu_alt_shortcut_label = 0x7f0f0016;
  public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0017;
  public static final int abc_menu_delete_shortcut_label = 0x7f0f0018;
  public static final int abc_menu_enter_shortcut_label = 0x7f0f0019;
  public static final int abc_menu_function_shortcut_label = 0x7f0f001a;
  public static final int abc_menu_meta_shortcut_label = 0x7f0f001b;
  public static final int abc_menu_shift_shortcut_label = 0x7f0f001c;
  public static final int abc_menu_space_shortcut_label = 0x7f0f001d;
  public static final int abc_menu_sym_shortcut_label = 0x7f0f001e;
  public static final int abc_prepend_shortcut_label = 0x7f0f001f;
  public static final int abc_search_hint = 0x7f0f0020;
  public static final int abc_searchview_description_clear = 0x7f0f0021;
  public static final int abc_searchview_description_query = 0x7f0f0022;
  public static final int abc_searchview_description_search = 0x7f0f0023;
  public static final int abc_searchview_description_submit = 0x7f0f0024;
  public static final int abc_searchview_description_voice = 0x7f0f0025;
  public static final int abc_shareactionprovider_share_with = 0x7f0f0026;
  public static final int abc_shareactionprovider_share_with_application = 0x7f0f0027;
  public static final int abc_toolbar_collapse_description = 0x7f0f0028;
  /**
   * This constant gets index 0x29, which is 41. The two uppercase names and the 39 abc_ names all
   * sort before it, since "abc" comes before "abs" (c before s).
   */
  public static final int abs = 0x7f0f0029;
  public static final int account_hit = 0x7f0f002a;
  public static final int account_phone_hit = 0x7f0f002b;
  /**
   * The name is used as it stands. It sorts after account_phone_hit because the third characters
   * compare c (0x63) before o (0x6F). A change in spelling would move the entry, and every
   * constant between its old and new position would shift by one.
   */
  public static final int acount_type = 0x7f0f002c;
  public static final int acount_type_des = 0x7f0f002d;
  public static final int add_to_download = 0x7f0f002e;
  public static final int addingBookMark = 0x7f0f002f;
  public static final int addingBookShelf = 0x7f0f0030;
  public static final int addlocalbook = 0x7f0f0031;
  /**
   * The afc_ run starts here and covers indexes 0x32 through 0x72, which is 0x41 or 65 entries.
   * The sub-groups inside it (_cmd_, _msg_, _pkey_, _pmsg_, _title_) stay together only because of
   * how those infixes sort. Nothing in the code marks them as groups.
   */
  public static final int afc_cmd_advanced_selection_all = 0x7f0f0032;
  public static final int afc_cmd_advanced_selection_invert = 0x7f0f0033;
  public static final int afc_cmd_advanced_selection_none = 0x7f0f0034;
  public static final int afc_cmd_clear = 0x7f0f0035;
  public static final int afc_cmd_grid_view = 0x7f0f0036;
  public static final int afc_cmd_home = 0x7f0f0037;
  public static final int afc_cmd_list_view = 0x7f0f0038;
  public static final int afc_cmd_new_folder = 0x7f0f0039;
  public static final int afc_cmd_reload = 0x7f0f003a;
  public static final int afc_cmd_remove_from_list = 0x7f0f003b;
  public static final int afc_cmd_select_all_files = 0x7f0f003c;
  public static final int afc_cmd_select_all_folders = 0x7f0f003d;
  public static final int afc_cmd_sort = 0x7f0f003e;
  public static final int afc_ellipsize = 0x7f0f003f;
  public static final int afc_file = 0x7f0f0040;
  public static final int afc_folder = 0x7f0f0041;
  public static final int afc_hint_double_tap_to_select_file = 0x7f0f0042;
  public static final int afc_hint_folder_name = 0x7f0f0043;
  public static final int afc_hint_save_as_filename = 0x7f0f0044;
  public static final int afc_lib_name = 0x7f0f0045;
  public static final int afc_msg_app_cant_choose_folder = 0x7f0f0046;
  public static final int afc_msg_app_cant_create_folder = 0x7f0f0047;
  public static final int afc_msg_app_doesnot_have_permission_to_create_files = 0x7f0f0048;
  public static final int afc_msg_app_doesnot_have_permission_to_delete_files = 0x7f0f0049;
  public static final int afc_msg_cancelled = 0x7f0f004a;
  public static final int afc_msg_cannot_connect_to_file_provider_service = 0x7f0f004b;
  public static final int afc_msg_done = 0x7f0f004c;
  public static final int afc_msg_empty = 0x7f0f004d;
  public static final int afc_msg_filename_is_empty = 0x7f0f004e;
  public static final int afc_msg_loading = 0x7f0f004f;
  public static final int afc_pkey_display_last_location = 0x7f0f0050;
  public static final int afc_pkey_display_remember_last_location = 0x7f0f0051;
  public static final int afc_pkey_display_show_time_for_old_days = 0x7f0f0052;
  public static final int afc_pkey_display_show_time_for_old_days_this_year = 0x7f0f0053;
  public static final int afc_pkey_display_sort_ascending = 0x7f0f0054;
  public static final int afc_pkey_display_sort_type = 0x7f0f0055;
  public static final int afc_pkey_display_view_type = 0x7f0f0056;
  public static final int afc_pmsg_cannot_access_dir = 0x7f0f0057;
  public static final int afc_pmsg_cannot_create_folder = 0x7f0f0058;
  public static final int afc_pmsg_cannot_delete_file = 0x7f0f0059;
  public static final int afc_pmsg_confirm_delete_file = 0x7f0f005a;
  public static final int afc_pmsg_confirm_replace_file = 0x7f0f005b;
  public static final int afc_pmsg_deleting_file = 0x7f0f005c;
  public static final int afc_pmsg_file_has_been_deleted = 0x7f0f005d;
  public static final int afc_pmsg_filename_is_directory = 0x7f0f005e;
  public static final int afc_pmsg_filename_is_invalid = 0x7f0f005f;
  /**
   * Lands between afc_pmsg_filename_is_invalid and afc_pmsg_unknown_error because the character
   * after "afc_pmsg_" is m, which falls between f and u. Its index 0x60 comes only from that
   * position.
   */
  public static final int afc_pmsg_max_file_count_allowed = 0x7f0f0060;
  public static final int afc_pmsg_unknown_error = 0x7f0f0061;
  public static final int afc_pmsg_xxx_items = 0x7f0f0062;
  public static final int afc_root = 0x7f0f0063;
  public static final int afc_title_advanced_selection = 0x7f0f0064;
  public static final int afc_title_alert = 0x7f0f0065;
  public static final int afc_title_choose_directories = 0x7f0f0066;
  public static final int afc_title_choose_files = 0x7f0f0067;
  public static final int afc_title_choose_files_and_directories = 0x7f0f0068;
  public static final int afc_title_confirmation = 0x7f0f0069;
  public static final int afc_title_date = 0x7f0f006a;
  public static final int afc_title_error = 0x7f0f006b;
  public static final int afc_title_history = 0x7f0f006c;
  public static final int afc_title_info = 0x7f0f006d;
  public static final int afc_title_name = 0x7f0f006e;
  public static final int afc_title_save_as = 0x7f0f006f;
  public static final int afc_title_size = 0x7f0f0070;
  public static final int afc_title_sort_by = 0x7f0f0071;
  public static final int afc_yesterday = 0x7f0f0072;
  /**
   * "ag" sorts after every "afc_" name, since g (0x67) is above f (0x66). So this entry takes
   * 0x73, one past the last afc_ constant at 0x72.
   */
  public static final int agreement = 0x7f0f0073;
  /**
   * Sorts ahead of every alivc_ name because, after the shared "aliv", underscore (0x5F) compares
   * below c (0x63). It therefore takes index 0x74, and the alivc_ run begins at 0x75.
   */
  public static final int aliv_err_download_invalid_save_path = 0x7f0f0074;
  /**
   * The alivc_ run covers indexes 0x75 through 0xCE, which is 0x5A or 90 entries. Its members are
   * ordered purely by the bytes of the text after the prefix. That is why, for example, the _err_
   * names all come before _error_code.
   */
  public static final int alivc_alivc_replay_msg = 0x7f0f0075;
  public static final int alivc_brightness = 0x7f0f0076;
  public static final int alivc_cannot_change_quality = 0x7f0f0077;
  public static final int alivc_center = 0x7f0f0078;
  public static final int alivc_check_list_close = 0x7f0f0079;
  public static final int alivc_checkbox_all_select = 0x7f0f007a;
  public static final int alivc_control = 0x7f0f007b;
  public static final int alivc_download_edit = 0x7f0f007c;
  public static final int alivc_download_mode_changed = 0x7f0f007d;
  public static final int alivc_download_video = 0x7f0f007e;
  public static final int alivc_err_auth_expried = 0x7f0f007f;
  public static final int alivc_err_data_error = 0x7f0f0080;
  public static final int alivc_err_decode_failed = 0x7f0f0081;
  public static final int alivc_err_download_already_added = 0x7f0f0082;
  public static final int alivc_err_download_get_key = 0x7f0f0083;
  public static final int alivc_err_download_invalid_inputfile = 0x7f0f0084;
  public static final int alivc_err_download_invalid_url = 0x7f0f0085;
  public static final int alivc_err_download_network_timeout = 0x7f0f0086;
  public static final int alivc_err_download_no_encrypt_file = 0x7f0f0087;
  public static final int alivc_err_download_no_match = 0x7f0f0088;
  public static final int alivc_err_download_no_network = 0x7f0f0089;
  public static final int alivc_err_download_no_permission = 0x7f0f008a;
  public static final int alivc_err_download_no_space = 0x7f0f008b;
  public static final int alivc_err_download_request_mts_serveer_error = 0x7f0f008c;
  public static final int alivc_err_download_request_saas_server_error = 0x7f0f008d;
  public static final int alivc_err_download_server_invalid_param = 0x7f0f008e;
  public static final int alivc_err_function_denied = 0x7f0f008f;
  public static final int alivc_err_illegalstatus = 0x7f0f0090;
  public static final int alivc_err_invalid_inutfile = 0x7f0f0091;
  public static final int alivc_err_invalid_param = 0x7f0f0092;
  public static final int alivc_err_loading_failed = 0x7f0f0093;
  public static final int alivc_err_loading_timeout = 0x7f0f0094;
  public static final int alivc_err_media_abort = 0x7f0f0095;
  public static final int alivc_err_media_unsopproted = 0x7f0f0096;
  public static final int alivc_err_no_inputfile = 0x7f0f0097;
  public static final int alivc_err_no_memory = 0x7f0f0098;
  public static final int alivc_err_no_network = 0x7f0f0099;
  public static final int alivc_err_no_storage_permission = 0x7f0f009a;
  public static final int alivc_err_no_support_codec = 0x7f0f009b;
  public static final int alivc_err_no_view = 0x7f0f009c;
  public static final int alivc_err_play_failed = 0x7f0f009d;
  public static final int alivc_err_playauth_parse_failed = 0x7f0f009e;
  public static final int alivc_err_read_data_failed = 0x7f0f009f;
  public static final int alivc_err_read_metadata_failed = 0x7f0f00a0;
  public static final int alivc_err_request_data_error = 0x7f0f00a1;
  public static final int alivc_err_request_error = 0x7f0f00a2;
  public static final int alivc_err_request_mts_server_error = 0x7f0f00a3;
  public static final int alivc_err_request_saas_server_error = 0x7f0f00a4;
  public static final int alivc_err_server_invalid_param = 0x7f0f00a5;
  public static final int alivc_err_unkown = 0x7f0f00a6;
  /**
   * Spelled as it stands. It sorts after alivc_err_unkown because v (0x76) is above u (0x75), and
   * before alivc_err_video_format_unsupported because e (0x65) is below i (0x69) in the second
   * letter after "alivc_err_v".
   */
  public static final int alivc_err_vencrypted_video_unsuported = 0x7f0f00a7;
  public static final int alivc_err_video_format_unsupported = 0x7f0f00a8;
  public static final int alivc_error_code = 0x7f0f00a9;
  public static final int alivc_error_msg = 0x7f0f00aa;
  public static final int alivc_fd_definition = 0x7f0f00ab;
  public static final int alivc_hd_definition = 0x7f0f00ac;
  public static final int alivc_k2_definition = 0x7f0f00ad;
  public static final int alivc_k4_definition = 0x7f0f00ae;
  public static final int alivc_ld_definition = 0x7f0f00af;
  public static final int alivc_left_side = 0x7f0f00b0;
  public static final int alivc_loading = 0x7f0f00b1;
  public static final int alivc_mts_fhd_definition = 0x7f0f00b2;
  public static final int alivc_mts_hd_definition = 0x7f0f00b3;
  public static final int alivc_mts_ld_definition = 0x7f0f00b4;
  public static final int alivc_mts_sd_definition = 0x7f0f00b5;
  public static final int alivc_mts_xld_definition = 0x7f0f00b6;
  public static final int alivc_native_video = 0x7f0f00b7;
  public static final int alivc_net_state_mobile = 0x7f0f00b8;
  public static final int alivc_net_state_mobile_no = 0x7f0f00b9;
  public static final int alivc_net_state_mobile_yes = 0x7f0f00ba;
  public static final int alivc_no_mediaplayer = 0x7f0f00bb;
  public static final int alivc_od_definition = 0x7f0f00bc;
  public static final int alivc_progress = 0x7f0f00bd;
  public static final int alivc_quality_same = 0x7f0f00be;
  public static final int alivc_replay = 0x7f0f00bf;
  public static final int alivc_retry = 0x7f0f00c0;
  public static final int alivc_right_side = 0x7f0f00c1;
  public static final int alivc_sd_definition = 0x7f0f00c2;
  public static final int alivc_speed = 0x7f0f00c3;
  public static final int alivc_speed_mode = 0x7f0f00c4;
  public static final int alivc_speed_one_times = 0x7f0f00c5;
  public static final int alivc_speed_opt_times = 0x7f0f00c6;
  public static final int alivc_speed_optf_times = 0x7f0f00c7;
  public static final int alivc_speed_tips = 0x7f0f00c8;
  public static final int alivc_speed_twice_times = 0x7f0f00c9;
  public static final int alivc_start_download = 0x7f0f00ca;
  public static final int alivc_success = 0x7f0f00cb;
  public static final int alivc_video_download_finish_tips = 0x7f0f00cc;
  public static final int alivc_video_downloading_tips = 0x7f0f00cd;
  public static final int alivc_volume = 0x7f0f00ce;
  /**
   * This takes 0xCF, and allRead follows at 0xD0. A name that is a strict prefix of another always
   * sorts first, so the order is all, then allRead, then already_downloaded, where "al" + l comes
   * before "al" + r.
   */
  public static final int all = 0x7f0f00cf;
  public static final int allRead = 0x7f0f00d0;
  public static final int already_downloaded = 0x7f0f00d1;
  public static final int app_id = 0x7f0f00d2;
  public static final int app_name = 0x7f0f00d3;
  public static final int app_name_demo = 0x7f0f00d4;
  public static final int app_name_develop = 0x7f0f00d5;
  /**
   * Comparing "app_" with "appb", underscore (0x5F) is below b (0x62). So app_id, app_name,
   * app_name_demo and app_name_develop all come before this constant.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f0f00d6;
  public static final int askBook = 0x7f0f00d7;
  /**
   * These three show how mixed case and underscores sort after the shared "audio". B (0x42) comes
   * before underscore (0x5F), which comes before f (0x66). So audioBook is at 0xD8, audio_start at
   * 0xD9 and audiofind at 0xDA.
   */
  public static final int audioBook = 0x7f0f00d8;
  public static final int audio_start = 0x7f0f00d9;
  public static final int audiofind = 0x7f0f00da;
  public static final int authentication = 0x7f0f00db;
  public static final int authenticationNote = 0x7f0f00dc;
  public static final int aweekAsk = 0x7f0f00dd;
  public static final int banding = 0x7f0f00de;
  public static final int binding_describie = 0x7f0f00df;
  public static final int bookStore = 0x7f0f00e0;
  public static final int bottom_sheet_behavior = 0x7f0f00e1;
  public static final int canUseIntegral = 0x7f0f00e2;
  public static final int cancel = 0x7f0f00e3;
  public static final int cannotDown = 0x7f0f00e4;
  public static final int cannotOpen = 0x7f0f00e5;
  /**
   * Sits directly before cannot_open_document_Reason because it is a prefix of that longer name.
   * cannotDown and cannotOpen come before both because D and O are below underscore.
   */
  public static final int cannot_open_document = 0x7f0f00e6;
  public static final int cannot_open_document_Reason = 0x7f0f00e7;
  public static final int catalog = 0x7f0f00e8;
  public static final int certificate_md5 = 0x7f0f00e9;
  public static final int character_counter_content_description = 0x7f0f00ea;
  public static final int character_counter_pattern = 0x7f0f00eb;
  public static final int check = 0x7f0f00ec;
  public static final int checkMore = 0x7f0f00ed;
  /**
   * Digits compare one character at a time, not as numbers. So checked3 (0xF0) falls between
   * checked20 (0xEF) and checked30 (0xF1), and checked7 sorts last of the digit names. Code that
   * wants one of these must name that constant directly. Adding an offset to another constant,
   * such as checked10 + 1, gives checked20, not the next number.
   */
  public static final int checked10 = 0x7f0f00ee;
  public static final int checked20 = 0x7f0f00ef;
  public static final int checked3 = 0x7f0f00f0;
  public static final int checked30 = 0x7f0f00f1;
  public static final int checked7 = 0x7f0f00f2;
  public static final int checked_describe = 0x7f0f00f3;
  public static final int checked_status = 0x7f0f00f4;
  public static final int chooseBuyCount = 0x7f0f00f5;
  public static final int choose_a_definition_to_download = 0x7f0f00f6;
  public static final int choose_download_sharpness = 0x7f0f00f7;
  public static final int comment = 0x7f0f00f8;
  public static final int common_cancel = 0x7f0f00f9;
  public static final int common_confirm = 0x7f0f00fa;
  public static final int completeInformation = 0x7f0f00fb;
  /**
   * The double-underscore crop__ names hold 0xFC through 0x101. The run crosses from 0x00FF to
   * 0x0100, which is ordinary because the entry field is 16 bits wide and has room up to 0xFFFF.
   */
  public static final int crop__cancel = 0x7f0f00fc;
  public static final int crop__done = 0x7f0f00fd;
  public static final int crop__pick_error = 0x7f0f00fe;
  public static final int crop__recover = 0x7f0f00ff;
  public static final int crop__saving = 0x7f0f0100;
  public static final int crop__wait = 0x7f0f0101;
  public static final int culture = 0x7f0f0102;
  public static final int currentGrade = 0x7f0f0103;
  public static final int dailyTask = 0x7f0f0104;
  public static final int days = 0x7f0f0105;
  public static final int define_roundedimageview = 0x7f0f0106;
  public static final int deleteId = 0x7f0f0107;
  public static final int dialog_cancel = 0x7f0f0108;
  public static final int dialog_default_title = 0x7f0f0109;
  public static final int dialog_note_text = 0x7f0f010a;
  public static final int dialog_ok = 0x7f0f010b;
  public static final int dismiss = 0x7f0f010c;
  public static final int donatedResource = 0x7f0f010d;
  /**
   * The download_ run holds 18 entries, 0x10E through 0x11F. The download_error_ names come before
   * download_no_, download_pause, download_prepare and download_wait because e sorts below n, p
   * and w.
   */
  public static final int download_caching = 0x7f0f010e;
  public static final int download_downloading = 0x7f0f010f;
  public static final int download_error = 0x7f0f0110;
  public static final int download_error_curl_download = 0x7f0f0111;
  public static final int download_error_curl_init = 0x7f0f0112;
  public static final int download_error_curl_opt = 0x7f0f0113;
  public static final int download_error_dest_open_fail = 0x7f0f0114;
  public static final int download_error_disk_full = 0x7f0f0115;
  public static final int download_error_invalid_secret_image = 0x7f0f0116;
  public static final int download_error_source_open_fail = 0x7f0f0117;
  public static final int download_error_stopped = 0x7f0f0118;
  public static final int download_error_unkown = 0x7f0f0119;
  public static final int download_error_url_size = 0x7f0f011a;
  public static final int download_no_downloaded = 0x7f0f011b;
  public static final int download_no_downloaded_tips = 0x7f0f011c;
  public static final int download_pause = 0x7f0f011d;
  public static final int download_prepare = 0x7f0f011e;
  public static final int download_wait = 0x7f0f011f;
  public static final int economics = 0x7f0f0120;
  public static final int elcbook = 0x7f0f0121;
  public static final int empty_string = 0x7f0f0122;
  public static final int encrypted = 0x7f0f0123;
  public static final int encrypted_no = 0x7f0f0124;
  public static final int enter_password = 0x7f0f0125;
  public static final int everyDateCheck = 0x7f0f0126;
  public static final int experience = 0x7f0f0127;
  /**
   * Uppercase G (0x47) is below underscore, so experienceGrade1 takes 0x128 ahead of the
   * experience_add_ names. Those follow by their single trailing digit: 2, 3, 4, 5, 8.
   */
  public static final int experienceGrade1 = 0x7f0f0128;
  public static final int experience_add_2 = 0x7f0f0129;
  public static final int experience_add_3 = 0x7f0f012a;
  public static final int experience_add_4 = 0x7f0f012b;
  public static final int experience_add_5 = 0x7f0f012c;
  public static final int experience_add_8 = 0x7f0f012d;
  public static final int fab_transformation_scrim_behavior = 0x7f0f012e;
  public static final int fab_transformation_sheet_behavior = 0x7f0f012f;
  public static final int feedback = 0x7f0f0130;
  public static final int feedbackDescribe = 0x7f0f0131;
  public static final int feedbackTitle = 0x7f0f0132;
  public static final int feedbacktype = 0x7f0f0133;
  public static final int fiftyTime = 0x7f0f0134;
  public static final int filter = 0x7f0f0135;
  public static final int forget = 0x7f0f0136;
  /**
   * Order is getDetailFail, then getDetailFail1 (prefix first), then getDetailFail2. The whole
   * group comes before get_verification_code because D is below underscore.
   */
  public static final int getDetailFail = 0x7f0f0137;
  public static final int getDetailFail1 = 0x7f0f0138;
  public static final int getDetailFail2 = 0x7f0f0139;
  public static final int get_verification_code = 0x7f0f013a;
  /**
   * goGet (0x13B) and goTask (0x13C) come before every go_ name, since G and T are uppercase and
   * sort below underscore.
   */
  public static final int goGet = 0x7f0f013b;
  public static final int goTask = 0x7f0f013c;
  public static final int go_account_login = 0x7f0f013d;
  public static final int go_authentication = 0x7f0f013e;
  public static final int go_comment = 0x7f0f013f;
  public static final int go_go_organization_login_login = 0x7f0f0140;
  public static final int go_verification_login = 0x7f0f0141;
  /**
   * grade10 sits at 0x143, between grade1 at 0x142 and grade2 at 0x144, because "grade1" is a
   * prefix of "grade10" and 1 sorts before 2. Computing grade1 + n - 1 to reach grade n is
   * therefore wrong for n > 1. For example, grade1 + 1 yields grade10.
   */
  public static final int grade1 = 0x7f0f0142;
  public static final int grade10 = 0x7f0f0143;
  public static final int grade2 = 0x7f0f0144;
  public static final int grade3 = 0x7f0f0145;
  public static final int grade4 = 0x7f0f0146;
  public static final int grade5 = 0x7f0f0147;
  public static final int grade6 = 0x7f0f0148;
  public static final int grade7 = 0x7f0f0149;
  public static final int grade8 = 0x7f0f014a;
  public static final int grade9 = 0x7f0f014b;
  public static final int hadGet = 0x7f0f014c;
  public static final int hasAddBookShelf = 0x7f0f014d;
  public static final int hasAddBookShelf1 = 0x7f0f014e;
  public static final int hasRecommendBuy = 0x7f0f014f;
  public static final int hello_blank_fragment = 0x7f0f0150;
  public static final int helpCenter = 0x7f0f0151;
  public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f0152;
  public static final int home = 0x7f0f0153;
  public static final int identifi_one = 0x7f0f0154;
  public static final int identifi_three = 0x7f0f0155;
  public static final int identifi_two = 0x7f0f0156;
  public static final int identification = 0x7f0f0157;
  /**
   * The integral_add_ suffixes all have two digits, so their byte order (15, 20, 30, 40, 60)
   * happens to match numeric order. integral itself comes first as a prefix, at 0x158.
   */
  public static final int integral = 0x7f0f0158;
  public static final int integral_add_15 = 0x7f0f0159;
  public static final int integral_add_20 = 0x7f0f015a;
  public static final int integral_add_30 = 0x7f0f015b;
  public static final int integral_add_40 = 0x7f0f015c;
  public static final int integral_add_60 = 0x7f0f015d;
  public static final int invite = 0x7f0f015e;
  public static final int job_hit = 0x7f0f015f;
  public static final int job_pw_hit = 0x7f0f0160;
  public static final int library = 0x7f0f0161;
  /**
   * Nine library_roundedimageview_ entries fill 0x162 through 0x16A. They come after library at
   * 0x161 because it is a prefix of all of them.
   */
  public static final int library_roundedimageview_author = 0x7f0f0162;
  public static final int library_roundedimageview_authorWebsite = 0x7f0f0163;
  public static final int library_roundedimageview_isOpenSource = 0x7f0f0164;
  public static final int library_roundedimageview_libraryDescription = 0x7f0f0165;
  public static final int library_roundedimageview_libraryName = 0x7f0f0166;
  public static final int library_roundedimageview_libraryVersion = 0x7f0f0167;
  public static final int library_roundedimageview_libraryWebsite = 0x7f0f0168;
  public static final int library_roundedimageview_licenseId = 0x7f0f0169;
  public static final int library_roundedimageview_repositoryLink = 0x7f0f016a;
  public static final int load_end = 0x7f0f016b;
  public static final int load_failed = 0x7f0f016c;
  public static final int load_more_text = 0x7f0f016d;
  /**
   * Java names are case sensitive, so this loading (0x7f0f016e) and the uppercase LOADING
   * (0x7f0f0000) are separate constants with separate entries. Using one in place of the other
   * still compiles but looks up a different entry.
   */
  public static final int loading = 0x7f0f016e;
  public static final int loading_text = 0x7f0f016f;
  public static final int localSchool = 0x7f0f0170;
  public static final int local_read = 0x7f0f0171;
  public static final int login = 0x7f0f0172;
  public static final int login_now = 0x7f0f0173;
  public static final int login_register = 0x7f0f0174;
  public static final int loginex = 0x7f0f0175;
  public static final int look = 0x7f0f0176;
  public static final int lowTask = 0x7f0f0177;
  public static final int makeIntegralTitle = 0x7f0f0178;
  public static final int manualfind = 0x7f0f0179;
  public static final int moreFree = 0x7f0f017a;
  public static final int moreTask = 0x7f0f017b;
  public static final int mtrl_chip_close_icon_content_description = 0x7f0f017c;
  public static final int myFeedback = 0x7f0f017d;
  public static final int navigation = 0x7f0f017e;
  public static final int net_error = 0x7f0f017f;
  public static final int noAbstract = 0x7f0f0180;
  public static final int noPhoneNoBuy = 0x7f0f0181;
  public static final int no_camera_permission = 0x7f0f0182;
  public static final int no_download_right = 0x7f0f0183;
  public static final int no_further_occurrences_found = 0x7f0f0184;
  public static final int no_notebook_permission = 0x7f0f0185;
  public static final int no_permission = 0x7f0f0186;
  /**
   * The no_..._permission names fall between no_permission and nodata_show. Within them, read
   * comes before record, which comes before write, letter by letter.
   */
  public static final int no_read_external_storage_permission = 0x7f0f0187;
  public static final int no_read_phone_state_permission = 0x7f0f0188;
  public static final int no_record_audio_permission = 0x7f0f0189;
  public static final int no_record_bluetooth_permission = 0x7f0f018a;
  public static final int no_write_external_storage_permission = 0x7f0f018b;
  public static final int nodata_show = 0x7f0f018c;
  public static final int nofeedback = 0x7f0f018d;
  public static final int not_supported = 0x7f0f018e;
  public static final int note = 0x7f0f018f;
  public static final int okay = 0x7f0f0190;
  public static final int onlineListener = 0x7f0f0191;
  public static final int onlineRead = 0x7f0f0192;
  public static final int operate_success = 0x7f0f0193;
  public static final int or_authentication = 0x7f0f0194;
  /**
   * Capital W (0x57) is below lowercase w (0x77), so this name takes 0x195 ahead of
   * password_toggle_content_description at 0x196.
   */
  public static final int passW_hit = 0x7f0f0195;
  public static final int password_toggle_content_description = 0x7f0f0196;
  public static final int path_password_eye = 0x7f0f0197;
  public static final int path_password_eye_mask_strike_through = 0x7f0f0198;
  public static final int path_password_eye_mask_visible = 0x7f0f0199;
  public static final int path_password_strike_through = 0x7f0f019a;
  public static final int permission_camera = 0x7f0f019b;
  public static final int pervent_hijack_mes = 0x7f0f019c;
  public static final int pickerview_cancel = 0x7f0f019d;
  public static final int pickerview_submit = 0x7f0f019e;
  public static final int politics = 0x7f0f019f;
  public static final int prb_default_symbolic_string = 0x7f0f01a0;
  public static final int preciseAsk = 0x7f0f01a1;
  public static final int privacy = 0x7f0f01a2;
  public static final int privacy_title = 0x7f0f01a3;
  public static final int probation_read_end = 0x7f0f01a4;
  public static final int prodation_over_text = 0x7f0f01a5;
  public static final int prodation_over_text1 = 0x7f0f01a6;
  public static final int purchasedResource = 0x7f0f01a7;
  public static final int rationale_ask = 0x7f0f01a8;
  public static final int rationale_ask_again = 0x7f0f01a9;
  /**
   * The run starts at read (0x1AA) and continues with readHalfTask, readOneTask and
   * readTenMinuteTask, whose uppercase letters sort below underscore. Only then come the read_
   * names, from read_bookmark_list at 0x1AE to read_wait at 0x1C0.
   */
  public static final int read = 0x7f0f01aa;
  public static final int readHalfTask = 0x7f0f01ab;
  public static final int readOneTask = 0x7f0f01ac;
  public static final int readTenMinuteTask = 0x7f0f01ad;
  public static final int read_bookmark_list = 0x7f0f01ae;
  public static final int read_copy_has_copy = 0x7f0f01af;
  public static final int read_copy_max_size = 0x7f0f01b0;
  public static final int read_desktop = 0x7f0f01b1;
  public static final int read_download = 0x7f0f01b2;
  public static final int read_error_file = 0x7f0f01b3;
  public static final int read_error_open = 0x7f0f01b4;
  public static final int read_follow_system = 0x7f0f01b5;
  public static final int read_has_download = 0x7f0f01b6;
  public static final int read_note_list = 0x7f0f01b7;
  public static final int read_page_first = 0x7f0f01b8;
  public static final int read_page_last = 0x7f0f01b9;
  public static final int read_path_empty = 0x7f0f01ba;
  public static final int read_search_hint = 0x7f0f01bb;
  public static final int read_search_hint_sub = 0x7f0f01bc;
  public static final int read_search_keyword_empty = 0x7f0f01bd;
  public static final int read_text_size_max = 0x7f0f01be;
  public static final int read_text_size_min = 0x7f0f01bf;
  public static final int read_wait = 0x7f0f01c0;
  /**
   * recommend (0x1C1) is followed by its camel-case extensions and only then by
   * recommend_describe. Inside that span, recommendMostBuy, recommendMostBuyGo and
   * recommendMostBuyGoToge form a prefix chain and stay in that order.
   */
  public static final int recommend = 0x7f0f01c1;
  public static final int recommendAudio = 0x7f0f01c2;
  public static final int recommendBook = 0x7f0f01c3;
  public static final int recommendBuy = 0x7f0f01c4;
  public static final int recommendMostBuy = 0x7f0f01c5;
  public static final int recommendMostBuyGo = 0x7f0f01c6;
  public static final int recommendMostBuyGoToge = 0x7f0f01c7;
  public static final int recommendSuccess1 = 0x7f0f01c8;
  public static final int recommendSuccess2 = 0x7f0f01c9;
  public static final int recommendSuccessNote = 0x7f0f01ca;
  public static final int recommendVideo = 0x7f0f01cb;
  public static final int recommend_describe = 0x7f0f01cc;
  public static final int recommend_now = 0x7f0f01cd;
  public static final int recommend_subject = 0x7f0f01ce;
  public static final int register = 0x7f0f01cf;
  public static final int resourceDatabase = 0x7f0f01d0;
  public static final int save_desktop = 0x7f0f01d1;
  public static final int search = 0x7f0f01d2;
  public static final int search_checked = 0x7f0f01d3;
  public static final int search_key = 0x7f0f01d4;
  public static final int search_menu_title = 0x7f0f01d5;
  public static final int search_resource = 0x7f0f01d6;
  /**
   * Comparing "search_" with "searchi", underscore is below i. So every search_ name comes before
   * this one, which is why it takes 0x1D7 right after search_resource.
   */
  public static final int searching_ = 0x7f0f01d7;
  /**
   * share (0x1D8) comes first as a prefix. The capitalised names follow, then share_note and
   * share_text, with N below underscore and n below t.
   */
  public static final int share = 0x7f0f01d8;
  public static final int shareDescribe = 0x7f0f01d9;
  public static final int shareLogin = 0x7f0f01da;
  public static final int shareLoginDescribe = 0x7f0f01db;
  public static final int shareNote = 0x7f0f01dc;
  public static final int share_note = 0x7f0f01dd;
  public static final int share_text = 0x7f0f01de;
  public static final int slivc_not_support_url = 0x7f0f01df;
  public static final int status_bar_notification_info_overflow = 0x7f0f01e0;
  public static final int subject_recommend_note = 0x7f0f01e1;
  public static final int success = 0x7f0f01e2;
  public static final int superTask = 0x7f0f01e3;
  public static final int sure = 0x7f0f01e4;
  /**
   * taskDescribe1 and taskDescribe3 come before the underscore names because digits (0x30 to 0x39)
   * are below underscore. The underscore names then follow text order: 1, 10, 100, 2, 20, 4, 40,
   * 8, 80. So taskDescribe_2 is at 0x1EA, not right after taskDescribe_1.
   */
  public static final int taskDescribe1 = 0x7f0f01e5;
  public static final int taskDescribe3 = 0x7f0f01e6;
  public static final int taskDescribe_1 = 0x7f0f01e7;
  public static final int taskDescribe_10 = 0x7f0f01e8;
  public static final int taskDescribe_100 = 0x7f0f01e9;
  public static final int taskDescribe_2 = 0x7f0f01ea;
  public static final int taskDescribe_20 = 0x7f0f01eb;
  public static final int taskDescribe_4 = 0x7f0f01ec;
  public static final int taskDescribe_40 = 0x7f0f01ed;
  public static final int taskDescribe_8 = 0x7f0f01ee;
  public static final int taskDescribe_80 = 0x7f0f01ef;
  public static final int text_not_found = 0x7f0f01f0;
  public static final int title_settings_dialog = 0x7f0f01f1;
  public static final int to_expand_hint = 0x7f0f01f2;
  public static final int to_shrink_hint = 0x7f0f01f3;
  public static final int totalRead = 0x7f0f01f4;
  public static final int tryListener = 0x7f0f01f5;
  public static final int tryRead = 0x7f0f01f6;
  public static final int typedescri = 0x7f0f01f7;
  public static final int updateTime = 0x7f0f01f8;
  public static final int userInfoSet = 0x7f0f01f9;
  public static final int verification_hit = 0x7f0f01fa;
  public static final int videoBook = 0x7f0f01fb;
  public static final int viewSet = 0x7f0f01fc;
  public static final int wififind = 0x7f0f01fd;
  public static final int write_note_make_upload_submit = 0x7f0f01fe;
  public static final int zhongtu = 0x7f0f01ff;
  /**
   * z + h sorts before z + x, so zhongtu takes 0x1FF and the four zxing_ names fill the last
   * indexes, 0x200 through 0x203.
   */
  public static final int zxing_app_name = 0x7f0f0200;
  public static final int zxing_button_ok = 0x7f0f0201;
  public static final int zxing_msg_camera_framework_bug = 0x7f0f0202;
  /**
   * This last constant has index 0x203, which is 515, so the class has 516 constants numbered from
   * 0. Any name added in the middle of the order pushes up by one the value of every constant
   * after it. Because of constant inlining, every class that reads those values then needs
   * recompiling too.
   */
  public static final int zxing_msg_default_status = 0x7f0f0203;

  /**
   * Private and empty, so no code outside this class can create an instance. With the class also
   * final, the static constants are the only usable members.
   */
  private R$string() {}
}

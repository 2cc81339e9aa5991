/*
 * Holds one int constant per view id name, for the Android app whose package these names belong
 * to; code elsewhere passes these numbers where the platform expects a view id. The class has no
 * state and no behaviour besides the constants, and it cannot be instantiated. Each value keeps
 * 0x7f in its top byte and 0x08 in the next byte, the package and type bytes of the platform's
 * resource id format, so only the low 16 bits change. Those bits count up by one from 0x0000, in
 * ASCII order of the field names, so a name's value equals the number of names that sort before
 * it.
 */
package com.galronor.kezhiphone;

/**
 * Every field is a static final int with a constant initializer, so Java inlines the number into
 * each class that reads it; a class compiled against an older value keeps that old number until it
 * is recompiled, even if the value here changes.
 */
public final class R$id {
  /**
   * The entry part starts at 0x0000 here. Each later field is exactly one higher than the field
   * before it, with no gaps and no repeats, so no two names in this class share a value.
   */
  public static final int ALT = 0x7f080000;

  /**
   * Java names are case-sensitive, so BOTTOM and the lowercase bottom further down are separate
   * constants with different values: 0x7f080001 here, 0x7f080139 there. Swapping one name for the
   * other in a lookup gives a different view.
   */
  public static final int BOTTOM = 0x7f080001;

  /**
   * Sorting is by raw character code, not dictionary order. 'O' is 0x4F and 'a' is 0x61, so BOTTOM
   * comes before BaseQuickAdapter_databinding_support even though "Ba" would come first when case
   * is ignored.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f080002;

  public static final int BaseQuickAdapter_dragging_support = 0x7f080003;

  public static final int BaseQuickAdapter_swiping_support = 0x7f080004;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f080005;

  public static final int BranchPublisher = 0x7f080006;

  /**
   * CENTER (0x7f080007) and the lowercase center (0x7f080183) are two unrelated values; a lookup
   * has to use the exact case.
   */
  public static final int CENTER = 0x7f080007;

  public static final int CTRL = 0x7f080008;

  public static final int CW270 = 0x7f080009;

  public static final int CW90 = 0x7f08000a;

  public static final int CopyrightEndDate = 0x7f08000b;

  public static final int FUNCTION = 0x7f08000c;

  public static final int FillInner = 0x7f08000d;

  public static final int FillInnerArc = 0x7f08000e;

  public static final int Full = 0x7f08000f;

  public static final int Half = 0x7f080010;

  public static final int ImageButton = 0x7f080011;

  public static final int META = 0x7f080012;

  public static final int MainPublisher = 0x7f080013;

  /**
   * Normal (0x7f080014) and the lowercase normal (0x7f0804c0) are separate ids, in the same way as
   * the other capitalized names here that repeat a lowercase name later.
   */
  public static final int Normal = 0x7f080014;

  public static final int OneHalfSpeed = 0x7f080015;

  public static final int SHIFT = 0x7f080016;

  public static final int SYM = 0x7f080017;

  /**
   * TOP is 0x7f080018, while the lowercase top is 0x7f080734; the two cannot be used in place of
   * each other.
   */
  public static final int TOP = 0x7f080018;

  public static final int TextView = 0x7f080019;

  /**
   * Every name that starts with an uppercase letter sorts before every name that starts with a
   * lowercase one, because all uppercase codes are lower. So aMouth, the first lowercase name,
   * follows TextView and takes entry 0x001a = 26, one past TextView's 25.
   */
  public static final int aMouth = 0x7f08001a;

  /**
   * Inside the lowercase block the same rule holds by position: "aMouth" precedes "abs" because
   * 'M' (0x4D) is lower than 'b' (0x62).
   */
  public static final int abs = 0x7f08001b;

  public static final int abstractContent = 0x7f08001c;

  public static final int abstractHead = 0x7f08001d;

  public static final int abstractT = 0x7f08001e;

  public static final int abstract_parent = 0x7f08001f;

  public static final int abstract_text = 0x7f080020;

  public static final int abstract_text1 = 0x7f080021;

  public static final int acommonLL = 0x7f080022;

  public static final int action = 0x7f080023;

  public static final int action0 = 0x7f080024;

  public static final int action_bar = 0x7f080025;

  public static final int action_bar_activity_content = 0x7f080026;

  public static final int action_bar_container = 0x7f080027;

  public static final int action_bar_root = 0x7f080028;

  public static final int action_bar_spinner = 0x7f080029;

  public static final int action_bar_subtitle = 0x7f08002a;

  public static final int action_bar_title = 0x7f08002b;

  public static final int action_container = 0x7f08002c;

  public static final int action_context_bar = 0x7f08002d;

  public static final int action_divider = 0x7f08002e;

  public static final int action_image = 0x7f08002f;

  public static final int action_menu_divider = 0x7f080030;

  public static final int action_menu_presenter = 0x7f080031;

  public static final int action_mode_bar = 0x7f080032;

  public static final int action_mode_bar_stub = 0x7f080033;

  public static final int action_mode_close_button = 0x7f080034;

  public static final int action_text = 0x7f080035;

  public static final int actions = 0x7f080036;

  public static final int activity_chooser_view_content = 0x7f080037;

  public static final int activity_main = 0x7f080038;

  public static final int add = 0x7f080039;

  public static final int addBookMark = 0x7f08003a;

  public static final int addBookShelf = 0x7f08003b;

  public static final int addBookShelfText = 0x7f08003c;

  public static final int addBookrack = 0x7f08003d;

  public static final int addIdea = 0x7f08003e;

  public static final int addNewAddress = 0x7f08003f;

  public static final int addOne = 0x7f080040;

  public static final int addShoppingCar = 0x7f080041;

  public static final int addTime = 0x7f080042;

  /**
   * An underscore (0x5F) sorts after every uppercase letter and before every lowercase letter. So
   * add_custom_catalog_buttons follows addTime ('T' is 0x54) and gets 0x43, one past addTime's
   * 0x42.
   */
  public static final int add_custom_catalog_buttons = 0x7f080043;

  public static final int add_custom_catalog_error = 0x7f080044;

  public static final int add_custom_catalog_summary = 0x7f080045;

  public static final int add_custom_catalog_summary_example = 0x7f080046;

  public static final int add_custom_catalog_summary_group = 0x7f080047;

  public static final int add_custom_catalog_summary_label = 0x7f080048;

  public static final int add_custom_catalog_title = 0x7f080049;

  public static final int add_custom_catalog_title_example = 0x7f08004a;

  public static final int add_custom_catalog_title_group = 0x7f08004b;

  public static final int add_custom_catalog_title_label = 0x7f08004c;

  public static final int add_custom_catalog_title_star = 0x7f08004d;

  public static final int add_custom_catalog_url = 0x7f08004e;

  public static final int add_custom_catalog_url_example = 0x7f08004f;

  public static final int add_custom_catalog_url_label = 0x7f080050;

  public static final int add_custom_catalog_url_star = 0x7f080051;

  public static final int add_note = 0x7f080052;

  public static final int addressDetail = 0x7f080053;

  public static final int adkSearchLayout = 0x7f080054;

  public static final int adkTitle = 0x7f080055;

  public static final int afc_context_menu_view_listview_menu = 0x7f080056;

  public static final int afc_file_item_checkbox_selection = 0x7f080057;

  public static final int afc_file_item_imageview_icon = 0x7f080058;

  public static final int afc_file_item_textview_file_info = 0x7f080059;

  public static final int afc_file_item_textview_filename = 0x7f08005a;

  public static final int afc_filechooser_activity_button_cancel = 0x7f08005b;

  public static final int afc_filechooser_activity_button_create_folder = 0x7f08005c;

  public static final int afc_filechooser_activity_button_folders_view = 0x7f08005d;

  public static final int afc_filechooser_activity_button_go_back = 0x7f08005e;

  public static final int afc_filechooser_activity_button_go_forward = 0x7f08005f;

  public static final int afc_filechooser_activity_button_ok = 0x7f080060;

  public static final int afc_filechooser_activity_button_save = 0x7f080061;

  public static final int afc_filechooser_activity_button_sort = 0x7f080062;

  public static final int afc_filechooser_activity_header_view_divider = 0x7f080063;

  public static final int afc_filechooser_activity_menuitem_home = 0x7f080064;

  public static final int afc_filechooser_activity_menuitem_reload = 0x7f080065;

  public static final int afc_filechooser_activity_textview_full_dir_name = 0x7f080066;

  public static final int afc_filechooser_activity_textview_saveas_filename = 0x7f080067;

  public static final int afc_filechooser_activity_view_files_container = 0x7f080068;

  public static final int afc_filechooser_activity_view_files_footer_view = 0x7f080069;

  public static final int afc_filechooser_activity_view_locations = 0x7f08006a;

  public static final int afc_filechooser_activity_view_locations_container = 0x7f08006b;

  public static final int afc_filechooser_activity_viewgroup_footer2 = 0x7f08006c;

  public static final int afc_filechooser_activity_viewgroup_footer_bottom = 0x7f08006d;

  public static final int afc_filechooser_activity_viewgroup_footer_container = 0x7f08006e;

  public static final int afc_filechooser_activity_viewgroup_header = 0x7f08006f;

  public static final int afc_settings_sort_view_button_sort_by_date_asc = 0x7f080070;

  public static final int afc_settings_sort_view_button_sort_by_date_desc = 0x7f080071;

  public static final int afc_settings_sort_view_button_sort_by_name_asc = 0x7f080072;

  public static final int afc_settings_sort_view_button_sort_by_name_desc = 0x7f080073;

  public static final int afc_settings_sort_view_button_sort_by_size_asc = 0x7f080074;

  public static final int afc_settings_sort_view_button_sort_by_size_desc = 0x7f080075;

  public static final int afc_settings_sort_view_textview_sort_by_date = 0x7f080076;

  public static final int afc_settings_sort_view_textview_sort_by_name = 0x7f080077;

  public static final int afc_settings_sort_view_textview_sort_by_size = 0x7f080078;

  public static final int afc_simple_text_input_view_text1 = 0x7f080079;

  public static final int agreement = 0x7f08007a;

  public static final int agreementIma = 0x7f08007b;

  public static final int agreementIv = 0x7f08007c;

  public static final int agreementRL = 0x7f08007d;

  public static final int alertTitle = 0x7f08007e;

  public static final int alivc_current_download = 0x7f08007f;

  public static final int alivc_download_start = 0x7f080080;

  public static final int alivc_info_large_bar = 0x7f080081;

  public static final int alivc_info_large_duration = 0x7f080082;

  public static final int alivc_info_large_position = 0x7f080083;

  public static final int alivc_info_large_rate_btn = 0x7f080084;

  public static final int alivc_info_large_seekbar = 0x7f080085;

  public static final int alivc_info_small_bar = 0x7f080086;

  public static final int alivc_info_small_duration = 0x7f080087;

  public static final int alivc_info_small_position = 0x7f080088;

  public static final int alivc_info_small_seekbar = 0x7f080089;

  public static final int alivc_layout_empty_view = 0x7f08008a;

  public static final int alivc_player_state = 0x7f08008b;

  public static final int alivc_rg_speed = 0x7f08008c;

  public static final int alivc_screen_lock = 0x7f08008d;

  public static final int alivc_screen_mode = 0x7f08008e;

  public static final int alivc_screen_recoder = 0x7f08008f;

  public static final int alivc_screen_shot = 0x7f080090;

  public static final int alivc_title_back = 0x7f080091;

  public static final int alivc_title_title = 0x7f080092;

  public static final int alivc_video_info_item_layout = 0x7f080093;

  public static final int all = 0x7f080094;

  public static final int allMenu = 0x7f080095;

  public static final int allMinutes = 0x7f080096;

  public static final int allRead = 0x7f080097;

  public static final int allType = 0x7f080098;

  public static final int all_line = 0x7f080099;

  public static final int always = 0x7f08009a;

  public static final int ambilwarna_cursor = 0x7f08009b;

  public static final int ambilwarna_dialogView = 0x7f08009c;

  public static final int ambilwarna_pref_widget_kotak = 0x7f08009d;

  public static final int ambilwarna_state = 0x7f08009e;

  public static final int ambilwarna_target = 0x7f08009f;

  public static final int ambilwarna_viewContainer = 0x7f0800a0;

  public static final int ambilwarna_viewHue = 0x7f0800a1;

  public static final int ambilwarna_viewSatBri = 0x7f0800a2;

  public static final int ambilwarna_warnaBaru = 0x7f0800a3;

  public static final int ambilwarna_warnaLama = 0x7f0800a4;

  public static final int animation_speed_slider = 0x7f0800a5;

  public static final int annular_progress = 0x7f0800a6;

  public static final int answer = 0x7f0800a7;

  public static final int appUpdateButton = 0x7f0800a8;

  public static final int appUpdateCancelButton = 0x7f0800a9;

  public static final int appUpdateDescription = 0x7f0800aa;

  public static final int appUpdateDescriptionSV = 0x7f0800ab;

  public static final int appUpdateIcVersion = 0x7f0800ac;

  public static final int appUpdateL1 = 0x7f0800ad;

  public static final int appUpdateL2 = 0x7f0800ae;

  public static final int appUpdateR1 = 0x7f0800af;

  public static final int appUpdateSeekBar = 0x7f0800b0;

  public static final int appUpdateTagIV = 0x7f0800b1;

  public static final int appUpdateVersion = 0x7f0800b2;

  public static final int appVision = 0x7f0800b3;

  public static final int arrow_right = 0x7f0800b4;

  public static final int askCount = 0x7f0800b5;

  public static final int askPublisherLL = 0x7f0800b6;

  public static final int askPublisherTv = 0x7f0800b7;

  public static final int askRecycleView = 0x7f0800b8;

  public static final int askSearchBack = 0x7f0800b9;

  public static final int askTitle = 0x7f0800ba;

  public static final int async = 0x7f0800bb;

  public static final int attention = 0x7f0800bc;

  public static final int audioBookCount = 0x7f0800bd;

  public static final int audioCatalogItem = 0x7f0800be;

  public static final int audioCover = 0x7f0800bf;

  public static final int audioLayout = 0x7f0800c0;

  public static final int audioList = 0x7f0800c1;

  public static final int audioMore = 0x7f0800c2;

  public static final int audioPlay = 0x7f0800c3;

  public static final int audioProgress = 0x7f0800c4;

  public static final int audioTag = 0x7f0800c5;

  public static final int audioTextView = 0x7f0800c6;

  /**
   * audio_Ic comes after audioTextView because '_' is higher than 'T'. It also comes before
   * audio_abs because 'I' is lower than 'a'; that gives 0xc7 and 0xc8 in a row.
   */
  public static final int audio_Ic = 0x7f0800c7;

  public static final int audio_abs = 0x7f0800c8;

  public static final int audio_book = 0x7f0800c9;

  public static final int audio_dur = 0x7f0800ca;

  public static final int audio_info = 0x7f0800cb;

  public static final int audio_line = 0x7f0800cc;

  /**
   * audiofindTv follows the whole audio_ group because 'f' (0x66) is higher than '_' (0x5F). A
   * name with a lowercase letter in that position always lands after every underscore variant of
   * the same prefix.
   */
  public static final int audiofindTv = 0x7f0800cd;

  public static final int audiofind_line = 0x7f0800ce;

  public static final int auth_info = 0x7f0800cf;

  public static final int authenticationDataShow = 0x7f0800d0;

  public static final int authenticationIv = 0x7f0800d1;

  public static final int authenticationNoteLy = 0x7f0800d2;

  public static final int authenticationNoteTv = 0x7f0800d3;

  public static final int authentication_buttons = 0x7f0800d4;

  public static final int authentication_error = 0x7f0800d5;

  public static final int authentication_password = 0x7f0800d6;

  public static final int authentication_password_label = 0x7f0800d7;

  public static final int authentication_subtitle = 0x7f0800d8;

  public static final int authentication_unencrypted_warning = 0x7f0800d9;

  public static final int authentication_username = 0x7f0800da;

  public static final int authentication_username_label = 0x7f0800db;

  public static final int auther = 0x7f0800dc;

  public static final int author = 0x7f0800dd;

  public static final int authorContent = 0x7f0800de;

  public static final int authorMore = 0x7f0800df;

  public static final int authorName = 0x7f0800e0;

  public static final int authorParent = 0x7f0800e1;

  public static final int author_text = 0x7f0800e2;

  public static final int author_text1 = 0x7f0800e3;

  public static final int auto = 0x7f0800e4;

  public static final int aweekAskList = 0x7f0800e5;

  public static final int aweekAskTv = 0x7f0800e6;

  public static final int aweek_line = 0x7f0800e7;

  public static final int back = 0x7f0800e8;

  public static final int backIma = 0x7f0800e9;

  public static final int backImage = 0x7f0800ea;

  public static final int background_chooser_item_title = 0x7f0800eb;

  public static final int background_green = 0x7f0800ec;

  public static final int background_predefined_item_preview = 0x7f0800ed;

  public static final int background_predefined_item_title = 0x7f0800ee;

  public static final int background_preference_summary = 0x7f0800ef;

  public static final int background_preference_title = 0x7f0800f0;

  public static final int background_preference_widget = 0x7f0800f1;

  public static final int background_selected = 0x7f0800f2;

  public static final int barBottom = 0x7f0800f3;

  public static final int barLayout = 0x7f0800f4;

  public static final int barTop = 0x7f0800f5;

  public static final int barrier = 0x7f0800f6;

  public static final int baseline = 0x7f0800f7;

  public static final int beginning = 0x7f0800f8;

  public static final int bg_1 = 0x7f0800f9;

  public static final int bg_2 = 0x7f0800fa;

  public static final int bg_3 = 0x7f0800fb;

  public static final int bg_night = 0x7f0800fc;

  public static final int bg_white = 0x7f0800fd;

  public static final int bindingTV = 0x7f0800fe;

  public static final int blocking = 0x7f0800ff;

  public static final int blue_selected = 0x7f080100;

  public static final int bookCount = 0x7f080101;

  public static final int bookCoverLayout = 0x7f080102;

  public static final int bookCross = 0x7f080103;

  public static final int bookIc = 0x7f080104;

  public static final int bookIcon = 0x7f080105;

  public static final int bookList = 0x7f080106;

  public static final int bookMarkAbs = 0x7f080107;

  public static final int bookMarkCount = 0x7f080108;

  public static final int bookMarkList = 0x7f080109;

  public static final int bookMarkListContainer = 0x7f08010a;

  public static final int bookName = 0x7f08010b;

  public static final int bookStoreTab = 0x7f08010c;

  public static final int bookStoreTabIma = 0x7f08010d;

  public static final int bookText = 0x7f08010e;

  public static final int book_auther = 0x7f08010f;

  public static final int book_authors = 0x7f080110;

  public static final int book_cover = 0x7f080111;

  public static final int book_info_annotation_body = 0x7f080112;

  public static final int book_info_annotation_title = 0x7f080113;

  public static final int book_info_button_edit = 0x7f080114;

  public static final int book_info_button_open = 0x7f080115;

  public static final int book_info_button_panel = 0x7f080116;

  public static final int book_info_button_reload = 0x7f080117;

  public static final int book_info_key = 0x7f080118;

  public static final int book_info_root = 0x7f080119;

  public static final int book_info_title = 0x7f08011a;

  public static final int book_info_value = 0x7f08011b;

  public static final int book_language = 0x7f08011c;

  public static final int book_popup_buttons = 0x7f08011d;

  public static final int book_popup_cover = 0x7f08011e;

  public static final int book_popup_description_text = 0x7f08011f;

  public static final int book_popup_header_text = 0x7f080120;

  public static final int book_series = 0x7f080121;

  public static final int book_series_index = 0x7f080122;

  public static final int book_tags = 0x7f080123;

  public static final int book_title = 0x7f080124;

  public static final int bookmark = 0x7f080125;

  public static final int bookmarkIma = 0x7f080126;

  public static final int bookmark_item_booktitle = 0x7f080127;

  public static final int bookmark_item_color = 0x7f080128;

  public static final int bookmark_item_color_container = 0x7f080129;

  public static final int bookmark_item_icon = 0x7f08012a;

  public static final int bookmark_item_text = 0x7f08012b;

  public static final int bookmarks_all_books = 0x7f08012c;

  public static final int bookmarks_search = 0x7f08012d;

  public static final int bookmarks_search_results = 0x7f08012e;

  public static final int bookmarks_tabhost = 0x7f08012f;

  public static final int bookmarks_this_book = 0x7f080130;

  public static final int books_directory_fix_buttons = 0x7f080131;

  public static final int books_directory_fix_directory = 0x7f080132;

  public static final int books_directory_fix_select_button = 0x7f080133;

  public static final int books_directory_fix_text = 0x7f080134;

  public static final int bookshelf = 0x7f080135;

  public static final int bookshelfContainer = 0x7f080136;

  public static final int bookshelfIma = 0x7f080137;

  public static final int both = 0x7f080138;

  /**
   * The lowercase counterpart of BOTTOM. Its entry 0x139 = 313 counts the 313 names that sort
   * before it in ASCII order.
   */
  public static final int bottom = 0x7f080139;

  public static final int bottomBar_relative = 0x7f08013a;

  public static final int bottomParent = 0x7f08013b;

  public static final int bottomToTop = 0x7f08013c;

  public static final int bottom_bar = 0x7f08013d;

  public static final int bottom_child_linear = 0x7f08013e;

  public static final int bottom_dialog_list_item = 0x7f08013f;

  public static final int bottom_dialog_list_item_type = 0x7f080140;

  public static final int bottom_dialog_list_item_value = 0x7f080141;

  public static final int bottom_layout = 0x7f080142;

  public static final int bottom_menu_scope = 0x7f080143;

  public static final int bottom_row = 0x7f080144;

  public static final int bottom_space = 0x7f080145;

  public static final int bougback = 0x7f080146;

  public static final int boughShow = 0x7f080147;

  public static final int bough_gridView = 0x7f080148;

  public static final int bougtitle = 0x7f080149;

  public static final int bridge_webview = 0x7f08014a;

  public static final int bright_text = 0x7f08014b;

  public static final int btnBack = 0x7f08014c;

  public static final int btnClose = 0x7f08014d;

  public static final int btnConfirm = 0x7f08014e;

  public static final int btnDecrease = 0x7f08014f;

  public static final int btnIncrease = 0x7f080150;

  public static final int btnReset = 0x7f080151;

  public static final int btn_cancel = 0x7f080152;

  public static final int btn_done = 0x7f080153;

  public static final int btn_recover = 0x7f080154;

  public static final int btn_test = 0x7f080155;

  public static final int btn_test2 = 0x7f080156;

  public static final int button = 0x7f080157;

  public static final int buttonPanel = 0x7f080158;

  public static final int buyAddressTV = 0x7f080159;

  public static final int buyDefaultAddressTV = 0x7f08015a;

  public static final int buyNameTV = 0x7f08015b;

  public static final int buyNow = 0x7f08015c;

  public static final int buy_tag = 0x7f08015d;

  public static final int calendarLayout = 0x7f08015e;

  public static final int calendarRecyclerView = 0x7f08015f;

  public static final int callHotLine = 0x7f080160;

  public static final int canUseIntegral = 0x7f080161;

  public static final int cancel = 0x7f080162;

  public static final int cancelSearch = 0x7f080163;

  public static final int cancel_action = 0x7f080164;

  public static final int cancel_button = 0x7f080165;

  public static final int cancel_item_summary = 0x7f080166;

  public static final int cancel_item_title = 0x7f080167;

  public static final int cancel_report = 0x7f080168;

  public static final int card_container = 0x7f080169;

  public static final int carsiTagIV = 0x7f08016a;

  public static final int carsiText = 0x7f08016b;

  public static final int catalog = 0x7f08016c;

  public static final int catalogIma = 0x7f08016d;

  public static final int catalogLayout = 0x7f08016e;

  public static final int catalogRec = 0x7f08016f;

  public static final int catalogShow = 0x7f080170;

  public static final int catalogText = 0x7f080171;

  public static final int catalogTxt = 0x7f080172;

  public static final int catalog_manager_item_checkbox = 0x7f080173;

  public static final int catalog_manager_item_drag_icon = 0x7f080174;

  public static final int catalog_manager_item_icon = 0x7f080175;

  public static final int catalog_manager_item_subtitle = 0x7f080176;

  public static final int catalog_manager_item_title = 0x7f080177;

  public static final int catalog_manager_section_head_title = 0x7f080178;

  public static final int catalog_parent = 0x7f080179;

  public static final int catalog_pdf_list = 0x7f08017a;

  public static final int catalog_recycler_view = 0x7f08017b;

  public static final int catalog_text = 0x7f08017c;

  public static final int categoryIV = 0x7f08017d;

  public static final int categoryLL = 0x7f08017e;

  public static final int categoryRecycleView = 0x7f08017f;

  public static final int categoryTV = 0x7f080180;

  public static final int cb_select = 0x7f080181;

  public static final int celebrated_dictum_text = 0x7f080182;

  /**
   * The lowercase center, entry 0x183; it must not be confused with CENTER at entry 0x0007.
   */
  public static final int center = 0x7f080183;

  public static final int centerCrop = 0x7f080184;

  public static final int center_horizontal = 0x7f080185;

  public static final int center_vertical = 0x7f080186;

  public static final int chains = 0x7f080187;

  public static final int changewindow = 0x7f080188;

  public static final int changing = 0x7f080189;

  public static final int chapterCount = 0x7f08018a;

  public static final int chapterDetail = 0x7f08018b;

  public static final int chapterTitle = 0x7f08018c;

  public static final int chapter_title = 0x7f08018d;

  public static final int check = 0x7f08018e;

  public static final int check_list_view = 0x7f08018f;

  public static final int checkbox = 0x7f080190;

  public static final int checkbox_all_select = 0x7f080191;

  /**
   * Digits sort as characters, not as numbers, so the checked group runs checked10, checked20,
   * checked3, checked30, checked7. For example, checked3 (0x194) lands between checked20 (0x193)
   * and checked30 (0x195), because "3" followed by nothing sorts before "30".
   */
  public static final int checked10 = 0x7f080192;

  public static final int checked20 = 0x7f080193;

  public static final int checked3 = 0x7f080194;

  public static final int checked30 = 0x7f080195;

  public static final int checked7 = 0x7f080196;

  public static final int checkedAppointlLayout = 0x7f080197;

  public static final int checkedContainerLayout = 0x7f080198;

  public static final int checkedCount = 0x7f080199;

  public static final int checkedDescribe = 0x7f08019a;

  public static final int checkedStatus = 0x7f08019b;

  public static final int child_wheelview = 0x7f08019c;

  public static final int chooseLayout = 0x7f08019d;

  public static final int chronometer = 0x7f08019e;

  public static final int city = 0x7f08019f;

  public static final int ckrscLogin = 0x7f0801a0;

  public static final int clamp = 0x7f0801a1;

  public static final int classHour = 0x7f0801a2;

  public static final int classify = 0x7f0801a3;

  public static final int clear = 0x7f0801a4;

  public static final int clearSearchIm = 0x7f0801a5;

  public static final int clickRemove = 0x7f0801a6;

  public static final int clip = 0x7f0801a7;

  public static final int clip_horizontal = 0x7f0801a8;

  public static final int clip_vertical = 0x7f0801a9;

  public static final int close = 0x7f0801aa;

  public static final int closeLogin = 0x7f0801ab;

  public static final int closeSearch = 0x7f0801ac;

  public static final int closeShow = 0x7f0801ad;

  public static final int close_img = 0x7f0801ae;

  public static final int code = 0x7f0801af;

  public static final int collapseActionView = 0x7f0801b0;

  public static final int collect = 0x7f0801b1;

  public static final int color_preference_title = 0x7f0801b2;

  public static final int color_preference_widget = 0x7f0801b3;

  public static final int column = 0x7f0801b4;

  public static final int column_reverse = 0x7f0801b5;

  public static final int commentMore = 0x7f0801b6;

  public static final int commentRec = 0x7f0801b7;

  public static final int commentShow = 0x7f0801b8;

  public static final int commentSubmit = 0x7f0801b9;

  public static final int commentTV = 0x7f0801ba;

  public static final int comment_content = 0x7f0801bb;

  public static final int comment_empty_data = 0x7f0801bc;

  public static final int comment_empty_data_parent = 0x7f0801bd;

  public static final int comment_parent = 0x7f0801be;

  public static final int comment_recycler_view = 0x7f0801bf;

  public static final int comment_text = 0x7f0801c0;

  public static final int comment_user = 0x7f0801c1;

  public static final int commonDrawerLayout = 0x7f0801c2;

  public static final int commonEmptyRL = 0x7f0801c3;

  public static final int commonLoadingLayout = 0x7f0801c4;

  public static final int commonLoadingRL = 0x7f0801c5;

  public static final int commonRecyclerView = 0x7f0801c6;

  public static final int commonSearshTV = 0x7f0801c7;

  public static final int completeExperience = 0x7f0801c8;

  public static final int completeExperienceCount = 0x7f0801c9;

  public static final int completeInforDescribe = 0x7f0801ca;

  public static final int completeInformation = 0x7f0801cb;

  public static final int completeInformationTask = 0x7f0801cc;

  public static final int completeIntegralCount = 0x7f0801cd;

  public static final int confirm = 0x7f0801ce;

  public static final int confirm_button = 0x7f0801cf;

  public static final int container = 0x7f0801d0;

  public static final int containerLayout = 0x7f0801d1;

  public static final int content = 0x7f0801d2;

  public static final int contentBuyNow = 0x7f0801d3;

  public static final int contentCover = 0x7f0801d4;

  public static final int contentLayout = 0x7f0801d5;

  public static final int contentPanel = 0x7f0801d6;

  public static final int contentTitle = 0x7f0801d7;

  public static final int contentWrap = 0x7f0801d8;

  public static final int content_abstract = 0x7f0801d9;

  public static final int content_container = 0x7f0801da;

  public static final int content_text = 0x7f0801db;

  public static final int continue_play = 0x7f0801dc;

  public static final int controlbar = 0x7f0801dd;

  public static final int coordinator = 0x7f0801de;

  public static final int copy = 0x7f0801df;

  public static final int count = 0x7f0801e0;

  public static final int courseware_parent = 0x7f0801e1;

  public static final int coverLayout = 0x7f0801e2;

  public static final int create_time = 0x7f0801e3;

  public static final int crop = 0x7f0801e4;

  public static final int crop_image = 0x7f0801e5;

  public static final int crossList = 0x7f0801e6;

  public static final int curl = 0x7f0801e7;

  public static final int currentGradeText = 0x7f0801e8;

  public static final int current_tag = 0x7f0801e9;

  public static final int custom = 0x7f0801ea;

  public static final int customPanel = 0x7f0801eb;

  public static final int custom_id_min = 0x7f0801ec;

  public static final int custom_image = 0x7f0801ed;

  public static final int d = 0x7f0801ee;

  public static final int dailyTask = 0x7f0801ef;

  public static final int data = 0x7f0801f0;

  public static final int dataBinding = 0x7f0801f1;

  /**
   * All values so far follow the same count: dataText is 0x7f0801f2, so 0x1f2 = 498 names sort
   * before it.
   */
  public static final int dataText = 0x7f0801f2;

  public static final int days = 0x7f0801f3;

  public static final int dcdName = 0x7f0801f4;

  public static final int decode = 0x7f0801f5;

  public static final int decode_failed = 0x7f0801f6;

  public static final int decode_succeeded = 0x7f0801f7;

  public static final int decor_content_parent = 0x7f0801f8;

  public static final int defaultAddress = 0x7f0801f9;

  public static final int defaultLayout = 0x7f0801fa;

  public static final int defaultTurn = 0x7f0801fb;

  public static final int default_activity_button = 0x7f0801fc;

  public static final int default_address = 0x7f0801fd;

  public static final int default_loading_parent = 0x7f0801fe;

  public static final int delete = 0x7f0801ff;

  public static final int deleteIdIv = 0x7f080200;

  public static final int deleteIdRL = 0x7f080201;

  public static final int deleteImage = 0x7f080202;

  public static final int deleteInfo = 0x7f080203;

  public static final int delete_search_history = 0x7f080204;

  public static final int departmentNameET = 0x7f080205;

  public static final int departmentNameLL = 0x7f080206;

  public static final int describe = 0x7f080207;

  public static final int describeText = 0x7f080208;

  public static final int design_bottom_sheet = 0x7f080209;

  public static final int design_menu_item_action_area = 0x7f08020a;

  public static final int design_menu_item_action_area_stub = 0x7f08020b;

  public static final int design_menu_item_text = 0x7f08020c;

  public static final int design_navigation_view = 0x7f08020d;

  public static final int detailHintIconIV = 0x7f08020e;

  public static final int detail_parent = 0x7f08020f;

  public static final int detail_text = 0x7f080210;

  public static final int dialogChangeNickname = 0x7f080211;

  public static final int dialogClose = 0x7f080212;

  public static final int dialogTitle = 0x7f080213;

  public static final int dialogplus_content_container = 0x7f080214;

  public static final int dialogplus_footer_container = 0x7f080215;

  public static final int dialogplus_header_container = 0x7f080216;

  public static final int dialogplus_list = 0x7f080217;

  public static final int dialogplus_outmost_container = 0x7f080218;

  public static final int dialogplus_view_container = 0x7f080219;

  public static final int dimensions = 0x7f08021a;

  public static final int direct = 0x7f08021b;

  public static final int disCrible = 0x7f08021c;

  public static final int dis_image = 0x7f08021d;

  public static final int disableHome = 0x7f08021e;

  public static final int discrible = 0x7f08021f;

  public static final int district = 0x7f080220;

  public static final int divider = 0x7f080221;

  public static final int division_view = 0x7f080222;

  public static final int doEveryTask = 0x7f080223;

  public static final int doIdentificationTask = 0x7f080224;

  public static final int doOneHourTask = 0x7f080225;

  public static final int doReadHalfTask = 0x7f080226;

  public static final int doReadTenMinuteTask = 0x7f080227;

  public static final int doShareLoginTask = 0x7f080228;

  public static final int docNameText = 0x7f080229;

  public static final int down = 0x7f08022a;

  public static final int downBar = 0x7f08022b;

  public static final int downListContainer = 0x7f08022c;

  public static final int downed = 0x7f08022d;

  public static final int downing = 0x7f08022e;

  public static final int downing_line = 0x7f08022f;

  public static final int downing_tx = 0x7f080230;

  public static final int download = 0x7f080231;

  public static final int download_list_view = 0x7f080232;

  public static final int download_notification_progress_bar = 0x7f080233;

  public static final int download_notification_progress_text = 0x7f080234;

  public static final int download_notification_title = 0x7f080235;

  public static final int drawerLayout = 0x7f080236;

  public static final int drawer_root = 0x7f080237;

  public static final int duration = 0x7f080238;

  public static final int edit = 0x7f080239;

  public static final int editBttonLL = 0x7f08023a;

  public static final int editBttonRL = 0x7f08023b;

  public static final int editPassAuthET = 0x7f08023c;

  public static final int editPassAuthTV = 0x7f08023d;

  public static final int editPassAuthTagIV = 0x7f08023e;

  public static final int editPassPhoneET = 0x7f08023f;

  public static final int editPassPhoneTagIV = 0x7f080240;

  public static final int editPassTV = 0x7f080241;

  public static final int editPasswordET = 0x7f080242;

  public static final int editPasswordET2 = 0x7f080243;

  public static final int editPasswordTagIV = 0x7f080244;

  public static final int editPasswordTagIV2 = 0x7f080245;

  public static final int editPhoneEmilAuthET = 0x7f080246;

  public static final int editPhoneEmilAuthTV = 0x7f080247;

  public static final int editPhoneEmilAuthTagIV = 0x7f080248;

  public static final int editPhoneEmilET = 0x7f080249;

  public static final int editPhoneEmilTV = 0x7f08024a;

  public static final int editPhoneEmilTagIV = 0x7f08024b;

  public static final int editText = 0x7f08024c;

  public static final int editText_parent = 0x7f08024d;

  public static final int editUserInfoClearIV = 0x7f08024e;

  public static final int editUserInfoContentET = 0x7f08024f;

  public static final int editUserInfoSubmitTV = 0x7f080250;

  public static final int edit_Reciver = 0x7f080251;

  public static final int edit_address = 0x7f080252;

  public static final int edit_address_detial = 0x7f080253;

  public static final int edit_authors_input_field = 0x7f080254;

  public static final int edit_bar_search = 0x7f080255;

  public static final int edit_bookmark_content_delete = 0x7f080256;

  public static final int edit_bookmark_content_style = 0x7f080257;

  public static final int edit_bookmark_content_text = 0x7f080258;

  public static final int edit_bookmark_delete_button = 0x7f080259;

  public static final int edit_bookmark_save_text_button = 0x7f08025a;

  public static final int edit_bookmark_tabhost = 0x7f08025b;

  public static final int edit_bookmark_text = 0x7f08025c;

  public static final int edit_dialog_button_cancel = 0x7f08025d;

  public static final int edit_dialog_button_ok = 0x7f08025e;

  public static final int edit_dialog_buttons = 0x7f08025f;

  public static final int edit_item_remove = 0x7f080260;

  public static final int edit_item_title = 0x7f080261;

  public static final int edit_phone = 0x7f080262;

  public static final int edit_query = 0x7f080263;

  public static final int edit_tags_input_field = 0x7f080264;

  public static final int educationBgLayout = 0x7f080265;

  public static final int educationBgSelect = 0x7f080266;

  public static final int educationBgTV = 0x7f080267;

  public static final int eightySpeed = 0x7f080268;

  public static final int elcDirectionLayout = 0x7f080269;

  public static final int elcLayout = 0x7f08026a;

  public static final int elcMore = 0x7f08026b;

  public static final int elc_book = 0x7f08026c;

  public static final int elc_line = 0x7f08026d;

  public static final int emailET = 0x7f08026e;

  public static final int emailLayout = 0x7f08026f;

  public static final int emptyDataParent = 0x7f080270;

  public static final int emptyLayout = 0x7f080271;

  public static final int emptyRL = 0x7f080272;

  public static final int emptyView = 0x7f080273;

  public static final int empty_data = 0x7f080274;

  public static final int empty_data_parent = 0x7f080275;

  public static final int empty_img = 0x7f080276;

  public static final int empty_layout = 0x7f080277;

  public static final int empty_text = 0x7f080278;

  public static final int end = 0x7f080279;

  public static final int endLayout = 0x7f08027a;

  public static final int end_padder = 0x7f08027b;

  public static final int end_page = 0x7f08027c;

  public static final int enrolled_time = 0x7f08027d;

  public static final int enrolled_time_LL = 0x7f08027e;

  public static final int enrolled_time_parent = 0x7f08027f;

  public static final int enterAlways = 0x7f080280;

  public static final int enterAlwaysCollapsed = 0x7f080281;

  public static final int epubLayout = 0x7f080282;

  public static final int error_frame = 0x7f080283;

  public static final int error_img = 0x7f080284;

  public static final int error_reload_btn = 0x7f080285;

  public static final int error_text = 0x7f080286;

  public static final int error_x = 0x7f080287;

  public static final int etLibrarySearch = 0x7f080288;

  public static final int etNoteContent = 0x7f080289;

  public static final int etSearch = 0x7f08028a;

  public static final int etSearchCotent = 0x7f08028b;

  public static final int everyDateCheck = 0x7f08028c;

  public static final int exitUntilCollapsed = 0x7f08028d;

  public static final int expand = 0x7f08028e;

  public static final int expand_activities_button = 0x7f08028f;

  public static final int expand_collapse = 0x7f080290;

  public static final int expand_text_view = 0x7f080291;

  public static final int expandable_text = 0x7f080292;

  public static final int expanded_menu = 0x7f080293;

  public static final int experienceCount = 0x7f080294;

  public static final int experienceGrade = 0x7f080295;

  public static final int explain = 0x7f080296;

  public static final int extra_link_divider = 0x7f080297;

  public static final int extra_link_title = 0x7f080298;

  public static final int falseTextView = 0x7f080299;

  public static final int feedImage = 0x7f08029a;

  public static final int feedback = 0x7f08029b;

  public static final int feedbackCreateTime = 0x7f08029c;

  public static final int feedbackDescri = 0x7f08029d;

  public static final int feedbackDescribe = 0x7f08029e;

  public static final int feedbackDescribeLL = 0x7f08029f;

  public static final int feedbackEditLL = 0x7f0802a0;

  public static final int feedbackTitle = 0x7f0802a1;

  public static final int feedbackTypeLL = 0x7f0802a2;

  public static final int feedbackTypeListView = 0x7f0802a3;

  public static final int feedbackTypeTitle = 0x7f0802a4;

  public static final int fileCategoryBack = 0x7f0802a5;

  public static final int fileCategoryList = 0x7f0802a6;

  public static final int fileCategoryPath = 0x7f0802a7;

  public static final int fileExtension = 0x7f0802a8;

  public static final int fileListRV = 0x7f0802a9;

  public static final int fileName = 0x7f0802aa;

  public static final int fileSelect = 0x7f0802ab;

  public static final int fileSize = 0x7f0802ac;

  public static final int fileTime = 0x7f0802ad;

  public static final int fileType = 0x7f0802ae;

  public static final int file_info_title = 0x7f0802af;

  public static final int file_name = 0x7f0802b0;

  public static final int file_size = 0x7f0802b1;

  public static final int file_time = 0x7f0802b2;

  public static final int file_type = 0x7f0802b3;

  public static final int fill = 0x7f0802b4;

  public static final int fill_horizontal = 0x7f0802b5;

  public static final int fill_vertical = 0x7f0802b6;

  public static final int filled = 0x7f0802b7;

  public static final int filterCenTV = 0x7f0802b8;

  public static final int filterLayout = 0x7f0802b9;

  public static final int filterLeftTV = 0x7f0802ba;

  public static final int filterPopBuyTV = 0x7f0802bb;

  public static final int filterPopCenTV = 0x7f0802bc;

  public static final int filterPopLeftRl = 0x7f0802bd;

  public static final int filterPopLeftTV = 0x7f0802be;

  public static final int filterPopRL = 0x7f0802bf;

  public static final int filterPopRightTV = 0x7f0802c0;

  public static final int filterRL = 0x7f0802c1;

  public static final int filterResRL = 0x7f0802c2;

  public static final int filterRightTV = 0x7f0802c3;

  public static final int filterTitleTV = 0x7f0802c4;

  public static final int filterTopLL = 0x7f0802c5;

  public static final int firstLayout = 0x7f0802c6;

  public static final int firstLin = 0x7f0802c7;

  public static final int firstPage = 0x7f0802c8;

  public static final int firstPageLayout = 0x7f0802c9;

  public static final int fitCenter = 0x7f0802ca;

  public static final int fitXY = 0x7f0802cb;

  public static final int fixed = 0x7f0802cc;

  public static final int flex_end = 0x7f0802cd;

  public static final int flex_start = 0x7f0802ce;

  public static final int flingRemove = 0x7f0802cf;

  public static final int floatImage = 0x7f0802d0;

  public static final int folder_list_dialog_button_cancel = 0x7f0802d1;

  public static final int folder_list_dialog_button_ok = 0x7f0802d2;

  public static final int folder_list_dialog_buttons = 0x7f0802d3;

  public static final int folder_list_item_remove = 0x7f0802d4;

  public static final int folder_list_item_title = 0x7f0802d5;

  public static final int following = 0x7f0802d6;

  public static final int footerView = 0x7f0802d7;

  public static final int forever = 0x7f0802d8;

  public static final int forgetTv = 0x7f0802d9;

  public static final int forward = 0x7f0802da;

  public static final int fragmentContainer = 0x7f0802db;

  public static final int frameContainer = 0x7f0802dc;

  public static final int frame_container = 0x7f0802dd;

  public static final int friendShare = 0x7f0802de;

  public static final int from = 0x7f0802df;

  public static final int functionParent = 0x7f0802e0;

  public static final int function_parent = 0x7f0802e1;

  public static final int gesture_image = 0x7f0802e2;

  public static final int gesture_text = 0x7f0802e3;

  public static final int getExperienceCount = 0x7f0802e4;

  public static final int getVerificationCode = 0x7f0802e5;

  public static final int ghost_view = 0x7f0802e6;

  public static final int glide_custom_view_target_tag = 0x7f0802e7;

  public static final int goAccountLogin = 0x7f0802e8;

  public static final int goAudioBook = 0x7f0802e9;

  public static final int goAuthentication = 0x7f0802ea;

  public static final int goBook = 0x7f0802eb;

  public static final int goCodeLogin = 0x7f0802ec;

  public static final int goFeedback = 0x7f0802ed;

  public static final int goFeedbackTV = 0x7f0802ee;

  public static final int goHome = 0x7f0802ef;

  public static final int goLogin = 0x7f0802f0;

  public static final int goOtherAccountLogin = 0x7f0802f1;

  public static final int goSearch = 0x7f0802f2;

  public static final int goShare = 0x7f0802f3;

  public static final int goShoppingCart = 0x7f0802f4;

  public static final int go_authentication = 0x7f0802f5;

  public static final int go_comment = 0x7f0802f6;

  public static final int go_share = 0x7f0802f7;

  public static final int go_share_layout = 0x7f0802f8;

  public static final int gone = 0x7f0802f9;

  public static final int gorenzheng = 0x7f0802fa;

  public static final int grade = 0x7f0802fb;

  /**
   * Numbered names again sort as text: grade1 (0x2fc), grade10 (0x2fd), grade2 (0x2fe) ... grade9
   * (0x305). So grade10 is not ten higher than grade1, and adding a grade11 would push grade2 and
   * everything after it up by one.
   */
  public static final int grade1 = 0x7f0802fc;

  public static final int grade10 = 0x7f0802fd;

  public static final int grade2 = 0x7f0802fe;

  public static final int grade3 = 0x7f0802ff;

  public static final int grade4 = 0x7f080300;

  public static final int grade5 = 0x7f080301;

  public static final int grade6 = 0x7f080302;

  public static final int grade7 = 0x7f080303;

  public static final int grade8 = 0x7f080304;

  public static final int grade9 = 0x7f080305;

  public static final int gradeCircle = 0x7f080306;

  public static final int gradeNextDescribe = 0x7f080307;

  public static final int graphicValidationET = 0x7f080308;

  public static final int graphicValidationIG = 0x7f080309;

  public static final int graphicValidation_IV = 0x7f08030a;

  public static final int grid = 0x7f08030b;

  public static final int group_divider = 0x7f08030c;

  public static final int guidePdfClick = 0x7f08030d;

  public static final int guide_epub_click = 0x7f08030e;

  public static final int guide_idea_list = 0x7f08030f;

  public static final int guide_landscape_click = 0x7f080310;

  public static final int hasAdded = 0x7f080311;

  public static final int hasBranch = 0x7f080312;

  public static final int hasRead = 0x7f080313;

  public static final int hasReadChart = 0x7f080314;

  public static final int hasReadTime = 0x7f080315;

  public static final int hasSelected = 0x7f080316;

  public static final int has_buy_tag = 0x7f080317;

  public static final int has_down_tx = 0x7f080318;

  public static final int has_line = 0x7f080319;

  public static final int havaIntegralCount = 0x7f08031a;

  public static final int haveDataLayout = 0x7f08031b;

  public static final int headIG1 = 0x7f08031c;

  public static final int headIG2 = 0x7f08031d;

  public static final int headIG3 = 0x7f08031e;

  public static final int headIG4 = 0x7f08031f;

  public static final int headIG5 = 0x7f080320;

  public static final int headTX1 = 0x7f080321;

  public static final int headTitle = 0x7f080322;

  public static final int heard = 0x7f080323;

  public static final int helpParent = 0x7f080324;

  public static final int highLight = 0x7f080325;

  public static final int highSearchWebview = 0x7f080326;

  public static final int hintText = 0x7f080327;

  public static final int hint_pic = 0x7f080328;

  public static final int holdSpace = 0x7f080329;

  public static final int holderSpace = 0x7f08032a;

  public static final int home = 0x7f08032b;

  public static final int homeAsUp = 0x7f08032c;

  public static final int homeShelf = 0x7f08032d;

  public static final int home_loading = 0x7f08032e;

  public static final int horizontal = 0x7f08032f;

  public static final int horizontal_first_page = 0x7f080330;

  public static final int ic = 0x7f080331;

  public static final int icAddMark = 0x7f080332;

  public static final int icBookShelf = 0x7f080333;

  public static final int ic_time = 0x7f080334;

  public static final int ic_txt = 0x7f080335;

  public static final int icon = 0x7f080336;

  public static final int icon_group = 0x7f080337;

  public static final int ideaList = 0x7f080338;

  public static final int idenExperience = 0x7f080339;

  public static final int idenExperienceCount = 0x7f08033a;

  public static final int idenIntegralCount = 0x7f08033b;

  public static final int identifiOne = 0x7f08033c;

  public static final int identifiOneIv = 0x7f08033d;

  public static final int identifiOneLL = 0x7f08033e;

  public static final int identifiThreeIv = 0x7f08033f;

  public static final int identifiThreeLL = 0x7f080340;

  public static final int identifiTwoIv = 0x7f080341;

  public static final int identifiTwoLL = 0x7f080342;

  public static final int identification = 0x7f080343;

  public static final int identificationIntegral = 0x7f080344;

  public static final int identificationTV = 0x7f080345;

  public static final int ifRoom = 0x7f080346;

  public static final int image = 0x7f080347;

  public static final int imageClose = 0x7f080348;

  public static final int imageCover = 0x7f080349;

  public static final int imageExpand = 0x7f08034a;

  public static final int imageShow = 0x7f08034b;

  public static final int imageShow1 = 0x7f08034c;

  public static final int imageView = 0x7f08034d;

  public static final int imageView3 = 0x7f08034e;

  public static final int imageView4 = 0x7f08034f;

  public static final int imageView5 = 0x7f080350;

  public static final int imageView6 = 0x7f080351;

  public static final int image_arrow = 0x7f080352;

  public static final int image_bar_clear = 0x7f080353;

  public static final int image_bar_search = 0x7f080354;

  public static final int image_bookmark = 0x7f080355;

  public static final int image_down = 0x7f080356;

  public static final int image_more = 0x7f080357;

  public static final int image_note = 0x7f080358;

  public static final int image_readDesktop = 0x7f080359;

  public static final int image_saveDesktop = 0x7f08035a;

  public static final int image_up = 0x7f08035b;

  public static final int imgMessag = 0x7f08035c;

  public static final int imgRecommend = 0x7f08035d;

  public static final int img_close = 0x7f08035e;

  public static final int img_rotate = 0x7f08035f;

  public static final int info = 0x7f080360;

  public static final int integral = 0x7f080361;

  public static final int integralContainerLayout = 0x7f080362;

  public static final int integralCount = 0x7f080363;

  public static final int integralDetailLayout = 0x7f080364;

  public static final int integralLayout = 0x7f080365;

  public static final int integralList = 0x7f080366;

  public static final int integralRuleContainerLayout = 0x7f080367;

  public static final int integralRuleLayout = 0x7f080368;

  public static final int integralTaskTitle = 0x7f080369;

  public static final int integralTime = 0x7f08036a;

  public static final int integral_add15 = 0x7f08036b;

  public static final int integral_add_20 = 0x7f08036c;

  public static final int integral_add_30 = 0x7f08036d;

  public static final int integral_add_40 = 0x7f08036e;

  public static final int integral_add_50 = 0x7f08036f;

  public static final int integral_face = 0x7f080370;

  public static final int integral_text = 0x7f080371;

  public static final int into_science_publishing = 0x7f080372;

  public static final int invisible = 0x7f080373;

  public static final int invite = 0x7f080374;

  public static final int ipTagIV = 0x7f080375;

  public static final int ipTv = 0x7f080376;

  public static final int ip_nei_already_recommand_layout = 0x7f080377;

  public static final int ip_nei_go_recommand_layout = 0x7f080378;

  public static final int ip_wai_go_recommand_parent = 0x7f080379;

  public static final int ip_wai_recommand_text = 0x7f08037a;

  public static final int isDown = 0x7f08037b;

  public static final int isDownloadText = 0x7f08037c;

  public static final int isRead = 0x7f08037d;

  public static final int isSelect = 0x7f08037e;

  public static final int isssue_line = 0x7f08037f;

  public static final int italic = 0x7f080380;

  public static final int itemDeleIV = 0x7f080381;

  public static final int itemLL = 0x7f080382;

  public static final int itemLayout = 0x7f080383;

  public static final int itemRL = 0x7f080384;

  public static final int itemTagIV = 0x7f080385;

  public static final int itemTitleTV = 0x7f080386;

  public static final int itemView = 0x7f080387;

  public static final int item_Layout = 0x7f080388;

  public static final int item_name = 0x7f080389;

  public static final int item_name_tv = 0x7f08038a;

  public static final int item_organizationName = 0x7f08038b;

  public static final int item_selected = 0x7f08038c;

  public static final int item_touch_helper_previous_elevation = 0x7f08038d;

  public static final int ivAddRead = 0x7f08038e;

  public static final int ivArrayTag = 0x7f08038f;

  public static final int ivArrow = 0x7f080390;

  public static final int ivBackGroundSelected = 0x7f080391;

  public static final int ivBranch = 0x7f080392;

  public static final int ivCheck = 0x7f080393;

  public static final int ivClose = 0x7f080394;

  public static final int ivCover = 0x7f080395;

  public static final int ivDepartmentClassTag = 0x7f080396;

  public static final int ivDepartmentNameTag = 0x7f080397;

  public static final int ivDepartmentRealNameTag = 0x7f080398;

  public static final int ivExpand = 0x7f080399;

  public static final int ivFilterAll = 0x7f08039a;

  public static final int ivHome = 0x7f08039b;

  public static final int ivIKnow = 0x7f08039c;

  public static final int ivIKnowEpubClick = 0x7f08039d;

  public static final int ivIKnowLandClick = 0x7f08039e;

  public static final int ivIKnowPdfClick = 0x7f08039f;

  public static final int ivIcon = 0x7f0803a0;

  public static final int ivIndexLeft = 0x7f0803a1;

  public static final int ivIndexRight = 0x7f0803a2;

  public static final int ivIssueDate = 0x7f0803a3;

  public static final int ivLeft = 0x7f0803a4;

  public static final int ivLeftTitle = 0x7f0803a5;

  public static final int ivLibrarySearch = 0x7f0803a6;

  public static final int ivLibrarySerchClear = 0x7f0803a7;

  public static final int ivLikeAnim = 0x7f0803a8;

  public static final int ivLikeTag = 0x7f0803a9;

  public static final int ivLine = 0x7f0803aa;

  public static final int ivLine1 = 0x7f0803ab;

  public static final int ivLine2 = 0x7f0803ac;

  public static final int ivLine3 = 0x7f0803ad;

  public static final int ivLineSelected = 0x7f0803ae;

  public static final int ivListArray = 0x7f0803af;

  public static final int ivMarginBottom30 = 0x7f0803b0;

  public static final int ivMarginRight40 = 0x7f0803b1;

  public static final int ivNoDataTag = 0x7f0803b2;

  public static final int ivNotIdeaTag = 0x7f0803b3;

  public static final int ivPublicTag = 0x7f0803b4;

  public static final int ivReadCross = 0x7f0803b5;

  public static final int ivReading = 0x7f0803b6;

  public static final int ivSchoolYearTag = 0x7f0803b7;

  public static final int ivSearch = 0x7f0803b8;

  public static final int ivSearchClear = 0x7f0803b9;

  public static final int ivSerch = 0x7f0803ba;

  public static final int ivSerchClear = 0x7f0803bb;

  public static final int ivSocialStatusTag = 0x7f0803bc;

  public static final int ivSucceed = 0x7f0803bd;

  public static final int ivTag = 0x7f0803be;

  public static final int ivUserLog = 0x7f0803bf;

  public static final int ivWavySelected = 0x7f0803c0;

  public static final int iv_close_edit = 0x7f0803c1;

  public static final int iv_dialog_icon = 0x7f0803c2;

  public static final int iv_download_delete = 0x7f0803c3;

  public static final int iv_download_dialog_close = 0x7f0803c4;

  public static final int iv_photo = 0x7f0803c5;

  public static final int iv_video_cover = 0x7f0803c6;

  public static final int iv_video_state = 0x7f0803c7;

  public static final int ivgonghaoTag = 0x7f0803c8;

  public static final int ivxuehaoTag = 0x7f0803c9;

  public static final int ivxueliTag = 0x7f0803ca;

  public static final int jcRecyclerview = 0x7f0803cb;

  public static final int join = 0x7f0803cc;

  public static final int jumpGo = 0x7f0803cd;

  public static final int jumpLayout = 0x7f0803ce;

  public static final int jumpShow = 0x7f0803cf;

  public static final int key_text = 0x7f0803d0;

  public static final int labeled = 0x7f0803d1;

  public static final int landClickRL = 0x7f0803d2;

  public static final int landGuideIv = 0x7f0803d3;

  public static final int landscapeShowParent = 0x7f0803d4;

  public static final int largeLabel = 0x7f0803d5;

  public static final int lastChapter = 0x7f0803d6;

  public static final int lastProgress = 0x7f0803d7;

  public static final int lateSure = 0x7f0803d8;

  public static final int layout_color_selector = 0x7f0803d9;

  public static final int layout_dot = 0x7f0803da;

  public static final int learnTime = 0x7f0803db;

  public static final int left = 0x7f0803dc;

  public static final int leftBar_relative = 0x7f0803dd;

  public static final int leftBottom = 0x7f0803de;

  public static final int leftLayoutParent = 0x7f0803df;

  public static final int leftLine = 0x7f0803e0;

  public static final int leftMenu = 0x7f0803e1;

  public static final int leftMenuBookmark = 0x7f0803e2;

  public static final int leftMenuCatalog = 0x7f0803e3;

  public static final int leftMenuChild = 0x7f0803e4;

  public static final int leftMenuLayout = 0x7f0803e5;

  /**
   * A name that is a prefix of another sorts first. leftTop (0x3e6) comes right before
   * leftTopRight (0x3e7), with leftMenuLayout just before both.
   */
  public static final int leftTop = 0x7f0803e6;

  public static final int leftTopRight = 0x7f0803e7;

  public static final int left_menu = 0x7f0803e8;

  public static final int lib_audioTextView = 0x7f0803e9;

  public static final int lib_audio_Ic = 0x7f0803ea;

  public static final int lib_audio_book = 0x7f0803eb;

  public static final int lib_audio_line = 0x7f0803ec;

  public static final int lib_bookIc = 0x7f0803ed;

  public static final int lib_elc_book = 0x7f0803ee;

  public static final int lib_elc_line = 0x7f0803ef;

  public static final int lib_elc_txt = 0x7f0803f0;

  public static final int lib_textView3 = 0x7f0803f1;

  public static final int lib_videoIc = 0x7f0803f2;

  public static final int lib_videoText = 0x7f0803f3;

  public static final int lib_video_book = 0x7f0803f4;

  public static final int lib_video_line = 0x7f0803f5;

  public static final int libraryRV = 0x7f0803f6;

  public static final int libraryScrollView = 0x7f0803f7;

  public static final int libraryTab = 0x7f0803f8;

  public static final int libraryTabIma = 0x7f0803f9;

  public static final int libraryTitle = 0x7f0803fa;

  public static final int library_item_Layout = 0x7f0803fb;

  public static final int library_tree_item_childrenlist = 0x7f0803fc;

  public static final int library_tree_item_icon = 0x7f0803fd;

  public static final int library_tree_item_name = 0x7f0803fe;

  public static final int library_tree_item_status = 0x7f0803ff;

  public static final int likeLayout = 0x7f080400;

  /**
   * line, line1, line3 and line_1 take 0x401 to 0x404 in that order, because digits (0x30 to 0x39)
   * are lower than '_'. The gap where a "line2" would go is simply not there, since each value
   * counts only the names that exist.
   */
  public static final int line = 0x7f080401;

  public static final int line1 = 0x7f080402;

  public static final int line3 = 0x7f080403;

  public static final int line_1 = 0x7f080404;

  public static final int line_2 = 0x7f080405;

  public static final int line_3 = 0x7f080406;

  public static final int line_4 = 0x7f080407;

  public static final int line_5 = 0x7f080408;

  public static final int line_6 = 0x7f080409;

  public static final int line_7 = 0x7f08040a;

  public static final int line_audio = 0x7f08040b;

  public static final int line_parent = 0x7f08040c;

  public static final int line_selected = 0x7f08040d;

  public static final int line_video = 0x7f08040e;

  public static final int line_view = 0x7f08040f;

  public static final int linearLayout = 0x7f080410;

  public static final int linearLayout3 = 0x7f080411;

  public static final int linear_bookmark = 0x7f080412;

  public static final int linear_note = 0x7f080413;

  public static final int linear_parent = 0x7f080414;

  public static final int linear_readDesktop = 0x7f080415;

  public static final int linear_saveDesktop = 0x7f080416;

  public static final int linear_wrapper = 0x7f080417;

  public static final int linearbackGround = 0x7f080418;

  public static final int linkButton = 0x7f080419;

  /**
   * Midway check of the counting rule: list is 0x7f08041a, and 0x41a = 1050, so it is the 1051st
   * constant.
   */
  public static final int list = 0x7f08041a;

  public static final int listMode = 0x7f08041b;

  public static final int listRL = 0x7f08041c;

  public static final int list_bookmark = 0x7f08041d;

  public static final int list_item = 0x7f08041e;

  public static final int list_parent = 0x7f08041f;

  public static final int llConfirm = 0x7f080420;

  public static final int llEducation = 0x7f080421;

  public static final int llIndex = 0x7f080422;

  public static final int llLibrary = 0x7f080423;

  public static final int llView = 0x7f080424;

  public static final int ll_download_info = 0x7f080425;

  public static final int ll_download_item_root_view = 0x7f080426;

  public static final int loadBook = 0x7f080427;

  public static final int loadMoreLayout = 0x7f080428;

  public static final int loadMoreText = 0x7f080429;

  public static final int load_more_load_end_view = 0x7f08042a;

  public static final int load_more_load_fail_view = 0x7f08042b;

  public static final int load_more_loading_view = 0x7f08042c;

  public static final int loading = 0x7f08042d;

  /**
   * loadingIV and loadingIv are two different constants, 0x42e and 0x42f. Uppercase 'V' sorts
   * before lowercase 'v', which fixes their order.
   */
  public static final int loadingIV = 0x7f08042e;

  public static final int loadingIv = 0x7f08042f;

  public static final int loadingLL = 0x7f080430;

  public static final int loadingProgress = 0x7f080431;

  public static final int loadingRL = 0x7f080432;

  public static final int loading_icon = 0x7f080433;

  public static final int loading_img = 0x7f080434;

  public static final int loading_layout = 0x7f080435;

  public static final int loading_parent = 0x7f080436;

  public static final int loading_progress = 0x7f080437;

  public static final int loading_show_layout = 0x7f080438;

  public static final int loading_text = 0x7f080439;

  public static final int localBookLL = 0x7f08043a;

  public static final int localLibrary = 0x7f08043b;

  public static final int localPhoto = 0x7f08043c;

  public static final int localReadGuide = 0x7f08043d;

  public static final int localTag = 0x7f08043e;

  public static final int lock = 0x7f08043f;

  public static final int lock_im = 0x7f080440;

  public static final int loginTV_ver = 0x7f080441;

  public static final int logout = 0x7f080442;

  public static final int look = 0x7f080443;

  public static final int lowLight = 0x7f080444;

  public static final int lowTask = 0x7f080445;

  public static final int lowerRatingBar = 0x7f080446;

  public static final int lr_auto_registration_action_change_email = 0x7f080447;

  public static final int lr_auto_registration_action_recover = 0x7f080448;

  public static final int lr_auto_registration_action_signin = 0x7f080449;

  public static final int lr_auto_registration_buttons = 0x7f08044a;

  public static final int lr_auto_registration_email_control = 0x7f08044b;

  public static final int lr_auto_registration_text = 0x7f08044c;

  public static final int lr_email_button = 0x7f08044d;

  public static final int lr_email_edit = 0x7f08044e;

  public static final int lr_user_registration_buttons = 0x7f08044f;

  public static final int lr_user_registration_confirm_password = 0x7f080450;

  public static final int lr_user_registration_confirm_password_text = 0x7f080451;

  public static final int lr_user_registration_email_control = 0x7f080452;

  public static final int lr_user_registration_email_text = 0x7f080453;

  public static final int lr_user_registration_error = 0x7f080454;

  public static final int lr_user_registration_login = 0x7f080455;

  public static final int lr_user_registration_login_text = 0x7f080456;

  public static final int lr_user_registration_password = 0x7f080457;

  public static final int lr_user_registration_password_text = 0x7f080458;

  public static final int mainLayout = 0x7f080459;

  public static final int main_view = 0x7f08045a;

  public static final int main_wheelview = 0x7f08045b;

  public static final int makeComment = 0x7f08045c;

  public static final int makeCross = 0x7f08045d;

  public static final int makeIntegralTitle = 0x7f08045e;

  public static final int makeNote = 0x7f08045f;

  public static final int makeShare = 0x7f080460;

  public static final int makeSounds = 0x7f080461;

  public static final int makeSoundsIma = 0x7f080462;

  public static final int make_comment = 0x7f080463;

  public static final int manualfindTv = 0x7f080464;

  public static final int manualfind_line = 0x7f080465;

  public static final int markList = 0x7f080466;

  public static final int mask_left = 0x7f080467;

  public static final int mask_right = 0x7f080468;

  public static final int masked = 0x7f080469;

  public static final int media_actions = 0x7f08046a;

  public static final int menuContentLL = 0x7f08046b;

  public static final int menuTitleLayout = 0x7f08046c;

  public static final int menu_item_title = 0x7f08046d;

  public static final int message = 0x7f08046e;

  public static final int messageContent = 0x7f08046f;

  public static final int messageCount = 0x7f080470;

  public static final int messageListContainer = 0x7f080471;

  public static final int messageNoteLayout = 0x7f080472;

  public static final int messageTime = 0x7f080473;

  public static final int messageType = 0x7f080474;

  public static final int message_desicrpt = 0x7f080475;

  public static final int message_textview = 0x7f080476;

  public static final int miao = 0x7f080477;

  public static final int middle = 0x7f080478;

  public static final int mini = 0x7f080479;

  public static final int mirror = 0x7f08047a;

  public static final int more = 0x7f08047b;

  public static final int moreFormat = 0x7f08047c;

  public static final int moreFree = 0x7f08047d;

  public static final int moreGuide = 0x7f08047e;

  public static final int moreTask = 0x7f08047f;

  public static final int msg = 0x7f080480;

  public static final int mtrl_child_content_container = 0x7f080481;

  public static final int mtrl_internal_children_alpha_tag = 0x7f080482;

  public static final int multiply = 0x7f080483;

  public static final int myFeedback = 0x7f080484;

  public static final int myFeedbackListView = 0x7f080485;

  public static final int nTx = 0x7f080486;

  public static final int navigation = 0x7f080487;

  public static final int navigationTextView = 0x7f080488;

  public static final int navigation_cancel = 0x7f080489;

  public static final int navigation_header_container = 0x7f08048a;

  public static final int navigation_line = 0x7f08048b;

  public static final int navigation_ok = 0x7f08048c;

  public static final int navigation_panel = 0x7f08048d;

  public static final int navigation_slider = 0x7f08048e;

  public static final int navigation_text = 0x7f08048f;

  public static final int negative = 0x7f080490;

  public static final int nesscroll_view = 0x7f080491;

  public static final int net_speed = 0x7f080492;

  public static final int network_book_authors = 0x7f080493;

  public static final int network_book_button0 = 0x7f080494;

  public static final int network_book_button1 = 0x7f080495;

  public static final int network_book_button2 = 0x7f080496;

  public static final int network_book_button3 = 0x7f080497;

  public static final int network_book_button_panel0 = 0x7f080498;

  public static final int network_book_button_panel1 = 0x7f080499;

  public static final int network_book_catalog = 0x7f08049a;

  public static final int network_book_cover = 0x7f08049b;

  public static final int network_book_description = 0x7f08049c;

  public static final int network_book_description_title = 0x7f08049d;

  public static final int network_book_extra_links = 0x7f08049e;

  public static final int network_book_extra_links_title = 0x7f08049f;

  public static final int network_book_info_title = 0x7f0804a0;

  public static final int network_book_left_spacer = 0x7f0804a1;

  public static final int network_book_right_spacer = 0x7f0804a2;

  public static final int network_book_root = 0x7f0804a3;

  public static final int network_book_series_index = 0x7f0804a4;

  public static final int network_book_series_title = 0x7f0804a5;

  public static final int network_book_tags = 0x7f0804a6;

  public static final int network_book_title = 0x7f0804a7;

  public static final int never = 0x7f0804a8;

  public static final int newPoint = 0x7f0804a9;

  public static final int next = 0x7f0804aa;

  public static final int nextChapter = 0x7f0804ab;

  public static final int next_tag = 0x7f0804ac;

  public static final int nightIma = 0x7f0804ad;

  public static final int no = 0x7f0804ae;

  public static final int noData = 0x7f0804af;

  public static final int noDataLayout = 0x7f0804b0;

  public static final int noDataView = 0x7f0804b1;

  public static final int noOrg = 0x7f0804b2;

  public static final int noRecommendMostBuy = 0x7f0804b3;

  public static final int noResearchResult = 0x7f0804b4;

  public static final int noSearch = 0x7f0804b5;

  public static final int noTop = 0x7f0804b6;

  public static final int no_data = 0x7f0804b7;

  public static final int no_data_image = 0x7f0804b8;

  public static final int no_data_img = 0x7f0804b9;

  public static final int no_data_note = 0x7f0804ba;

  public static final int no_data_text = 0x7f0804bb;

  public static final int no_network_img = 0x7f0804bc;

  public static final int no_network_reload_btn = 0x7f0804bd;

  public static final int no_network_text = 0x7f0804be;

  public static final int none = 0x7f0804bf;

  public static final int normal = 0x7f0804c0;

  public static final int normalLL = 0x7f0804c1;

  public static final int normalLayout = 0x7f0804c2;

  public static final int normalSpeed = 0x7f0804c3;

  public static final int normal_page = 0x7f0804c4;

  public static final int notEditMargin60 = 0x7f0804c5;

  public static final int note = 0x7f0804c6;

  public static final int noteInContent = 0x7f0804c7;

  public static final int noteLayout = 0x7f0804c8;

  public static final int noteShow = 0x7f0804c9;

  public static final int note_tex = 0x7f0804ca;

  public static final int note_text = 0x7f0804cb;

  public static final int notification_background = 0x7f0804cc;

  public static final int notification_bar_image = 0x7f0804cd;

  public static final int notification_large_icon1 = 0x7f0804ce;

  public static final int notification_large_icon2 = 0x7f0804cf;

  public static final int notification_main_column = 0x7f0804d0;

  public static final int notification_main_column_container = 0x7f0804d1;

  public static final int notification_text = 0x7f0804d2;

  public static final int notification_title = 0x7f0804d3;

  public static final int nowrap = 0x7f0804d4;

  public static final int number_words_parent = 0x7f0804d5;

  public static final int objectCount = 0x7f0804d6;

  public static final int objectTypeSelect = 0x7f0804d7;

  public static final int ok_button = 0x7f0804d8;

  public static final int onAttachStateChangeListener = 0x7f0804d9;

  public static final int onCatalog = 0x7f0804da;

  public static final int onDateChanged = 0x7f0804db;

  public static final int onDown = 0x7f0804dc;

  public static final int onLongPress = 0x7f0804dd;

  public static final int onMove = 0x7f0804de;

  public static final int oneHourTask = 0x7f0804df;

  public static final int one_half = 0x7f0804e0;

  public static final int one_line = 0x7f0804e1;

  public static final int one_quartern = 0x7f0804e2;

  public static final int openMailbox = 0x7f0804e3;

  public static final int opendictionary_article_view = 0x7f0804e4;

  public static final int opendictionary_open_button = 0x7f0804e5;

  public static final int opendictionary_title_label = 0x7f0804e6;

  public static final int options1 = 0x7f0804e7;

  public static final int options2 = 0x7f0804e8;

  public static final int options3 = 0x7f0804e9;

  public static final int optionspicker = 0x7f0804ea;

  public static final int oragTagIV = 0x7f0804eb;

  public static final int orange_selected = 0x7f0804ec;

  public static final int orderList = 0x7f0804ed;

  public static final int orgLayout = 0x7f0804ee;

  public static final int orgTextLayout = 0x7f0804ef;

  public static final int orgTitle = 0x7f0804f0;

  public static final int organizationAuthRL = 0x7f0804f1;

  public static final int organizationCodeEt = 0x7f0804f2;

  public static final int organizationLL = 0x7f0804f3;

  public static final int organizationLayout = 0x7f0804f4;

  public static final int organizationList = 0x7f0804f5;

  public static final int organizationName = 0x7f0804f6;

  public static final int organizationRL = 0x7f0804f7;

  public static final int organizationRV = 0x7f0804f8;

  public static final int organizationTV = 0x7f0804f9;

  public static final int organizationTagIV = 0x7f0804fa;

  public static final int organizationTitleLayout = 0x7f0804fb;

  public static final int organizationTitleTag = 0x7f0804fc;

  public static final int organization_title = 0x7f0804fd;

  public static final int organizionName = 0x7f0804fe;

  public static final int others = 0x7f0804ff;

  public static final int outVoice = 0x7f080500;

  public static final int outline = 0x7f080501;

  public static final int outlineButton = 0x7f080502;

  public static final int outmost_container = 0x7f080503;

  public static final int over_describe = 0x7f080504;

  public static final int over_describe_end = 0x7f080505;

  public static final int over_note = 0x7f080506;

  public static final int over_note_end = 0x7f080507;

  public static final int over_recommend = 0x7f080508;

  public static final int packed = 0x7f080509;

  public static final int pageNumber = 0x7f08050a;

  public static final int pageSlider = 0x7f08050b;

  public static final int pageTV = 0x7f08050c;

  public static final int parallax = 0x7f08050d;

  public static final int parent = 0x7f08050e;

  public static final int parentAddress = 0x7f08050f;

  public static final int parentLayout = 0x7f080510;

  public static final int parentPanel = 0x7f080511;

  public static final int parent_layout = 0x7f080512;

  public static final int parent_matrix = 0x7f080513;

  public static final int pause_style = 0x7f080514;

  public static final int payResourceImage = 0x7f080515;

  public static final int pb_dialog_progress = 0x7f080516;

  public static final int pdfMarkList = 0x7f080517;

  public static final int pdf_catalog = 0x7f080518;

  public static final int percent = 0x7f080519;

  public static final int phoneET = 0x7f08051a;

  public static final int phoneEmail = 0x7f08051b;

  public static final int phoneNumberET = 0x7f08051c;

  public static final int phoneNumberET_ver = 0x7f08051d;

  public static final int phoneNumberLayout = 0x7f08051e;

  public static final int phoneNumberTagIV_ver = 0x7f08051f;

  public static final int pic = 0x7f080520;

  public static final int pin = 0x7f080521;

  public static final int playing = 0x7f080522;

  public static final int playing_style = 0x7f080523;

  public static final int plugin_item_icon = 0x7f080524;

  public static final int plugin_item_summary = 0x7f080525;

  public static final int plugin_item_title = 0x7f080526;

  public static final int positive = 0x7f080527;

  public static final int prb_tick_tag_id = 0x7f080528;

  public static final int pre_tag = 0x7f080529;

  public static final int preciseAskList = 0x7f08052a;

  public static final int preciseAskTitle = 0x7f08052b;

  public static final int preciseAskTv = 0x7f08052c;

  public static final int precise_line = 0x7f08052d;

  public static final int previewsEndConfirm = 0x7f08052e;

  public static final int previewsEndPage = 0x7f08052f;

  public static final int previous = 0x7f080530;

  public static final int previousChapter = 0x7f080531;

  public static final int price = 0x7f080532;

  public static final int privacyGo = 0x7f080533;

  public static final int privacyIv = 0x7f080534;

  public static final int privacyRL = 0x7f080535;

  public static final int productDetail = 0x7f080536;

  public static final int product_title = 0x7f080537;

  public static final int progress = 0x7f080538;

  public static final int progressBar = 0x7f080539;

  public static final int progressText = 0x7f08053a;

  public static final int progressWheel = 0x7f08053b;

  public static final int progress_bar = 0x7f08053c;

  public static final int progress_circular = 0x7f08053d;

  public static final int progress_dialog = 0x7f08053e;

  public static final int progress_download_video = 0x7f08053f;

  public static final int progress_horizontal = 0x7f080540;

  public static final int progress_text = 0x7f080541;

  public static final int province = 0x7f080542;

  public static final int publish = 0x7f080543;

  public static final int publishTime = 0x7f080544;

  public static final int publisher = 0x7f080545;

  public static final int publisherContent = 0x7f080546;

  public static final int publisherLogo = 0x7f080547;

  public static final int publisherName = 0x7f080548;

  public static final int publisherObjectTypeSelect = 0x7f080549;

  public static final int publisherPic = 0x7f08054a;

  public static final int publisher_askText = 0x7f08054b;

  public static final int publisher_ask_layout = 0x7f08054c;

  public static final int publisher_ask_line = 0x7f08054d;

  public static final int publisher_audioTextView = 0x7f08054e;

  public static final int publisher_audio_layout = 0x7f08054f;

  public static final int publisher_audio_line = 0x7f080550;

  public static final int publisher_elc_layout = 0x7f080551;

  public static final int publisher_elc_line = 0x7f080552;

  public static final int publisher_elc_text = 0x7f080553;

  public static final int publisher_home_layout = 0x7f080554;

  public static final int publisher_home_line = 0x7f080555;

  public static final int publisher_home_text = 0x7f080556;

  public static final int publisher_videoText = 0x7f080557;

  public static final int publisher_video_layout = 0x7f080558;

  public static final int publisher_video_line = 0x7f080559;

  public static final int pullIma = 0x7f08055a;

  public static final int pull_down_recycler = 0x7f08055b;

  public static final int qinggongIV = 0x7f08055c;

  public static final int qinggongLogin = 0x7f08055d;

  public static final int qinggongPassET = 0x7f08055e;

  public static final int qinggong_access = 0x7f08055f;

  public static final int qinggong_access_IV = 0x7f080560;

  public static final int qqLogin = 0x7f080561;

  public static final int qqShare = 0x7f080562;

  public static final int qr_image = 0x7f080563;

  public static final int quality_view = 0x7f080564;

  public static final int questionAnswerLL = 0x7f080565;

  public static final int quit = 0x7f080566;

  public static final int radio = 0x7f080567;

  public static final int radio_button1 = 0x7f080568;

  public static final int radio_button2 = 0x7f080569;

  public static final int readBack = 0x7f08056a;

  public static final int readCatalogList = 0x7f08056b;

  public static final int readCountNow = 0x7f08056c;

  public static final int readHalfProgress = 0x7f08056d;

  public static final int readHalfProgressIma = 0x7f08056e;

  public static final int readHalfProgressMax = 0x7f08056f;

  public static final int readHalfProgressTv = 0x7f080570;

  public static final int readHalfTask = 0x7f080571;

  public static final int readLayout = 0x7f080572;

  public static final int readLoading = 0x7f080573;

  public static final int readMinutes = 0x7f080574;

  public static final int readOneHourExperience = 0x7f080575;

  public static final int readOneHourExperienceCount = 0x7f080576;

  public static final int readOneHourIntegral = 0x7f080577;

  public static final int readOneHourIntegralCount = 0x7f080578;

  public static final int readOneHourProgress = 0x7f080579;

  public static final int readOneHourProgressIma = 0x7f08057a;

  public static final int readOneHourProgressMax = 0x7f08057b;

  public static final int readOneHourProgressTv = 0x7f08057c;

  public static final int readProgress = 0x7f08057d;

  public static final int readTenMinuteProgress = 0x7f08057e;

  public static final int readTenMinuteProgressIma = 0x7f08057f;

  public static final int readTenMinuteProgressTv = 0x7f080580;

  public static final int readTenMinuteTask = 0x7f080581;

  public static final int readTenProgressMax = 0x7f080582;

  public static final int read_line = 0x7f080583;

  public static final int realNameET = 0x7f080584;

  public static final int realNameLayout = 0x7f080585;

  public static final int reasonLayout = 0x7f080586;

  public static final int recommen_now = 0x7f080587;

  public static final int recommendBuyParent = 0x7f080588;

  public static final int recommendBuyUserCount = 0x7f080589;

  public static final int recommendInfo = 0x7f08058a;

  public static final int recommendLayout = 0x7f08058b;

  public static final int recommendLayoutEnd = 0x7f08058c;

  public static final int recommendMostBuyCountPB = 0x7f08058d;

  public static final int recommendShow = 0x7f08058e;

  public static final int recommendTimes = 0x7f08058f;

  public static final int recommendType = 0x7f080590;

  public static final int recommend_describe = 0x7f080591;

  public static final int recommend_include = 0x7f080592;

  public static final int recommend_product_layout = 0x7f080593;

  public static final int recommend_recycler_view = 0x7f080594;

  public static final int recommend_text = 0x7f080595;

  public static final int recommend_text1 = 0x7f080596;

  public static final int recommended_buy_tx = 0x7f080597;

  public static final int recommended_reason = 0x7f080598;

  public static final int recommended_reason_parent = 0x7f080599;

  public static final int recordLayout = 0x7f08059a;

  public static final int recyclerBg = 0x7f08059b;

  /**
   * recyclerView (0x59c), recyclerView1, recyclerView2, recycler_view (0x59f), recycler_view1 and
   * recyclerview (0x5a1) are six separate ids whose names differ only in case, underscores or a
   * trailing digit. Each name gets its own value, so a view tagged with one name is not found
   * through another.
   */
  public static final int recyclerView = 0x7f08059c;

  public static final int recyclerView1 = 0x7f08059d;

  public static final int recyclerView2 = 0x7f08059e;

  public static final int recycler_view = 0x7f08059f;

  public static final int recycler_view1 = 0x7f0805a0;

  public static final int recyclerview = 0x7f0805a1;

  public static final int recycleview = 0x7f0805a2;

  public static final int red_selected = 0x7f0805a3;

  public static final int red_vertical_virgule = 0x7f0805a4;

  public static final int refer = 0x7f0805a5;

  public static final int refuse = 0x7f0805a6;

  public static final int refuseRL = 0x7f0805a7;

  public static final int registerAuthET = 0x7f0805a8;

  public static final int registerAuthTV = 0x7f0805a9;

  public static final int registerAuthTagIV = 0x7f0805aa;

  public static final int registerPasswordET = 0x7f0805ab;

  public static final int registerPasswordET2 = 0x7f0805ac;

  public static final int registerPasswordTagIV = 0x7f0805ad;

  public static final int registerPasswordTagIV2 = 0x7f0805ae;

  public static final int registerPhoneET = 0x7f0805af;

  public static final int registerPhoneTagIV = 0x7f0805b0;

  public static final int registerTV = 0x7f0805b1;

  public static final int relativeLayout = 0x7f0805b2;

  public static final int relativeLayout_1 = 0x7f0805b3;

  public static final int relative_location = 0x7f0805b4;

  public static final int remarkET = 0x7f0805b5;

  public static final int repeat = 0x7f0805b6;

  public static final int replay = 0x7f0805b7;

  public static final int report_text = 0x7f0805b8;

  public static final int resourceDonatedCount = 0x7f0805b9;

  public static final int resourceDonatedItem = 0x7f0805ba;

  public static final int resourceDonatedText = 0x7f0805bb;

  public static final int resourceLibraryCount = 0x7f0805bc;

  public static final int resourceLibraryItem = 0x7f0805bd;

  public static final int resourceLibraryText = 0x7f0805be;

  public static final int resourcePopupOverlay = 0x7f0805bf;

  public static final int resourcePurchasedCount = 0x7f0805c0;

  public static final int resourcePurchasedItem = 0x7f0805c1;

  public static final int resourcePurchasedText = 0x7f0805c2;

  public static final int resourceViewPager = 0x7f0805c3;

  public static final int resource_icon = 0x7f0805c4;

  public static final int resource_icon1 = 0x7f0805c5;

  public static final int restart_preview = 0x7f0805c6;

  public static final int retry = 0x7f0805c7;

  public static final int retry_btn = 0x7f0805c8;

  public static final int rg_quality_list = 0x7f0805c9;

  public static final int richEditorContent = 0x7f0805ca;

  public static final int right = 0x7f0805cb;

  public static final int rightBottom = 0x7f0805cc;

  public static final int rightLine = 0x7f0805cd;

  public static final int rightToLeft = 0x7f0805ce;

  public static final int rightTop = 0x7f0805cf;

  public static final int right_icon = 0x7f0805d0;

  public static final int right_side = 0x7f0805d1;

  public static final int rl = 0x7f0805d2;

  public static final int rlBack = 0x7f0805d3;

  public static final int rlButton = 0x7f0805d4;

  public static final int rlCart = 0x7f0805d5;

  public static final int rlColse = 0x7f0805d6;

  public static final int rlContent = 0x7f0805d7;

  public static final int rlCover = 0x7f0805d8;

  public static final int rlDepartmentClass = 0x7f0805d9;

  public static final int rlDepartmentName = 0x7f0805da;

  public static final int rlDepartmentRealName = 0x7f0805db;

  public static final int rlEmpty = 0x7f0805dc;

  public static final int rlEmptyList = 0x7f0805dd;

  public static final int rlExpand = 0x7f0805de;

  public static final int rlIdeaList = 0x7f0805df;

  public static final int rlIsOnShelf = 0x7f0805e0;

  public static final int rlItem1 = 0x7f0805e1;

  public static final int rlItem2 = 0x7f0805e2;

  public static final int rlItem3 = 0x7f0805e3;

  public static final int rlItem4 = 0x7f0805e4;

  public static final int rlLibraryContainer = 0x7f0805e5;

  public static final int rlLoading = 0x7f0805e6;

  public static final int rlNote = 0x7f0805e7;

  public static final int rlRight = 0x7f0805e8;

  public static final int rlSchoolYear = 0x7f0805e9;

  public static final int rlSocialStatus = 0x7f0805ea;

  public static final int rlSubjectContainer = 0x7f0805eb;

  public static final int rlSubjectNavigation = 0x7f0805ec;

  public static final int rlTopButtom = 0x7f0805ed;

  public static final int rlView = 0x7f0805ee;

  public static final int rl_download_manager_content = 0x7f0805ef;

  public static final int rl_download_manager_edit = 0x7f0805f0;

  public static final int rl_download_manager_edit_default = 0x7f0805f1;

  public static final int rl_download_manager_edit_layout = 0x7f0805f2;

  public static final int rl_gonghao = 0x7f0805f3;

  public static final int rl_xuehao = 0x7f0805f4;

  public static final int rl_xueli = 0x7f0805f5;

  public static final int rlnote = 0x7f0805f6;

  public static final int root_layout = 0x7f0805f7;

  public static final int root_view = 0x7f0805f8;

  public static final int row = 0x7f0805f9;

  public static final int row_reverse = 0x7f0805fa;

  public static final int rvClass = 0x7f0805fb;

  public static final int rvList = 0x7f0805fc;

  public static final int rvSubject = 0x7f0805fd;

  public static final int rv_topbar = 0x7f0805fe;

  public static final int sample_child_linear_Bottom = 0x7f0805ff;

  public static final int sample_child_linear_top = 0x7f080600;

  public static final int sample_container = 0x7f080601;

  /**
   * sample_linear_Bottom comes before sample_linear_top because uppercase 'B' is lower than
   * lowercase 't'. The mixed case inside a name affects its position, and so its value.
   */
  public static final int sample_linear_Bottom = 0x7f080602;

  public static final int sample_linear_top = 0x7f080603;

  public static final int sample_other_child_linear_Bottom = 0x7f080604;

  public static final int sample_other_linear_Bottom = 0x7f080605;

  public static final int sample_size_default = 0x7f080606;

  public static final int sample_size_minus = 0x7f080607;

  public static final int sample_size_plus = 0x7f080608;

  public static final int save = 0x7f080609;

  public static final int saveLocal = 0x7f08060a;

  public static final int save_image_matrix = 0x7f08060b;

  public static final int save_non_transition_alpha = 0x7f08060c;

  public static final int save_scale_type = 0x7f08060d;

  public static final int scanButton = 0x7f08060e;

  public static final int scanNumberTV = 0x7f08060f;

  public static final int scanResultIV = 0x7f080610;

  public static final int scanResultLayout = 0x7f080611;

  public static final int scanResultTV = 0x7f080612;

  public static final int scanView = 0x7f080613;

  public static final int screen = 0x7f080614;

  public static final int screenSwitch = 0x7f080615;

  public static final int screenSwitchIma = 0x7f080616;

  public static final int screenSwitchTx = 0x7f080617;

  public static final int scroll = 0x7f080618;

  public static final int scrollIndicatorDown = 0x7f080619;

  public static final int scrollIndicatorUp = 0x7f08061a;

  public static final int scrollView = 0x7f08061b;

  public static final int scroll_default = 0x7f08061c;

  public static final int scroll_vertical = 0x7f08061d;

  public static final int scrollable = 0x7f08061e;

  public static final int search = 0x7f08061f;

  public static final int searchBack = 0x7f080620;

  public static final int searchBar = 0x7f080621;

  public static final int searchButton = 0x7f080622;

  public static final int searchClose = 0x7f080623;

  public static final int searchContainer = 0x7f080624;

  public static final int searchEd = 0x7f080625;

  public static final int searchEdit = 0x7f080626;

  public static final int searchForward = 0x7f080627;

  public static final int searchHint = 0x7f080628;

  public static final int searchIcon = 0x7f080629;

  public static final int searchIma = 0x7f08062a;

  public static final int searchKey = 0x7f08062b;

  public static final int searchLL = 0x7f08062c;

  public static final int searchLayout = 0x7f08062d;

  public static final int searchRL = 0x7f08062e;

  public static final int searchResultDiscrible = 0x7f08062f;

  public static final int searchResultList = 0x7f080630;

  public static final int searchText = 0x7f080631;

  public static final int search_badge = 0x7f080632;

  public static final int search_bar = 0x7f080633;

  public static final int search_button = 0x7f080634;

  public static final int search_close_btn = 0x7f080635;

  public static final int search_edit = 0x7f080636;

  public static final int search_edit_frame = 0x7f080637;

  public static final int search_go_btn = 0x7f080638;

  public static final int search_his_linear = 0x7f080639;

  public static final int search_layout = 0x7f08063a;

  public static final int search_mag_icon = 0x7f08063b;

  public static final int search_panel = 0x7f08063c;

  public static final int search_panel_close = 0x7f08063d;

  public static final int search_panel_next = 0x7f08063e;

  public static final int search_panel_previous = 0x7f08063f;

  public static final int search_plate = 0x7f080640;

  public static final int search_src_text = 0x7f080641;

  public static final int search_voice_btn = 0x7f080642;

  public static final int seekBar = 0x7f080643;

  public static final int seekBarReadProgress = 0x7f080644;

  public static final int seek_light = 0x7f080645;

  public static final int seek_voice = 0x7f080646;

  public static final int seekbar = 0x7f080647;

  public static final int select = 0x7f080648;

  public static final int selectCount = 0x7f080649;

  public static final int selectIV = 0x7f08064a;

  public static final int selectText = 0x7f08064b;

  public static final int select_dialog_listview = 0x7f08064c;

  public static final int select_popup_menuContentLL = 0x7f08064d;

  public static final int selected = 0x7f08064e;

  public static final int selection_panel = 0x7f08064f;

  public static final int selection_panel_bookmark = 0x7f080650;

  public static final int selection_panel_close = 0x7f080651;

  public static final int selection_panel_copy = 0x7f080652;

  public static final int selection_panel_share = 0x7f080653;

  public static final int selection_panel_translate = 0x7f080654;

  public static final int send_report = 0x7f080655;

  public static final int set = 0x7f080656;

  public static final int setting = 0x7f080657;

  public static final int settingClearIM = 0x7f080658;

  public static final int settingClearRL = 0x7f080659;

  public static final int settingClearSizeTV = 0x7f08065a;

  public static final int settingEmailIM = 0x7f08065b;

  public static final int settingEmailRL = 0x7f08065c;

  public static final int settingEmailTV = 0x7f08065d;

  public static final int settingIma = 0x7f08065e;

  public static final int settingMessagSwitch = 0x7f08065f;

  public static final int settingPasswordIM = 0x7f080660;

  public static final int settingPasswordRL = 0x7f080661;

  public static final int settingPhoneIM = 0x7f080662;

  public static final int settingPhoneRL = 0x7f080663;

  public static final int settingPhoneTV = 0x7f080664;

  public static final int settingRecommendSwitch = 0x7f080665;

  public static final int settingUpdateIM = 0x7f080666;

  public static final int settingUpdateRL = 0x7f080667;

  public static final int settingUpdateTV = 0x7f080668;

  public static final int setting_parent = 0x7f080669;

  public static final int seven = 0x7f08066a;

  public static final int shape_point = 0x7f08066b;

  public static final int share = 0x7f08066c;

  public static final int shareDescribe = 0x7f08066d;

  public static final int shareLogin = 0x7f08066e;

  public static final int shareLoginDescribe = 0x7f08066f;

  public static final int shareLoginExperience = 0x7f080670;

  public static final int shareLoginExperienceCount = 0x7f080671;

  public static final int shareLoginIntegral = 0x7f080672;

  public static final int shareLoginIntegralCount = 0x7f080673;

  public static final int shareTV = 0x7f080674;

  public static final int share_layout = 0x7f080675;

  public static final int share_text = 0x7f080676;

  public static final int share_text1 = 0x7f080677;

  public static final int shortcut = 0x7f080678;

  public static final int showCustom = 0x7f080679;

  public static final int showGuangChan = 0x7f08067a;

  public static final int showHome = 0x7f08067b;

  public static final int showRL = 0x7f08067c;

  public static final int showTitle = 0x7f08067d;

  public static final int show_empty = 0x7f08067e;

  public static final int shrink = 0x7f08067f;

  public static final int simple_dialog_buttons = 0x7f080680;

  public static final int simple_dialog_text = 0x7f080681;

  public static final int sinaLogin = 0x7f080682;

  public static final int size_default = 0x7f080683;

  public static final int size_minus = 0x7f080684;

  public static final int size_plus = 0x7f080685;

  public static final int smallLabel = 0x7f080686;

  public static final int snackbar_action = 0x7f080687;

  public static final int snackbar_text = 0x7f080688;

  public static final int snap = 0x7f080689;

  public static final int snapMargins = 0x7f08068a;

  public static final int socialStatusLayout = 0x7f08068b;

  public static final int socialStatusRG = 0x7f08068c;

  public static final int sourceLL = 0x7f08068d;

  public static final int sourceTitle = 0x7f08068e;

  public static final int space_around = 0x7f08068f;

  public static final int space_between = 0x7f080690;

  public static final int spacer = 0x7f080691;

  public static final int specialLayout = 0x7f080692;

  public static final int specialOrganizationName = 0x7f080693;

  public static final int speed_tip = 0x7f080694;

  public static final int speed_view = 0x7f080695;

  public static final int speedyLayout = 0x7f080696;

  public static final int spitLayout = 0x7f080697;

  public static final int split_action_bar = 0x7f080698;

  public static final int spread = 0x7f080699;

  public static final int spread_inside = 0x7f08069a;

  public static final int src_atop = 0x7f08069b;

  public static final int src_in = 0x7f08069c;

  public static final int src_over = 0x7f08069d;

  public static final int ssoLogin = 0x7f08069e;

  public static final int standard = 0x7f08069f;

  public static final int start = 0x7f0806a0;

  public static final int startFind = 0x7f0806a1;

  public static final int startTime = 0x7f0806a2;

  public static final int status_bar_latest_event_content = 0x7f0806a3;

  public static final int status_title = 0x7f0806a4;

  public static final int stop_play = 0x7f0806a5;

  public static final int stretch = 0x7f0806a6;

  public static final int string_preference_editor = 0x7f0806a7;

  public static final int string_preference_hint = 0x7f0806a8;

  public static final int style_item_checkbox = 0x7f0806a9;

  public static final int style_item_color = 0x7f0806aa;

  public static final int style_item_edit_button = 0x7f0806ab;

  public static final int style_item_title = 0x7f0806ac;

  public static final int sub_wheelview = 0x7f0806ad;

  public static final int subjectAbstract = 0x7f0806ae;

  public static final int subjectEmptyRL = 0x7f0806af;

  public static final int subjectFilter = 0x7f0806b0;

  public static final int subjectLoadingRL = 0x7f0806b1;

  public static final int subjectNavigation = 0x7f0806b2;

  public static final int subjectShare = 0x7f0806b3;

  public static final int subject_icon = 0x7f0806b4;

  public static final int subject_title = 0x7f0806b5;

  public static final int submenuarrow = 0x7f0806b6;

  public static final int submit = 0x7f0806b7;

  public static final int submitRl = 0x7f0806b8;

  public static final int submit_area = 0x7f0806b9;

  public static final int succeed_content = 0x7f0806ba;

  public static final int success_frame = 0x7f0806bb;

  public static final int success_tick = 0x7f0806bc;

  public static final int suggestRV = 0x7f0806bd;

  public static final int suggestTxTV = 0x7f0806be;

  public static final int summarize_text = 0x7f0806bf;

  public static final int summarize_text1 = 0x7f0806c0;

  public static final int superTask = 0x7f0806c1;

  public static final int sure = 0x7f0806c2;

  public static final int sureTextView = 0x7f0806c3;

  public static final int surfaceView = 0x7f0806c4;

  public static final int surplus = 0x7f0806c5;

  public static final int swipeRefreshLayout = 0x7f0806c6;

  public static final int switcher = 0x7f0806c7;

  public static final int tabBar = 0x7f0806c8;

  public static final int tabContainer = 0x7f0806c9;

  public static final int tabMode = 0x7f0806ca;

  public static final int tabSelectLayout = 0x7f0806cb;

  public static final int tab_1 = 0x7f0806cc;

  public static final int tab_2 = 0x7f0806cd;

  public static final int tab_3 = 0x7f0806ce;

  public static final int tab_4 = 0x7f0806cf;

  public static final int tab_img_2 = 0x7f0806d0;

  public static final int tag = 0x7f0806d1;

  public static final int tag_transition_group = 0x7f0806d2;

  public static final int tag_unhandled_key_event_manager = 0x7f0806d3;

  public static final int tag_unhandled_key_listeners = 0x7f0806d4;

  public static final int taskDescribe = 0x7f0806d5;

  public static final int taskDescribe1 = 0x7f0806d6;

  public static final int taskDescribe2 = 0x7f0806d7;

  public static final int taskDescribe3 = 0x7f0806d8;

  public static final int taskHalfDescribe = 0x7f0806d9;

  public static final int taskHalfDescribe1 = 0x7f0806da;

  public static final int taskHalfDescribe2 = 0x7f0806db;

  public static final int taskHalfDescribe3 = 0x7f0806dc;

  public static final int taskTenDescribe = 0x7f0806dd;

  public static final int taskTenDescribe1 = 0x7f0806de;

  public static final int taskTenDescribe2 = 0x7f0806df;

  public static final int taskTenDescribe3 = 0x7f0806e0;

  public static final int templateParentLayout = 0x7f0806e1;

  public static final int ten = 0x7f0806e2;

  public static final int text = 0x7f0806e3;

  public static final int text1 = 0x7f0806e4;

  public static final int text2 = 0x7f0806e5;

  public static final int textFollowSystem = 0x7f0806e6;

  public static final int textLayout = 0x7f0806e7;

  public static final int textProgress = 0x7f0806e8;

  public static final int textRead = 0x7f0806e9;

  public static final int textShow = 0x7f0806ea;

  public static final int textSpacerNoButtons = 0x7f0806eb;

  public static final int textSpacerNoTitle = 0x7f0806ec;

  public static final int textStart = 0x7f0806ed;

  public static final int textTitle = 0x7f0806ee;

  public static final int textView = 0x7f0806ef;

  /**
   * Like the other numbered groups, these textView names run textView10, textView101, textView11,
   * textView18, textView2 in value order (0x6f0 to 0x6f5). "101" sorts between "10" and "11"
   * because the common prefix "10" is compared first.
   */
  public static final int textView10 = 0x7f0806f0;

  public static final int textView101 = 0x7f0806f1;

  public static final int textView11 = 0x7f0806f2;

  public static final int textView12 = 0x7f0806f3;

  public static final int textView18 = 0x7f0806f4;

  public static final int textView2 = 0x7f0806f5;

  public static final int textView3 = 0x7f0806f6;

  public static final int textView4 = 0x7f0806f7;

  public static final int textView5 = 0x7f0806f8;

  public static final int textView6 = 0x7f0806f9;

  public static final int textView7 = 0x7f0806fa;

  public static final int textView8 = 0x7f0806fb;

  public static final int textView9 = 0x7f0806fc;

  public static final int textWatcher = 0x7f0806fd;

  public static final int text_bookmark = 0x7f0806fe;

  public static final int text_bookname = 0x7f0806ff;

  public static final int text_child = 0x7f080700;

  public static final int text_copy = 0x7f080701;

  public static final int text_copy_parent = 0x7f080702;

  public static final int text_date = 0x7f080703;

  public static final int text_draw = 0x7f080704;

  public static final int text_group = 0x7f080705;

  public static final int text_input_password_toggle = 0x7f080706;

  public static final int text_intent = 0x7f080707;

  public static final int text_line = 0x7f080708;

  public static final int text_loading = 0x7f080709;

  public static final int text_name = 0x7f08070a;

  public static final int text_note = 0x7f08070b;

  public static final int text_progress = 0x7f08070c;

  public static final int text_readDesktop = 0x7f08070d;

  public static final int text_saveDesktop = 0x7f08070e;

  public static final int text_size = 0x7f08070f;

  public static final int text_summary = 0x7f080710;

  public static final int text_test = 0x7f080711;

  public static final int text_title = 0x7f080712;

  public static final int text_type = 0x7f080713;

  public static final int text_view = 0x7f080714;

  public static final int textinput_counter = 0x7f080715;

  public static final int textinput_error = 0x7f080716;

  public static final int textinput_helper_text = 0x7f080717;

  public static final int tfl = 0x7f080718;

  public static final int tflLibrary = 0x7f080719;

  public static final int tflResForm = 0x7f08071a;

  public static final int tflResType = 0x7f08071b;

  public static final int three = 0x7f08071c;

  public static final int time = 0x7f08071d;

  public static final int time_text = 0x7f08071e;

  public static final int tip = 0x7f08071f;

  public static final int tipInfo = 0x7f080720;

  public static final int tip_buttons = 0x7f080721;

  public static final int tip_checkbox = 0x7f080722;

  public static final int tip_text = 0x7f080723;

  public static final int title = 0x7f080724;

  public static final int titleDividerNoCustom = 0x7f080725;

  public static final int titleLayout = 0x7f080726;

  public static final int titleRL = 0x7f080727;

  public static final int title_parent_layout = 0x7f080728;

  public static final int title_template = 0x7f080729;

  public static final int title_text = 0x7f08072a;

  public static final int titlebar = 0x7f08072b;

  public static final int toCarsiLogin = 0x7f08072c;

  public static final int toDetail = 0x7f08072d;

  public static final int to_buy_book = 0x7f08072e;

  public static final int toastLl = 0x7f08072f;

  public static final int toc_tree_item_icon = 0x7f080730;

  public static final int toc_tree_item_text = 0x7f080731;

  public static final int todayRead = 0x7f080732;

  public static final int toolbar = 0x7f080733;

  /**
   * The lowercase top, entry 0x734, unrelated to TOP at entry 0x0018.
   */
  public static final int top = 0x7f080734;

  public static final int topBar = 0x7f080735;

  public static final int topBar_relative = 0x7f080736;

  public static final int topNavigationLayout = 0x7f080737;

  public static final int topPanel = 0x7f080738;

  public static final int topToBottom = 0x7f080739;

  public static final int top_bar = 0x7f08073a;

  public static final int top_child_layout = 0x7f08073b;

  public static final int top_menu_scope = 0x7f08073c;

  public static final int top_row = 0x7f08073d;

  public static final int touch_outside = 0x7f08073e;

  public static final int transition_current_scene = 0x7f08073f;

  public static final int transition_layout_save = 0x7f080740;

  public static final int transition_position = 0x7f080741;

  public static final int transition_scene_layoutid_cache = 0x7f080742;

  public static final int transition_transform = 0x7f080743;

  public static final int triangle = 0x7f080744;

  public static final int tv = 0x7f080745;

  public static final int tv1 = 0x7f080746;

  public static final int tvAdd = 0x7f080747;

  public static final int tvAll = 0x7f080748;

  public static final int tvAuth = 0x7f080749;

  public static final int tvAuthor = 0x7f08074a;

  public static final int tvBranch = 0x7f08074b;

  public static final int tvButtonTitle = 0x7f08074c;

  public static final int tvCartContent = 0x7f08074d;

  public static final int tvChildContent = 0x7f08074e;

  public static final int tvChildObjectContent = 0x7f08074f;

  public static final int tvChildTitle = 0x7f080750;

  public static final int tvComment = 0x7f080751;

  public static final int tvConfirm = 0x7f080752;

  public static final int tvContent = 0x7f080753;

  public static final int tvContent1 = 0x7f080754;

  public static final int tvContent2 = 0x7f080755;

  public static final int tvContent3 = 0x7f080756;

  public static final int tvContent4 = 0x7f080757;

  public static final int tvCount = 0x7f080758;

  public static final int tvCreateTime = 0x7f080759;

  public static final int tvDelete = 0x7f08075a;

  public static final int tvDepartmentClass = 0x7f08075b;

  public static final int tvDepartmentClassTag = 0x7f08075c;

  public static final int tvDepartmentName = 0x7f08075d;

  public static final int tvDepartmentNameTag = 0x7f08075e;

  public static final int tvDepartmentRealName = 0x7f08075f;

  public static final int tvDepartmentRealNameTag = 0x7f080760;

  public static final int tvDown = 0x7f080761;

  public static final int tvEdit = 0x7f080762;

  public static final int tvEditNote = 0x7f080763;

  public static final int tvFilterAll = 0x7f080764;

  public static final int tvFilterPop = 0x7f080765;

  public static final int tvGroupTitle = 0x7f080766;

  public static final int tvHome = 0x7f080767;

  public static final int tvIssueDate = 0x7f080768;

  public static final int tvItem1 = 0x7f080769;

  public static final int tvItem2 = 0x7f08076a;

  public static final int tvItem3 = 0x7f08076b;

  public static final int tvItem4 = 0x7f08076c;

  public static final int tvLike = 0x7f08076d;

  public static final int tvName = 0x7f08076e;

  public static final int tvNewNote = 0x7f08076f;

  public static final int tvNoDataTop = 0x7f080770;

  public static final int tvObjectContent = 0x7f080771;

  public static final int tvPerform = 0x7f080772;

  public static final int tvPrice = 0x7f080773;

  public static final int tvProgress = 0x7f080774;

  public static final int tvPublic = 0x7f080775;

  public static final int tvPublisher = 0x7f080776;

  public static final int tvReadCrossText = 0x7f080777;

  public static final int tvReading = 0x7f080778;

  public static final int tvRefresh = 0x7f080779;

  public static final int tvReset = 0x7f08077a;

  public static final int tvSave = 0x7f08077b;

  public static final int tvSavePading = 0x7f08077c;

  public static final int tvSchoolYear = 0x7f08077d;

  public static final int tvSchoolYearTag = 0x7f08077e;

  public static final int tvSocialStatus = 0x7f08077f;

  public static final int tvSocialStatusTag = 0x7f080780;

  public static final int tvSubjectNavigation = 0x7f080781;

  public static final int tvSubjectNavigationNew = 0x7f080782;

  public static final int tvSum = 0x7f080783;

  public static final int tvTag = 0x7f080784;

  public static final int tvTitle = 0x7f080785;

  public static final int tvTitle1 = 0x7f080786;

  public static final int tvTitle2 = 0x7f080787;

  public static final int tvTitleCate = 0x7f080788;

  public static final int tvTopTitle = 0x7f080789;

  public static final int tvType = 0x7f08078a;

  public static final int tvTypeName = 0x7f08078b;

  public static final int tvUp = 0x7f08078c;

  public static final int tv_add_download_view_size = 0x7f08078d;

  public static final int tv_add_download_view_title = 0x7f08078e;

  public static final int tv_barrage = 0x7f08078f;

  public static final int tv_cancel = 0x7f080790;

  public static final int tv_cast_screen = 0x7f080791;

  public static final int tv_close_bottom_check = 0x7f080792;

  public static final int tv_confirm = 0x7f080793;

  public static final int tv_dialog_message = 0x7f080794;

  public static final int tv_dialog_progress = 0x7f080795;

  public static final int tv_dialog_title = 0x7f080796;

  public static final int tv_download = 0x7f080797;

  public static final int tv_download_video_current_speed = 0x7f080798;

  public static final int tv_download_video_stats = 0x7f080799;

  public static final int tv_message = 0x7f08079a;

  public static final int tv_prompt = 0x7f08079b;

  public static final int tv_section_item_title = 0x7f08079c;

  public static final int tv_video_duration = 0x7f08079d;

  public static final int tv_video_title = 0x7f08079e;

  public static final int tv_video_total_size = 0x7f08079f;

  public static final int tvgonghao = 0x7f0807a0;

  public static final int tvgonghaoName = 0x7f0807a1;

  public static final int tvxuehao = 0x7f0807a2;

  public static final int tvxuehaoName = 0x7f0807a3;

  public static final int tvxueli = 0x7f0807a4;

  public static final int tvxueliName = 0x7f0807a5;

  public static final int twenty = 0x7f0807a6;

  public static final int two = 0x7f0807a7;

  public static final int twoSpeed = 0x7f0807a8;

  public static final int two_line = 0x7f0807a9;

  public static final int type = 0x7f0807aa;

  public static final int uniform = 0x7f0807ab;

  public static final int unlabeled = 0x7f0807ac;

  public static final int up = 0x7f0807ad;

  public static final int upDown = 0x7f0807ae;

  public static final int updata_webview_data = 0x7f0807af;

  public static final int updateDescribe = 0x7f0807b0;

  public static final int updateTime = 0x7f0807b1;

  public static final int upush_notification1 = 0x7f0807b2;

  public static final int upush_notification2 = 0x7f0807b3;

  public static final int useLogo = 0x7f0807b4;

  public static final int userAddressRecyclerView = 0x7f0807b5;

  public static final int userAgeRL = 0x7f0807b6;

  public static final int userAgeTV = 0x7f0807b7;

  public static final int userAgeTagIM = 0x7f0807b8;

  public static final int userAgeTagIV = 0x7f0807b9;

  public static final int userAgeTagTV = 0x7f0807ba;

  public static final int userBuyInfoTV = 0x7f0807bb;

  public static final int userBuyRV = 0x7f0807bc;

  public static final int userExidRL = 0x7f0807bd;

  public static final int userExidTV = 0x7f0807be;

  public static final int userFaceIV = 0x7f0807bf;

  public static final int userInfoSet = 0x7f0807c0;

  public static final int userJiGouTV = 0x7f0807c1;

  public static final int userLibrary = 0x7f0807c2;

  public static final int userLibraryKeep = 0x7f0807c3;

  public static final int userLoginLL = 0x7f0807c4;

  public static final int userLookBook = 0x7f0807c5;

  public static final int userMesageParent = 0x7f0807c6;

  public static final int userName = 0x7f0807c7;

  public static final int userNameTV = 0x7f0807c8;

  public static final int userNickNameRL = 0x7f0807c9;

  public static final int userNickNameTV = 0x7f0807ca;

  public static final int userNickNameTagIV = 0x7f0807cb;

  public static final int userNickNameTagTV = 0x7f0807cc;

  public static final int userNo = 0x7f0807cd;

  public static final int userNoET = 0x7f0807ce;

  public static final int userNotLoginTV = 0x7f0807cf;

  public static final int userOrganizationRV = 0x7f0807d0;

  public static final int userOrganizationTV = 0x7f0807d1;

  public static final int userPhotoIV = 0x7f0807d2;

  public static final int userPhotoRL = 0x7f0807d3;

  public static final int userPhotoTV = 0x7f0807d4;

  public static final int userRV = 0x7f0807d5;

  public static final int userReadEmptyRL = 0x7f0807d6;

  public static final int userReadInfoLL = 0x7f0807d7;

  public static final int userReadInfoTV = 0x7f0807d8;

  public static final int userSexIM = 0x7f0807d9;

  public static final int userSexRB1 = 0x7f0807da;

  public static final int userSexRB2 = 0x7f0807db;

  public static final int userSexRL = 0x7f0807dc;

  public static final int userSexTV = 0x7f0807dd;

  public static final int userSexTagIM = 0x7f0807de;

  public static final int userSexTagTV = 0x7f0807df;

  public static final int userVP = 0x7f0807e0;

  public static final int userXingQu = 0x7f0807e1;

  public static final int userXueShu = 0x7f0807e2;

  public static final int userZhiYe = 0x7f0807e3;

  public static final int userZhuanYe = 0x7f0807e4;

  public static final int user_face = 0x7f0807e5;

  public static final int verificationCodeET = 0x7f0807e6;

  public static final int verificationET = 0x7f0807e7;

  public static final int verificationIV = 0x7f0807e8;

  public static final int verification_login_layout = 0x7f0807e9;

  public static final int vertical = 0x7f0807ea;

  public static final int vertical_first_page = 0x7f0807eb;

  public static final int videoBookCount = 0x7f0807ec;

  public static final int videoBookCover = 0x7f0807ed;

  public static final int videoBookName = 0x7f0807ee;

  public static final int videoCover = 0x7f0807ef;

  public static final int videoIc = 0x7f0807f0;

  public static final int videoLayout = 0x7f0807f1;

  public static final int videoList = 0x7f0807f2;

  public static final int videoMore = 0x7f0807f3;

  public static final int videoProgress = 0x7f0807f4;

  public static final int videoStatusImage = 0x7f0807f5;

  public static final int videoStatusText = 0x7f0807f6;

  public static final int videoText = 0x7f0807f7;

  public static final int video_abs = 0x7f0807f8;

  public static final int video_book = 0x7f0807f9;

  public static final int video_catalog = 0x7f0807fa;

  public static final int video_line = 0x7f0807fb;

  public static final int video_view = 0x7f0807fc;

  public static final int view = 0x7f0807fd;

  public static final int viewCheckImag = 0x7f0807fe;

  public static final int viewIv = 0x7f0807ff;

  public static final int viewPager = 0x7f080800;

  public static final int viewRL = 0x7f080801;

  public static final int viewSetLinearLayout = 0x7f080802;

  public static final int view_Pager = 0x7f080803;

  public static final int view_container = 0x7f080804;

  public static final int view_offset_helper = 0x7f080805;

  public static final int viewfinderView = 0x7f080806;

  public static final int violet_selected = 0x7f080807;

  public static final int visible = 0x7f080808;

  public static final int voiceSetColor = 0x7f080809;

  public static final int voiceSetLayout = 0x7f08080a;

  public static final int voiceTag = 0x7f08080b;

  public static final int volume_text = 0x7f08080c;

  public static final int vp = 0x7f08080d;

  public static final int warning_frame = 0x7f08080e;

  public static final int wavy_selected = 0x7f08080f;

  public static final int webContainer = 0x7f080810;

  public static final int webView = 0x7f080811;

  public static final int webViewParent = 0x7f080812;

  public static final int web_rule = 0x7f080813;

  public static final int weeks = 0x7f080814;

  public static final int weiboShare = 0x7f080815;

  public static final int weixinLogin = 0x7f080816;

  public static final int weixinShare = 0x7f080817;

  public static final int wififindTv = 0x7f080818;

  public static final int wififind_line = 0x7f080819;

  public static final int withText = 0x7f08081a;

  public static final int wrap = 0x7f08081b;

  public static final int wrap_content = 0x7f08081c;

  public static final int wrap_reverse = 0x7f08081d;

  public static final int x = 0x7f08081e;

  public static final int y = 0x7f08081f;

  public static final int yes = 0x7f080820;

  public static final int yesSure = 0x7f080821;

  public static final int z = 0x7f080822;

  public static final int zhongtu = 0x7f080823;

  public static final int zhongtuText = 0x7f080824;

  public static final int zhongtu_line = 0x7f080825;

  public static final int zxing_back_button = 0x7f080826;

  public static final int zxing_barcode_scanner = 0x7f080827;

  public static final int zxing_barcode_surface = 0x7f080828;

  public static final int zxing_camera_closed = 0x7f080829;

  public static final int zxing_camera_error = 0x7f08082a;

  /**
   * zxing_decode (0x82b) and the plain decode (0x1f5) are distinct ids. The prefix puts this one
   * near the end of the order, not next to decode.
   */
  public static final int zxing_decode = 0x7f08082b;

  public static final int zxing_decode_failed = 0x7f08082c;

  public static final int zxing_decode_succeeded = 0x7f08082d;

  public static final int zxing_possible_result_points = 0x7f08082e;

  public static final int zxing_preview_failed = 0x7f08082f;

  public static final int zxing_prewiew_size_ready = 0x7f080830;

  public static final int zxing_status_view = 0x7f080831;

  /**
   * Last and highest entry: 0x832 = 2098, so the class defines 2099 constants numbered 0 through
   * 2098. Adding a name that sorts before the end would shift this value and those of all names
   * after the new one.
   */
  public static final int zxing_viewfinder_view = 0x7f080832;

  /**
   * The private, empty constructor, together with the final class, means no instance or subclass
   * can exist; the fields are reached only statically as R$id.name.
   */
  private R$id() {}
}

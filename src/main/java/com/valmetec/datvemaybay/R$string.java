/*
 * Maps each named string entry to a distinct int identifier through public static final fields,
 * with no methods and no instance state. A caller reads a field such as app_name and passes the
 * int on; nothing here looks anything up or holds any text. The values start at 2132017152 on
 * Description and rise by exactly one per declared field to 2132017973 on webviewname, so the 822
 * fields hold 822 distinct values. Each field is a compile-time constant, so Java copies its value
 * into every class that names it when that class is compiled. Editing a value here therefore means
 * recompiling those classes too.
 */
package com.valmetec.datvemaybay;

/**
 * The dollar sign is an ordinary Java identifier character, so this top-level type is referenced
 * by its full name R$string, not as a nested member of a class R. Being final, it cannot be
 * subclassed, so no subclass can declare a same-named field that would hide one of these values.
 * Every member is static, so reading an entry never needs an instance, and the class keeps no
 * state that could change at run time.
 */
public final class R$string {
    /**
     * First and lowest value; every later field equals this one plus its zero-based position in
     * the declaration order. For example, app_name sits at position 33, so 2132017152 + 33 =
     * 2132017185, which matches its literal. In hex this base is 0x7F140000 and the last value,
     * 2132017973, is 0x7F140335, so across the whole table only the low 16 bits change. A leading
     * capital letter is legal for a field name, and because Java names are case-sensitive,
     * Description would not collide with a lower-case field of the same spelling.
     */
    public static final int Description = 2132017152;
    /**
     * The abc_ entries form one contiguous run of 27 fields, from 2132017153 here to 2132017179 on
     * abc_toolbar_collapse_description, as 2132017153 + 26 = 2132017179. The prefix is only part
     * of each field name and Java sees no grouping in it, so code that wants every abc_ entry must
     * name each one or rely on the value range staying contiguous, which holds only while the
     * entries keep their present literals.
     */
    public static final int abc_action_bar_home_description = 2132017153;
    public static final int abc_action_bar_up_description = 2132017154;
    public static final int abc_action_menu_overflow_description = 2132017155;
    public static final int abc_action_mode_done = 2132017156;
    public static final int abc_activity_chooser_view_see_all = 2132017157;
    public static final int abc_activitychooserview_choose_application = 2132017158;
    public static final int abc_capital_off = 2132017159;
    public static final int abc_capital_on = 2132017160;
    public static final int abc_menu_alt_shortcut_label = 2132017161;
    public static final int abc_menu_ctrl_shortcut_label = 2132017162;
    public static final int abc_menu_delete_shortcut_label = 2132017163;
    public static final int abc_menu_enter_shortcut_label = 2132017164;
    public static final int abc_menu_function_shortcut_label = 2132017165;
    public static final int abc_menu_meta_shortcut_label = 2132017166;
    public static final int abc_menu_shift_shortcut_label = 2132017167;
    public static final int abc_menu_space_shortcut_label = 2132017168;
    public static final int abc_menu_sym_shortcut_label = 2132017169;
    public static final int abc_prepend_shortcut_label = 2132017170;
    public static final int abc_search_hint = 2132017171;
    public static final int abc_searchview_description_clear = 2132017172;
    public static final int abc_searchview_description_query = 2132017173;
    public static final int abc_searchview_description_search = 2132017174;
    public static final int abc_searchview_description_submit = 2132017175;
    public static final int abc_searchview_description_voice = 2132017176;
    public static final int abc_shareactionprovider_share_with = 2132017177;
    public static final int abc_shareactionprovider_share_with_application = 2132017178;
    public static final int abc_toolbar_collapse_description = 2132017179;
    /**
     * Distinct values are what let these fields serve together as case labels in one switch
     * statement: each is a constant expression, and because no two share a value, a switch naming
     * action_settings (2132017180) and action_sign_in_short (2132017181) compiles without a
     * duplicate-label error. Giving two fields the same literal would break any such switch at
     * compile time and make the two entries indistinguishable at run time.
     */
    public static final int action_settings = 2132017180;
    public static final int action_sign_in_short = 2132017181;
    public static final int airPortSearch = 2132017182;
    public static final int already_registered = 2132017183;
    public static final int androidx_startup = 2132017184;
    public static final int app_name = 2132017185;
    public static final int appbar_scrolling_view_behavior = 2132017186;
    public static final int asset_statements = 2132017187;
    public static final int auth_failed = 2132017188;
    public static final int blogDuLich = 2132017189;
    public static final int book = 2132017190;
    public static final int bottom_sheet_behavior = 2132017191;
    public static final int bottomsheet_action_collapse = 2132017192;
    public static final int bottomsheet_action_expand = 2132017193;
    public static final int bottomsheet_action_expand_halfway = 2132017194;
    public static final int bottomsheet_drag_handle_clicked = 2132017195;
    public static final int bottomsheet_drag_handle_content_description = 2132017196;
    /**
     * The btn_ run holds 10 consecutive values, 2132017197 on btn_back through 2132017206 on
     * btn_sign_out, i.e. 2132017197 + 9. A new btn_ field placed among them would need a value
     * outside this run unless every later literal in the class were shifted, because each value
     * from 2132017152 to 2132017973 is already taken.
     */
    public static final int btn_back = 2132017197;
    public static final int btn_change = 2132017198;
    public static final int btn_forgot_password = 2132017199;
    public static final int btn_link_to_login = 2132017200;
    public static final int btn_link_to_register = 2132017201;
    public static final int btn_login = 2132017202;
    public static final int btn_remove = 2132017203;
    public static final int btn_reset_password = 2132017204;
    public static final int btn_send = 2132017205;
    public static final int btn_sign_out = 2132017206;
    public static final int build_type = 2132017207;
    public static final int calendar = 2132017208;
    public static final int call = 2132017209;
    public static final int callPhone = 2132017210;
    public static final int card_content_descriptor = 2132017211;
    public static final int change_email = 2132017212;
    public static final int change_password = 2132017213;
    public static final int character_counter_content_description = 2132017214;
    public static final int character_counter_overflowed_content_description = 2132017215;
    public static final int character_counter_pattern = 2132017216;
    /**
     * chart_label, chart_label2 and chart_label3 are three separate fields with values 2132017217,
     * 2132017218 and 2132017219; the trailing digit belongs to the name only and has no arithmetic
     * tie to the value, which follows the declaration position.
     */
    public static final int chart_label = 2132017217;
    public static final int chart_label2 = 2132017218;
    public static final int chart_label3 = 2132017219;
    public static final int checkVe = 2132017220;
    public static final int chieuDi = 2132017221;
    public static final int chieuVe = 2132017222;
    public static final int chuyenDi = 2132017223;
    public static final int chuyenVe = 2132017224;
    public static final int clear_text_end_icon_content_description = 2132017225;
    /**
     * Declaration order, not alphabetical order, matches the value sequence: this com_google_
     * field holds 2132017226, one below com_facebook_device_auth_instructions at 2132017227,
     * although its name would sort after it. Since every value is written as a literal, moving
     * these lines around leaves each field's value unchanged; only the one-per-line progression
     * would stop matching the layout.
     */
    public static final int com_google_firebase_crashlytics_mapping_file_id = 2132017226;
    /**
     * The com_facebook_ run spans 23 fields, 2132017227 through 2132017249 on
     * com_facebook_tooltip_default, so 2132017227 + 22 = 2132017249. Like every field here, each
     * holds only an identifier number, and no message text is stored in this class.
     */
    public static final int com_facebook_device_auth_instructions = 2132017227;
    public static final int com_facebook_image_download_unknown_error = 2132017228;
    public static final int com_facebook_internet_permission_error_message = 2132017229;
    public static final int com_facebook_internet_permission_error_title = 2132017230;
    public static final int com_facebook_like_button_liked = 2132017231;
    public static final int com_facebook_like_button_not_liked = 2132017232;
    public static final int com_facebook_loading = 2132017233;
    public static final int com_facebook_loginview_cancel_action = 2132017234;
    public static final int com_facebook_loginview_log_in_button = 2132017235;
    public static final int com_facebook_loginview_log_in_button_continue = 2132017236;
    public static final int com_facebook_loginview_log_in_button_long = 2132017237;
    public static final int com_facebook_loginview_log_out_action = 2132017238;
    public static final int com_facebook_loginview_log_out_button = 2132017239;
    public static final int com_facebook_loginview_logged_in_as = 2132017240;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2132017241;
    public static final int com_facebook_send_button_text = 2132017242;
    public static final int com_facebook_share_button_text = 2132017243;
    public static final int com_facebook_smart_device_instructions = 2132017244;
    public static final int com_facebook_smart_device_instructions_or = 2132017245;
    public static final int com_facebook_smart_login_confirmation_cancel = 2132017246;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2132017247;
    public static final int com_facebook_smart_login_confirmation_title = 2132017248;
    public static final int com_facebook_tooltip_default = 2132017249;
    /**
     * The common_google_play_services_ run holds 15 fields, 2132017250 through 2132017264 on
     * common_google_play_services_wear_update_text. The count carries straight on after it:
     * common_open_on_phone takes 2132017265, and the two common_signin_button_ fields take
     * 2132017266 and 2132017267.
     */
    public static final int common_google_play_services_enable_button = 2132017250;
    public static final int common_google_play_services_enable_text = 2132017251;
    public static final int common_google_play_services_enable_title = 2132017252;
    public static final int common_google_play_services_install_button = 2132017253;
    public static final int common_google_play_services_install_text = 2132017254;
    public static final int common_google_play_services_install_title = 2132017255;
    public static final int common_google_play_services_notification_channel_name = 2132017256;
    public static final int common_google_play_services_notification_ticker = 2132017257;
    public static final int common_google_play_services_unknown_issue = 2132017258;
    public static final int common_google_play_services_unsupported_text = 2132017259;
    public static final int common_google_play_services_update_button = 2132017260;
    public static final int common_google_play_services_update_text = 2132017261;
    public static final int common_google_play_services_update_title = 2132017262;
    public static final int common_google_play_services_updating_text = 2132017263;
    public static final int common_google_play_services_wear_update_text = 2132017264;
    public static final int common_open_on_phone = 2132017265;
    public static final int common_signin_button_text = 2132017266;
    public static final int common_signin_button_text_long = 2132017267;
    public static final int concat_string = 2132017268;
    public static final int copyRight = 2132017269;
    public static final int copy_toast_msg = 2132017270;
    /**
     * The names ct1, ct3 and ct4 skip a 2, but their values do not: they are 2132017271,
     * 2132017272 and 2132017273 with no gap. A digit in a name therefore says nothing about the
     * value; the same holds for tt1, tt3 and tt4 further down, which hold 2132017914 to
     * 2132017916.
     */
    public static final int ct1 = 2132017271;
    public static final int ct3 = 2132017272;
    public static final int ct4 = 2132017273;
    public static final int datCho = 2132017274;
    public static final int datChoThanhCong = 2132017275;
    public static final int default_icon = 2132017276;
    public static final int default_notification_channel_id = 2132017277;
    public static final int default_web_client_id = 2132017278;
    /**
     * The five define_ fields run from 2132017279 to 2132017283. define_FontAwesome (2132017280)
     * and define_font_fontawesome (2132017282) are distinct fields with distinct values; similar
     * spellings never merge, so a reference must use the exact field it means.
     */
    public static final int define_AndroidIconics = 2132017279;
    public static final int define_FontAwesome = 2132017280;
    public static final int define_GoogleMaterialDesignIcons = 2132017281;
    public static final int define_font_fontawesome = 2132017282;
    public static final int define_roundedimageview = 2132017283;
    public static final int di = 2132017284;
    public static final int diemDen = 2132017285;
    public static final int diemDenHint = 2132017286;
    public static final int diemDenQteHint = 2132017287;
    public static final int diemDi = 2132017288;
    public static final int diemDiHint = 2132017289;
    public static final int emBe = 2132017290;
    public static final int emBeTuoi = 2132017291;
    public static final int email = 2132017292;
    public static final int error_a11y_label = 2132017293;
    public static final int error_icon_content_description = 2132017294;
    public static final int exposed_dropdown_menu_content_description = 2132017295;
    /**
     * The fa_ run covers 12 fields, 2132017296 on fa_arrow_right through 2132017307 on
     * fa_user_graduate. fa_arrow_right and fa_icon_arrow_right, at 2132017296 and 2132017301, are
     * separate entries five apart, so one cannot stand in for the other even though the names
     * overlap.
     */
    public static final int fa_arrow_right = 2132017296;
    public static final int fa_blind = 2132017297;
    public static final int fa_calendar = 2132017298;
    public static final int fa_child = 2132017299;
    public static final int fa_female = 2132017300;
    public static final int fa_icon_arrow_right = 2132017301;
    public static final int fa_icon_exchange = 2132017302;
    public static final int fa_long_arrow_right = 2132017303;
    public static final int fa_male = 2132017304;
    public static final int fa_plane = 2132017305;
    public static final int fa_shopping_cart = 2132017306;
    public static final int fa_user_graduate = 2132017307;
    public static final int fab_transformation_scrim_behavior = 2132017308;
    public static final int fab_transformation_sheet_behavior = 2132017309;
    /**
     * facebook_app_id (2132017310) and facebook_application_id (2132017311) are two separate
     * fields, and each holds only an int identifier, with no id text written in this class. The
     * google_ and maps_ key fields further down work the same way: the field carries a number that
     * names an entry, not the entry's content.
     */
    public static final int facebook_app_id = 2132017310;
    public static final int facebook_application_id = 2132017311;
    public static final int facebook_login_protocol_scheme = 2132017312;
    public static final int fallback_menu_item_copy_link = 2132017313;
    public static final int fallback_menu_item_open_in_browser = 2132017314;
    public static final int fallback_menu_item_share_link = 2132017315;
    public static final int fcm_fallback_notification_channel_label = 2132017316;
    public static final int firebase_database_url = 2132017317;
    public static final int firebase_web_host = 2132017318;
    public static final int first_fragment_label = 2132017319;
    public static final int flightView = 2132017320;
    public static final int font_family_body_1_material = 2132017321;
    public static final int fontawesome_version = 2132017322;
    public static final int forgot_password_msg = 2132017323;
    /**
     * The fui_ run is the second largest single-prefix block here after text_: 95 fields from
     * 2132017324 to 2132017418 on fui_welcome_back_password_prompt_body, since 2132017324 + 94 =
     * 2132017418. Within it the fui_idp_name_ fields (2132017359 to 2132017364) and the
     * fui_sign_in_with_ fields (2132017388 to 2132017397) are each contiguous, so related entries
     * sit next to each other in value as well as in the listing.
     */
    public static final int fui_accessibility_logo = 2132017324;
    public static final int fui_auto_verified = 2132017325;
    public static final int fui_button_text_save = 2132017326;
    public static final int fui_button_text_send = 2132017327;
    public static final int fui_cancel = 2132017328;
    public static final int fui_confirm_recovery_body = 2132017329;
    public static final int fui_continue = 2132017330;
    public static final int fui_default_toolbar_title = 2132017331;
    public static final int fui_email_account_creation_error = 2132017332;
    public static final int fui_email_field_name = 2132017333;
    public static final int fui_email_hint = 2132017334;
    public static final int fui_email_link_confirm_email_header = 2132017335;
    public static final int fui_email_link_confirm_email_message = 2132017336;
    public static final int fui_email_link_cross_device_linking_text = 2132017337;
    public static final int fui_email_link_cross_device_sign_in_button_text = 2132017338;
    public static final int fui_email_link_different_anonymous_user_header = 2132017339;
    public static final int fui_email_link_different_anonymous_user_message = 2132017340;
    public static final int fui_email_link_dismiss_button = 2132017341;
    public static final int fui_email_link_email_sent = 2132017342;
    public static final int fui_email_link_header = 2132017343;
    public static final int fui_email_link_invalid_link_header = 2132017344;
    public static final int fui_email_link_invalid_link_message = 2132017345;
    public static final int fui_email_link_resend = 2132017346;
    public static final int fui_email_link_trouble_getting_email_header = 2132017347;
    public static final int fui_email_link_trouble_getting_email_resend_solution = 2132017348;
    public static final int fui_email_link_trouble_getting_possible_fixes = 2132017349;
    public static final int fui_email_link_wrong_device_header = 2132017350;
    public static final int fui_email_link_wrong_device_message = 2132017351;
    public static final int fui_enter_confirmation_code = 2132017352;
    public static final int fui_error_email_does_not_exist = 2132017353;
    public static final int fui_error_invalid_password = 2132017354;
    public static final int fui_error_quota_exceeded = 2132017355;
    public static final int fui_error_session_expired = 2132017356;
    public static final int fui_error_too_many_attempts = 2132017357;
    public static final int fui_error_unknown = 2132017358;
    public static final int fui_idp_name_email = 2132017359;
    public static final int fui_idp_name_facebook = 2132017360;
    public static final int fui_idp_name_github = 2132017361;
    public static final int fui_idp_name_google = 2132017362;
    public static final int fui_idp_name_phone = 2132017363;
    public static final int fui_idp_name_twitter = 2132017364;
    public static final int fui_incorrect_code_dialog_body = 2132017365;
    public static final int fui_invalid_email_address = 2132017366;
    public static final int fui_invalid_phone_number = 2132017367;
    public static final int fui_missing_email_address = 2132017368;
    public static final int fui_missing_first_and_last_name = 2132017369;
    public static final int fui_name_hint = 2132017370;
    public static final int fui_new_password_hint = 2132017371;
    public static final int fui_next_default = 2132017372;
    public static final int fui_no_internet = 2132017373;
    public static final int fui_password_hint = 2132017374;
    public static final int fui_password_recovery_body = 2132017375;
    public static final int fui_phone_hint = 2132017376;
    public static final int fui_privacy_policy = 2132017377;
    public static final int fui_progress_dialog_checking_accounts = 2132017378;
    public static final int fui_progress_dialog_loading = 2132017379;
    public static final int fui_progress_dialog_sending = 2132017380;
    public static final int fui_progress_dialog_signing_in = 2132017381;
    public static final int fui_progress_dialog_signing_up = 2132017382;
    public static final int fui_required_field = 2132017383;
    public static final int fui_resend_code = 2132017384;
    public static final int fui_resend_code_in = 2132017385;
    public static final int fui_sign_in_anonymously = 2132017386;
    public static final int fui_sign_in_default = 2132017387;
    public static final int fui_sign_in_with_apple = 2132017388;
    public static final int fui_sign_in_with_email = 2132017389;
    public static final int fui_sign_in_with_facebook = 2132017390;
    public static final int fui_sign_in_with_github = 2132017391;
    public static final int fui_sign_in_with_google = 2132017392;
    public static final int fui_sign_in_with_microsoft = 2132017393;
    public static final int fui_sign_in_with_phone = 2132017394;
    public static final int fui_sign_in_with_phone_number = 2132017395;
    public static final int fui_sign_in_with_twitter = 2132017396;
    public static final int fui_sign_in_with_yahoo = 2132017397;
    public static final int fui_sms_terms_of_service = 2132017398;
    public static final int fui_sms_terms_of_service_and_privacy_policy_extended = 2132017399;
    public static final int fui_terms_of_service = 2132017400;
    public static final int fui_title_confirm_recover_password = 2132017401;
    public static final int fui_title_recover_password_activity = 2132017402;
    public static final int fui_title_register_email = 2132017403;
    public static final int fui_title_welcome_back_idp_prompt = 2132017404;
    public static final int fui_title_welcome_back_password_prompt = 2132017405;
    public static final int fui_tos_and_pp = 2132017406;
    public static final int fui_tos_and_pp_footer = 2132017407;
    public static final int fui_trouble_signing_in = 2132017408;
    public static final int fui_verify_phone_number = 2132017409;
    public static final int fui_verify_phone_number_title = 2132017410;
    public static final int fui_verify_your_phone_title = 2132017411;
    public static final int fui_verifying = 2132017412;
    public static final int fui_welcome_back_email_header = 2132017413;
    public static final int fui_welcome_back_email_link_header = 2132017414;
    public static final int fui_welcome_back_email_link_prompt_body = 2132017415;
    public static final int  fui_welcome_back_idp_header = 2132017416;
    public static final int fui_welcome_back_idp_prompt = 2132017417;
    public static final int fui_welcome_back_password_prompt_body = 2132017418;
    /**
     * The seven gcm_ fields take 2132017419 through 2132017425. gcm_defaultSenderId mixes camel
     * case into a snake-case prefix and must be written exactly so, because Java matches field
     * names character for character.
     */
    public static final int gcm_defaultSenderId = 2132017419;
    public static final int gcm_deleted = 2132017420;
    public static final int gcm_error = 2132017421;
    public static final int gcm_message = 2132017422;
    public static final int gcm_recoverable_error = 2132017423;
    public static final int gcm_registered = 2132017424;
    public static final int gcm_unregistered = 2132017425;
    public static final int giaVe = 2132017426;
    public static final int giaVeNguoiLon = 2132017427;
    public static final int giamGia = 2132017428;
    /**
     * google_api_key, google_app_id, google_crash_reporting_api_key, google_maps_key and
     * google_storage_bucket take 2132017429 to 2132017433. maps_api_key, declared later at
     * 2132017534, is a different field from google_maps_key at 2132017432; the two values differ
     * by 102, so writing one name in place of the other compiles and silently selects a different
     * entry.
     */
    public static final int google_api_key = 2132017429;
    public static final int google_app_id = 2132017430;
    public static final int google_crash_reporting_api_key = 2132017431;
    public static final int google_maps_key = 2132017432;
    public static final int google_storage_bucket = 2132017433;
    public static final int googlematerial_version = 2132017434;
    public static final int hanhLy = 2132017435;
    public static final int hello_first_fragment = 2132017436;
    public static final int hello_second_fragment = 2132017437;
    public static final int hello_world = 2132017438;
    public static final int hide_bottom_view_on_scroll_behavior = 2132017439;
    public static final int hint_email = 2132017440;
    public static final int hint_name = 2132017441;
    public static final int hint_new_email = 2132017442;
    public static final int hint_password = 2132017443;
    /**
     * hoTen (2132017444), hoVaTen (2132017445) and hovatenhint (2132017446) are three distinct
     * fields; hoVaTen and the start of hovatenhint differ only in capitalisation, which Java
     * counts, so each reference picks exactly one of the three values.
     */
    public static final int hoTen = 2132017444;
    public static final int hoVaTen = 2132017445;
    public static final int hovatenhint = 2132017446;
    public static final int huongDan = 2132017447;
    public static final int huongdan_author = 2132017448;
    public static final int huongdan_copyRight = 2132017449;
    public static final int huongdan_copyRightT = 2132017450;
    public static final int huongdan_diaChi = 2132017451;
    public static final int huongdan_infoemail = 2132017452;
    public static final int huongdan_rate = 2132017453;
    public static final int huongdan_ver = 2132017454;
    public static final int huongdan_version = 2132017455;
    public static final int huongdan_view = 2132017456;
    public static final int huongdan_web = 2132017457;
    public static final int icon_content_description = 2132017458;
    public static final int iconics_lib_version = 2132017459;
    public static final int iconics_typeface_api_version = 2132017460;
    public static final int item_view_role_description = 2132017461;
    public static final int khuHoi = 2132017462;
    public static final int laymaGiamGia = 2132017463;
    /**
     * The library_ block holds 39 fields in four runs: AndroidIconics with 11 (2132017464 to
     * 2132017474), FontAwesome with 10 (to 2132017484), GoogleMaterialDesignIcons with 9 (to
     * 2132017493) and roundedimageview with 9 (to 2132017502). The suffix sets differ: _owner
     * appears only under AndroidIconics, and _year only under AndroidIconics and FontAwesome, so
     * code that builds field names from one fixed suffix list cannot expect every library to have
     * every suffix.
     */
    public static final int library_AndroidIconics_author = 2132017464;
    public static final int library_AndroidIconics_authorWebsite = 2132017465;
    public static final int library_AndroidIconics_isOpenSource = 2132017466;
    public static final int library_AndroidIconics_libraryDescription = 2132017467;
    public static final int library_AndroidIconics_libraryName = 2132017468;
    public static final int library_AndroidIconics_libraryVersion = 2132017469;
    public static final int library_AndroidIconics_libraryWebsite = 2132017470;
    public static final int library_AndroidIconics_licenseId = 2132017471;
    public static final int library_AndroidIconics_owner = 2132017472;
    public static final int library_AndroidIconics_repositoryLink = 2132017473;
    public static final int library_AndroidIconics_year = 2132017474;
    public static final int library_FontAwesome_author = 2132017475;
    public static final int library_FontAwesome_authorWebsite = 2132017476;
    public static final int library_FontAwesome_isOpenSource = 2132017477;
    public static final int library_FontAwesome_libraryDescription = 2132017478;
    public static final int library_FontAwesome_libraryName = 2132017479;
    public static final int library_FontAwesome_libraryVersion = 2132017480;
    public static final int library_FontAwesome_libraryWebsite = 2132017481;
    public static final int library_FontAwesome_licenseId = 2132017482;
    public static final int library_FontAwesome_repositoryLink = 2132017483;
    public static final int library_FontAwesome_year = 2132017484;
    public static final int library_GoogleMaterialDesignIcons_author = 2132017485;
    public static final int library_GoogleMaterialDesignIcons_authorWebsite = 2132017486;
    public static final int library_GoogleMaterialDesignIcons_isOpenSource = 2132017487;
    public static final int library_GoogleMaterialDesignIcons_libraryDescription = 2132017488;
    public static final int library_GoogleMaterialDesignIcons_libraryName = 2132017489;
    public static final int library_GoogleMaterialDesignIcons_libraryVersion = 2132017490;
    public static final int library_GoogleMaterialDesignIcons_libraryWebsite = 2132017491;
    public static final int library_GoogleMaterialDesignIcons_licenseId = 2132017492;
    public static final int library_GoogleMaterialDesignIcons_repositoryLink = 2132017493;
    public static final int library_roundedimageview_author = 2132017494;
    public static final int library_roundedimageview_authorWebsite = 2132017495;
    public static final int library_roundedimageview_isOpenSource = 2132017496;
    public static final int library_roundedimageview_libraryDescription = 2132017497;
    public static final int library_roundedimageview_libraryName = 2132017498;
    public static final int library_roundedimageview_libraryVersion = 2132017499;
    public static final int library_roundedimageview_libraryWebsite = 2132017500;
    public static final int library_roundedimageview_licenseId = 2132017501;
    public static final int library_roundedimageview_repositoryLink = 2132017502;
    /**
     * lienHe (2132017503) and the lienhe_ fields that follow are separate names, since
     * capitalisation counts in Java identifiers. The ten lienhe_ fields run from 2132017504 to
     * 2132017513, and lienhe_email and lienhe_infoemail, at 2132017508 and 2132017509, are also
     * two distinct entries.
     */
    public static final int lienHe = 2132017503;
    public static final int lienhe_address = 2132017504;
    public static final int lienhe_diaChi = 2132017505;
    public static final int lienhe_dianThoai = 2132017506;
    public static final int lienhe_dt = 2132017507;
    public static final int lienhe_email = 2132017508;
    public static final int lienhe_infoemail = 2132017509;
    public static final int lienhe_nguyenduong = 2132017510;
    public static final int lienhe_tra = 2132017511;
    public static final int lienhe_web = 2132017512;
    public static final int lienhe_website = 2132017513;
    public static final int location_permission_denied = 2132017514;
    public static final int lon12tuoi = 2132017515;
    public static final int luotDi = 2132017516;
    public static final int luotVe = 2132017517;
    /**
     * The 11 m3_sys_motion_easing_ fields occupy 2132017518 to 2132017528, while the
     * material_motion_easing_ fields a few lines later (2132017541 to 2132017545) form a separate
     * set. Fields whose names end alike still hold different values, such as the two _linear
     * entries at 2132017525 and 2132017544.
     */
    public static final int m3_sys_motion_easing_emphasized = 2132017518;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132017519;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132017520;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132017521;
    public static final int m3_sys_motion_easing_legacy = 2132017522;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132017523;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132017524;
    public static final int m3_sys_motion_easing_linear = 2132017525;
    public static final int m3_sys_motion_easing_standard = 2132017526;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132017527;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132017528;
    public static final int maDatCho = 2132017529;
    public static final int maDonHang = 2132017530;
    public static final int maGiamGia = 2132017531;
    public static final int map_activity_name = 2132017532;
    public static final int map_id = 2132017533;
    public static final int maps_api_key = 2132017534;
    /**
     * The material_ run has 20 fields, 2132017535 to 2132017554 on
     * material_timepicker_text_input_mode_description. Its time-picker entries are separate from
     * the mtrl_timepicker_ pair at the end of the mtrl_ block, which hold 2132017622 and
     * 2132017623.
     */
    public static final int material_clock_display_divider = 2132017535;
    public static final int material_clock_toggle_content_description = 2132017536;
    public static final int material_hour_selection = 2132017537;
    public static final int material_hour_suffix = 2132017538;
    public static final int material_minute_selection = 2132017539;
    public static final int material_minute_suffix = 2132017540;
    public static final int material_motion_easing_accelerated = 2132017541;
    public static final int material_motion_easing_decelerated = 2132017542;
    public static final int material_motion_easing_emphasized = 2132017543;
    public static final int material_motion_easing_linear = 2132017544;
    public static final int material_motion_easing_standard = 2132017545;
    public static final int material_slider_range_end = 2132017546;
    public static final int material_slider_range_start = 2132017547;
    public static final int material_timepicker_am = 2132017548;
    public static final int material_timepicker_clock_mode_description = 2132017549;
    public static final int material_timepicker_hour = 2132017550;
    public static final int material_timepicker_minute = 2132017551;
    public static final int material_timepicker_pm = 2132017552;
    public static final int material_timepicker_select_time = 2132017553;
    public static final int material_timepicker_text_input_mode_description = 2132017554;
    /**
     * menuThanhToan (2132017555) has no underscore after menu, so it is not part of the six menu_
     * fields that follow at 2132017556 to 2132017561. menu_checkVe at 2132017556 is also a
     * different field from checkVe at 2132017220, 336 values apart.
     */
    public static final int menuThanhToan = 2132017555;
    public static final int menu_checkVe = 2132017556;
    public static final int menu_datvequocte = 2132017557;
    public static final int menu_datvetrongnuoc = 2132017558;
    public static final int menu_help = 2132017559;
    public static final int menu_khuyenMai = 2132017560;
    public static final int menu_lienhe = 2132017561;
    public static final int merchant_id = 2132017562;
    public static final int messenger_send_button_text = 2132017563;
    public static final int minimum_password = 2132017564;
    public static final int modal_content_descriptor = 2132017565;
    public static final int modal_inner_content_descriptor = 2132017566;
    public static final int motChieu = 2132017567;
    /**
     * The mtrl_ block runs 56 fields, from 2132017568 here to 2132017623 on
     * mtrl_timepicker_confirm, as 2132017568 + 55 = 2132017623. Its mtrl_picker_ subset alone
     * covers 31 contiguous fields, 2132017583 to 2132017613.
     */
    public static final int mtrl_badge_numberless_content_description = 2132017568;
    public static final int mtrl_checkbox_button_icon_path_checked = 2132017569;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132017570;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132017571;
    public static final int mtrl_checkbox_button_icon_path_name = 2132017572;
    public static final int mtrl_checkbox_button_path_checked = 2132017573;
    public static final int mtrl_checkbox_button_path_group_name = 2132017574;
    public static final int mtrl_checkbox_button_path_name = 2132017575;
    public static final int mtrl_checkbox_button_path_unchecked = 2132017576;
    public static final int mtrl_checkbox_state_description_checked = 2132017577;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132017578;
    public static final int mtrl_checkbox_state_description_unchecked = 2132017579;
    public static final int mtrl_chip_close_icon_content_description = 2132017580;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132017581;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132017582;
    public static final int mtrl_picker_a11y_next_month = 2132017583;
    public static final int mtrl_picker_a11y_prev_month = 2132017584;
    public static final int mtrl_picker_announce_current_selection = 2132017585;
    public static final int mtrl_picker_cancel = 2132017586;
    public static final int mtrl_picker_confirm = 2132017587;
    public static final int mtrl_picker_date_header_selected = 2132017588;
    public static final int mtrl_picker_date_header_title = 2132017589;
    public static final int mtrl_picker_date_header_unselected = 2132017590;
    public static final int mtrl_picker_day_of_week_column_header = 2132017591;
    public static final int mtrl_picker_invalid_format = 2132017592;
    public static final int mtrl_picker_invalid_format_example = 2132017593;
    public static final int mtrl_picker_invalid_format_use = 2132017594;
    public static final int mtrl_picker_invalid_range = 2132017595;
    public static final int mtrl_picker_navigate_to_year_description = 2132017596;
    public static final int mtrl_picker_out_of_range = 2132017597;
    public static final int mtrl_picker_range_header_only_end_selected = 2132017598;
    public static final int mtrl_picker_range_header_only_start_selected = 2132017599;
    public static final int mtrl_picker_range_header_selected = 2132017600;
    public static final int mtrl_picker_range_header_title = 2132017601;
    public static final int mtrl_picker_range_header_unselected = 2132017602;
    public static final int mtrl_picker_save = 2132017603;
    public static final int mtrl_picker_text_input_date_hint = 2132017604;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132017605;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132017606;
    public static final int mtrl_picker_text_input_day_abbr = 2132017607;
    public static final int mtrl_picker_text_input_month_abbr = 2132017608;
    public static final int mtrl_picker_text_input_year_abbr = 2132017609;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132017610;
    public static final int mtrl_picker_toggle_to_day_selection = 2132017611;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132017612;
    public static final int mtrl_picker_toggle_to_year_selection = 2132017613;
    public static final int mtrl_switch_thumb_group_name = 2132017614;
    public static final int mtrl_switch_thumb_path_checked = 2132017615;
    public static final int mtrl_switch_thumb_path_morphing = 2132017616;
    public static final int mtrl_switch_thumb_path_name = 2132017617;
    public static final int mtrl_switch_thumb_path_pressed = 2132017618;
    public static final int mtrl_switch_thumb_path_unchecked = 2132017619;
    public static final int mtrl_switch_track_decoration_path = 2132017620;
    public static final int mtrl_switch_track_path = 2132017621;
    public static final int mtrl_timepicker_cancel = 2132017622;
    public static final int mtrl_timepicker_confirm = 2132017623;
    public static final int nav_app_bar_navigate_up_description = 2132017624;
    public static final int nav_app_bar_open_drawer_description = 2132017625;
    public static final int new_pass = 2132017626;
    public static final int next = 2132017627;
    public static final int ngayBay = 2132017628;
    public static final int ngayDi = 2132017629;
    public static final int ngayVe = 2132017630;
    public static final int nguoiLon = 2132017631;
    public static final int nhapthongTinHanhKhach = 2132017632;
    public static final int nhapthongtinlienhe = 2132017633;
    public static final int no_internet_connection = 2132017634;
    public static final int no_seat = 2132017635;
    /**
     * The four options_ fields take 2132017636 to 2132017639; options_register and
     * options_unregister sit at adjacent values, so a check that compares an int against one of
     * them must use equality, since adjacency carries no meaning of its own.
     */
    public static final int options_clear = 2132017636;
    public static final int options_exit = 2132017637;
    public static final int options_register = 2132017638;
    public static final int options_unregister = 2132017639;
    public static final int password_toggle_content_description = 2132017640;
    public static final int path_password_eye = 2132017641;
    public static final int path_password_eye_mask_strike_through = 2132017642;
    public static final int path_password_eye_mask_visible = 2132017643;
    public static final int path_password_strike_through = 2132017644;
    public static final int payment_content = 2132017645;
    public static final int payment_detail = 2132017646;
    public static final int payment_receiver = 2132017647;
    public static final int payments = 2132017648;
    public static final int permission_rationale_location = 2132017649;
    public static final int previous = 2132017650;
    public static final int profile_edit = 2132017651;
    public static final int project_id = 2132017652;
    public static final int protocol_scheme = 2132017653;
    /**
     * The py_text_ run has 22 fields from 2132017654 to 2132017675. py_text_wellaren sits between
     * py_text_ok and py_text_pci_dss, out of alphabetical order, yet still takes the next value,
     * 2132017672, which again shows that the values track listing position rather than name order.
     */
    public static final int py_text_certificate = 2132017654;
    public static final int py_text_change = 2132017655;
    public static final int py_text_close = 2132017656;
    public static final int py_text_customer_support = 2132017657;
    public static final int py_text_done = 2132017658;
    public static final int py_text_hot_line = 2132017659;
    public static final int py_text_loading = 2132017660;
    public static final int py_text_message_error_default = 2132017661;
    public static final int py_text_message_error_network_unavailable = 2132017662;
    public static final int py_text_message_error_unauthorized = 2132017663;
    public static final int py_text_message_error_under_maintenance = 2132017664;
    public static final int py_text_money_currency_unit = 2132017665;
    public static final int py_text_msv_empty = 2132017666;
    public static final int py_text_msv_error = 2132017667;
    public static final int py_text_msv_hint_retry = 2132017668;
    public static final int py_text_msv_network_bad = 2132017669;
    public static final int py_text_no = 2132017670;
    public static final int py_text_ok = 2132017671;
    public static final int py_text_wellaren = 2132017672;
    public static final int py_text_pci_dss = 2132017673;
    public static final int py_text_power_by = 2132017674;
    public static final int py_text_yes = 2132017675;
    public static final int rate = 2132017676;
    /**
     * The rating_ run holds 20 fields, 2132017677 through 2132017696, and the single field rate
     * just before it has 2132017676. rating_rate at 2132017694 is another field entirely, so rate
     * and rating_rate are not interchangeable.
     */
    public static final int rating_cancel = 2132017677;
    public static final int rating_dialog_button_rate_later = 2132017678;
    public static final int rating_dialog_button_rate_never = 2132017679;
    public static final int rating_dialog_feedback_button_cancel = 2132017680;
    public static final int rating_dialog_feedback_custom_button_submit = 2132017681;
    public static final int rating_dialog_feedback_custom_message = 2132017682;
    public static final int rating_dialog_feedback_mail_button_send = 2132017683;
    public static final int rating_dialog_feedback_mail_message = 2132017684;
    public static final int rating_dialog_feedback_mail_no_mail_error = 2132017685;
    public static final int rating_dialog_feedback_title = 2132017686;
    public static final int rating_dialog_overview_button_confirm = 2132017687;
    public static final int rating_dialog_overview_image_content_description = 2132017688;
    public static final int rating_dialog_overview_title = 2132017689;
    public static final int rating_dialog_store_button_rate_now = 2132017690;
    public static final int rating_dialog_store_message = 2132017691;
    public static final int rating_dialog_store_title = 2132017692;
    public static final int rating_message = 2132017693;
    public static final int rating_rate = 2132017694;
    public static final int rating_thanks = 2132017695;
    public static final int rating_title = 2132017696;
    public static final int remove_user = 2132017697;
    public static final int sanVe = 2132017698;
    public static final int sandbox_axis_metric = 2132017699;
    public static final int sandbox_axis_x = 2132017700;
    public static final int sandbox_axis_y = 2132017701;
    public static final int searchAirportHint = 2132017702;
    public static final int search_menu_title = 2132017703;
    public static final int seat_fee = 2132017704;
    public static final int second_fragment_label = 2132017705;
    public static final int secret_key = 2132017706;
    public static final int sendHelp = 2132017707;
    /**
     * sendSMS (2132017708) and sendSms (2132017709) differ only in letter case, and Java treats
     * them as two fields with adjacent but different values; writing the wrong spelling still
     * compiles and quietly picks the other entry. sendHelp just above holds 2132017707.
     */
    public static final int sendSMS = 2132017708;
    public static final int sendSms = 2132017709;
    public static final int send_password_reset_email = 2132017710;
    /**
     * The five server_ fields take 2132017711 to 2132017715, and the listing order alone decides
     * which of them holds the larger value.
     */
    public static final int server_register_error = 2132017711;
    public static final int server_registered = 2132017712;
    public static final int server_registering = 2132017713;
    public static final int server_unregister_error = 2132017714;
    public static final int server_unregistered = 2132017715;
    public static final int sign_in_cancelled = 2132017716;
    public static final int soDienThoai = 2132017717;
    public static final int splash = 2132017718;
    public static final int splash2 = 2132017719;
    public static final int stacked_one_1 = 2132017720;
    public static final int stacked_one_2 = 2132017721;
    public static final int stacked_one_3 = 2132017722;
    public static final int stacked_three_electric = 2132017723;
    public static final int stacked_three_fuel = 2132017724;
    public static final int status_bar_notification_info_overflow = 2132017725;
    /**
     * The text_ block is the largest here: 166 fields from 2132017726 on text_action_next to
     * 2132017891 on text_warning_title, since 2132017726 + 165 = 2132017891. It contains the
     * text_error_ run of 17 fields (2132017768 to 2132017784) and the text_payment_ run of 49
     * fields (2132017821 to 2132017869).
     */
    public static final int text_action_next = 2132017726;
    public static final int text_app2app_not_installed = 2132017727;
    public static final int text_app_link_order_expired = 2132017728;
    public static final int text_app_link_order_unknown = 2132017729;
    public static final int text_at_store_amount = 2132017730;
    public static final int text_at_store_bring_code_to_cashier = 2132017731;
    public static final int text_at_store_find_nearby_store = 2132017732;
    public static final int text_at_store_order_no = 2132017733;
    public static final int text_at_store_pay_by = 2132017734;
    public static final int text_at_store_save_payment_code_information = 2132017735;
    public static final int text_at_store_title = 2132017736;
    public static final int text_at_store_url_map = 2132017737;
    public static final int text_bank_condition_warning = 2132017738;
    public static final int text_card_number = 2132017739;
    public static final int text_complete_payment_title = 2132017740;
    public static final int text_confirm_card_holder_name = 2132017741;
    public static final int text_confirm_card_info = 2132017742;
    public static final int text_confirm_card_number = 2132017743;
    public static final int text_confirm_card_type = 2132017744;
    public static final int text_confirm_contact_info = 2132017745;
    public static final int text_confirm_email = 2132017746;
    public static final int text_confirm_expired_date = 2132017747;
    public static final int text_confirm_issuance_date = 2132017748;
    public static final int text_confirm_payment_amount = 2132017749;
    public static final int text_confirm_payment_info = 2132017750;
    public static final int text_confirm_periods = 2132017751;
    public static final int text_confirm_phone_number = 2132017752;
    public static final int text_confirm_service_fee = 2132017753;
    public static final int text_confirm_title = 2132017754;
    public static final int text_confirm_total_amount = 2132017755;
    public static final int text_customer_info_title = 2132017756;
    public static final int text_cvv_enter_code = 2132017757;
    public static final int text_cvv_hint = 2132017758;
    public static final int text_cvv_submit = 2132017759;
    public static final int text_cvv_title = 2132017760;
    public static final int text_domestic_card_input_title = 2132017761;
    public static final int text_email = 2132017762;
    public static final int text_email_hint = 2132017763;
    public static final int text_empty_app2app_empty = 2132017764;
    public static final int text_empty_app_unsupported = 2132017765;
    public static final int text_empty_bank_empty = 2132017766;
    public static final int text_empty_qr_empty = 2132017767;
    public static final int text_error_card_holder_name_invalid = 2132017768;
    public static final int text_error_card_not_support_internal = 2132017769;
    public static final int text_error_card_number_banned = 2132017770;
    public static final int text_error_card_number_domestic_incorrect = 2132017771;
    public static final int text_error_card_number_domestic_not_detect = 2132017772;
    public static final int text_error_card_number_incorrect = 2132017773;
    public static final int text_error_card_number_international_not_detect = 2132017774;
    public static final int text_error_card_number_invalid = 2132017775;
    public static final int text_error_card_number_not_supported = 2132017776;
    public static final int text_error_cvv_invalid = 2132017777;
    public static final int text_error_expiry_date_less_than_present = 2132017778;
    public static final int text_error_invalid_expiry_date = 2132017779;
    public static final int text_error_invalid_issue_date = 2132017780;
    public static final int text_error_issue_date_greater_than_present = 2132017781;
    public static final int text_error_mail_invalid = 2132017782;
    public static final int text_error_phone_invalid = 2132017783;
    public static final int text_error_please_input_field = 2132017784;
    public static final int text_estimated_amount = 2132017785;
    public static final int text_expiration_date = 2132017786;
    public static final int text_expiration_date_optional = 2132017787;
    public static final int text_hint_card_holder = 2132017788;
    public static final int text_hint_card_number = 2132017789;
    public static final int text_holder_name = 2132017790;
    public static final int text_installment_amount_by_months = 2132017791;
    public static final int text_installment_amount_in_total = 2132017792;
    public static final int text_installment_card_number_not_detect = 2132017793;
    public static final int text_installment_input_title = 2132017794;
    public static final int text_installment_max_amount = 2132017795;
    public static final int text_installment_min_amount = 2132017796;
    public static final int text_installment_months = 2132017797;
    public static final int text_installment_period_empty = 2132017798;
    public static final int text_installment_period_unsupported = 2132017799;
    public static final int text_installment_periods = 2132017800;
    public static final int text_installment_specific_bank_max_amount = 2132017801;
    public static final int text_installment_specific_bank_min_amount = 2132017802;
    public static final int text_issue_date = 2132017803;
    public static final int text_method_app_to_app = 2132017804;
    public static final int text_method_delete = 2132017805;
    public static final int text_method_domestic_card = 2132017806;
    public static final int text_method_ewallet = 2132017807;
    public static final int text_method_installment = 2132017808;
    public static final int text_method_international_card = 2132017809;
    public static final int text_method_pay_at_store = 2132017810;
    public static final int text_method_qr_code = 2132017811;
    public static final int text_method_select_app = 2132017812;
    public static final int text_method_select_bank = 2132017813;
    public static final int text_method_select_card = 2132017814;
    public static final int text_method_title = 2132017815;
    public static final int text_method_token = 2132017816;
    public static final int text_otp_enter_code = 2132017817;
    public static final int text_otp_hint = 2132017818;
    public static final int text_otp_submit = 2132017819;
    public static final int text_otp_title = 2132017820;
    /**
     * A name that extends another is just a different constant: text_payment_card_out_limit and
     * text_payment_card_out_limit_app hold 2132017827 and 2132017828, and
     * text_payment_device_out_limit and its _app form hold 2132017834 and 2132017835, with no link
     * between each pair beyond adjacent literals.
     */
    public static final int text_payment_amount_greater_max = 2132017821;
    public static final int text_payment_amount_under_min = 2132017822;
    public static final int text_payment_card_not_registered = 2132017823;
    public static final int text_payment_card_not_supported = 2132017824;
    public static final int text_payment_card_number_invalid_length = 2132017825;
    public static final int text_payment_card_number_invalid_range = 2132017826;
    public static final int text_payment_card_out_limit = 2132017827;
    public static final int text_payment_card_out_limit_app = 2132017828;
    public static final int text_payment_card_transtype_out_limit = 2132017829;
    public static final int text_payment_cvv_invalid = 2132017830;
    public static final int text_payment_date_month_greater_than_12 = 2132017831;
    public static final int text_payment_deposit_money_greater_max_per_day = 2132017832;
    public static final int text_payment_deposit_times_greater_max_per_day = 2132017833;
    public static final int text_payment_device_out_limit = 2132017834;
    public static final int text_payment_device_out_limit_app = 2132017835;
    public static final int text_payment_device_transtype_out_limit = 2132017836;
    public static final int text_payment_expired_token = 2132017837;
    public static final int text_payment_failed = 2132017838;
    public static final int text_payment_holder_name_invalid = 2132017839;
    public static final int text_payment_installment_greater_than = 2132017840;
    public static final int text_payment_installment_greater_than_or_equal = 2132017841;
    public static final int text_payment_installment_greater_than_specific_month = 2132017842;
    public static final int text_payment_invalid_account = 2132017843;
    public static final int text_payment_invalid_card_expiry_date = 2132017844;
    public static final int text_payment_invalid_card_info = 2132017845;
    public static final int text_payment_invalid_card_info_or_not_support = 2132017846;
    public static final int text_payment_invalid_card_issuance_date = 2132017847;
    public static final int text_payment_invalid_card_name = 2132017848;
    public static final int text_payment_invalid_card_number = 2132017849;
    public static final int text_payment_limited_payment = 2132017850;
    public static final int text_payment_locked_account = 2132017851;
    public static final int text_payment_locked_card = 2132017852;
    public static final int text_payment_money_not_enough = 2132017853;
    public static final int text_payment_otp_invalid_repay = 2132017854;
    public static final int text_payment_payment_fee_null = 2132017855;
    public static final int text_payment_phone_invalid = 2132017856;
    public static final int text_payment_result = 2132017857;
    public static final int text_payment_sdk_title = 2132017858;
    public static final int text_payment_status_cancel = 2132017859;
    public static final int text_payment_status_checking_warning = 2132017860;
    public static final int text_payment_status_processing = 2132017861;
    public static final int text_payment_status_time_remaining = 2132017862;
    public static final int text_payment_status_timeout = 2132017863;
    public static final int text_payment_status_unknown = 2132017864;
    public static final int text_payment_success = 2132017865;
    public static final int text_payment_time_remaining = 2132017866;
    public static final int text_payment_wallet_locked = 2132017867;
    public static final int text_payment_wallet_locked_forever = 2132017868;
    public static final int text_payment_wallet_not_activated = 2132017869;
    public static final int text_phone = 2132017870;
    public static final int text_phone_hint = 2132017871;
    public static final int text_qr_code_deep_link_apps_supported = 2132017872;
    public static final int text_qr_code_deep_link_not_supported = 2132017873;
    public static final int text_qr_code_guide = 2132017874;
    public static final int text_qr_code_guide_confirm = 2132017875;
    public static final int text_qr_code_guide_login = 2132017876;
    public static final int text_qr_code_guide_scan = 2132017877;
    public static final int text_qr_code_wellaren = 2132017878;
    public static final int text_qr_code_select_application = 2132017879;
    public static final int text_qr_code_share = 2132017880;
    public static final int text_qr_code_title = 2132017881;
    public static final int text_qr_code_zalo = 2132017882;
    public static final int text_save_card_hint = 2132017883;
    public static final int text_select_installment_periods = 2132017884;
    public static final int text_supported_banks = 2132017885;
    public static final int text_title_contact_info = 2132017886;
    public static final int text_token_confirm_remove = 2132017887;
    public static final int text_token_local_not_exist = 2132017888;
    public static final int text_token_removed = 2132017889;
    public static final int text_warning_message = 2132017890;
    public static final int text_warning_title = 2132017891;
    public static final int thanhToan = 2132017892;
    public static final int thoat = 2132017893;
    public static final int thongTinHanhKhach = 2132017894;
    public static final int thongTinHanhTrinh = 2132017895;
    public static final int thongTinThanhToan = 2132017896;
    public static final int thongtinlienhe = 2132017897;
    public static final int tiepTuc = 2132017898;
    public static final int timTheoThang = 2132017899;
    public static final int timVeReNhat = 2132017900;
    public static final int title_activity_airport_search = 2132017901;
    public static final int title_activity_home_acvitity = 2132017902;
    public static final int title_activity_login = 2132017903;
    public static final int title_activity_month_view = 2132017904;
    public static final int title_activity_profile = 2132017905;
    public static final int title_activity_reset_password = 2132017906;
    public static final int title_dashboard = 2132017907;
    public static final int title_home = 2132017908;
    public static final int title_notifications = 2132017909;
    public static final int tongCong = 2132017910;
    public static final int treEm = 2132017911;
    public static final int treEmtuoi = 2132017912;
    public static final int trongNuoc = 2132017913;
    public static final int tt1 = 2132017914;
    public static final int tt3 = 2132017915;
    public static final int tt4 = 2132017916;
    /**
     * txtEmailhint, txtNamehint and txtPhonehint (2132017917 to 2132017919) have no underscore
     * after txt, so they are not part of the txt_ run that starts at 2132017920, and a search for
     * the txt_ prefix will not find them.
     */
    public static final int txtEmailhint = 2132017917;
    public static final int txtNamehint = 2132017918;
    public static final int txtPhonehint = 2132017919;
    /**
     * The txt_ run has 51 fields, 2132017920 on txt_addon_select through 2132017970 on
     * txt_txt_reward_detail, as 2132017920 + 50 = 2132017970.
     */
    public static final int txt_addon_select = 2132017920;
    public static final int txt_addon_select_detail = 2132017921;
    public static final int txt_addon_select_done = 2132017922;
    public static final int txt_adult = 2132017923;
    public static final int txt_adult_rule = 2132017924;
    public static final int txt_adult_train_rule = 2132017925;
    public static final int txt_chat = 2132017926;
    public static final int txt_check_pnr = 2132017927;
    public static final int txt_check_pnr_detail = 2132017928;
    public static final int txt_checkin_online = 2132017929;
    public static final int txt_checkin_online_detail = 2132017930;
    public static final int txt_child = 2132017931;
    public static final int txt_child_rule = 2132017932;
    public static final int txt_child_train_rule = 2132017933;
    public static final int txt_dep_date = 2132017934;
    public static final int txt_dep_from = 2132017935;
    public static final int txt_dep_to = 2132017936;
    public static final int txt_find_cheap = 2132017937;
    public static final int txt_find_cheap_description = 2132017938;
    public static final int txt_find_cheap_month = 2132017939;
    public static final int txt_general_rules = 2132017940;
    public static final int txt_infant = 2132017941;
    public static final int txt_infant_rule = 2132017942;
    public static final int txt_login = 2132017943;
    public static final int txt_not_login = 2132017944;
    public static final int txt_older = 2132017945;
    public static final int txt_older_rule = 2132017946;
    public static final int txt_one_way = 2132017947;
    public static final int txt_one_way_up = 2132017948;
    public static final int txt_pax = 2132017949;
    public static final int txt_payment_detail = 2132017950;
    public static final int txt_phone_hotline = 2132017951;
    public static final int txt_privacy_policy = 2132017952;
    public static final int txt_rating_app = 2132017953;
    public static final int txt_rating_app_detail = 2132017954;
    public static final int txt_ret_date = 2132017955;
    public static final int txt_reward = 2132017956;
    public static final int txt_round_trip = 2132017957;
    public static final int txt_round_trip_up = 2132017958;
    public static final int txt_seat_select = 2132017959;
    public static final int txt_seat_select_detail = 2132017960;
    public static final int txt_seat_select_detail_done = 2132017961;
    public static final int txt_seat_select_done = 2132017962;
    public static final int txt_share_app = 2132017963;
    public static final int txt_share_app_detail = 2132017964;
    public static final int txt_signout = 2132017965;
    public static final int txt_student = 2132017966;
    public static final int txt_student_rule = 2132017967;
    public static final int txt_terms_andconditions = 2132017968;
    /**
     * txt_txt_not_login (2132017969) and txt_not_login (2132017944) are two distinct fields 25
     * values apart; the doubled prefix is part of the name, so each reference selects its own
     * entry.
     */
    public static final int txt_txt_not_login = 2132017969;
    public static final int txt_txt_reward_detail = 2132017970;
    public static final int unknown_error = 2132017971;
    public static final int ve = 2132017972;
    /**
     * Last and highest value. A new field placed after it keeps the one-per-line progression with
     * 2132017974, which no field here uses. The int type leaves room: Integer.MAX_VALUE,
     * 2147483647, minus 2132017973 is 15465674, so further entries are far from overflowing.
     * Reusing any value already present would instead make two fields compare equal.
     */
    public static final int webviewname = 2132017973;
}

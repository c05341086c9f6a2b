/*
 * Maps each named string resource to its int resource ID, one public static final int per name,
 * with no code that runs. Every field is a compile-time constant, so javac copies its value into
 * each class that reads it, and a caller compiled against an older value keeps that value until it
 * is recompiled. An int like these is what Android's Resources.getString and Context.getString
 * take, and an ID with no entry in the packaged resource table makes such a lookup throw
 * Resources.NotFoundException. Values rise strictly from the first field to the last, so no two
 * names here share an ID.
 */
package vn.wellaren.paymentsdk;

/**
 * Final, with only static members, so code reads the IDs straight off the class without an
 * instance. The dollar sign belongs to the identifier, so references are written R$string.name.
 */
public final class R$string {
    /**
     * The abc_ names form one consecutive run of 27 fields from 2132017153 to 2132017179, so the
     * last is the first plus 26 and each line adds exactly one.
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
    /**
     * Each value must equal the ID the resource table assigns to the same name. Changing one by
     * hand points every caller compiled afterwards at whatever resource owns the new number, or at
     * none.
     */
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
     * The run breaks here: 2132017186 is seven above the previous 2132017179, and the spacing
     * stays uneven down to the mtrl_badge entries, so no value can be worked out from its
     * neighbours.
     */
    public static final int appbar_scrolling_view_behavior = 2132017186;
    public static final int bottom_sheet_behavior = 2132017191;
    public static final int character_counter_content_description = 2132017214;
    public static final int character_counter_overflowed_content_description = 2132017215;
    public static final int character_counter_pattern = 2132017216;
    public static final int clear_text_end_icon_content_description = 2132017225;
    /**
     * Two equal IDs mean the same resource, since every value in this class is distinct; comparing
     * an int against copy_toast_msg (2132017270) matches only that one name.
     */
    public static final int copy_toast_msg = 2132017270;
    public static final int error_icon_content_description = 2132017294;
    public static final int exposed_dropdown_menu_content_description = 2132017295;
    public static final int fab_transformation_scrim_behavior = 2132017308;
    public static final int fab_transformation_sheet_behavior = 2132017309;
    public static final int fallback_menu_item_copy_link = 2132017313;
    public static final int fallback_menu_item_open_in_browser = 2132017314;
    public static final int fallback_menu_item_share_link = 2132017315;
    /**
     * From 2132017315 to 2132017439 the step is 124, the largest jump in this class, so the
     * numbering is not a count of fields.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2132017439;
    public static final int icon_content_description = 2132017458;
    public static final int item_view_role_description = 2132017461;
    /**
     * material_slider_range_end (2132017546) sits one below material_slider_range_start
     * (2132017547). Adjacency is the only link between the two values, so code should use each
     * name rather than offset one from the other.
     */
    public static final int material_slider_range_end = 2132017546;
    public static final int material_slider_range_start = 2132017547;
    public static final int mtrl_badge_numberless_content_description = 2132017568;
    public static final int mtrl_chip_close_icon_content_description = 2132017580;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132017581;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132017582;
    /**
     * The mtrl_picker names are consecutive again: 31 fields from 2132017583 to 2132017613, a
     * difference of 30.
     */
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
    /**
     * password_toggle_content_description and the four path_password_ fields take 2132017640 to
     * 2132017644, five consecutive values.
     */
    public static final int password_toggle_content_description = 2132017640;
    public static final int path_password_eye = 2132017641;
    public static final int path_password_eye_mask_strike_through = 2132017642;
    public static final int path_password_eye_mask_visible = 2132017643;
    public static final int path_password_strike_through = 2132017644;
    /**
     * The py_text_ names fill 22 consecutive values, 2132017654 to 2132017675.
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
    /**
     * Order follows the values, not the spelling: py_text_pci_dss (2132017673) comes after
     * py_text_wellaren (2132017672) though it sorts before it, so an ID cannot be inferred from
     * where a name falls alphabetically.
     */
    public static final int py_text_pci_dss = 2132017673;
    public static final int py_text_power_by = 2132017674;
    public static final int py_text_yes = 2132017675;
    /**
     * search_menu_title and status_bar_notification_info_overflow stand alone between runs, at
     * 2132017703 and 2132017725.
     */
    public static final int search_menu_title = 2132017703;
    public static final int status_bar_notification_info_overflow = 2132017725;
    /**
     * The text_ names are the longest run: 166 fields from 2132017726 to 2132017891, consecutive
     * throughout, so each is 2132017726 plus its position in the run counting from zero.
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
    /**
     * The cvv group (2132017757 to 2132017760) and the otp group further down (2132017817 to
     * 2132017820) each take four consecutive values, one per name.
     */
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
    /**
     * The text_error_ fields occupy 2132017768 to 2132017784, 17 consecutive values inside the
     * text_ run.
     */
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
    /**
     * The twelve text_installment_ fields take 2132017791 to 2132017802.
     */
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
    /**
     * The text_method_ fields run from 2132017804 to 2132017816, thirteen values, one per name.
     */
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
     * The text_payment_ fields are resource IDs only; nothing in this class links a name to any
     * status or error code from another source.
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
    /**
     * Being constant variables, these can serve as case labels. A switch over an int ID may use
     * R$string.text_payment_failed, whose value 2132017838 is fixed at compile time.
     */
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
    /**
     * The six text_payment_status_ fields hold 2132017859 to 2132017864.
     */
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
    /**
     * Here too the values keep list order: text_qr_code_wellaren (2132017878) precedes
     * text_qr_code_select_application (2132017879) although it sorts after it.
     */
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
    /**
     * The highest value, 2132017891, is 15465756 below Integer.MAX_VALUE (2147483647), so every ID
     * here is positive and fits an int with no sign or overflow issue.
     */
    public static final int text_warning_title = 2132017891;
}

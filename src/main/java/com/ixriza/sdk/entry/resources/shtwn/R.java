package com.ixriza.sdk.entry.resources.shtwn;

public final class R {
  private R() {}

  public static final class anim {
    public static final int omt_sdk_avatar_anim_slide_in_from_bottom = 2130772002;
    public static final int omt_sdk_avatar_ucrop_fade_in = 2130772003;

    private anim() {}
  }

  public static final class attr {
    public static final int buttonDrawablePadding = 2130903161;
    public static final int buttonLoadingCenter = 2130903164;
    public static final int buttonText = 2130903169;
    public static final int buttonTextColor = 2130903170;
    public static final int buttonTextIsBold = 2130903171;
    public static final int buttonTextSize = 2130903172;
    public static final int ucrop_artv_ratio_title = 2130904066;
    public static final int ucrop_artv_ratio_x = 2130904067;
    public static final int ucrop_artv_ratio_y = 2130904068;
    public static final int ucrop_aspect_ratio_x = 2130904069;
    public static final int ucrop_aspect_ratio_y = 2130904070;
    public static final int ucrop_dimmed_color = 2130904072;
    public static final int ucrop_frame_color = 2130904073;
    public static final int ucrop_frame_stroke_size = 2130904074;
    public static final int ucrop_grid_color = 2130904075;
    public static final int ucrop_grid_column_count = 2130904076;
    public static final int ucrop_grid_row_count = 2130904077;
    public static final int ucrop_grid_stroke_size = 2130904078;
    public static final int ucrop_oval_dimmed_layer = 2130904079;
    public static final int ucrop_show_frame = 2130904080;
    public static final int ucrop_show_grid = 2130904081;
    public static final int ucrop_show_oval_crop_frame = 2130904082;

    private attr() {}
  }

  public static final class color {
    public static final int omt_sdk_avatar_attention = 2131034344;
    public static final int omt_sdk_avatar_black = 2131034345;
    public static final int omt_sdk_avatar_translucence = 2131034346;
    public static final int omt_sdk_avatar_ucrop_color_default_crop_frame = 2131034347;
    public static final int omt_sdk_avatar_ucrop_color_default_crop_grid = 2131034348;
    public static final int omt_sdk_avatar_ucrop_color_default_dimmed = 2131034349;
    public static final int omt_sdk_avatar_ucrop_color_default_logo = 2131034350;
    public static final int omt_sdk_avatar_white = 2131034351;
    public static final int omt_sdk_black = 2131034352;
    public static final int omt_sdk_core_base_activity_header_title = 2131034353;
    public static final int omt_sdk_core_transparent = 2131034354;
    public static final int omt_sdk_entry_bind_safe_password_content = 2131034356;
    public static final int omt_sdk_entry_button = 2131034357;
    public static final int omt_sdk_entry_facebook_logout = 2131034358;
    public static final int omt_sdk_entry_facebook_share_input_hint = 2131034359;
    public static final int omt_sdk_entry_facebook_share_main_text = 2131034360;
    public static final int omt_sdk_entry_facebook_share_other_text = 2131034361;
    public static final int omt_sdk_entry_guest_info_content = 2131034362;
    public static final int omt_sdk_entry_guest_info_warning_content = 2131034363;
    public static final int omt_sdk_entry_switch_account_content = 2131034364;
    public static final int omt_sdk_entry_tip = 2131034365;
    public static final int omt_sdk_entry_user_info_item_content = 2131034366;
    public static final int omt_sdk_entry_user_info_item_content_unable = 2131034367;
    public static final int omt_sdk_entry_user_info_item_logout_content = 2131034368;
    public static final int omt_sdk_entry_user_info_item_state_content = 2131034369;
    public static final int omt_sdk_entry_user_info_item_underline_button = 2131034370;
    public static final int omt_sdk_share_main_text = 2131034371;
    public static final int omt_sdk_share_picker_dialog_divider = 2131034372;
    public static final int omt_sdk_uc_background_dark = 2131034384;
    public static final int omt_sdk_uc_bindtext = 2131034385;
    public static final int omt_sdk_uc_common_text = 2131034386;
    public static final int omt_sdk_uc_dialog_button = 2131034387;
    public static final int omt_sdk_uc_dialog_content = 2131034388;
    public static final int omt_sdk_uc_dialog_divide_line = 2131034389;
    public static final int omt_sdk_uc_dialog_email_list_bg = 2131034390;
    public static final int omt_sdk_uc_dialog_email_list_item_content = 2131034391;
    public static final int omt_sdk_uc_dialog_link_hint_text = 2131034392;
    public static final int omt_sdk_uc_dialog_login_bottom_bg = 2131034393;
    public static final int omt_sdk_uc_dialog_textfield_placeholder = 2131034394;
    public static final int omt_sdk_uc_dialog_textfield_text = 2131034395;
    public static final int omt_sdk_uc_dialog_titile = 2131034396;
    public static final int omt_sdk_uc_dialog_title = 2131034397;
    public static final int omt_sdk_uc_dialog_underline_button_additional = 2131034398;
    public static final int omt_sdk_uc_dialog_underline_button_normal = 2131034399;
    public static final int omt_sdk_uc_dialog_warning_content = 2131034400;
    public static final int omt_sdk_uc_gold_port = 2131034401;
    public static final int omt_sdk_uc_guest_info_warning_content = 2131034402;
    public static final int omt_sdk_uc_handlebutton = 2131034403;
    public static final int omt_sdk_uc_item_divider_line = 2131034404;
    public static final int omt_sdk_uc_login_pull_frame_port = 2131034405;
    public static final int omt_sdk_uc_logined = 2131034406;
    public static final int omt_sdk_uc_main_text = 2131034407;
    public static final int omt_sdk_uc_nickname = 2131034408;
    public static final int omt_sdk_uc_page_bg = 2131034409;
    public static final int omt_sdk_uc_passport_title = 2131034410;
    public static final int omt_sdk_uc_prompt_dialog_content = 2131034411;
    public static final int omt_sdk_uc_prompt_dialog_title = 2131034412;
    public static final int omt_sdk_uc_resend_light = 2131034413;
    public static final int omt_sdk_uc_status = 2131034414;
    public static final int omt_sdk_uc_status_normal = 2131034415;
    public static final int omt_sdk_uc_unbond = 2131034416;
    public static final int omt_sdk_uc_user_bind_pwd_tip = 2131034417;
    public static final int omt_sdk_uc_user_list_bg = 2131034418;
    public static final int omt_sdk_uc_user_list_text = 2131034419;
    public static final int omt_sdk_uc_warning_text = 2131034420;
    public static final int omt_sdk_white = 2131034421;

    private color() {}
  }

  public static final class dimen {
    public static final int omt_sdk_avatar_common_margin = 2131100071;
    public static final int omt_sdk_avatar_grid_expected_size = 2131100072;
    public static final int omt_sdk_avatar_ucrop_default_crop_frame_stoke_width = 2131100073;
    public static final int omt_sdk_avatar_ucrop_default_crop_grid_stoke_width = 2131100074;
    public static final int omt_sdk_avatar_ucrop_height_crop_aspect_ratio_text = 2131100075;
    public static final int omt_sdk_avatar_ucrop_height_divider_shadow = 2131100076;
    public static final int omt_sdk_avatar_ucrop_height_horizontal_wheel_progress_line = 2131100077;
    public static final int omt_sdk_avatar_ucrop_height_wrapper_controls = 2131100078;
    public static final int omt_sdk_avatar_ucrop_height_wrapper_states = 2131100079;
    public static final int omt_sdk_avatar_ucrop_margin_horizontal_wheel_progress_line = 2131100080;
    public static final int omt_sdk_avatar_ucrop_margit_top_widget_text = 2131100081;
    public static final int omt_sdk_avatar_ucrop_padding_crop_frame = 2131100082;
    public static final int omt_sdk_avatar_ucrop_size_dot_scale_text_view = 2131100083;
    public static final int omt_sdk_avatar_ucrop_size_wrapper_rotate_button = 2131100084;
    public static final int omt_sdk_avatar_ucrop_text_size_widget_text = 2131100085;
    public static final int omt_sdk_avatar_ucrop_width_horizontal_wheel_progress_line = 2131100086;
    public static final int omt_sdk_core_base_dialog_min_width_major = 2131100087;
    public static final int omt_sdk_core_base_dialog_min_width_minor = 2131100088;
    public static final int omt_sdk_entry_account_bind_margin_bottom = 2131100089;
    public static final int omt_sdk_entry_account_bind_margin_top = 2131100090;
    public static final int omt_sdk_entry_account_message_item_divide_line_height = 2131100091;
    public static final int omt_sdk_entry_account_message_item_drawable_padding = 2131100092;
    public static final int omt_sdk_entry_account_message_item_edge = 2131100093;
    public static final int omt_sdk_entry_account_message_item_edge_big = 2131100094;
    public static final int omt_sdk_entry_account_message_item_edge_small = 2131100095;
    public static final int omt_sdk_entry_account_message_item_facebook_edge = 2131100096;
    public static final int omt_sdk_entry_account_message_item_max_width = 2131100097;
    public static final int omt_sdk_entry_account_message_item_min_height = 2131100098;
    public static final int omt_sdk_entry_account_message_item_padding = 2131100099;
    public static final int omt_sdk_entry_account_message_item_padding_small = 2131100100;
    public static final int omt_sdk_entry_account_message_padding_top = 2131100101;
    public static final int omt_sdk_entry_account_message_text = 2131100102;
    public static final int omt_sdk_entry_account_security_pwd_margin = 2131100103;
    public static final int omt_sdk_entry_account_type_hint_text_margin = 2131100104;
    public static final int omt_sdk_entry_account_type_hint_text_margin_large = 2131100105;
    public static final int omt_sdk_entry_account_type_item_margin = 2131100106;
    public static final int omt_sdk_entry_account_type_item_text_edge = 2131100107;
    public static final int omt_sdk_entry_account_type_item_text_min_width = 2131100108;
    public static final int omt_sdk_entry_account_type_left_right_margin = 2131100109;
    public static final int omt_sdk_entry_account_type_top_bottom_margin = 2131100110;
    public static final int omt_sdk_entry_base_dialog_padding = 2131100111;
    public static final int omt_sdk_entry_google_logout_edge = 2131100112;
    public static final int omt_sdk_entry_google_logout_edge_big = 2131100113;
    public static final int omt_sdk_entry_google_tip_buttons_margin_bottom = 2131100114;
    public static final int omt_sdk_entry_google_tip_text_line_extra = 2131100115;
    public static final int omt_sdk_entry_google_tip_text_margin_bottom = 2131100116;
    public static final int omt_sdk_entry_google_tip_text_margin_top = 2131100117;
    public static final int omt_sdk_entry_google_tip_text_max_width = 2131100118;
    public static final int omt_sdk_entry_guest_hint_edge = 2131100119;
    public static final int omt_sdk_entry_guest_hint_text_edge = 2131100120;
    public static final int omt_sdk_entry_guest_hint_text_padding_bottom = 2131100121;
    public static final int omt_sdk_entry_guest_padding_top = 2131100122;
    public static final int omt_sdk_entry_lr_padding = 2131100123;
    public static final int omt_sdk_entry_main_account_padding = 2131100124;
    public static final int omt_sdk_entry_main_buttons_margin_top = 2131100125;
    public static final int omt_sdk_entry_main_new_game_button_margin_top = 2131100126;
    public static final int omt_sdk_entry_main_normal_bottom_op_left_right_margin = 2131100127;
    public static final int omt_sdk_entry_main_normal_bottom_op_text_margin = 2131100128;
    public static final int omt_sdk_entry_main_normal_bottom_op_top_bottom_margin = 2131100129;
    public static final int omt_sdk_main_text = 2131100130;
    public static final int omt_sdk_uc_arrow_size = 2131100131;
    public static final int omt_sdk_uc_choose_account_type_hint = 2131100132;
    public static final int omt_sdk_uc_delete_size = 2131100133;
    public static final int omt_sdk_uc_dialog_button_drawable_padding = 2131100134;
    public static final int omt_sdk_uc_dialog_button_lr_padding = 2131100135;
    public static final int omt_sdk_uc_dialog_button_margin_top = 2131100136;
    public static final int omt_sdk_uc_dialog_diff_margin = 2131100137;
    public static final int omt_sdk_uc_dialog_input_area_lr_padding = 2131100138;
    public static final int omt_sdk_uc_dialog_input_area_min_height = 2131100139;
    public static final int omt_sdk_uc_dialog_lr_margin = 2131100140;
    public static final int omt_sdk_uc_dialog_padding_bottom = 2131100141;
    public static final int omt_sdk_uc_dialog_round_bg_radius = 2131100142;
    public static final int omt_sdk_uc_dialog_title_divider_margin_bottom = 2131100143;
    public static final int omt_sdk_uc_dialog_title_margin_bottom = 2131100144;
    public static final int omt_sdk_uc_dialog_title_margin_top = 2131100145;
    public static final int omt_sdk_uc_dialog_title_margintop = 2131100146;
    public static final int omt_sdk_uc_dialog_title_size = 2131100147;
    public static final int omt_sdk_uc_divide_line_height = 2131100148;
    public static final int omt_sdk_uc_driver_width = 2131100149;
    public static final int omt_sdk_uc_edit_text_margin = 2131100150;
    public static final int omt_sdk_uc_edittext_height = 2131100151;
    public static final int omt_sdk_uc_email_item_min_height = 2131100152;
    public static final int omt_sdk_uc_email_item_padding = 2131100153;
    public static final int omt_sdk_uc_login_button_width = 2131100154;
    public static final int omt_sdk_uc_login_dialog_input_margin_bottom = 2131100155;
    public static final int omt_sdk_uc_login_dialog_padding_bottom = 2131100156;
    public static final int omt_sdk_uc_login_divide_line_margin_top = 2131100157;
    public static final int omt_sdk_uc_login_link_edge = 2131100158;
    public static final int omt_sdk_uc_login_others_edge = 2131100159;
    public static final int omt_sdk_uc_login_others_height = 2131100160;
    public static final int omt_sdk_uc_main_text_big = 2131100161;
    public static final int omt_sdk_uc_main_text_small = 2131100162;
    public static final int omt_sdk_uc_pwd_input_ed = 2131100163;
    public static final int omt_sdk_uc_resend_btn_margin = 2131100164;
    public static final int omt_sdk_uc_reset_pwd_count_down = 2131100165;
    public static final int omt_sdk_uc_third_login_tip_text_margin_top = 2131100166;
    public static final int omt_sdk_uc_tip_dialog_button_group_margin_bottom = 2131100167;
    public static final int omt_sdk_uc_tip_dialog_button_group_margin_top = 2131100168;
    public static final int omt_sdk_uc_tip_dialog_button_right_margin = 2131100169;
    public static final int omt_sdk_uc_tip_dialog_content_line_spacing_extra = 2131100170;
    public static final int omt_sdk_uc_tip_dialog_content_margin = 2131100171;
    public static final int omt_sdk_uc_tip_dialog_edge = 2131100172;
    public static final int omt_sdk_uc_tip_dialog_title = 2131100173;
    public static final int omt_sdk_uc_tip_dialog_title_margin_top = 2131100174;
    public static final int omt_sdk_uc_verify_question_icon_margin = 2131100175;
    public static final int omt_sdk_uc_verify_question_icon_padding = 2131100176;
    public static final int omt_sdk_uc_version_code_send_button_edge = 2131100177;
    public static final int omt_sdk_uc_version_code_width = 2131100178;

    private dimen() {}
  }

  public static final class drawable {
    public static final int omt_sdk_avatar_btn_crop = 2131165404;
    public static final int omt_sdk_avatar_btn_picture_select = 2131165405;
    public static final int omt_sdk_avatar_header_border = 2131165406;
    public static final int omt_sdk_core_base_activity_header_back_btn = 2131165407;
    public static final int omt_sdk_core_base_activity_header_back_btn_normal = 2131165408;
    public static final int omt_sdk_core_base_activity_header_back_btn_pressed = 2131165409;
    public static final int omt_sdk_core_base_activity_header_bg = 2131165410;
    public static final int omt_sdk_entry_account_message_bg = 2131165411;
    public static final int omt_sdk_entry_bind_btn = 2131165412;
    public static final int omt_sdk_entry_bind_btn_normal = 2131165413;
    public static final int omt_sdk_entry_bind_btn_pressed = 2131165414;
    public static final int omt_sdk_entry_check_button = 2131165415;
    public static final int omt_sdk_entry_check_off = 2131165416;
    public static final int omt_sdk_entry_check_open = 2131165417;
    public static final int omt_sdk_entry_google_play_black = 2131165418;
    public static final int omt_sdk_entry_instagram_black = 2131165419;
    public static final int omt_sdk_entry_line = 2131165420;
    public static final int omt_sdk_entry_logo_email = 2131165421;
    public static final int omt_sdk_entry_logo_facebook = 2131165422;
    public static final int omt_sdk_entry_logo_google = 2131165423;
    public static final int omt_sdk_entry_logo_instagram = 2131165424;
    public static final int omt_sdk_entry_logo_qq = 2131165425;
    public static final int omt_sdk_entry_logo_wechat = 2131165426;
    public static final int omt_sdk_entry_question = 2131165427;
    public static final int omt_sdk_entry_switch_or_new_account_btn_normal = 2131165428;
    public static final int omt_sdk_entry_switch_or_new_account_btn_pressed = 2131165429;
    public static final int omt_sdk_entry_switch_or_new_account_button = 2131165430;
    public static final int omt_sdk_icon = 2131165431;
    public static final int omt_sdk_share_default = 2131165433;
    public static final int omt_sdk_share_facebook = 2131165434;
    public static final int omt_sdk_share_instagram = 2131165435;
    public static final int omt_sdk_share_twitter = 2131165436;
    public static final int omt_sdk_share_whatsapp = 2131165437;
    public static final int omt_sdk_uc_btn_disabled = 2131165454;
    public static final int omt_sdk_uc_btn_normal = 2131165455;
    public static final int omt_sdk_uc_btn_pressed = 2131165456;
    public static final int omt_sdk_uc_button = 2131165457;
    public static final int omt_sdk_uc_dialog_back = 2131165458;
    public static final int omt_sdk_uc_dialog_bg = 2131165459;
    public static final int omt_sdk_uc_dialog_btn_cancel = 2131165460;
    public static final int omt_sdk_uc_dialog_btn_cancel_pressed = 2131165461;
    public static final int omt_sdk_uc_dialog_btn_confirm = 2131165462;
    public static final int omt_sdk_uc_dialog_btn_confirm_pressed = 2131165463;
    public static final int omt_sdk_uc_dialog_cancel_btn = 2131165464;
    public static final int omt_sdk_uc_dialog_close = 2131165465;
    public static final int omt_sdk_uc_dialog_confirm_btn = 2131165466;
    public static final int omt_sdk_uc_dialog_second_title = 2131165467;
    public static final int omt_sdk_uc_email_delete = 2131165468;
    public static final int omt_sdk_uc_email_down_arrow = 2131165469;
    public static final int omt_sdk_uc_email_email = 2131165470;
    public static final int omt_sdk_uc_email_icon = 2131165471;
    public static final int omt_sdk_uc_email_login_email_list_bg = 2131165472;
    public static final int omt_sdk_uc_email_up_arrow = 2131165473;
    public static final int omt_sdk_uc_email_verify_email_question = 2131165474;
    public static final int omt_sdk_uc_fb_icon = 2131165475;
    public static final int omt_sdk_uc_gc_icon = 2131165476;
    public static final int omt_sdk_uc_hint = 2131165477;
    public static final int omt_sdk_uc_huawei_icon = 2131165478;
    public static final int omt_sdk_uc_inputbox = 2131165479;
    public static final int omt_sdk_uc_loading_white = 2131165480;
    public static final int omt_sdk_uc_pwd = 2131165481;
    public static final int omt_sdk_uc_pwd_hide = 2131165482;
    public static final int omt_sdk_uc_pwd_selector = 2131165483;
    public static final int omt_sdk_uc_pwd_show = 2131165484;
    public static final int omt_sdk_uc_qq_icon = 2131165485;
    public static final int omt_sdk_uc_tip_dialog_bg = 2131165486;
    public static final int omt_sdk_uc_tip_dialog_btn_cancel = 2131165487;
    public static final int omt_sdk_uc_tip_dialog_btn_cancel_press = 2131165488;
    public static final int omt_sdk_uc_tip_dialog_btn_confirm = 2131165489;
    public static final int omt_sdk_uc_tip_dialog_btn_pressed = 2131165490;
    public static final int omt_sdk_uc_tip_dialog_cancel_btn = 2131165491;
    public static final int omt_sdk_uc_tip_dialog_confirm_btn = 2131165492;
    public static final int omt_sdk_uc_vcode = 2131165493;
    public static final int omt_sdk_uc_wechat_icon = 2131165494;
    public static final int ixriza_logo_huawei = 2131165497;
    public static final int ixriza_logo_qq = 2131165498;
    public static final int ixriza_logo_wechat = 2131165499;
    public static final int uc_common_logo = 2131165620;
    public static final int uc_common_logo_cn = 2131165621;
    public static final int uc_login_dialog_logo = 2131165707;
    public static final int uc_login_dialog_logo_cn = 2131165708;

    private drawable() {}
  }

  public static final class font {
    public static final int copperplate_gothic_bold = 2131230720;

    private font() {}
  }

  public static final class id {
    public static final int bottom_operation = 2131296367;
    public static final int isNewUC = 2131296621;
    public static final int security_pwd_vs = 2131296982;

    private id() {}
  }

  public static final class string {
    public static final int sdk_agree_all_button = 2131820780;
    public static final int sdk_agree_button = 2131820781;
    public static final int sdk_alipay_info = 2131820782;
    public static final int sdk_alipay_recommend_message = 2131820783;
    public static final int sdk_all_photo_title = 2131820784;
    public static final int sdk_apk_invalid_sign = 2131820785;
    public static final int sdk_apple_auth_error_canceled = 2131820786;
    public static final int sdk_apple_auth_error_failed = 2131820787;
    public static final int sdk_apple_auth_error_invalidResponse = 2131820788;
    public static final int sdk_apple_auth_error_notHandled = 2131820789;
    public static final int sdk_apple_auth_error_unknown = 2131820790;
    public static final int sdk_bind_account_button = 2131820791;
    public static final int sdk_bind_account_for_email_title = 2131820792;
    public static final int sdk_bind_account_for_security_pwd_tooltip = 2131820793;
    public static final int sdk_bind_account_for_security_pwd_tooltip_keyword = 2131820794;
    public static final int sdk_cancel_button = 2131820795;
    public static final int sdk_change_password_linkbutton = 2131820796;
    public static final int sdk_change_password_title = 2131820797;
    public static final int sdk_choose_country_all_title = 2131820798;
    public static final int sdk_choose_country_hot_title = 2131820799;
    public static final int sdk_choose_country_search_empty_tip = 2131820800;
    public static final int sdk_choose_country_search_placeholder_title = 2131820801;
    public static final int sdk_close_button = 2131820802;
    public static final int sdk_close_security_pwd_by_email_hint = 2131820803;
    public static final int sdk_close_security_pwd_inputbox = 2131820804;
    public static final int sdk_close_security_pwd_success_message = 2131820805;
    public static final int sdk_close_security_pwd_title = 2131820806;
    public static final int sdk_cmp_checkbox_auth = 2131820807;
    public static final int sdk_cmp_checkbox_collect = 2131820808;
    public static final int sdk_cmp_checkbox_terms = 2131820809;
    public static final int sdk_cmp_info_custom_settings = 2131820810;
    public static final int sdk_cmp_info_management_agreement = 2131820811;
    public static final int sdk_cmp_info_privacy_policy = 2131820812;
    public static final int sdk_cmp_info_second_check = 2131820813;
    public static final int sdk_cmp_info_user_agreement = 2131820814;
    public static final int sdk_cmp_statement_auth_collect = 2131820815;
    public static final int sdk_cmp_statement_confirm = 2131820816;
    public static final int sdk_cmp_statement_custom_settings = 2131820817;
    public static final int sdk_cmp_terms_confirm = 2131820818;
    public static final int sdk_confirm_button = 2131820819;
    public static final int sdk_confirm_pay_tooltip = 2131820820;
    public static final int sdk_current_password_cannot_be_blank_message = 2131820821;
    public static final int sdk_current_password_inputbox = 2131820822;
    public static final int sdk_denied_base_and_sdcard_permission_tooltip = 2131820823;
    public static final int sdk_denied_base_permission_tooltip = 2131820824;
    public static final int sdk_denied_sdcard_permission_tooltip = 2131820825;
    public static final int sdk_email_cannot_be_blank_message = 2131820826;
    public static final int sdk_email_confirmation_link_sent_tooltip = 2131820827;
    public static final int sdk_email_format_invalid_message = 2131820828;
    public static final int sdk_email_has_been_used_message = 2131820829;
    public static final int sdk_email_info = 2131820830;
    public static final int sdk_email_is_logged_in_tooltip = 2131820831;
    public static final int sdk_email_out_of_range_message = 2131820832;
    public static final int sdk_email_verification_title = 2131820833;
    public static final int sdk_email_verified_confirmation_tooltip = 2131820834;
    public static final int sdk_facebook_authorization_failed_message = 2131820835;
    public static final int sdk_facebook_connection_failed_message = 2131820836;
    public static final int sdk_facebook_info = 2131820837;
    public static final int sdk_fail_title = 2131820838;
    public static final int sdk_failed_to_retrieve_data_tooltip = 2131820839;
    public static final int sdk_forgot_password_linkbutton = 2131820840;
    public static final int sdk_found_game_data_for_google_cancel_button = 2131820841;
    public static final int sdk_found_game_data_for_google_switch_button = 2131820842;
    public static final int sdk_found_game_data_for_google_tooltip = 2131820843;
    public static final int sdk_gamecenter_setting_guide_tooltip = 2131820844;
    public static final int sdk_give_up_button = 2131820845;
    public static final int sdk_go_to_setting_permission_button = 2131820846;
    public static final int sdk_google_connection_failed_message = 2131820847;
    public static final int sdk_hint_login_failed = 2131820848;
    public static final int sdk_hint_no_response = 2131820849;
    public static final int sdk_hint_no_signal = 2131820850;
    public static final int sdk_huawei_auth_failed_message = 2131820851;
    public static final int sdk_instagram_info = 2131820852;
    public static final int sdk_internet_connection_error_tooltip = 2131820853;
    public static final int sdk_loading_list_linkbutton = 2131820854;
    public static final int sdk_logged_in_message = 2131820857;
    public static final int sdk_login_button = 2131820858;
    public static final int sdk_mobile_cannot_be_blank_message = 2131820870;
    public static final int sdk_mobile_format_invalid_message = 2131820871;
    public static final int sdk_mobile_has_been_used_message = 2131820872;
    public static final int sdk_mobile_is_logged_in_tooltip = 2131820873;
    public static final int sdk_modify_security_pwd_new_inputbox = 2131820874;
    public static final int sdk_modify_security_pwd_old_inputbox = 2131820875;
    public static final int sdk_modify_security_pwd_reenter_new_inputbox = 2131820876;
    public static final int sdk_modify_security_pwd_success_message = 2131820877;
    public static final int sdk_modify_security_pwd_title = 2131820878;
    public static final int sdk_need_audio_record_permission_tooltip = 2131820879;
    public static final int sdk_need_base_and_sdcard_permission_tooltip = 2131820880;
    public static final int sdk_need_base_permission_tooltip = 2131820881;
    public static final int sdk_need_sdcard_permission_tooltip = 2131820882;
    public static final int sdk_new_password_cannot_be_blank_message = 2131820883;
    public static final int sdk_new_password_inputbox = 2131820884;
    public static final int sdk_no_internet_connection_tooltip = 2131820885;
    public static final int sdk_no_more_content_tooltip = 2131820886;
    public static final int sdk_no_photo_tips = 2131820887;
    public static final int sdk_ok_button = 2131820888;
    public static final int sdk_password_cannot_be_blank_message = 2131820889;
    public static final int sdk_password_changed_successfully_message = 2131820890;
    public static final int sdk_password_inputbox = 2131820891;
    public static final int sdk_password_login_inputbox = 2131820892;
    public static final int sdk_password_out_of_range_message = 2131820893;
    public static final int sdk_password_out_of_range_message_new = 2131820894;
    public static final int sdk_password_reg_inputbox = 2131820895;
    public static final int sdk_password_reset_successfully_message = 2131820896;
    public static final int sdk_passwords_do_not_match_message = 2131820897;
    public static final int sdk_passwords_do_not_match_message_new = 2131820898;
    public static final int sdk_passwords_do_not_support_space = 2131820899;
    public static final int sdk_pay_choose_title_info = 2131820900;
    public static final int sdk_pay_fail_tooltip = 2131820902;
    public static final int sdk_pay_not_support_message = 2131820904;
    public static final int sdk_pay_result_title_info = 2131820906;
    public static final int sdk_pay_success_tooltip = 2131820910;
    public static final int sdk_pay_web_load_error_tooltip = 2131820913;
    public static final int sdk_permission_audio_denied_record_tooltip = 2131820914;
    public static final int sdk_permission_audio_record_buletooth_connect_denied_tooltip = 2131820915;
    public static final int sdk_permission_audio_record_buletooth_connect_tooltip = 2131820916;
    public static final int sdk_permission_audio_record_tooltip = 2131820917;
    public static final int sdk_permission_camera_denied_tooltip = 2131820918;
    public static final int sdk_permission_camera_tooltip = 2131820919;
    public static final int sdk_permission_notification_denied_tip = 2131820920;
    public static final int sdk_permission_notification_request_tip = 2131820921;
    public static final int sdk_permission_retrigger_button = 2131820922;
    public static final int sdk_permission_sdcard_account_list_tooltip = 2131820923;
    public static final int sdk_permission_sdcard_denied_account_list_tooltip = 2131820924;
    public static final int sdk_permission_sdcard_denied_photo_tooltip = 2131820925;
    public static final int sdk_permission_sdcard_denied_save_photo_tooltip = 2131820926;
    public static final int sdk_permission_sdcard_denied_share_photo_tooltip = 2131820927;
    public static final int sdk_permission_sdcard_photo_tooltip = 2131820928;
    public static final int sdk_permission_sdcard_save_photo_tooltip = 2131820929;
    public static final int sdk_permission_sdcard_share_photo_tooltip = 2131820930;
    public static final int sdk_photo_permission_close_tooltip = 2131820931;
    public static final int sdk_photo_processing_tips = 2131820932;
    public static final int sdk_photo_setting_permission_button = 2131820933;
    public static final int sdk_policy_terms_alert_tooltip = 2131820934;
    public static final int sdk_policy_terms_tooltip = 2131820935;
    public static final int sdk_post_copy_successfully_message = 2131820936;
    public static final int sdk_preview_button = 2131820937;
    public static final int sdk_private_policy = 2131820938;
    public static final int sdk_qq_auth_failed_message = 2131820941;
    public static final int sdk_qq_not_install_message = 2131820942;
    public static final int sdk_record_video_not_support_message = 2131820943;
    public static final int sdk_reenter_password_cannot_be_blank_message = 2131820944;
    public static final int sdk_reenter_password_inputbox = 2131820945;
    public static final int sdk_refuse_button = 2131820946;
    public static final int sdk_registration_completed_message = 2131820947;
    public static final int sdk_resend_linkbutton = 2131820948;
    public static final int sdk_reset_password_title = 2131820949;
    public static final int sdk_retry_button = 2131820950;
    public static final int sdk_return_to_game = 2131820951;
    public static final int sdk_save_button = 2131820952;
    public static final int sdk_security_pwd_change_info = 2131820953;
    public static final int sdk_security_pwd_info = 2131820954;
    public static final int sdk_select_photo_limit_tips = 2131820955;
    public static final int sdk_send_button = 2131820956;
    public static final int sdk_server_error_tooltip = 2131820957;
    public static final int sdk_service_unavailable_tooltip = 2131820958;
    public static final int sdk_session_expired_tooltip = 2131820959;
    public static final int sdk_set_new_security_pwd_inputbox = 2131820960;
    public static final int sdk_set_reenter_security_pwd_inputbox = 2131820961;
    public static final int sdk_set_security_pwd_hint = 2131820962;
    public static final int sdk_set_security_pwd_success_message = 2131820963;
    public static final int sdk_share_failure_message = 2131820964;
    public static final int sdk_share_not_install_message = 2131820965;
    public static final int sdk_share_success_message = 2131820966;
    public static final int sdk_sign_up_linkbutton = 2131820967;
    public static final int sdk_status_unbound_info = 2131820968;
    public static final int sdk_switch_account_button = 2131820969;
    public static final int sdk_switch_account_button_tip = 2131820970;
    public static final int sdk_switch_account_for_email_title = 2131820971;
    public static final int sdk_switch_account_for_no_data_tooltip = 2131820972;
    public static final int sdk_terms_of_service = 2131820974;
    public static final int sdk_third_pay_not_support_message = 2131820975;
    public static final int sdk_tips_title = 2131820976;
    public static final int sdk_twitter_connection_failed_message = 2131820977;
    public static final int sdk_twitter_info = 2131820978;
    public static final int sdk_twitter_not_set_message = 2131820979;
    public static final int sdk_uc_account_deleted_message = 2131820980;
    public static final int sdk_uc_account_error_info = 2131820981;
    public static final int sdk_uc_account_login_title = 2131820982;
    public static final int sdk_uc_account_pwd_hint_new = 2131820983;
    public static final int sdk_uc_apple_not_support = 2131820984;
    public static final int sdk_uc_bind_Account_Bound_hint = 2131820985;
    public static final int sdk_uc_bind_Account_email_hint = 2131820986;
    public static final int sdk_uc_bind_btn_email = 2131820987;
    public static final int sdk_uc_bind_btn_fb = 2131820988;
    public static final int sdk_uc_bind_btn_gc = 2131820989;
    public static final int sdk_uc_bind_btn_gg = 2131820990;
    public static final int sdk_uc_bind_btn_hw = 2131820991;
    public static final int sdk_uc_bind_btn_ins = 2131820992;
    public static final int sdk_uc_bind_btn_qq = 2131820993;
    public static final int sdk_uc_bind_btn_tw = 2131820994;
    public static final int sdk_uc_bind_btn_wx = 2131820995;
    public static final int sdk_uc_bind_email_input_hint = 2131820996;
    public static final int sdk_uc_bind_email_suc = 2131820997;
    public static final int sdk_uc_bind_placeholder_title = 2131820998;
    public static final int sdk_uc_bindaccount_title = 2131820999;
    public static final int sdk_uc_bound_btn_apple = 2131821000;
    public static final int sdk_uc_bound_btn_text = 2131821001;
    public static final int sdk_uc_bound_tab_title = 2131821002;
    public static final int sdk_uc_btn_contactFaq = 2131821003;
    public static final int sdk_uc_btn_email_bind = 2131821004;
    public static final int sdk_uc_btn_email_login = 2131821005;
    public static final int sdk_uc_btn_email_reg = 2131821006;
    public static final int sdk_uc_btn_mail_verified = 2131821007;
    public static final int sdk_uc_btn_mobile_bind = 2131821008;
    public static final int sdk_uc_btn_mobile_binded = 2131821009;
    public static final int sdk_uc_btn_mobile_login = 2131821010;
    public static final int sdk_uc_btn_mobile_reg = 2131821011;
    public static final int sdk_uc_btn_next = 2131821012;
    public static final int sdk_uc_btn_verify = 2131821013;
    public static final int sdk_uc_change_birthday_toast = 2131821014;
    public static final int sdk_uc_close_security_pwd_other_label = 2131821015;
    public static final int sdk_uc_deleteAccount_label = 2131821016;
    public static final int sdk_uc_dialog_birthday_info = 2131821017;
    public static final int sdk_uc_dialog_bootVerify_message = 2131821018;
    public static final int sdk_uc_dialog_delete_info = 2131821019;
    public static final int sdk_uc_dialog_faq_message = 2131821020;
    public static final int sdk_uc_emailCode_inputbox = 2131821022;
    public static final int sdk_uc_email_binded = 2131821023;
    public static final int sdk_uc_email_inputbox = 2131821024;
    public static final int sdk_uc_email_next_inputbox = 2131821025;
    public static final int sdk_uc_fb_channel_unavailable = 2131821026;
    public static final int sdk_uc_fb_channel_unavailable_button = 2131821027;
    public static final int sdk_uc_forget_password_view_title = 2131821028;
    public static final int sdk_uc_forgot_security_pwd_linkbutton = 2131821029;
    public static final int sdk_uc_go_bind = 2131821030;
    public static final int sdk_uc_guide_setting_tip = 2131821031;
    public static final int sdk_uc_hikisugi_copied = 2131821032;
    public static final int sdk_uc_hikisugi_password_not_contain_capital = 2131821033;
    public static final int sdk_uc_hikisugi_password_not_contain_lower = 2131821034;
    public static final int sdk_uc_hikisugi_password_not_contain_number = 2131821035;
    public static final int sdk_uc_hikisugi_password_out_of_range_message = 2131821036;
    public static final int sdk_uc_hikitsugi_code = 2131821037;
    public static final int sdk_uc_hikitsugi_code_pwd_hint_one = 2131821038;
    public static final int sdk_uc_hikitsugi_code_pwd_hint_two = 2131821039;
    public static final int sdk_uc_hikitsugi_inherit_confirm_message = 2131821040;
    public static final int sdk_uc_hikitsugi_inherit_hint_one = 2131821041;
    public static final int sdk_uc_hikitsugi_inherit_hint_two = 2131821042;
    public static final int sdk_uc_hikitsugi_inherit_start = 2131821043;
    public static final int sdk_uc_hikitsugi_login_success_hint = 2131821044;
    public static final int sdk_uc_hikitsugi_manager_hint_one = 2131821045;
    public static final int sdk_uc_hikitsugi_manager_hint_two = 2131821046;
    public static final int sdk_uc_hikitsugi_manager_inherit = 2131821047;
    public static final int sdk_uc_hikitsugi_manager_set_pwd = 2131821048;
    public static final int sdk_uc_hikitsugi_place_code_inputbox = 2131821049;
    public static final int sdk_uc_hikitsugi_place_pwd_inputbox = 2131821050;
    public static final int sdk_uc_hikitsugi_place_reenter_pwd_inputbox = 2131821051;
    public static final int sdk_uc_hikitsugi_place_set_pwd_inputbox = 2131821052;
    public static final int sdk_uc_hikitsugi_pwd_hint = 2131821053;
    public static final int sdk_uc_hikitsugi_reg_hint = 2131821054;
    public static final int sdk_uc_hikitsugi_reg_success_hint = 2131821055;
    public static final int sdk_uc_hikitsugi_reg_warn_hint = 2131821056;
    public static final int sdk_uc_hint_hikitsugi_password_success = 2131821057;
    public static final int sdk_uc_hint_reg_email_registered = 2131821058;
    public static final int sdk_uc_hint_reg_mobile_registered = 2131821059;
    public static final int sdk_uc_info_account_inputbox = 2131821060;
    public static final int sdk_uc_info_another_number = 2131821061;
    public static final int sdk_uc_info_bound_set_tip = 2131821062;
    public static final int sdk_uc_info_change_mobile = 2131821063;
    public static final int sdk_uc_info_whatapp_select_tip = 2131821064;
    public static final int sdk_uc_input_word_limit = 2131821065;
    public static final int sdk_uc_linkbtn_closeSecurity = 2131821067;
    public static final int sdk_uc_linkbtn_forgotSecurity = 2131821068;
    public static final int sdk_uc_login_btn_apple = 2131821069;
    public static final int sdk_uc_login_btn_email = 2131821070;
    public static final int sdk_uc_login_btn_fb = 2131821071;
    public static final int sdk_uc_login_btn_gc = 2131821072;
    public static final int sdk_uc_login_btn_gg = 2131821073;
    public static final int sdk_uc_login_btn_hw = 2131821074;
    public static final int sdk_uc_login_btn_ins = 2131821075;
    public static final int sdk_uc_login_btn_qq = 2131821076;
    public static final int sdk_uc_login_btn_tw = 2131821077;
    public static final int sdk_uc_login_btn_wx = 2131821078;
    public static final int sdk_uc_loginaccount_title = 2131821079;
    public static final int sdk_uc_mobileCode_inputbox = 2131821080;
    public static final int sdk_uc_mobile_binded = 2131821081;
    public static final int sdk_uc_mobile_inputbox = 2131821082;
    public static final int sdk_uc_mobile_label = 2131821083;
    public static final int sdk_uc_mobile_next_inputbox = 2131821084;
    public static final int sdk_uc_other_channel_info = 2131821085;
    public static final int sdk_uc_other_login_info = 2131821086;
    public static final int sdk_uc_passport = 2131821087;
    public static final int sdk_uc_picker_area_code_title = 2131821088;
    public static final int sdk_uc_privacy_agreement_accept_hint = 2131821089;
    public static final int sdk_uc_privacy_agreement_label = 2131821090;
    public static final int sdk_uc_privacy_policy_label = 2131821091;
    public static final int sdk_uc_real_name_auth_fail_tip = 2131821092;
    public static final int sdk_uc_real_name_auth_title = 2131821093;
    public static final int sdk_uc_real_name_authenticated_tip = 2131821094;
    public static final int sdk_uc_real_name_authenticating_tip = 2131821095;
    public static final int sdk_uc_real_name_unauthenticated_tip = 2131821096;
    public static final int sdk_uc_refused_button = 2131821097;
    public static final int sdk_uc_reg_btn_email = 2131821098;
    public static final int sdk_uc_reg_btn_fb = 2131821099;
    public static final int sdk_uc_reg_btn_gc = 2131821100;
    public static final int sdk_uc_reg_btn_gg = 2131821101;
    public static final int sdk_uc_reg_btn_hw = 2131821102;
    public static final int sdk_uc_reg_btn_ins = 2131821103;
    public static final int sdk_uc_reg_btn_qq = 2131821104;
    public static final int sdk_uc_reg_btn_tw = 2131821105;
    public static final int sdk_uc_reg_btn_wx = 2131821106;
    public static final int sdk_uc_reg_email_hint = 2131821107;
    public static final int sdk_uc_reg_mobile_hint = 2131821108;
    public static final int sdk_uc_registeraccount_title = 2131821109;
    public static final int sdk_uc_resetSafe_from_email = 2131821110;
    public static final int sdk_uc_resetSafe_from_mobile = 2131821111;
    public static final int sdk_uc_reset_from_email = 2131821112;
    public static final int sdk_uc_reset_from_mobile = 2131821113;
    public static final int sdk_uc_reset_security_password_title = 2131821114;
    public static final int sdk_uc_restrict_quit = 2131821115;
    public static final int sdk_uc_save_success = 2131821116;
    public static final int sdk_uc_security_pwd_reset_hint = 2131821117;
    public static final int sdk_uc_set_security_pwd_title = 2131821118;
    public static final int sdk_uc_setting_data_delete = 2131821119;
    public static final int sdk_uc_setting_delete_info = 2131821120;
    public static final int sdk_uc_setting_info = 2131821121;
    public static final int sdk_uc_setting_info_birthday = 2131821122;
    public static final int sdk_uc_setting_info_mobile = 2131821123;
    public static final int sdk_uc_setting_info_net_error = 2131821124;
    public static final int sdk_uc_setting_info_tip = 2131821125;
    public static final int sdk_uc_setting_psw_safe = 2131821126;
    public static final int sdk_uc_setup_password = 2131821127;
    public static final int sdk_uc_setup_tab_title = 2131821128;
    public static final int sdk_uc_skip_pass = 2131821129;
    public static final int sdk_uc_status_unbound_tooltip = 2131821130;
    public static final int sdk_uc_switchaccount_title = 2131821131;
    public static final int sdk_uc_unverifyemail_hint = 2131821132;
    public static final int sdk_uc_unverifyemail_unboundmobile_hint = 2131821133;
    public static final int sdk_uc_user_agreement_label = 2131821134;
    public static final int sdk_uc_verification_verified = 2131821135;
    public static final int sdk_uc_verify_code_has_been_sent_mobile = 2131821136;
    public static final int sdk_uc_warmPrompt_title = 2131821137;
    public static final int sdk_verification_code_cannot_be_blank_message = 2131821139;
    public static final int sdk_verification_code_has_been_sent_message = 2131821140;
    public static final int sdk_verification_code_inputbox = 2131821141;
    public static final int sdk_verification_code_invalid_message = 2131821142;
    public static final int sdk_verification_code_will_be_sent_tooltip = 2131821143;
    public static final int sdk_verify_security_pwd_hint = 2131821144;
    public static final int sdk_verify_security_pwd_title = 2131821145;
    public static final int sdk_warning_title = 2131821146;
    public static final int sdk_web_page_load_error_info = 2131821147;
    public static final int sdk_wechat_auth_failed_message = 2131821148;
    public static final int sdk_wechat_circles_info = 2131821149;
    public static final int sdk_wechat_friends_info = 2131821150;
    public static final int sdk_wechat_info = 2131821151;
    public static final int sdk_wechat_not_install_message = 2131821152;
    public static final int sdk_whatsapp_info = 2131821153;
    public static final int sdk_wxpay_info = 2131821154;
    public static final int sdk_wxpay_recommend_message = 2131821155;

    private string() {}
  }

  public static final class style {
    public static final int OmtSdkCoreActivityTranslucentTheme = 2131886329;
    public static final int OmtSdkCoreBaseActivityFloatTransparentTheme = 2131886330;
    public static final int OmtSdkCoreBaseActivityHeaderBackBtn = 2131886331;
    public static final int OmtSdkCoreBaseActivityHeaderBg = 2131886332;
    public static final int OmtSdkCoreBaseActivityHeaderTitle = 2131886333;
    public static final int OmtSdkCoreBaseActivityTheme = 2131886334;
    public static final int OmtSdkCoreBaseDialogActivityTheme = 2131886335;
    public static final int OmtSdkCoreBaseDialogTheme = 2131886336;
    public static final int OmtSdkEntryButtonText = 2131886338;
    public static final int OmtSdkEntryGuestInfoContent = 2131886339;
    public static final int OmtSdkEntryInfoItemContent = 2131886340;
    public static final int OmtSdkEntryInfoItemLinkButton = 2131886341;
    public static final int OmtSdkEntrySwitchAccountContent = 2131886342;
    public static final int OmtSdkEntrySwitchAccountSafePasswordContent = 2131886343;
    public static final int OmtSdkEntrySwitchOrNewAccountButton = 2131886344;
    public static final int OmtSdkPushNotificationTime = 2131886345;
    public static final int OmtSdkPushNotificationTitle = 2131886346;
    public static final int OmtSdkUcDialog = 2131886347;
    public static final int OmtSdkUcDialogButton = 2131886348;
    public static final int OmtSdkUcDialogCancelButton = 2131886349;
    public static final int OmtSdkUcDialogConfirmButton = 2131886350;
    public static final int OmtSdkUcDialogConfirmSendButton = 2131886351;
    public static final int OmtSdkUcDialogContent = 2131886352;
    public static final int OmtSdkUcDialogEditText = 2131886353;
    public static final int OmtSdkUcDialogInputArea = 2131886354;
    public static final int OmtSdkUcDialogLinkAdditionalButton = 2131886355;
    public static final int OmtSdkUcDialogLinkButton = 2131886356;
    public static final int OmtSdkUcDialogSendButton = 2131886357;
    public static final int OmtSdkUcDialogTitle = 2131886358;
    public static final int OmtSdkUcDialogTitleDivider = 2131886359;
    public static final int OmtSdkUcDialogWarningContent = 2131886360;
    public static final int OmtSdkUcEmailDialog = 2131886361;
    public static final int OmtSdkUcQQWXCallbackActivityStyle = 2131886362;
    public static final int OmtSdkUcQQWXCallbackActivityWindowAnimationStyle = 2131886363;
    public static final int OmtSdkUcTipDialogCancelButton = 2131886364;
    public static final int OmtSdkUcTipDialogConfirmButton = 2131886365;
    public static final int IxriZaEntryBindButton = 2131886366;

    private style() {}
  }

  public static final class styleable {
    public static final int SendButtonStyle_buttonDrawablePadding = 0;
    public static final int SendButtonStyle_buttonLoadingCenter = 1;
    public static final int SendButtonStyle_buttonText = 2;
    public static final int SendButtonStyle_buttonTextColor = 3;
    public static final int SendButtonStyle_buttonTextIsBold = 4;
    public static final int SendButtonStyle_buttonTextSize = 5;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 1;
    public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 2;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 0;
    public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 1;
    public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 2;
    public static final int ucrop_UCropView_ucrop_dimmed_color = 3;
    public static final int ucrop_UCropView_ucrop_frame_color = 4;
    public static final int ucrop_UCropView_ucrop_frame_stroke_size = 5;
    public static final int ucrop_UCropView_ucrop_grid_color = 6;
    public static final int ucrop_UCropView_ucrop_grid_column_count = 7;
    public static final int ucrop_UCropView_ucrop_grid_row_count = 8;
    public static final int ucrop_UCropView_ucrop_grid_stroke_size = 9;
    public static final int ucrop_UCropView_ucrop_oval_dimmed_layer = 10;
    public static final int ucrop_UCropView_ucrop_show_frame = 11;
    public static final int ucrop_UCropView_ucrop_show_grid = 12;
    public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 13;
    public static final int[] SendButtonStyle = {
      com.ixriza.sdk.entry.resources.shtwn.R.attr.buttonDrawablePadding,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.buttonLoadingCenter,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.buttonText,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.buttonTextColor,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.buttonTextIsBold,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.buttonTextSize
    };
    public static final int[] ucrop_AspectRatioTextView = {
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_artv_ratio_title,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_artv_ratio_x,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_artv_ratio_y
    };
    public static final int[] ucrop_UCropView = {
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_aspect_ratio_x,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_aspect_ratio_y,
      2130904071,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_dimmed_color,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_frame_color,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_frame_stroke_size,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_grid_color,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_grid_column_count,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_grid_row_count,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_grid_stroke_size,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_oval_dimmed_layer,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_show_frame,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_show_grid,
      com.ixriza.sdk.entry.resources.shtwn.R.attr.ucrop_show_oval_crop_frame
    };

    private styleable() {}
  }
}

package com.ixriza.sdk.resources.docs;

public final class R {

    private R(){}

    public static final class string {

        /** Sdk - OK button */
        public static final int sdk_ok_button = 0x7f110158;

        /** Sdk - Return to game button */
        public static final int sdk_return_to_game = 0x7f110197;

        /** Sdk - Switch account button */
        public static final int sdk_switch_account_button = 0x7f1101a9;

        /** Sdk - Pay not support message */
        public static final int sdk_pay_not_support_message = 0x7f110168;

        /** Sdk - Service unavailable tooltip */
        public static final int sdk_service_unavailable_tooltip = 0x7f11019e;

        /** Sdk - Forgot password link button */
        public static final int sdk_forgot_password_linkbutton = 0x7f110128;

        /** Sdk - Preview button */
        public static final int sdk_preview_button = 0x7f110189;

        /** Sdk - Confirm button */
        public static final int sdk_confirm_button = 0x7f110113;

        /** Sdk - Agree button */
        public static final int sdk_agree_button = 0x7f1100ed;

        /** Sdk -  Password inputbox */
        public static final int sdk_password_inputbox = 0x7f11015b;

        /** Sdk - Login button */
        public static final int sdk_login_button = 0x7f11013a;

        /** Sdk - Confirm pay tooltip */
        public static final int sdk_confirm_pay_tooltip = 0x7f110114;

        /** Sdk - Logged in message */
        public static final int sdk_logged_in_message = 0x7f110139;

        /** Sdk - Cancel button */
        public static final int sdk_cancel_button = 0x7f1100fb;

        /** Sdk - Change password title */
        public static final int sdk_change_password_title = 0x7f1100fd;

        /** Sdk - Close button */
        public static final int sdk_close_button = 0x7f110102;

        /** Sdk - Failed to retrieve data tooltip */
        public static final int sdk_failed_to_retrieve_data_tooltip = 0x7f110127;

        /** Sdk - Resend link button */
        public static final int sdk_resend_linkbutton = 0x7f110194;

        /** Sdk - Wechat not install message */

        public static final int sdk_wechat_not_install_message = 0x7f110260;
        /** Sdk - ALL permission denied  */
        public static final int sdk_denied_base_and_sdcard_permission_tooltip = 0x7f110117;

        /** Sdk - Base permission denied  */
        public static final int sdk_denied_base_permission_tooltip = 0x7f110118;

        /** Sdk - Sdcard permission denied */
        public static final int sdk_denied_sdcard_permission_tooltip = 0x7f110119;
        /** Sdk - Permission retrigger button */
        public static final int sdk_permission_retrigger_button = 0x7f11017a;
        /** Sdk - sdcard account list request permission tip */
        public static final int sdk_permission_sdcard_account_list_tooltip = 0x7f11017b;

        /** Sdk - sdcard account list denied permission tip */
        public static final int sdk_permission_sdcard_denied_account_list_tooltip = 0x7f11017c;

        /** Sdk - camera permission tip */
        public static final int sdk_permission_camera_tooltip = 0x7f110177;

        /** Sdk - camera denied permission tip */
        public static final int sdk_permission_camera_denied_tooltip = 0x7f110176;

        /** Sdk - audio record permission tip */
        public static final int sdk_permission_audio_record_tooltip = 0x7f110175;

        /** Sdk - audio record denied permission tip */
        public static final int sdk_permission_audio_denied_record_tooltip = 0x7f110172;

        /** Sdk - audio record bluetooth condition permission tip*/
        public static final int sdk_permission_audio_record_buletooth_connect_tooltip = 0x7f110174;

        /** Sdk - audio record bluetooth condition denied tip*/
        public static final int sdk_permission_audio_record_buletooth_connect_denied_tooltip = 0x7f110173;

        /** Sdk - need the permission of audio record */
        public static final int sdk_need_audio_record_permission_tooltip = 0x7f11014f;

        /** Sdk - policy terms tooltip */
        public static final int sdk_policy_terms_tooltip = 0x7f110187;

        /** Sdk - Choose country for all title  */
        public static final int sdk_choose_country_all_title = 0x7f1100fe;

        /** Sdk - Choose country for hot title  */
        public static final int sdk_choose_country_hot_title = 0x7f1100ff;

        /** Sdk - Choose country for search placeholder title  */
        public static final int sdk_choose_country_search_placeholder_title = 0x7f110101;

        /** Sdk - Choose country for search empty tip  */
        public static final int sdk_choose_country_search_empty_tip = 0x7f110100;

        /** Sdk - Modify security pwd old inputbox  */
        public static final int sdk_modify_security_pwd_old_inputbox = 0x7f11014b;

        /** Sdk - Modify security pwd new inputbox  */
        public static final int sdk_modify_security_pwd_new_inputbox = 0x7f11014a;

        /** Sdk - Modify security pwd re enter new inputbox  */
        public static final int sdk_modify_security_pwd_reenter_new_inputbox = 0x7f11014c;

        /** Sdk - Modify security pwd title  */
        public static final int sdk_modify_security_pwd_title = 0x7f11014e;

        /** Sdk - Modify security pwd success message  */
        public static final int sdk_modify_security_pwd_success_message = 0x7f11014d;

        /** Sdk - Set reenter security pwd inputbox  */
        public static final int sdk_set_reenter_security_pwd_inputbox = 0x7f1101a1;

        /** Sdk - Set new security pwd inputbox  */
        public static final int sdk_set_new_security_pwd_inputbox = 0x7f1101a0;

        /** Sdk - Set security pwd success message  */
        public static final int sdk_set_security_pwd_success_message = 0x7f1101a3;

        /** Sdk - Security pwd info  */
        public static final int sdk_security_pwd_info = 0x7f11019a;

        /** Sdk - Email info  */
        public static final int sdk_email_info = 0x7f11011e;

        /** Sdk - Guide setting permission button  */
        public static final int sdk_go_to_setting_permission_button = 0x7f11012e;

        /** Sdk - Status unbound tooltip  */
        public static final int sdk_uc_status_unbound_tooltip = 0x7f11024a;

        /** Sdk - Photo permission close tooltip  */
        public static final int sdk_photo_permission_close_tooltip = 0x7f110183;

        /** Sdk - sdcard photo permission tip  */
        public static final int sdk_permission_sdcard_photo_tooltip = 0x7f110180;

        /** Sdk - sdcard photo denied permission tip  */
        public static final int sdk_permission_sdcard_denied_photo_tooltip = 0x7f11017d;

        /** Sdk - sdcard save photo permission tip  */
        public static final int sdk_permission_sdcard_save_photo_tooltip = 0x7f110181;

        /** Sdk - sdcard save photo denied permission tip  */
        public static final int sdk_permission_sdcard_denied_save_photo_tooltip = 0x7f11017e;

        /** Sdk - sdcard share photo permission tip  */
        public static final int sdk_permission_sdcard_share_photo_tooltip = 0x7f110182;

        /** Sdk - sdcard share photo denied permission tip  */
        public static final int sdk_permission_sdcard_denied_share_photo_tooltip = 0x7f11017f;

        /** Sdk - Photo setting permission button  */
        public static final int sdk_photo_setting_permission_button = 0x7f110185;

        /** Sdk - Pay info  */
        public static final int sdk_pay_choose_title_info = 0x7f110164;

        /** Sdk - Facebook info */
        public static final int sdk_facebook_info = 0x7f110125;

        /** Sdk - Facebook auth failed message */
        public static final int sdk_facebook_authorization_failed_message = 0x7f110123;

        /** Sdk - Facebook connection failed message */
        public static final int sdk_facebook_connection_failed_message = 0x7f110124;

        /** Sdk - Pay fail tooltip */
        public static final int sdk_pay_fail_tooltip = 0x7f110166;

        /** Sdk - Registration completed message */
        public static final int sdk_registration_completed_message = 0x7f110193;

        /** Sdk - Send button */
        public static final int sdk_send_button = 0x7f11019c;

        /** Sdk - Sign up link button */
        public static final int sdk_sign_up_linkbutton = 0x7f1101a7;

        /** Sdk - Verification code will be sent tooltip */
        public static final int sdk_verification_code_will_be_sent_tooltip = 0x7f110257;

        /** Sdk - Verify security pwd  */
        public static final int sdk_verify_security_pwd_title = 0x7f110259;

        /** Sdk - WhatsApp info  */
        public static final int sdk_whatsapp_info = 0x7f110261;

        /** Sdk - Wechat info  */
        public static final int sdk_wechat_info = 0x7f11025f;

        /** Sdk - Fail title  */
        public static final int sdk_fail_title = 0x7f110126;

        /** Sdk - QQ auth failed message  */
        public static final int sdk_qq_auth_failed_message = 0x7f11018d;

        /** Sdk - Login failed hint  */
        public static final int sdk_hint_login_failed = 0x7f110130;

        /** Sdk - warning title  */
        public static final int sdk_warning_title = 0x7f11025a;

        /** Sdk - server error message  */
        public static final int sdk_server_error_tooltip = 0x7f11019d;

        /** Sdk - session expired message  */
        public static final int sdk_session_expired_tooltip = 0x7f11019f;

        /** Sdk - reset pwd title  */
        public static final int sdk_reset_password_title = 0x7f110195;

        /** Sdk -账号密码提示  */
        public static final int sdk_uc_account_pwd_hint_new = 0x7f1101b7;

        /** Sdk -linkbtn忘记安全密码  */
        public static final int sdk_uc_linkbtn_forgotSecurity = 0x7f11020c;

        /** Sdk -linkbtn关闭安全密码  */
        public static final int sdk_uc_linkbtn_closeSecurity = 0x7f11020b;

        /** Sdk -绑定账号邮箱提示  */
        public static final int sdk_uc_bind_Account_email_hint = 0x7f1101ba;

        /** Sdk -绑定账号有存量账号提示文案  */
        public static final int sdk_uc_bind_Account_Bound_hint = 0x7f1101b9;

        /** Sdk -注册标题  */
        public static final int sdk_uc_registeraccount_title = 0x7f110235;

        /** Sdk -绑定账号标题  */
        public static final int sdk_uc_bindaccount_title = 0x7f1101c7;

        /** Sdk -登录标题  */
        public static final int sdk_uc_loginaccount_title = 0x7f110217;

        /** Sdk -切换账号标题  */
        public static final int sdk_uc_switchaccount_title = 0x7f11024b;

        /** Sdk - 设置安全密码  */
        public static final int sdk_uc_set_security_pwd_title = 0x7f11023e;

        /** Sdk - 输入字数限制  */
        public static final int sdk_uc_input_word_limit = 0x7f110209;

        /** Sdk - 设置标签标题  */
        public static final int sdk_uc_setup_tab_title = 0x7f110248;

        /** Sdk - 设置信息  */
        public static final int sdk_uc_setting_info = 0x7f110241;

        /** Sdk - 邮箱注册  */
        public static final int sdk_uc_reg_btn_email = 0x7f11022a;

        /** Sdk - 手机号标签  */
        public static final int sdk_uc_mobile_label = 0x7f11021b;

        /** Sdk - 请输入手机号  */
        public static final int sdk_uc_mobile_inputbox = 0x7f11021a;

        /** Sdk - 其它登录方式信息  */
        public static final int sdk_uc_other_login_info = 0x7f11021e;

        /** Sdk - 其它渠道信息  */
        public static final int sdk_uc_other_channel_info = 0x7f11021d;

        /** Sdk - 已绑定  */
        public static final int sdk_uc_bound_tab_title = 0x7f1101ca;

        /** Sdk - 邮箱绑定按钮  */
        public static final int sdk_uc_btn_email_bind = 0x7f1101cc;

        /** Sdk - 邮箱已注册提示  */
        public static final int sdk_uc_hint_reg_email_registered = 0x7f110202;

        /** Sdk - 邮箱验证码输入框  */
        public static final int sdk_uc_emailCode_inputbox = 0x7f1101de;

        /** Sdk - 温馨提示标题  */
        public static final int sdk_uc_warmPrompt_title = 0x7f110251;

        /** Sdk - 删除账号请谨慎操作提示  */
        public static final int sdk_uc_dialog_delete_info = 0x7f1101db;

        /** Sdk - 删除信息设置  */
        public static final int sdk_uc_setting_delete_info = 0x7f110240;

        /** Sdk - 删除数据  */
        public static final int sdk_uc_setting_data_delete = 0x7f11023f;

        /** Sdk - 生日  */
        public static final int sdk_uc_setting_info_birthday = 0x7f110242;

        /** Sdk - 重置安全密码提示  */
        public static final int sdk_uc_security_pwd_reset_hint = 0x7f11023d;

        /** Sdk - 输入框提示邮箱 */
        public static final int sdk_uc_reg_email_hint = 0x7f110233;

        /** Sdk - 输入框提示手机号 */
        public static final int sdk_uc_reg_mobile_hint = 0x7f110234;

        /** Sdk - 引导设置提示 */
        public static final int sdk_uc_guide_setting_tip = 0x7f1101e7;

        /** Sdk - passport  */
        public static final int sdk_uc_passport = 0x7f11021f;

        /** Sdk - 手机号注册按钮  */
        public static final int sdk_uc_btn_mobile_reg = 0x7f1101d3;

        /** Sdk - alipay info */
        public static final int sdk_alipay_info = 0x7f1100ee;

        /** Sdk - alipay recommend message */
        public static final int sdk_alipay_recommend_message = 0x7f1100ef;

        /** Sdk - wxpay info */
        public static final int sdk_wxpay_info = 0x7f110262;

        /** Sdk - wxpay recommend message */
        public static final int sdk_wxpay_recommend_message = 0x7f110263;

        /** Sdk - Reenter pwd  */
        public static final int sdk_uc_hikitsugi_place_reenter_pwd_inputbox = 0x7f1101fb;

        /** Sdk - Set pwd  */
        public static final int sdk_uc_hikitsugi_place_set_pwd_inputbox = 0x7f1101fc;

        /** Sdk - Code copied  */
        public static final int sdk_uc_hikisugi_copied = 0x7f1101e8;

        /** Sdk - Code inputbox  */
        public static final int sdk_uc_hikitsugi_place_code_inputbox = 0x7f1101f9;

        /** Sdk - Inherit manager hint one  */
        public static final int sdk_uc_hikitsugi_manager_hint_one = 0x7f1101f5;

        /** Sdk - Inherit manager hint two  */
        public static final int sdk_uc_hikitsugi_manager_hint_two = 0x7f1101f6;

        /** Sdk - Inherit code pwd hint one  */
        public static final int sdk_uc_hikitsugi_code_pwd_hint_one = 0x7f1101ee;

        /** Sdk - Inherit code pwd hint two  */
        public static final int sdk_uc_hikitsugi_code_pwd_hint_two = 0x7f1101ef;

        /** Sdk - inherit success hint  */
        public static final int sdk_uc_hikitsugi_login_success_hint = 0x7f1101f4;

        /** Sdk - 拒绝按钮  */
        public static final int sdk_uc_refused_button = 0x7f110229;

        /** Sdk - 实名认证失败提示  */
        public static final int sdk_uc_real_name_auth_fail_tip = 0x7f110224;

        /** Sdk - 用户协议  */
        public static final int sdk_uc_user_agreement_label = 0x7f11024e;

        /** Sdk - 隐私政策  */
        public static final int sdk_uc_privacy_policy_label = 0x7f110223;

        /** Sdk - 隐私协议  */
        public static final int sdk_uc_privacy_agreement_label = 0x7f110222;

        /** Sdk - 自定义设置声明  */
        public static final int sdk_cmp_statement_custom_settings = 0x7f110111;

        /** Sdk - 提示标题  */
        public static final int sdk_tips_title = 0x7f1101b0;

        /** Sdk - 加载列表linkbtn  */
        public static final int sdk_loading_list_linkbutton = 0x7f110136;

        /** Sdk - 邮箱已被使用  */
        public static final int sdk_email_has_been_used_message = 0x7f11011d;

        /** Sdk - 邮箱未验证提示 */
        public static final int sdk_uc_unverifyemail_hint = 0x7f11024c;

        /** Sdk - 邮箱未验证且手机未绑定提示  */
        public static final int sdk_uc_unverifyemail_unboundmobile_hint = 0x7f11024d;

        /** Sdk - 手机已绑定  */
        public static final int sdk_uc_mobile_binded = 0x7f110219;

        /** Sdk - Email inputbox  */
        public static final int sdk_uc_email_inputbox = 0x7f1101e0;

        /** Sdk - 账号验证提示  */
        public static final int sdk_uc_verification_verified = 0x7f11024f;

        /** Sdk - 下一步  */
        public static final int sdk_uc_btn_next = 0x7f1101d4;

        /** Sdk - 邮箱登录按钮  */
        public static final int sdk_uc_btn_email_login = 0x7f1101cd;

        /** Sdk - 邮箱已绑定  */
        public static final int sdk_uc_email_binded = 0x7f1101df;

        /** Sdk - 账号异常  */
        public static final int sdk_uc_account_error_info = 0x7f1101b5;

        /** Sdk - 点击验证 */
        public static final int sdk_uc_btn_verify = 0x7f1101d5;

        /** Sdk - 跳过密码  */
        public static final int sdk_uc_skip_pass = 0x7f110249;

        /** Sdk - email next inputbox */
        public static final int sdk_uc_email_next_inputbox = 0x7f1101e1;

        /** Sdk - 通过邮箱重置  */
        public static final int sdk_uc_reset_from_email = 0x7f110238;

        /** Sdk - 从邮箱重置安全密码  */
        public static final int sdk_uc_resetSafe_from_email = 0x7f110236;

        /** Sdk - 账号已注销  */
        public static final int sdk_uc_account_deleted_message = 0x7f1101b4;

        /** Sdk - Agree all button */
        public static final int sdk_agree_all_button = 0x7f1100ec;

        /** Sdk - All photo title */
        public static final int sdk_all_photo_title = 0x7f1100f0;

        /** Sdk - Apk invalid sign */
        public static final int sdk_apk_invalid_sign = 0x7f1100f1;

        /** Sdk - Apple auth canceled */
        public static final int sdk_apple_auth_error_canceled = 0x7f1100f2;

        /** Sdk - Apple auth failed */
        public static final int sdk_apple_auth_error_failed = 0x7f1100f3;

        /** Sdk - Apple auth invalid response */
        public static final int sdk_apple_auth_error_invalidResponse = 0x7f1100f4;

        /** Sdk - Apple auth not handled */
        public static final int sdk_apple_auth_error_notHandled = 0x7f1100f5;

        /** Sdk - Apple auth unknown error */
        public static final int sdk_apple_auth_error_unknown = 0x7f1100f6;

        /** Sdk - Bind account button */
        public static final int sdk_bind_account_button = 0x7f1100f7;

        /** Sdk - Bind account for email title */
        public static final int sdk_bind_account_for_email_title = 0x7f1100f8;

        /** Sdk - Bind account for security pwd tooltip */
        public static final int sdk_bind_account_for_security_pwd_tooltip = 0x7f1100f9;

        /** Sdk - Bind account for security pwd tooltip keyword */
        public static final int sdk_bind_account_for_security_pwd_tooltip_keyword = 0x7f1100fa;

        /** Sdk - Change password link button */
        public static final int sdk_change_password_linkbutton = 0x7f1100fc;

        /** Sdk - Close security pwd by email hint */
        public static final int sdk_close_security_pwd_by_email_hint = 0x7f110103;

        /** Sdk - Close security pwd inputbox */
        public static final int sdk_close_security_pwd_inputbox = 0x7f110104;

        /** Sdk - Close security pwd success message */
        public static final int sdk_close_security_pwd_success_message = 0x7f110105;

        /** Sdk - Close security pwd title */
        public static final int sdk_close_security_pwd_title = 0x7f110106;

        /** Sdk - CMP auth checkbox */
        public static final int sdk_cmp_checkbox_auth = 0x7f110107;

        /** Sdk - CMP collect checkbox */
        public static final int sdk_cmp_checkbox_collect = 0x7f110108;

        /** Sdk - CMP terms checkbox */
        public static final int sdk_cmp_checkbox_terms = 0x7f110109;

        /** Sdk - CMP custom settings info */
        public static final int sdk_cmp_info_custom_settings = 0x7f11010a;

        /** Sdk - CMP management agreement info */
        public static final int sdk_cmp_info_management_agreement = 0x7f11010b;

        /** Sdk - CMP privacy policy info */
        public static final int sdk_cmp_info_privacy_policy = 0x7f11010c;

        /** Sdk - CMP second check info */
        public static final int sdk_cmp_info_second_check = 0x7f11010d;

        /** Sdk - CMP user agreement info */
        public static final int sdk_cmp_info_user_agreement = 0x7f11010e;

        /** Sdk - CMP auth collect statement */
        public static final int sdk_cmp_statement_auth_collect = 0x7f11010f;

        /** Sdk - CMP confirm statement */
        public static final int sdk_cmp_statement_confirm = 0x7f110110;

        /** Sdk - CMP terms confirm */
        public static final int sdk_cmp_terms_confirm = 0x7f110112;

        /** Sdk - Current password cannot be blank message */
        public static final int sdk_current_password_cannot_be_blank_message = 0x7f110115;

        /** Sdk - Current password inputbox */
        public static final int sdk_current_password_inputbox = 0x7f110116;

        /** Sdk - Email cannot be blank message */
        public static final int sdk_email_cannot_be_blank_message = 0x7f11011a;

        /** Sdk - Email confirmation link sent tooltip */
        public static final int sdk_email_confirmation_link_sent_tooltip = 0x7f11011b;

        /** Sdk - Email format invalid message */
        public static final int sdk_email_format_invalid_message = 0x7f11011c;

        /** Sdk - Email is logged in tooltip */
        public static final int sdk_email_is_logged_in_tooltip = 0x7f11011f;

        /** Sdk - Email out of range message */
        public static final int sdk_email_out_of_range_message = 0x7f110120;

        /** Sdk - Email verification title */
        public static final int sdk_email_verification_title = 0x7f110121;

        /** Sdk - Email verified confirmation tooltip */
        public static final int sdk_email_verified_confirmation_tooltip = 0x7f110122;

        /** Sdk - Found game data for google cancel button */
        public static final int sdk_found_game_data_for_google_cancel_button = 0x7f110129;

        /** Sdk - Found game data for google switch button */
        public static final int sdk_found_game_data_for_google_switch_button = 0x7f11012a;

        /** Sdk - Found game data for google tooltip */
        public static final int sdk_found_game_data_for_google_tooltip = 0x7f11012b;

        /** Sdk - Gamecenter setting guide tooltip */
        public static final int sdk_gamecenter_setting_guide_tooltip = 0x7f11012c;

        /** Sdk - Give up button */
        public static final int sdk_give_up_button = 0x7f11012d;

        /** Sdk - Google connection failed message */
        public static final int sdk_google_connection_failed_message = 0x7f11012f;

        /** Sdk - No response hint */
        public static final int sdk_hint_no_response = 0x7f110131;

        /** Sdk - No signal hint */
        public static final int sdk_hint_no_signal = 0x7f110132;

        /** Sdk - Huawei auth failed message */
        public static final int sdk_huawei_auth_failed_message = 0x7f110133;

        /** Sdk - Instagram info */
        public static final int sdk_instagram_info = 0x7f110134;

        /** Sdk - Internet connection error tooltip */
        public static final int sdk_internet_connection_error_tooltip = 0x7f110135;

        /** Sdk - Mobile cannot be blank message */
        public static final int sdk_mobile_cannot_be_blank_message = 0x7f110146;

        /** Sdk - Mobile format invalid message */
        public static final int sdk_mobile_format_invalid_message = 0x7f110147;

        /** Sdk - Mobile has been used message */
        public static final int sdk_mobile_has_been_used_message = 0x7f110148;

        /** Sdk - Mobile is logged in tooltip */
        public static final int sdk_mobile_is_logged_in_tooltip = 0x7f110149;

        /** Sdk - Need base and sdcard permission */
        public static final int sdk_need_base_and_sdcard_permission_tooltip = 0x7f110150;

        /** Sdk - Need base permission */
        public static final int sdk_need_base_permission_tooltip = 0x7f110151;

        /** Sdk - Need sdcard permission */
        public static final int sdk_need_sdcard_permission_tooltip = 0x7f110152;

        /** Sdk - New password cannot be blank message */
        public static final int sdk_new_password_cannot_be_blank_message = 0x7f110153;

        /** Sdk - New password inputbox */
        public static final int sdk_new_password_inputbox = 0x7f110154;

        /** Sdk - No internet connection tooltip */
        public static final int sdk_no_internet_connection_tooltip = 0x7f110155;

        /** Sdk - No more content tooltip */
        public static final int sdk_no_more_content_tooltip = 0x7f110156;

        /** Sdk - No photo tips */
        public static final int sdk_no_photo_tips = 0x7f110157;

        /** Sdk - Password cannot be blank message */
        public static final int sdk_password_cannot_be_blank_message = 0x7f110159;

        /** Sdk - Password changed successfully message */
        public static final int sdk_password_changed_successfully_message = 0x7f11015a;

        /** Sdk - Password login inputbox */
        public static final int sdk_password_login_inputbox = 0x7f11015c;

        /** Sdk - Password out of range message */
        public static final int sdk_password_out_of_range_message = 0x7f11015d;

        /** Sdk - Password out of range message (new) */
        public static final int sdk_password_out_of_range_message_new = 0x7f11015e;

        /** Sdk - Password reg inputbox */
        public static final int sdk_password_reg_inputbox = 0x7f11015f;

        /** Sdk - Password reset successfully message */
        public static final int sdk_password_reset_successfully_message = 0x7f110160;

        /** Sdk - Passwords do not match message */
        public static final int sdk_passwords_do_not_match_message = 0x7f110161;

        /** Sdk - Passwords do not match message (new) */
        public static final int sdk_passwords_do_not_match_message_new = 0x7f110162;

        /** Sdk - Passwords do not support space */
        public static final int sdk_passwords_do_not_support_space = 0x7f110163;

        /** Sdk - Pay result title info */
        public static final int sdk_pay_result_title_info = 0x7f11016a;

        /** Sdk - Pay success tooltip */
        public static final int sdk_pay_success_tooltip = 0x7f11016e;

        /** Sdk - Pay web load error tooltip */
        public static final int sdk_pay_web_load_error_tooltip = 0x7f110171;

        /** Sdk - Notification permission denied tip */
        public static final int sdk_permission_notification_denied_tip = 0x7f110178;

        /** Sdk - Notification permission request tip */
        public static final int sdk_permission_notification_request_tip = 0x7f110179;

        /** Sdk - Photo processing tips */
        public static final int sdk_photo_processing_tips = 0x7f110184;

        /** Sdk - Policy terms alert tooltip */
        public static final int sdk_policy_terms_alert_tooltip = 0x7f110186;

        /** Sdk - Post copy successfully message */
        public static final int sdk_post_copy_successfully_message = 0x7f110188;

        /** Sdk - Private policy */
        public static final int sdk_private_policy = 0x7f11018a;

        /** Sdk - QQ not install message */
        public static final int sdk_qq_not_install_message = 0x7f11018e;

        /** Sdk - Record video not support message */
        public static final int sdk_record_video_not_support_message = 0x7f11018f;

        /** Sdk - Reenter password cannot be blank message */
        public static final int sdk_reenter_password_cannot_be_blank_message = 0x7f110190;

        /** Sdk - Reenter password inputbox */
        public static final int sdk_reenter_password_inputbox = 0x7f110191;

        /** Sdk - Refuse button */
        public static final int sdk_refuse_button = 0x7f110192;

        /** Sdk - Retry button */
        public static final int sdk_retry_button = 0x7f110196;

        /** Sdk - Save button */
        public static final int sdk_save_button = 0x7f110198;

        /** Sdk - Security pwd change info */
        public static final int sdk_security_pwd_change_info = 0x7f110199;

        /** Sdk - Select photo limit tips */
        public static final int sdk_select_photo_limit_tips = 0x7f11019b;

        /** Sdk - Set security pwd hint */
        public static final int sdk_set_security_pwd_hint = 0x7f1101a2;

        /** Sdk - Share failure message */
        public static final int sdk_share_failure_message = 0x7f1101a4;

        /** Sdk - Share not install message */
        public static final int sdk_share_not_install_message = 0x7f1101a5;

        /** Sdk - Share success message */
        public static final int sdk_share_success_message = 0x7f1101a6;

        /** Sdk - Status unbound info */
        public static final int sdk_status_unbound_info = 0x7f1101a8;

        /** Sdk - Switch account button tip */
        public static final int sdk_switch_account_button_tip = 0x7f1101aa;

        /** Sdk - Switch account for email title */
        public static final int sdk_switch_account_for_email_title = 0x7f1101ab;

        /** Sdk - Switch account for no data tooltip */
        public static final int sdk_switch_account_for_no_data_tooltip = 0x7f1101ac;

        /** Sdk - Terms of service */
        public static final int sdk_terms_of_service = 0x7f1101ae;

        /** Sdk - Third pay not support message */
        public static final int sdk_third_pay_not_support_message = 0x7f1101af;

        /** Sdk - Twitter connection failed message */
        public static final int sdk_twitter_connection_failed_message = 0x7f1101b1;

        /** Sdk - Twitter info */
        public static final int sdk_twitter_info = 0x7f1101b2;

        /** Sdk - Twitter not set message */
        public static final int sdk_twitter_not_set_message = 0x7f1101b3;

        /** Sdk - 账号登录标题 */
        public static final int sdk_uc_account_login_title = 0x7f1101b6;

        /** Sdk - Apple 不支持 */
        public static final int sdk_uc_apple_not_support = 0x7f1101b8;

        /** Sdk - 绑定邮箱按钮 */
        public static final int sdk_uc_bind_btn_email = 0x7f1101bb;

        /** Sdk - 绑定 Facebook 按钮 */
        public static final int sdk_uc_bind_btn_fb = 0x7f1101bc;

        /** Sdk - 绑定 Game Center 按钮 */
        public static final int sdk_uc_bind_btn_gc = 0x7f1101bd;

        /** Sdk - 绑定 Google 按钮 */
        public static final int sdk_uc_bind_btn_gg = 0x7f1101be;

        /** Sdk - 绑定华为按钮 */
        public static final int sdk_uc_bind_btn_hw = 0x7f1101bf;

        /** Sdk - 绑定 Instagram 按钮 */
        public static final int sdk_uc_bind_btn_ins = 0x7f1101c0;

        /** Sdk - 绑定 QQ 按钮 */
        public static final int sdk_uc_bind_btn_qq = 0x7f1101c1;

        /** Sdk - 绑定 Twitter 按钮 */
        public static final int sdk_uc_bind_btn_tw = 0x7f1101c2;

        /** Sdk - 绑定微信按钮 */
        public static final int sdk_uc_bind_btn_wx = 0x7f1101c3;

        /** Sdk - 绑定邮箱输入提示 */
        public static final int sdk_uc_bind_email_input_hint = 0x7f1101c4;

        /** Sdk - 绑定邮箱成功 */
        public static final int sdk_uc_bind_email_suc = 0x7f1101c5;

        /** Sdk - 绑定占位标题 */
        public static final int sdk_uc_bind_placeholder_title = 0x7f1101c6;

        /** Sdk - 已绑定 Apple 按钮 */
        public static final int sdk_uc_bound_btn_apple = 0x7f1101c8;

        /** Sdk - 已绑定按钮文本 */
        public static final int sdk_uc_bound_btn_text = 0x7f1101c9;

        /** Sdk - 联系 FAQ 按钮 */
        public static final int sdk_uc_btn_contactFaq = 0x7f1101cb;

        /** Sdk - 邮箱注册按钮 */
        public static final int sdk_uc_btn_email_reg = 0x7f1101ce;

        /** Sdk - 邮箱已验证按钮 */
        public static final int sdk_uc_btn_mail_verified = 0x7f1101cf;

        /** Sdk - 手机绑定按钮 */
        public static final int sdk_uc_btn_mobile_bind = 0x7f1101d0;

        /** Sdk - 手机已绑定按钮 */
        public static final int sdk_uc_btn_mobile_binded = 0x7f1101d1;

        /** Sdk - 手机登录按钮 */
        public static final int sdk_uc_btn_mobile_login = 0x7f1101d2;

        /** Sdk - 修改生日提示 */
        public static final int sdk_uc_change_birthday_toast = 0x7f1101d6;

        /** Sdk - 关闭安全密码其它方式 */
        public static final int sdk_uc_close_security_pwd_other_label = 0x7f1101d7;

        /** Sdk - 删除账号 */
        public static final int sdk_uc_deleteAccount_label = 0x7f1101d8;

        /** Sdk - 生日弹窗信息 */
        public static final int sdk_uc_dialog_birthday_info = 0x7f1101d9;

        /** Sdk - 启动验证弹窗信息 */
        public static final int sdk_uc_dialog_bootVerify_message = 0x7f1101da;

        /** Sdk - FAQ 弹窗信息 */
        public static final int sdk_uc_dialog_faq_message = 0x7f1101dc;

        /** Sdk - Facebook 渠道不可用 */
        public static final int sdk_uc_fb_channel_unavailable = 0x7f1101e2;

        /** Sdk - Facebook 渠道不可用按钮 */
        public static final int sdk_uc_fb_channel_unavailable_button = 0x7f1101e3;

        /** Sdk - 忘记密码页面标题 */
        public static final int sdk_uc_forget_password_view_title = 0x7f1101e4;

        /** Sdk - 忘记安全密码 linkbtn */
        public static final int sdk_uc_forgot_security_pwd_linkbutton = 0x7f1101e5;

        /** Sdk - 去绑定 */
        public static final int sdk_uc_go_bind = 0x7f1101e6;

        /** Sdk - Password not contain capital */
        public static final int sdk_uc_hikisugi_password_not_contain_capital = 0x7f1101e9;

        /** Sdk - Password not contain lower */
        public static final int sdk_uc_hikisugi_password_not_contain_lower = 0x7f1101ea;

        /** Sdk - Password not contain number */
        public static final int sdk_uc_hikisugi_password_not_contain_number = 0x7f1101eb;

        /** Sdk - Password out of range message */
        public static final int sdk_uc_hikisugi_password_out_of_range_message = 0x7f1101ec;

        /** Sdk - Inherit code */
        public static final int sdk_uc_hikitsugi_code = 0x7f1101ed;

        /** Sdk - Inherit confirm message */
        public static final int sdk_uc_hikitsugi_inherit_confirm_message = 0x7f1101f0;

        /** Sdk - Inherit hint one */
        public static final int sdk_uc_hikitsugi_inherit_hint_one = 0x7f1101f1;

        /** Sdk - Inherit hint two */
        public static final int sdk_uc_hikitsugi_inherit_hint_two = 0x7f1101f2;

        /** Sdk - Inherit start */
        public static final int sdk_uc_hikitsugi_inherit_start = 0x7f1101f3;

        /** Sdk - Inherit manager inherit */
        public static final int sdk_uc_hikitsugi_manager_inherit = 0x7f1101f7;

        /** Sdk - Inherit manager set pwd */
        public static final int sdk_uc_hikitsugi_manager_set_pwd = 0x7f1101f8;

        /** Sdk - Inherit pwd inputbox */
        public static final int sdk_uc_hikitsugi_place_pwd_inputbox = 0x7f1101fa;

        /** Sdk - Inherit pwd hint */
        public static final int sdk_uc_hikitsugi_pwd_hint = 0x7f1101fd;

        /** Sdk - Inherit reg hint */
        public static final int sdk_uc_hikitsugi_reg_hint = 0x7f1101fe;

        /** Sdk - Inherit reg success hint */
        public static final int sdk_uc_hikitsugi_reg_success_hint = 0x7f1101ff;

        /** Sdk - Inherit reg warn hint */
        public static final int sdk_uc_hikitsugi_reg_warn_hint = 0x7f110200;

        /** Sdk - Inherit password success hint */
        public static final int sdk_uc_hint_hikitsugi_password_success = 0x7f110201;

        /** Sdk - 手机号已注册提示 */
        public static final int sdk_uc_hint_reg_mobile_registered = 0x7f110203;

        /** Sdk - 账号输入框 */
        public static final int sdk_uc_info_account_inputbox = 0x7f110204;

        /** Sdk - 其它号码 */
        public static final int sdk_uc_info_another_number = 0x7f110205;

        /** Sdk - 绑定设置提示 */
        public static final int sdk_uc_info_bound_set_tip = 0x7f110206;

        /** Sdk - 更换手机号 */
        public static final int sdk_uc_info_change_mobile = 0x7f110207;

        /** Sdk - WhatsApp 选择提示 */
        public static final int sdk_uc_info_whatapp_select_tip = 0x7f110208;

        /** Sdk - Apple 登录按钮 */
        public static final int sdk_uc_login_btn_apple = 0x7f11020d;

        /** Sdk - 邮箱登录按钮 */
        public static final int sdk_uc_login_btn_email = 0x7f11020e;

        /** Sdk - Facebook 登录按钮 */
        public static final int sdk_uc_login_btn_fb = 0x7f11020f;

        /** Sdk - Game Center 登录按钮 */
        public static final int sdk_uc_login_btn_gc = 0x7f110210;

        /** Sdk - Google 登录按钮 */
        public static final int sdk_uc_login_btn_gg = 0x7f110211;

        /** Sdk - 华为登录按钮 */
        public static final int sdk_uc_login_btn_hw = 0x7f110212;

        /** Sdk - Instagram 登录按钮 */
        public static final int sdk_uc_login_btn_ins = 0x7f110213;

        /** Sdk - QQ 登录按钮 */
        public static final int sdk_uc_login_btn_qq = 0x7f110214;

        /** Sdk - Twitter 登录按钮 */
        public static final int sdk_uc_login_btn_tw = 0x7f110215;

        /** Sdk - 微信登录按钮 */
        public static final int sdk_uc_login_btn_wx = 0x7f110216;

        /** Sdk - 手机验证码输入框 */
        public static final int sdk_uc_mobileCode_inputbox = 0x7f110218;

        /** Sdk - 手机号下一步输入框 */
        public static final int sdk_uc_mobile_next_inputbox = 0x7f11021c;

        /** Sdk - 区号选择标题 */
        public static final int sdk_uc_picker_area_code_title = 0x7f110220;

        /** Sdk - 接受隐私协议提示 */
        public static final int sdk_uc_privacy_agreement_accept_hint = 0x7f110221;

        /** Sdk - 实名认证标题 */
        public static final int sdk_uc_real_name_auth_title = 0x7f110225;

        /** Sdk - 已实名认证提示 */
        public static final int sdk_uc_real_name_authenticated_tip = 0x7f110226;

        /** Sdk - 实名认证中提示 */
        public static final int sdk_uc_real_name_authenticating_tip = 0x7f110227;

        /** Sdk - 未实名认证提示 */
        public static final int sdk_uc_real_name_unauthenticated_tip = 0x7f110228;

        /** Sdk - Facebook 注册按钮 */
        public static final int sdk_uc_reg_btn_fb = 0x7f11022b;

        /** Sdk - Game Center 注册按钮 */
        public static final int sdk_uc_reg_btn_gc = 0x7f11022c;

        /** Sdk - Google 注册按钮 */
        public static final int sdk_uc_reg_btn_gg = 0x7f11022d;

        /** Sdk - 华为注册按钮 */
        public static final int sdk_uc_reg_btn_hw = 0x7f11022e;

        /** Sdk - Instagram 注册按钮 */
        public static final int sdk_uc_reg_btn_ins = 0x7f11022f;

        /** Sdk - QQ 注册按钮 */
        public static final int sdk_uc_reg_btn_qq = 0x7f110230;

        /** Sdk - Twitter 注册按钮 */
        public static final int sdk_uc_reg_btn_tw = 0x7f110231;

        /** Sdk - 微信注册按钮 */
        public static final int sdk_uc_reg_btn_wx = 0x7f110232;

        /** Sdk - 从手机重置安全密码 */
        public static final int sdk_uc_resetSafe_from_mobile = 0x7f110237;

        /** Sdk - 通过手机重置 */
        public static final int sdk_uc_reset_from_mobile = 0x7f110239;

        /** Sdk - 重置安全密码标题 */
        public static final int sdk_uc_reset_security_password_title = 0x7f11023a;

        /** Sdk - 限制退出 */
        public static final int sdk_uc_restrict_quit = 0x7f11023b;

        /** Sdk - 保存成功 */
        public static final int sdk_uc_save_success = 0x7f11023c;

        /** Sdk - 手机号设置信息 */
        public static final int sdk_uc_setting_info_mobile = 0x7f110243;

        /** Sdk - 设置信息网络错误 */
        public static final int sdk_uc_setting_info_net_error = 0x7f110244;

        /** Sdk - 设置信息提示 */
        public static final int sdk_uc_setting_info_tip = 0x7f110245;

        /** Sdk - 密码安全设置 */
        public static final int sdk_uc_setting_psw_safe = 0x7f110246;

        /** Sdk - 设置密码 */
        public static final int sdk_uc_setup_password = 0x7f110247;

        /** Sdk - 验证码已发送到手机 */
        public static final int sdk_uc_verify_code_has_been_sent_mobile = 0x7f110250;

        /** Sdk - Verification code cannot be blank message */
        public static final int sdk_verification_code_cannot_be_blank_message = 0x7f110253;

        /** Sdk - Verification code has been sent message */
        public static final int sdk_verification_code_has_been_sent_message = 0x7f110254;

        /** Sdk - Verification code inputbox */
        public static final int sdk_verification_code_inputbox = 0x7f110255;

        /** Sdk - Verification code invalid message */
        public static final int sdk_verification_code_invalid_message = 0x7f110256;

        /** Sdk - Verify security pwd hint */
        public static final int sdk_verify_security_pwd_hint = 0x7f110258;

        /** Sdk - Web page load error info */
        public static final int sdk_web_page_load_error_info = 0x7f11025b;

        /** Sdk - Wechat auth failed message */
        public static final int sdk_wechat_auth_failed_message = 0x7f11025c;

        /** Sdk - Wechat circles info */
        public static final int sdk_wechat_circles_info = 0x7f11025d;

        /** Sdk - Wechat friends info */
        public static final int sdk_wechat_friends_info = 0x7f11025e;

        private string() {}
    }

    public static final class dimen {

        public static final int omt_sdk_core_base_dialog_min_width_major = 0x7f0601b7;

        public static final int omt_sdk_core_base_dialog_min_width_minor = 0x7f0601b8;

        public static final int omt_sdk_entry_account_type_hint_text_margin = 0x7f0601c8;

        public static final int omt_sdk_entry_account_type_hint_text_margin_large = 0x7f0601c9;

        public static final int omt_sdk_entry_account_type_item_margin = 0x7f0601ca;

        public static final int omt_sdk_entry_account_type_top_bottom_margin = 0x7f0601ce;

        public static final int omt_sdk_entry_base_dialog_padding = 0x7f0601cf;

        public static final int omt_sdk_entry_guest_hint_edge = 0x7f0601d7;

        public static final int omt_sdk_entry_guest_hint_text_edge = 0x7f0601d8;

        public static final int omt_sdk_entry_guest_padding_top = 0x7f0601da;

        public static final int omt_sdk_entry_main_buttons_margin_top = 0x7f0601dd;

        public static final int omt_sdk_entry_main_normal_bottom_op_left_right_margin = 0x7f0601df;

        public static final int omt_sdk_entry_main_normal_bottom_op_text_margin = 0x7f0601e0;

        public static final int omt_sdk_entry_main_normal_bottom_op_top_bottom_margin = 0x7f0601e1;

        public static final int omt_sdk_uc_dialog_button_margin_top = 0x7f0601e8;

        public static final int omt_sdk_uc_dialog_diff_margin = 0x7f0601e9;

        public static final int omt_sdk_uc_dialog_lr_margin = 0x7f0601ec;

        public static final int omt_sdk_uc_dialog_padding_bottom = 0x7f0601ed;

        public static final int omt_sdk_uc_dialog_title_divider_margin_bottom = 0x7f0601ef;

        public static final int omt_sdk_uc_dialog_title_margin_bottom = 0x7f0601f0;

        public static final int omt_sdk_uc_dialog_title_margin_top = 0x7f0601f1;

        public static final int omt_sdk_uc_login_dialog_input_margin_bottom = 0x7f0601fb;

        public static final int omt_sdk_uc_login_divide_line_margin_top = 0x7f0601fd;

        public static final int omt_sdk_uc_third_login_tip_text_margin_top = 0x7f060206;

        public static final int omt_sdk_uc_tip_dialog_button_group_margin_bottom = 0x7f060207;

        public static final int omt_sdk_uc_tip_dialog_button_group_margin_top = 0x7f060208;

        public static final int omt_sdk_uc_tip_dialog_content_margin = 0x7f06020b;

        public static final int omt_sdk_uc_tip_dialog_title_margin_top = 0x7f06020e;

        public static final int omt_sdk_uc_version_code_width = 0x7f060212;

        public static final int omt_sdk_entry_google_tip_buttons_margin_bottom = 0x7f0601d2;

        public static final int omt_sdk_entry_google_tip_text_margin_bottom = 0x7f0601d4;

        public static final int omt_sdk_entry_google_tip_text_margin_top = 0x7f0601d5;

        private dimen() {}
    }

}

/*
 * Validates email addresses, mobile numbers, passwords and verification codes typed into forms.
 * Each checker runs its rules in a fixed order, shows a short toast for the first rule that fails,
 * and stops there. The boolean checkers return false on failure; the security-password checkers
 * return one of the int result codes declared in the class. The checkers are built from small
 * predicates such as isMobileValid, checkNewPassword, isPasswordValidLength, containSpace and
 * isNumber, and failed mobile checks are also sent to UserEventReportManager. The only shared
 * state is a PhoneNumberUtil that is created on first use and then reused.
 */
package com.ixriza.sdk.user.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.StringUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.StringFog;
import com.ixriza.sdk.user.base.UserEventReportManager;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static. A Context is passed to show toasts and, in isMobileValid, to build the
 * phone number utility; the predicates near the end of the class take none and show nothing.
 */
public class CheckUtil {

    /**
     * Created lazily by isMobileValid the first time it runs with an empty mobileRegex, then
     * reused on every later call in that branch.
     */
    private static PhoneNumberUtil numberUtil;

    /**
     * Checks are ordered blank, length, format, so a null or empty email gets the blank message
     * rather than a length or format message.
     */
    public static boolean checkEmail(Context context, String email) {
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToastShort(context, R.string.sdk_email_cannot_be_blank_message);
            return false;
        }

        // The limit is exclusive: a 49-character address passes this step and a 50-character one
        // is rejected. The earlier blank check also guarantees email is non-null here.
        if (email.length() >= 50) {
            ToastUtil.showToastShort(context, R.string.sdk_email_out_of_range_message);
            return false;
        }

        if (!StringUtil.isEmailValid(email)) {
            ToastUtil.showToastShort(context, R.string.sdk_email_format_invalid_message);
            return false;
        }

        return true;
    }

    /**
     * Only blankness is checked here; all format rules, country-code handling and event reporting
     * live in isMobileValid.
     */
    public static boolean checkMobile(Context context, String mobile, String code, String area, String mobileRegex) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToastShort(context, R.string.sdk_mobile_cannot_be_blank_message);
            return false;
        }

        // isMobileValid reports its failure event but shows no toast, so the format message is
        // shown here.
        if (!isMobileValid(context, mobile, code, area, mobileRegex)) {
            ToastUtil.showToastShort(context, R.string.sdk_mobile_format_invalid_message);
            return false;
        }

        return true;
    }

    /**
     * Checks only that the text is non-blank and passes isNumber; unlike checkMobile, it applies
     * no regional or regex rules.
     */
    public static boolean checkMobileNumber(Context context, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToastShort(context, R.string.sdk_mobile_cannot_be_blank_message);
            return false;
        }

        if (!isNumber(mobile)) {
            ToastUtil.showToastShort(context, R.string.sdk_mobile_format_invalid_message);
            return false;
        }

        return true;
    }

    /**
     * The username is always required. Its digit-format check is optional, and the password is
     * then checked against the 6 to 24 character length rule.
     */
    public static boolean checkLoginForMobile(Context context, String username, String password, boolean needCheckUsername) {
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToastShort(context, R.string.sdk_mobile_cannot_be_blank_message);
            return false;
        }

        // With needCheckUsername false, any non-blank username passes this step, for example one
        // that contains letters.
        if (needCheckUsername && !isNumber(username)) {
            ToastUtil.showToastShort(context, R.string.sdk_mobile_format_invalid_message);
            return false;
        }

        // checkPasswordForLogin has already shown its own toast, so this branch just returns.
        if (!checkPasswordForLogin(context, password)) {
            return false;
        }

        return true;
    }

    /**
     * Applies the same three email steps as checkEmail, then the login password rule. That rule is
     * the 6 to 24 length check, not StringUtil.isPasswordValid.
     */
    public static boolean checkLoginForEmail(Context context, String email, String password) {
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToastShort(context, R.string.sdk_email_cannot_be_blank_message);
            return false;
        }

        if (email.length() >= 50) {
            ToastUtil.showToastShort(context, R.string.sdk_email_out_of_range_message);
            return false;
        }

        if (!StringUtil.isEmailValid(email)) {
            ToastUtil.showToastShort(context, R.string.sdk_email_format_invalid_message);
            return false;
        }

        if (!checkPasswordForLogin(context,password)) {
            return false;
        }

        return true;
    }

    /**
     * Applies the same email steps as checkLoginForEmail, but validates the password with
     * StringUtil.isPasswordValid instead of the length-only login rule.
     */
    public static boolean checkLogin(Context context, String email, String password) {
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToastShort(context, R.string.sdk_email_cannot_be_blank_message);
            return false;
        }

        if (email.length() >= 50) {
            ToastUtil.showToastShort(context, R.string.sdk_email_out_of_range_message);
            return false;
        }

        if (!StringUtil.isEmailValid(email)) {
            ToastUtil.showToastShort(context, R.string.sdk_email_format_invalid_message);
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
            return false;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        return true;
    }

    /**
     * Both blank checks run before any validity check. A user who fills in only the first password
     * therefore sees the re-enter-blank message, even if that password is also invalid.
     */
    public static boolean checkSignup(Context context, String email, String password, String rePassword) {
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToastShort(context, R.string.sdk_email_cannot_be_blank_message);
            return false;
        }

        if (email.length() >= 50) {
            ToastUtil.showToastShort(context, R.string.sdk_email_out_of_range_message);
            return false;
        }

        if (!StringUtil.isEmailValid(email)) {
            ToastUtil.showToastShort(context, R.string.sdk_email_format_invalid_message);
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
            return false;
        }

        if (TextUtils.isEmpty(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
            return false;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        if (!StringUtil.isPasswordValid(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        // Equality is tested last, so a mismatch is reported only when both values pass
        // isPasswordValid on their own.
        if (!password.equals(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
            return false;
        }

        return true;
    }

    /**
     * Two-step password check: blank, then StringUtil.isPasswordValid, each with its own message.
     */
    public static boolean checkPassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
            return false;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        return true;
    }

    /**
     * Same steps as checkPasswordLength, but on a length failure it shows the
     * sdk_password_out_of_range_message_new resource instead of the older message.
     */
    public static boolean checkPasswordForLogin(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
            return false;
        }

        if (!isPasswordValidLength(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message_new);
            return false;
        }

        return true;
    }

    /**
     * Applies the plain 6 to 24 character length rule from isPasswordValidLength and uses the
     * older out-of-range message.
     */
    public static boolean checkPasswordLength(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
            return false;
        }

        if (!isPasswordValidLength(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        return true;
    }

    /**
     * Performs exactly the same steps and shows the same messages as the single-argument
     * checkPassword.
     */
    public static boolean checkSecurityPasswordLength(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
            return false;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        return true;
    }

    /**
     * The order is blank, then the space test, then the checkNewPassword pattern. A password that
     * contains a space therefore gets the space message even if it also fails the pattern.
     */
    public static boolean checkPasswordNew(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
            return false;
        }

        if (containSpace(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_support_space);
            return false;
        }

        if (!checkNewPassword(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message_new);
            return false;
        }

        return true;
    }

    /**
     * Validates only the re-entered value. Comparing it with the first password is left to the
     * caller or to checkPasswordEquals.
     */
    public static boolean checkRePassword(Context context, String rePassword) {
        if (TextUtils.isEmpty(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
            return false;
        }

        if (!StringUtil.isPasswordValid(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        return true;
    }

    /**
     * Repeats the password part of checkSignup: both blank checks, both validity checks, then
     * equality.
     */
    public static boolean isPasswordEquals(Context context, String password, String rePassword) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
            return false;
        }

        if (TextUtils.isEmpty(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
            return false;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        if (!StringUtil.isPasswordValid(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        if (!password.equals(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
            return false;
        }

        return true;
    }


    /**
     * Overload for changing a password. All three fields are blank-checked before any of them is
     * validated, and the current password must also pass isPasswordValid.
     */
    public static boolean checkPassword(Context context, String currentPassword, String password, String rePassword) {
        if (TextUtils.isEmpty(currentPassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_current_password_cannot_be_blank_message);
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
            return false;
        }

        if (TextUtils.isEmpty(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
            return false;
        }

        // A current password that fails StringUtil.isPasswordValid is rejected here and never
        // reaches the equality step.
        if (!StringUtil.isPasswordValid(currentPassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        if (!StringUtil.isPasswordValid(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        if (!password.equals(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
            return false;
        }

        return true;
    }

    /**
     * The current password is checked only for blankness. The new and re-entered values must
     * contain no space, must match the checkNewPassword pattern and must be equal.
     */
    public static boolean checkModifyPassword(Context context, String currentPassword, String password, String rePassword) {
        if (TextUtils.isEmpty(currentPassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_current_password_cannot_be_blank_message);
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
            return false;
        }

        if (TextUtils.isEmpty(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
            return false;
        }

        // Both space checks run before either pattern check, so a space in the re-entered value is
        // reported ahead of a pattern failure in the first value.
        if (containSpace(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_support_space);
            return false;
        }

        if (containSpace(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_support_space);
            return false;
        }

        if (!checkNewPassword(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message_new);
            return false;
        }

        if (!checkNewPassword(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message_new);
            return false;
        }

        if (!password.equals(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
            return false;
        }

        return true;
    }

    /**
     * The verification code is tested for blankness early but validated for format last, after the
     * passwords have been compared.
     */
    public static boolean checkVerifyCode(Context context, String password, String rePassword, String verifyCode) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
            return false;
        }

        if (TextUtils.isEmpty(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
            return false;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToastShort(context, R.string.sdk_verification_code_cannot_be_blank_message);
            return false;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        if (!StringUtil.isPasswordValid(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return false;
        }

        if (!password.equals(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
            return false;
        }

        if (!StringUtil.isEmailVCodeValid(verifyCode)) {
            ToastUtil.showToastShort(context, R.string.sdk_verification_code_invalid_message);
            return false;
        }

        return true;
    }

    /**
     * Unlike checkVerifyCode, the code here is fully validated before the password pattern and
     * equality checks. Passwords must also contain no space and must match checkNewPassword.
     */
    public static boolean checkVerifyCodeNew(Context context, String password, String rePassword, String verifyCode) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
            return false;
        }

        if (TextUtils.isEmpty(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
            return false;
        }

        if (containSpace(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_support_space);
            return false;
        }

        if (containSpace(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_support_space);
            return false;
        }

        // checkVerifyCode shows its own toast for a blank or malformed code, so no message is
        // shown here.
        if (!checkVerifyCode(context, verifyCode)) {
            return false;
        }

        if (!checkNewPassword(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message_new);
            return false;
        }

        if (!checkNewPassword(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message_new);
            return false;
        }

        if (!password.equals(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
            return false;
        }

        return true;
    }

    /**
     * Result codes returned by the security-password checkers. SUCCESS is positive and failures
     * are negative, which lets callers tell a mismatch (-2) apart from other failures (-1).
     */
    public static final int RESULT_CHECK_SECURITY_PWD_SUCCESS = 1;
    public static final int RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE = -1;
    public static final int RESULT_CHECK_SECURITY_PWD_NOT_MATCH = -2;
    public static final int RESULT_CHECK_SECURITY_PWD_VERIFICATION_CODE_INVALID = -3;

    /**
     * The three fields are checked in the same order as the four-argument checkPassword. A blank
     * or invalid value returns OUT_OF_RANGE, and only unequal new values return NOT_MATCH.
     */
    public static int checkModifySecurityPassword(Context context, String currentPassword, String password, String rePassword) {
        if (TextUtils.isEmpty(currentPassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_current_password_cannot_be_blank_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (TextUtils.isEmpty(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!StringUtil.isPasswordValid(currentPassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!StringUtil.isPasswordValid(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        // Reached only when all three values are non-blank and valid, so NOT_MATCH always means
        // the two new entries differ.
        if (!password.equals(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
            return RESULT_CHECK_SECURITY_PWD_NOT_MATCH;
        }

        return RESULT_CHECK_SECURITY_PWD_SUCCESS;
    }

    /**
     * Single-field variant: a blank or invalid password returns OUT_OF_RANGE, and anything else
     * returns SUCCESS.
     */
    public static int checkResetSecurityPassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        return RESULT_CHECK_SECURITY_PWD_SUCCESS;
    }

    /**
     * Two-field variant with the same step order as isPasswordEquals, but it returns result codes
     * instead of booleans.
     */
    public static int checkSetSecurityPassword(Context context, String password, String rePassword) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (TextUtils.isEmpty(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!StringUtil.isPasswordValid(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!password.equals(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
            return RESULT_CHECK_SECURITY_PWD_NOT_MATCH;
        }

        return RESULT_CHECK_SECURITY_PWD_SUCCESS;
    }

    /**
     * Shows the same messages and returns the same codes as checkResetSecurityPassword.
     */
    public static int checkVerifySecurityPassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        return RESULT_CHECK_SECURITY_PWD_SUCCESS;
    }

    /**
     * A blank or malformed code returns OUT_OF_RANGE, the same code used for password failures,
     * with the verification-code toasts.
     */
    public static int checkSecurityPwdVerifyCode(Context context, String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToastShort(context, R.string.sdk_verification_code_cannot_be_blank_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!StringUtil.isEmailVCodeValid(verifyCode)) {
            ToastUtil.showToastShort(context, R.string.sdk_verification_code_invalid_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        return RESULT_CHECK_SECURITY_PWD_SUCCESS;
    }

    /**
     * Differs from checkVerifySecurityPassword only in the blank message, which is the general
     * password-blank text rather than the new-password one.
     */
    public static int checkCloseVerifySecurityPassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        return RESULT_CHECK_SECURITY_PWD_SUCCESS;
    }

    /**
     * Same steps and codes as checkSetSecurityPassword, but a blank first password shows the
     * general password-blank message.
     */
    public static int checkSetSecurityPasswordNew(Context context, String password, String rePassword) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (TextUtils.isEmpty(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!StringUtil.isPasswordValid(password)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!StringUtil.isPasswordValid(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
            return RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE;
        }

        if (!password.equals(rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
            return RESULT_CHECK_SECURITY_PWD_NOT_MATCH;
        }

        return RESULT_CHECK_SECURITY_PWD_SUCCESS;
    }

    /**
     * An empty mobileRegex selects libphonenumber validation. Otherwise the whole mobile string
     * must match mobileRegex. In both branches a failed check is reported to
     * UserEventReportManager.
     */
    public static boolean isMobileValid(Context context, String mobile, String code, String area, String mobileRegex) {
        if (TextUtils.isEmpty(mobileRegex)) {
            try {
                // Creating the utility needs a Context for its metadata, so it is built only on
                // the first call that reaches this branch.
                if (null == numberUtil) {
                    numberUtil = PhoneNumberUtil.createInstance(context);
                }
                String number = mobile;
                // A non-empty code is prefixed directly. For example, code "+44" and mobile
                // "7700900000" are parsed as "+447700900000", while an empty code parses mobile
                // alone.
                if (!TextUtils.isEmpty(code)) {
                    number = code + mobile;
                }
                // area is passed as the default region, which libphonenumber uses when the number
                // string carries no country prefix.
                Phonenumber.PhoneNumber phoneNumber = numberUtil.parse(number, area);
                boolean valid = numberUtil.isValidNumber(phoneNumber);
                // The report contains the combined number that was actually parsed, not the raw
                // mobile.
                if (!valid) {
                    UserEventReportManager.getInstance().reportMobileVerifyFailed(number, area, StringFog.decrypt("BgwMCBkLVEELAwEEExpDGRAcHUsbQRUECA9D"));
                }
                return valid;
            } catch (Exception e) {
                LogUtil.e(Log.getStackTraceString(e));
                // An unknown country code is not treated as an invalid number
                if (e instanceof NumberParseException && NumberParseException.ErrorType.INVALID_COUNTRY_CODE.equals(((NumberParseException) e).getErrorType())) {
                    return true;
                } else {
                    // Here the raw mobile and the exception message are reported, not the combined
                    // number.
                    UserEventReportManager.getInstance().reportMobileVerifyFailed(mobile, area, e.getMessage());
                    return false;
                }
            }
        } else {
            // matches() requires the entire mobile string to fit the pattern, and mobile must be
            // non-null. checkMobile ensures this by rejecting blank input first.
            Pattern p = Pattern.compile(mobileRegex);
            Matcher m = p.matcher(mobile);
            boolean valid = m.matches();
            if (!valid) {
                UserEventReportManager.getInstance().reportMobileVerifyFailed(mobile, area, StringFog.decrypt("EwYECg1OAkgQCBUcQQUCBhlO"));
            }
            return valid;
        }
    }

    /**
     * Shared by checkVerifyCodeNew. It shows its own toast on either failure, so callers only need
     * to propagate false.
     */
    public static boolean checkVerifyCode(Context context, String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToastShort(context, R.string.sdk_verification_code_cannot_be_blank_message);
            return false;
        }
        if (!StringUtil.isEmailVCodeValid(verifyCode)) {
            ToastUtil.showToastShort(context, R.string.sdk_verification_code_invalid_message);
            return false;
        }
        return true;
    }

    /**
     * TextUtils.equals handles null, so two null values count as equal and return true. No blank
     * or format check is made here.
     */
    public static boolean checkPasswordEquals(Context context, String password, String rePassword) {
        if (!TextUtils.equals(password, rePassword)) {
            ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
            return false;
        }
        return true;
    }

    /**
     * The pattern is compiled on every call, and matches() requires the whole password to fit it.
     * A null password would reach the matcher directly, so callers check for blank input first.
     */
    public static boolean checkNewPassword(String password) {
        Pattern pattern = Pattern.compile(StringFog.decrypt("P0tcUltELx1PWC5MSVxeQV81FQAYIF4/PEpLQQ5WWB9WHFpB"));
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * Bounds are inclusive: "abcdef" (6 characters) and a 24-character value pass, while 5 or 25
     * characters fail. Null and empty inputs return false.
     */
    public static boolean isPasswordValidLength(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        return password.length() >= 6 && password.length() <= 24;
    }

    /**
     * Null or empty input returns false without compiling the pattern.
     */
    public static boolean containSpace(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // find() succeeds if any part of str matches, unlike isNumber, which uses matches() on the
        // whole string.
        Pattern pattern = Pattern.compile(StringFog.decrypt("PRBI"));
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    /**
     * Used for mobile usernames. Null or empty input returns false, and otherwise the whole string
     * must match the pattern.
     */
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile(StringFog.decrypt("P0s4X1hXKQZLRQ=="));
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Same structure as isNumber, with a different whole-string pattern.
     */
    public static boolean isNumberOrStar(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile(StringFog.decrypt("P0s4X1hXKQYeOkNIWEk+RFxK"));
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * Has no empty check; an empty source simply returns whatever find() gives for it.
     */
    public static boolean isEmoji(CharSequence source){
        // The case-insensitive and Unicode-case flags are combined, so case folding uses Unicode
        // rules rather than ASCII only.
        Pattern pattern = Pattern.compile(StringFog.decrypt("Oj0/GkVeRB1PPQYjJyUlMg=="), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(source);
        return matcher.find();
    }

}

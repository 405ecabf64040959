package com.ixriza.sdk.user.base;

import android.text.TextUtils;
import android.util.Log;

import com.ixriza.sdk.component.logger.IxriZaLogger;
import com.ixriza.sdk.component.util.DateTimeUtil;
import com.ixriza.sdk.component.util.EncryptUtil;
import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.core.http.observer.SdkHttpResultObserver;
import com.ixriza.sdk.core.provider.ReportProvider;
import com.ixriza.sdk.core.util.GsonUtil;
import com.ixriza.sdk.user.base.model.AccountInfo;
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo;
import com.ixriza.sdk.user.ui.BaseFragment;
import com.ixriza.sdk.user.ui.BindEmailStepTwoFragment;
import com.ixriza.sdk.user.ui.LoginSwitchEmailSignInFragment;
import com.ixriza.sdk.user.ui.ModifyEmailPwdFragment;
import com.ixriza.sdk.user.ui.ResetEmailPwdFragment;

import java.util.HashMap;
import java.util.Map;

public class UserEventReportManager {
    private static final String KAFKA_TOPIC = StringFog.decrypt("");
    private static volatile UserEventReportManager userEventReportManager;

    public static final String TYPE_EMAIL_VERIFY_GUIDE_NEXT = StringFog.decrypt("");
    public static final String TYPE_EMAIL_VERIFY_GUIDE_NOW = StringFog.decrypt("");
    public static final String TYPE_EMAIL_VERIFY_GUIDE_FAQ = StringFog.decrypt("");
    public static final String TYPE_EMAIL_VERIFY_GUIDE_CLOSE = StringFog.decrypt("");

    /**
     * EmailVerify 引导界面 optSource 绑定邮箱引导
     */
    public static final String TYPE_GUIDE_SOURCE_CHANGE = StringFog.decrypt("");//修改密码
    public static final String TYPE_GUIDE_SOURCE_SWITCH = StringFog.decrypt("");//切换邮箱登录
    public static final String TYPE_GUIDE_SOURCE_BIND = StringFog.decrypt("");//绑定邮箱
    public static final String TYPE_GUIDE_SOURCE_RESET = StringFog.decrypt("");//邮箱重置

    /**
     * EmailVerify 验证界面 optSource 来源
     */
    public static final String TYPE_EMAIL_VERIFY_OPT_SOURCE_REGISTER = StringFog.decrypt("");//注册
    public static final String TYPE_EMAIL_VERIFY_OPT_SOURCE_BIND = StringFog.decrypt("");//绑定
    public static final String TYPE_EMAIL_VERIFY_OPT_SOURCE_SETTING = StringFog.decrypt("");//设置修改邮箱
    public static final String TYPE_EMAIL_VERIFY_OPT_SOURCE_OTHER = StringFog.decrypt("");//其他

    public static final String TYPE_ACCOUNT_EMAIL = StringFog.decrypt("");
    public static final String TYPE_ACCOUNT_MOBILE = StringFog.decrypt("");

    public static final String TYPE_ACCOUNT_SWITCH_OPT_SOURCE_EMAIL_REG = StringFog.decrypt("");
    public static final String TYPE_ACCOUNT_SWITCH_OPT_SOURCE_EMAIL_LOGIN = StringFog.decrypt("");
    public static final String TYPE_ACCOUNT_SWITCH_OPT_SOURCE_MOBILE_REG = StringFog.decrypt("");
    public static final String TYPE_ACCOUNT_SWITCH_OPT_SOURCE_MOBILE_LOGIN = StringFog.decrypt("");

    public static final String TYPE_RETSET_PWD_OPT_SOURCE_CHANGE_PWD = StringFog.decrypt("");//修改密码
    public static final String TYPE_RETSET_PWD_OPT_SOURCE_SWITCH = StringFog.decrypt("");//切换邮箱登录
    public static final String TYPE_RETSET_PWD_OPT_SOURCE_BIND = StringFog.decrypt("");//绑定邮箱
    public static final String TYPE_RETSET_PWD_OPT_SOURCE_OTHER = StringFog.decrypt("");//其他

    public static final String TYPE_RETSET_PWD_WAY_EMAIL = StringFog.decrypt("");//帐号-邮箱
    public static final String TYPE_RETSET_PWD_WAY_MOBILE = StringFog.decrypt("");//帐号-手机
    public static final String TYPE_RETSET_PWD_WAY_SERVICE = StringFog.decrypt("");//联系客服
    public static final String TYPE_RETSET_PWD_WAY_VERIFY_EMAIL = StringFog.decrypt("");//邮箱验证

    public static final String TYPE_PAGE_PV_ENTER = StringFog.decrypt("");
    public static final String TYPE_PAGE_PV_LEAVE = StringFog.decrypt("");

    public static final String TYPE_PAGE_BUTTON_NEXT = StringFog.decrypt("");
    public static final String TYPE_PAGE_BUTTON_CONFIRM = StringFog.decrypt("");
    public static final String TYPE_PAGE_BUTTON_SETTING = StringFog.decrypt("");
    public static final String TYPE_PAGE_BUTTON_FORGET_PWD = StringFog.decrypt("");

    public static final String TYPE_PAGE_RESULT_EMAIL_LOGIN = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_EMAIL_REG = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_MOBILE_LOGIN = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_MOBILE_REG = StringFog.decrypt("");

    public static final String TYPE_PAGE_RESULT_EMAIL_BIND_CHECK = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_EMAIL_BIND = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_MOBILE_BIND_CHECK = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_MOBILE_BIND = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_GOOGLE_BIND = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_FACEBOOK_BIND = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_TWITTER_BIND = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_WECHAT_BIND = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_QQ_BIND = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_HUAWEI_BIND = StringFog.decrypt("");

    public static final String TYPE_PAGE_RESULT_GOOGLE_LOGIN = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_FACEBOOK_LOGIN = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_TWITTER_LOGIN = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_WECHAT_LOGIN = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_QQ_LOGIN = StringFog.decrypt("");
    public static final String TYPE_PAGE_RESULT_HUAWEI_LOGIN = StringFog.decrypt("");

    public static final String TYPE_RESULT_SUCCESS = StringFog.decrypt("");
    public static final String TYPE_RESULT_FAIL = StringFog.decrypt("");
    public static final String TYPE_PV_UC_CENTER = StringFog.decrypt("");
    public static final String TYPE_PV_UC_SETTING = StringFog.decrypt("");
    public static final String TYPE_PV_UC_LAUNCH_LOGIN = StringFog.decrypt("");
    public static final String TYPE_PV_UC_EMAIL_LOGIN_CHECK = StringFog.decrypt("");
    public static final String TYPE_PV_UC_EMAIL_LOGIN_SIGNIN = StringFog.decrypt("");
    public static final String TYPE_PV_UC_EMAIL_LOGIN_REGISTER = StringFog.decrypt("");
    public static final String TYPE_PV_UC_MOBILE_LOGIN_CHECK = StringFog.decrypt("");
    public static final String TYPE_PV_UC_MOBILE_LOGIN_SIGNIN = StringFog.decrypt("");
    public static final String TYPE_PV_UC_MOBILE_LOGIN_REGISTER = StringFog.decrypt("");
    public static final String TYPE_PV_UC_EMAIL_BIND_ACCOUNT = StringFog.decrypt("");
    public static final String TYPE_PV_UC_MOBILE_BIND_ACCOUNT = StringFog.decrypt("");
    public static final String TYPE_PV_UC_EMAIL_VERIFY = StringFog.decrypt("");
    public static final String TYPE_PV_UC_MOBILE_BIND_PASSWORD = StringFog.decrypt("");
    public static final String TYPE_PV_UC_EMAIL_BIND_PASSWORD = StringFog.decrypt("");
    public static final String TYPE_PV_UC_SWITCH_THIRD_PARTY = StringFog.decrypt("");
    public static final String TYPE_PV_UC_MODIFY_SAFE_PASS = StringFog.decrypt("");
    public static final String TYPE_PV_UC_RESET_SAFE_PASS_BY_EMAIL = StringFog.decrypt("");
    public static final String TYPE_PV_UC_RESET_SAFE_PASS_BY_MOBILE = StringFog.decrypt("");
    public static final String TYPE_PV_UC_BTN_GOOGLE = StringFog.decrypt("");
    public static final String TYPE_PV_UC_BTN_FACEBOOK = StringFog.decrypt("");
    public static final String TYPE_PV_UC_BTN_TWITTER = StringFog.decrypt("");
    public static final String TYPE_PV_UC_BTN_QQ = StringFog.decrypt("");
    public static final String TYPE_PV_UC_BTN_WECHAT = StringFog.decrypt("");
    public static final String TYPE_PV_UC_BTN_HUAWEI = StringFog.decrypt("");

    public static final String TYPE_API_SAFE_PASS_GET_STATUS = StringFog.decrypt("");
    public static final String TYPE_API_SAFE_PASS_CHECK = StringFog.decrypt("");
    public static final String TYPE_API_SAFE_PASS_SHOW_SETTING = StringFog.decrypt("");
    public static final String TYPE_API_SAFE_PASS_SHOW_FORGOT = StringFog.decrypt("");

    public static final String TYPE_PAGE_PERSONAL_BIRTHDAY = StringFog.decrypt("");
    public static final String TYPE_PAGE_PERSONAL_PHONE = StringFog.decrypt("");
    public static final String TYPE_PAGE_PERSONAL_WHATSAPP = StringFog.decrypt("");
    public static final String TYPE_PAGE_PERSONAL_LINE = StringFog.decrypt("");
    public static final String TYPE_PAGE_PERSONAL_DISCORD = StringFog.decrypt("");
    public static final String TYPE_PAGE_PERSONAL_CS = StringFog.decrypt("");
    public static final String TYPE_PAGE_PERSONAL_RETURN = StringFog.decrypt("");
    public static final String TYPE_PAGE_PERSONAL_CONFIRM = StringFog.decrypt("");
    public static final String TYPE_PAGE_PERSONAL_OTHER_PHONE = StringFog.decrypt("");
    public static final String TYPE_PAGE_PERSONAL_CHANGE_PHONE = StringFog.decrypt("");
    public static final String TYPE_PAGE_PERSONAL_FILL_PHONE = StringFog.decrypt("");

    public static final String SOURCE_PERSONAL_BIRTHDAY = StringFog.decrypt("");
    public static final String SOURCE_PERSONAL_WHATSAPP = StringFog.decrypt("");
    public static final String SOURCE_PERSONAL_LINE = StringFog.decrypt("");
    public static final String SOURCE_PERSONAL_DISCORD = StringFog.decrypt("");
    public static final String SOURCE_PERSONAL_BOUND = StringFog.decrypt("");
    public static final String SOURCE_PERSONAL_SHOW = StringFog.decrypt("");
    public static final String SOURCE_PERSONAL_WRITE = StringFog.decrypt("");
    public static final String SOURCE_PERSONAL_MODIFY = StringFog.decrypt("");

    private String flowId;
    private Map<String, String> mapThirdBtnClickType = new HashMap<>();

    private UserEventReportManager() {
        mapThirdBtnClickType.put(StringFog.decrypt(""), StringFog.decrypt(""));
        mapThirdBtnClickType.put(StringFog.decrypt(""), StringFog.decrypt(""));
        mapThirdBtnClickType.put(StringFog.decrypt(""), StringFog.decrypt(""));
        mapThirdBtnClickType.put(StringFog.decrypt(""), StringFog.decrypt(""));
        mapThirdBtnClickType.put(StringFog.decrypt(""), StringFog.decrypt(""));
        mapThirdBtnClickType.put(StringFog.decrypt(""), StringFog.decrypt(""));
    }

    public static UserEventReportManager getInstance() {
        if (userEventReportManager == null) {
            synchronized (UserEventReportManager.class) {
                if (userEventReportManager == null) {
                    userEventReportManager = new UserEventReportManager();
                }
            }
        }
        return userEventReportManager;
    }

    public void genFlowId() {
        flowId = EncryptUtil.md5(AccountManager.getInstance().getUserId() + DateTimeUtil.getCurrentTimeBySecond());
    }

    /**
     * 验证码验证失败日志上报
     */
    public void reportMobileVerifyFailed(String phoneNumber, String areaCode, String errMsg) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put(TYPE_ACCOUNT_MOBILE, phoneNumber);
            map.put(StringFog.decrypt(""), areaCode);
            map.put(StringFog.decrypt(""), errMsg);
            IxriZaLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), map, null);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    public void reportLoginFailedWithDefaultPWD(String account) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put(StringFog.decrypt(""), account);
            map.put(StringFog.decrypt(""), StringFog.decrypt(""));
            IxriZaLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), map, null);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    public void reportMobileSMSFail(String mobile, String areaCode, String smsType, String errMsg) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put(TYPE_ACCOUNT_MOBILE, mobile);
            map.put(StringFog.decrypt(""), areaCode);
            map.put(StringFog.decrypt(""), smsType);
            map.put(StringFog.decrypt(""), errMsg);
            IxriZaLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), map, null);
        } catch (Throwable e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    public void reportMobileBindFail(String phoneNumber, String countryCode, String areaCode, String scene, String source, Throwable throwable) {
        try {
            String errMsg = "";
            if (throwable != null) {
                if (throwable instanceof SdkHttpResultObserver.ServerError) {
                    SdkHttpResultObserver.ServerError serverError = (SdkHttpResultObserver.ServerError) throwable;
                    errMsg = serverError.getMessage() + StringFog.decrypt("") + serverError.getRtnCode() + StringFog.decrypt("");
                } else {
                    errMsg = Log.getStackTraceString(throwable);
                }
            }

            Map<String, Object> map = new HashMap<>();
            map.put(TYPE_ACCOUNT_MOBILE, phoneNumber);
            map.put(StringFog.decrypt(""), areaCode);
            map.put(StringFog.decrypt(""), countryCode);
            map.put(StringFog.decrypt(""), scene);
            map.put(StringFog.decrypt(""), source);
            map.put(StringFog.decrypt(""), errMsg);

            Map<String, Object> argument = new HashMap<>();
            argument.put(StringFog.decrypt(""), StringFog.decrypt(""));
            IxriZaLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), map, argument);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    public void reportMobileLoginFail(String phoneNumber, String scene, String areaCode, String countryCode, String source, Throwable throwable) {
        try {
            String errMsg = "";
            if (throwable != null) {
                if (throwable instanceof SdkHttpResultObserver.ServerError) {
                    SdkHttpResultObserver.ServerError serverError = (SdkHttpResultObserver.ServerError) throwable;
                    errMsg = serverError.getMessage() + StringFog.decrypt("") + serverError.getRtnCode() + StringFog.decrypt("");
                } else {
                    errMsg = Log.getStackTraceString(throwable);
                }
            }

            Map<String, Object> map = new HashMap<>();
            map.put(TYPE_ACCOUNT_MOBILE, phoneNumber);
            map.put(StringFog.decrypt(""), areaCode == null ? "" : areaCode);
            map.put(StringFog.decrypt(""), countryCode == null ? "" : countryCode);
            map.put(StringFog.decrypt(""), scene == null ? "" : scene);
            map.put(StringFog.decrypt(""), errMsg);

            Map<String, Object> argument = new HashMap<>();
            argument.put(StringFog.decrypt(""), source);
            IxriZaLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), map, argument);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    public void reportMobileRegFail(String phoneNumber, String countryCode, String areaCode, String scene, String source, Throwable throwable) {
        try {
            String errMsg = "";
            if (throwable != null) {
                if (throwable instanceof SdkHttpResultObserver.ServerError) {
                    SdkHttpResultObserver.ServerError serverError = (SdkHttpResultObserver.ServerError) throwable;
                    errMsg = serverError.getMessage() + StringFog.decrypt("") + serverError.getRtnCode() + StringFog.decrypt("");
                } else {
                    errMsg = Log.getStackTraceString(throwable);
                }
            }

            Map<String, Object> map = new HashMap<>();
            map.put(TYPE_ACCOUNT_MOBILE, phoneNumber);
            map.put(StringFog.decrypt(""), areaCode);
            map.put(StringFog.decrypt(""), countryCode);
            map.put(StringFog.decrypt(""), scene);
            map.put(StringFog.decrypt(""), source);
            map.put(StringFog.decrypt(""), errMsg);

            Map<String, Object> argument = new HashMap<>();
            argument.put(StringFog.decrypt(""), StringFog.decrypt(""));
            IxriZaLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), map, argument);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    /**
     * 新的国家区域代码数据库上报
     */
    public void reportAreaCodeInitSqlFail(Throwable throwable) {
        try {
            Map<String, Object> map = new HashMap<>();
            HashMap<String, Object> argument = new HashMap<>();
            map.put(StringFog.decrypt(""), StringFog.decrypt(""));
            if (throwable != null) {
                map.put(StringFog.decrypt(""), Log.getStackTraceString(throwable));
            }
            IxriZaLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), map, argument);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    /**
     * 新的国家区域代码数据库更新上报
     */
    public void reportAreaCodeUpdateSqlFail(CountryMobileAreaCodeInfo codeInfo, String message, Throwable throwable) {
        if (codeInfo == null) {
            return;
        }
        try {
            Map<String, Object> jsonObj = GsonUtil.parseToMap(codeInfo);
            Map<String, Object> map = new HashMap<>();
            HashMap<String, Object> argument = new HashMap<>();
            map.put(StringFog.decrypt(""), jsonObj);
            map.put(StringFog.decrypt(""), message);
            if (throwable != null) {
                map.put(StringFog.decrypt(""), Log.getStackTraceString(throwable));
            }
            IxriZaLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt(""), map, argument);
        } catch (Throwable t) {
            LogUtil.e(Log.getStackTraceString(t));
        }
    }

    /**
     * 引导界面埋点上报
     *
     * @param where EmailVerify{@value #TYPE_GUIDE_SOURCE_BIND},{@value #TYPE_GUIDE_SOURCE_CHANGE},{@value #TYPE_GUIDE_SOURCE_RESET},{@value #TYPE_GUIDE_SOURCE_SWITCH}
     * @param click {@value #TYPE_EMAIL_VERIFY_GUIDE_NEXT}: 温馨提示
     *              {@value #TYPE_EMAIL_VERIFY_GUIDE_NOW}: 立即进入
     *              {@value #TYPE_EMAIL_VERIFY_GUIDE_FAQ}: 邮箱常见问题
     *              {@value #TYPE_EMAIL_VERIFY_GUIDE_CLOSE}: 关闭操作
     * @param eMail 邮箱
     */
    public void reportEmailVerifyForGuide(String where, String click, String eMail) {
        Map<String, Object> map = new HashMap<>();
        map.put(UserEventReportManager.TYPE_ACCOUNT_EMAIL, eMail);
        map.put(StringFog.decrypt(""), click);
        map.put(StringFog.decrypt(""), where);
        map.put(StringFog.decrypt(""), flowId);
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    /**
     * 引导界面埋点上报
     */
    public void reportEmailVerifyForGuide(BaseFragment baseFragment, String click, String eMail) {
        String where = "";
        if (baseFragment instanceof BindEmailStepTwoFragment) {
            where = UserEventReportManager.TYPE_GUIDE_SOURCE_BIND;
        } else if (baseFragment instanceof LoginSwitchEmailSignInFragment) {
            where = UserEventReportManager.TYPE_GUIDE_SOURCE_SWITCH;
        } else if (baseFragment instanceof ResetEmailPwdFragment) {
            where = UserEventReportManager.TYPE_GUIDE_SOURCE_RESET;
        } else if (baseFragment instanceof ModifyEmailPwdFragment) {
            where = UserEventReportManager.TYPE_GUIDE_SOURCE_CHANGE;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(UserEventReportManager.TYPE_ACCOUNT_EMAIL, eMail);
        map.put(StringFog.decrypt(""), click);
        map.put(StringFog.decrypt(""), where);
        map.put(StringFog.decrypt(""), flowId);
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    /**
     * 邮箱验证结果埋点上报
     *
     * @param whereFrom 从哪里开始进入验证
     * @param emailType 邮箱验证的邮件类型
     * @param emailWhy  发送验证邮件的原因
     * @param whereTo   如果失败，跳转去哪个页面
     * @param result    验证的结果
     * @param why       如果失败，失败的原因
     */
    public void reportEmailVerify(String whereFrom, String emailType, String emailWhy, String whereTo, String result, String why) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(""), emailType);
        map.put(StringFog.decrypt(""), whereFrom);
        map.put(StringFog.decrypt(""), emailWhy);
        map.put(StringFog.decrypt(""), whereTo);
        map.put(StringFog.decrypt(""), result);
        map.put(StringFog.decrypt(""), why);
        map.put(StringFog.decrypt(""), flowId);
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    public void reportAccountModify(String event, String refer, String oldAccount, String newAccount) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(""), event);
        map.put(StringFog.decrypt(""), refer);
        map.put(StringFog.decrypt(""), oldAccount);
        map.put(StringFog.decrypt(""), newAccount);
        map.put(StringFog.decrypt(""), flowId);
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    public void reportRestPwd(String source, String refer, String eventType, String accountName) {
        if (TextUtils.isEmpty(refer)) {
            if (source.equals(StringFog.decrypt(""))) {
                refer = UserEventReportManager.TYPE_GUIDE_SOURCE_BIND;
            } else if (source.equals(StringFog.decrypt(""))
                    || source.equals(StringFog.decrypt(""))) {
                refer = UserEventReportManager.TYPE_GUIDE_SOURCE_SWITCH;
            } else if (source.equals(StringFog.decrypt(""))) {
                refer = UserEventReportManager.TYPE_GUIDE_SOURCE_CHANGE;
            } else {
                refer = UserEventReportManager.TYPE_EMAIL_VERIFY_OPT_SOURCE_OTHER;
            }

        }
        if (TextUtils.isEmpty(accountName)) {
            AccountInfo account = AccountManager.getInstance().getLoginedAccount();
            if (account != null) {
                accountName = account.getName();
                if (TextUtils.isEmpty(accountName)) {
                    accountName = account.getUserId();
                }
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(""), refer);
        map.put(StringFog.decrypt(""), eventType);
        map.put(StringFog.decrypt(""), accountName);
        map.put(StringFog.decrypt(""), flowId);
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    /**
     * 页面PV
     */
    public void reportPagePV(String refer, String of) {
        if (TextUtils.isEmpty(of)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(""), refer);
        map.put(StringFog.decrypt(""), of);
        map.put(StringFog.decrypt(""), flowId);
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    public void reportPageBtnClick(String refer, String of) {
        if (TextUtils.isEmpty(of)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(""), refer);
        map.put(StringFog.decrypt(""), of);
        map.put(StringFog.decrypt(""), flowId);
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    /**
     * 页面返回结果
     */
    public void reportPVResult(String refer, String of, String result, String failReason) {
        if (TextUtils.isEmpty(of)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(""), refer);
        map.put(StringFog.decrypt(""), of);
        map.put(StringFog.decrypt(""), result);
        map.put(StringFog.decrypt(""), failReason);
        map.put(StringFog.decrypt(""), flowId);
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    public void reportPVResult(String refer, String of, Throwable e) {
        String reason;
        if (e instanceof SdkHttpResultObserver.ServerError) {
            SdkHttpResultObserver.ServerError error = (SdkHttpResultObserver.ServerError) e;
            reason = error.getMessage() + StringFog.decrypt("") + error.getRtnCode();
        } else {
            reason = LogUtil.getStackTraceString(e);
        }
        reportPVResult(refer, of, TYPE_RESULT_FAIL, reason);
    }

    public void reportSendMobileVerifyCode(Map<String, Object> map) {
        if (map != null) {
            map.put(StringFog.decrypt(""), flowId);
        }
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    public String getThirdBtnClickType(String platform) {
        String type = mapThirdBtnClickType.get(platform);
        return type == null ? "" : type;
    }

    public void reportSafePasswordAPIUsage(String refer, String of) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringFog.decrypt(""), refer);
        if (TextUtils.equals(refer, UserEventReportManager.TYPE_API_SAFE_PASS_SHOW_SETTING)) {
            map.put(StringFog.decrypt(""), flowId);
        } else if (TextUtils.equals(refer, UserEventReportManager.TYPE_API_SAFE_PASS_SHOW_FORGOT)) {
            map.put(StringFog.decrypt(""), flowId);
            map.put(StringFog.decrypt(""), of);
        }
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    public void reportPerInfoSelect(String pv, boolean isSuccess, String msg) {
        Map<String, Object> map = new HashMap<>(3, 1f);
        map.put(StringFog.decrypt(""), pv);
        if (UserEventReportManager.TYPE_PAGE_PERSONAL_BIRTHDAY.equals(pv)) {
            map.put(StringFog.decrypt(""), isSuccess ? UserEventReportManager.TYPE_RESULT_SUCCESS : UserEventReportManager.TYPE_RESULT_FAIL);
            if (!isSuccess && !TextUtils.isEmpty(msg)) {
                map.put(StringFog.decrypt(""), msg);
            }
        }
        map.put(StringFog.decrypt(""), flowId);
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    //填写个人信息
    public void reportFillPerInfo(String refer, String pv, String birthday, String nickname, boolean isSuccess, String msg) {
        Map<String, Object> map = new HashMap<>(7, 1f);
        map.put(StringFog.decrypt(""), refer);
        map.put(StringFog.decrypt(""), pv);
        if (!TextUtils.isEmpty(nickname)) {
            map.put(StringFog.decrypt(""), nickname);
        }
        if (!TextUtils.isEmpty(birthday)) {
            map.put(UserEventReportManager.TYPE_PAGE_PERSONAL_BIRTHDAY, birthday);
        }
        if (!UserEventReportManager.TYPE_PAGE_PERSONAL_RETURN.equals(pv)) {
            map.put(StringFog.decrypt(""), isSuccess ? UserEventReportManager.TYPE_RESULT_SUCCESS : UserEventReportManager.TYPE_RESULT_FAIL);
            if (!isSuccess) {
                map.put(StringFog.decrypt(""), msg);
            }
        }

        map.put(StringFog.decrypt(""), flowId);
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    //选择手机号
    public void reportSelectPhone(String refer, String pv, String phoneNumber, boolean isSuccess, String msg) {
        Map<String, Object> map = new HashMap<>(6, 1f);
        map.put(StringFog.decrypt(""), refer);
        map.put(StringFog.decrypt(""), pv);
        if (!TextUtils.isEmpty(phoneNumber)) {
            map.put(UserEventReportManager.TYPE_ACCOUNT_MOBILE, phoneNumber);
        }
        if (!UserEventReportManager.TYPE_PAGE_PERSONAL_RETURN.equals(pv)) {
            map.put(StringFog.decrypt(""), isSuccess ? UserEventReportManager.TYPE_RESULT_SUCCESS : UserEventReportManager.TYPE_RESULT_FAIL);
            if (!isSuccess) {
                map.put(StringFog.decrypt(""), msg);
            }
        }
        map.put(StringFog.decrypt(""), flowId);
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, StringFog.decrypt(""), map);
    }

    //填写手机号API
    public void reportFillPhone(String refer, String pv, boolean isEdit, String mobileNo, String areaCode, String countryCode, boolean isSuccess, String msg) {
        Map<String, Object> map = new HashMap<>(9, 1f);
        map.put(StringFog.decrypt(""), refer);
        map.put(StringFog.decrypt(""), pv);
        if (!UserEventReportManager.TYPE_PAGE_PERSONAL_RETURN.equals(pv)) {
            map.put(StringFog.decrypt(""), isSuccess ? UserEventReportManager.TYPE_RESULT_SUCCESS : UserEventReportManager.TYPE_RESULT_FAIL);
            map.put(UserEventReportManager.TYPE_ACCOUNT_MOBILE, mobileNo);
            map.put(UserEventReportManager.TYPE_PAGE_PERSONAL_WHATSAPP, isEdit ? UserEventReportManager.SOURCE_PERSONAL_BIRTHDAY : UserEventReportManager.SOURCE_PERSONAL_WHATSAPP);
            map.put(StringFog.decrypt(""), areaCode);
            map.put(StringFog.decrypt(""), countryCode);
            if (!isSuccess) {
                map.put(StringFog.decrypt(""), msg);
            }
        }
        map.put(StringFog.decrypt(""), flowId);
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, UserEventReportManager.TYPE_PAGE_PERSONAL_FILL_PHONE, map);
    }

}

package com.ixriza.sdk.user.viewmodels

import android.app.Activity
import android.text.TextUtils
import com.ixriza.sdk.core.widget.dialog.SimpleProgressDialogHelper
import com.ixriza.sdk.user.base.CheckIdentifyIdCallback
import com.ixriza.sdk.user.base.EmailApiManager
import com.ixriza.sdk.user.base.PassportAccountCheckCallback
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserApiActionCallback
import com.ixriza.sdk.user.base.UserEventReportManager
import com.ixriza.sdk.user.base.model.EmailModifyPasswordResult
import com.ixriza.sdk.user.base.model.EmailSendVerifyResult
import com.ixriza.sdk.user.base.model.IdentifyIdBindCheckResult
import com.ixriza.sdk.user.base.model.LoginSwitchPageChangeOptions
import com.ixriza.sdk.user.base.model.PassportAccountCheckResult
import com.ixriza.sdk.user.base.model.PassportResetPasswordResult
import com.ixriza.sdk.user.base.model.SaveAutofillDialogToggle
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.NoStickyLiveData

open class EmailViewModel : BaseUCViewModel() {
	internal val emailCheckLiveData by lazy { NoStickyLiveData<IdentifyIdBindCheckResult>() }
	internal val emailBindLiveData by lazy { NoStickyLiveData<Boolean>() }
	internal val emailBindVerifyLiveData by lazy { NoStickyLiveData<Boolean>() }
	internal val emailVerifyLiveData by lazy { NoStickyLiveData<EmailSendVerifyResult>() }
	internal val syncAccountInfoLiveData by lazy { NoStickyLiveData<Boolean>() }
	internal val emailSendVerifyCodeLiveData by lazy { NoStickyLiveData<Int>() }
	internal val emailOperationResultLiveData by lazy { NoStickyLiveData<Int>() }
	internal val emailModifyPasswordLiveData by lazy { NoStickyLiveData<EmailModifyPasswordResult>() }
	internal val accountCheckLiveData by lazy { NoStickyLiveData<PassportAccountCheckResult>() }
	internal val loginSwitchEmailPageChangeLiveData by lazy { NoStickyLiveData<LoginSwitchPageChangeOptions>() }
	internal val emailMobilePageChangeLiveData by lazy { NoStickyLiveData<Int>() }

	private val emailManager by lazy { EmailApiManager.getInstance() }
	private val securityManager by lazy { SecurityPwdManager.getInstance() }
	private val reportManager by lazy { UserEventReportManager.getInstance() }

	/**
	 * 绑定邮箱时，验证邮箱是否存在
	 * @param activity
	 * @param email
	 */
	internal open fun checkEmailForBind(activity: Activity, email: String?, pageName: String) {
		if (CheckUtil.checkEmail(activity, email)) {
			emailManager.checkIdentifyId(activity, email, object : CheckIdentifyIdCallback(){
				override fun onSuccess(
					isPassportCreated: Boolean,
					isProjectExisted: Boolean,
					isValid: Boolean,
					isBind: Boolean
				) {
					emailCheckLiveData.value = IdentifyIdBindCheckResult(isPassportCreated, isProjectExisted, isValid, isBind)

					reportManager.reportPVResult(StringFog.decrypt(""), pageName, StringFog.decrypt(""), null)
				}

				override fun onStart() {
					emailOperationResultLiveData.value = 1
				}

				override fun onComplete() {
					emailOperationResultLiveData.value = 3
				}

				override fun onFailed(reason: Throwable?) {
					reportManager.reportPVResult(StringFog.decrypt(""), pageName, reason)
				}
			})
		}
	}

	/**
	 * 校验邮箱也密码，并绑定邮箱
	 * @param activity
	 * @param email
	 * @param pwd
	 * @param code
	 * @param oldRegexPwd 是否按旧规则校验密码
	 */
	internal open fun bindWithEmail(activity: Activity, email: String?, pwd: String, code: String?, oldRegexPwd: Boolean, pageName: String) {
		if (oldRegexPwd) {
			if (CheckUtil.checkPasswordLength(activity, pwd)) {
				bindWithEmailNotVerifyPwd(activity, email, pwd, code, pageName)
			}
		} else {
			if (CheckUtil.checkPasswordNew(activity, pwd)) {
				bindWithEmailNotVerifyPwd(activity, email, pwd, code, pageName)
			}
		}
	}

	/**
	 * 绑定邮箱（不校验密码）
	 * @param activity
	 * @param email
	 * @param pwd
	 * @param code
	 */
	internal open fun bindWithEmailNotVerifyPwd(activity: Activity, email: String?, pwd: String, code: String?, pageName: String) {
		if (CheckUtil.checkEmail(activity, email)) {
			emailManager.bindWithEmail(activity, email, pwd, code, pageName, object : UserApiActionCallback() {
				override fun onStart() {
					super.onStart()
					emailOperationResultLiveData.value = 1
				}

				override fun onComplete() {
					emailOperationResultLiveData.value = 3
				}

				override fun onSuccess() {
					emailBindLiveData.postValue(true)
					securityManager.fetchSecurityPwdStatusFromServer()
				}
			})
		}
	}

	/**
	 * 邮箱注册
	 * @param activity
	 * @param email
	 * @param password
	 * @param verifyCode
	 */
	internal open fun registerWithEmail(activity: Activity, email: String?, password: String?, verifyCode: String?, from: String) {
		if (CheckUtil.checkEmail(activity, email) && CheckUtil.checkPasswordNew(activity, password)) {
			emailManager.registerWithEmail(activity, email, password, verifyCode, from, object : UserApiActionCallback() {
				override fun onStart() {
					super.onStart()
					emailOperationResultLiveData.value = 1
				}

				override fun onComplete() {
					emailOperationResultLiveData.value = 3
				}

				override fun onSuccess() {
					emailOperationResultLiveData.value = 2
					saveAutofillDialogToggleLiveData.value = SaveAutofillDialogToggle(false)
				}
			})
		}
	}

	/**
	 * 给邮箱发送注册时的验证码
	 * @param activity
	 * @param email
	 */
	internal open fun sendVerifyCodeForReg(activity: Activity, email: String?) {
		emailManager.sendVerifyCodeToEmailV5(activity, email, StringFog.decrypt(""), object : UserApiActionCallback() {
			override fun onSuccess() {
				super.onSuccess()
				emailSendVerifyCodeLiveData.postValue(2)
			}

			override fun onServerError(code: String?, message: String?): Boolean {
				return if (TextUtils.equals(StringFog.decrypt(""), code)) {
					emailSendVerifyCodeLiveData.postValue(5)
					true
				} else super.onServerError(code, message)
			}
		})
	}

	/**
	 * 给邮箱发送绑定时的验证码
	 * @param activity
	 * @param email
	 */
	internal open fun sendVerifyCodeForBind(activity: Activity, email: String?) {
		emailManager.sendVerifyCodeToEmailV5(activity, email, StringFog.decrypt(""), object : UserApiActionCallback() {
			override fun onSuccess() {
				super.onSuccess()
				emailSendVerifyCodeLiveData.postValue(2)
			}

			override fun onServerError(code: String?, message: String?): Boolean {
				return if (TextUtils.equals(StringFog.decrypt(""), code)) {
					emailSendVerifyCodeLiveData.postValue(5)
					true
				} else super.onServerError(code, message)
			}
		})
	}

	/**
	 * 给邮箱发送修改密码操作
	 * @param activity
	 * @param email
	 */
	internal open fun sendVerifyCodeForReset(activity: Activity, email: String?) {
		if (CheckUtil.checkEmail(activity, email)) {
			emailManager.sendVerifyCodeToEmailV5(activity, email, StringFog.decrypt(""), object : UserApiActionCallback() {
				override fun onSuccess() {
					super.onSuccess()
					emailSendVerifyCodeLiveData.value = 2
				}

				override fun onComplete() {
					super.onComplete()
					emailSendVerifyCodeLiveData.value = 3
				}

				override fun onStart() {
					super.onStart()
					emailSendVerifyCodeLiveData.value = 1
				}

				override fun onServerError(code: String?, message: String?): Boolean {
					return if (TextUtils.equals(StringFog.decrypt(""), code)) {
						emailSendVerifyCodeLiveData.value = 6
						true
					} else if (TextUtils.equals(StringFog.decrypt(""), code)) {
						emailSendVerifyCodeLiveData.value = 5
						true
					} else super.onServerError(code, message)
				}

				override fun onFailed() {
					super.onFailed()
					emailSendVerifyCodeLiveData.value = 4
				}
			})
		}
	}

	/**
	 * 验证邮箱是否存在
	 * @param activity
	 * @param email
	 */
	internal open fun verifyEmail(activity: Activity, email: String?) {
		if (CheckUtil.checkEmail(activity, email)) {
			emailManager.verifyEmail(activity, email, object : UserApiActionCallback() {
				override fun onStart() {
					super.onStart()
					emailVerifyLiveData.value = EmailSendVerifyResult(1)
				}

				override fun onComplete() {
					emailVerifyLiveData.value = EmailSendVerifyResult(3)
				}

				override fun onFailed() {
					emailVerifyLiveData.value = EmailSendVerifyResult(4)
				}

				override fun onServerError(code: String?, message: String?): Boolean {
					emailVerifyLiveData.value = EmailSendVerifyResult(4,"$message,$code")
					return true
				}

				override fun onSuccess() {
					emailVerifyLiveData.value = EmailSendVerifyResult(2)
				}

			})
		}
	}

	/**
	 * 修改邮箱密码
	 * @param activity
	 * @param oldPassword
	 * @param newPassword
	 * @param reNewPassword
	 */
	internal open fun modifyEmailPassword(activity: Activity?, oldPassword: String?, newPassword: String?, reNewPassword: String?) {
		if (CheckUtil.checkModifyPassword(activity, oldPassword, newPassword, reNewPassword)) {
			emailManager.modifyPassword(activity, oldPassword, newPassword, object : UserApiActionCallback() {
				override fun onStart() {
					super.onStart()
					emailModifyPasswordLiveData.value = EmailModifyPasswordResult(start = true)
				}

				override fun onSuccess() {
					super.onSuccess()
					emailModifyPasswordLiveData.value = EmailModifyPasswordResult(success = true)
				}

				override fun onComplete() {
					super.onComplete()
					emailModifyPasswordLiveData.value = EmailModifyPasswordResult(complete = true)
				}
			})
		}
	}

	/**
	 * 重置邮箱密码
	 * @param activity
	 * @param email
	 * @param verifyCode
	 * @param newPassword
	 */
	internal open fun resetEmailPassword(activity: Activity?, email: String?, verifyCode: String?, newPassword: String?) {
		if (CheckUtil.checkVerifyCodeNew(activity, newPassword, newPassword, verifyCode)) {
			emailManager.resetEmailPassword(activity, email, verifyCode, newPassword, object : UserApiActionCallback() {
				override fun onStart() {
					super.onStart()
					resetPasswordLiveData.value = PassportResetPasswordResult(
						isStart = true
					)
				}

				override fun onSuccess() {
					super.onSuccess()
					resetPasswordLiveData.value = PassportResetPasswordResult(
						isSuccess = true, isOperationSuccess = true,
						userName = email
					)
				}

				override fun onComplete() {
					super.onComplete()
					resetPasswordLiveData.value = PassportResetPasswordResult(isCompleted = true)
				}
			})
		}
	}

	/**
	 * 邮箱登录
	 * @param activity
	 * @param email
	 * @param password
	 */
	internal open fun login(activity: Activity, email: String?, password: String?, pageName: String) {
		if (CheckUtil.checkEmail(activity, email) && CheckUtil.checkPasswordForLogin(activity, password)) {
			emailManager.loginWithEmail(activity, email, password, pageName, object : UserApiActionCallback() {
				override fun onStart() {
					super.onStart()
					loginResultLiveData.value = 1
				}

				override fun onComplete() {
					loginResultLiveData.value = 3
				}

				override fun onSuccess() {
					super.onSuccess()
					loginResultLiveData.value = 2
					saveAutofillDialogToggleLiveData.value = SaveAutofillDialogToggle(true)
				}

				override fun onServerError(code: String?, message: String?): Boolean {
					code?.let { notifyAccountDeleted(it, email) }
					return super.onServerError(code, message)
				}
			})
		}
	}

	/**
	 * 邮箱account sessionId 免密登录
	 * @param activity
	 * @param email
	 * @param origin
	 * @param sessionId
	 * @param needReportLogin sessionId免密登录是否要上报打点
	 */
	internal open fun verifySessionId(
		activity: Activity?,
		email: String?,
		origin: String?,
		userId: String?,
		sessionId: String?,
		needToast: Boolean,
		needVerify: Boolean,
		needReportLogin: Boolean,
		pageName: String
	) {
		emailManager.verifySessionId(activity, StringFog.decrypt(""), email, userId, sessionId, needToast, needReportLogin, pageName, object : UserApiActionCallback() {
			override fun onSuccess() {
				super.onSuccess()
				loginResultLiveData.value = 2
				saveAutofillDialogToggleLiveData.value = SaveAutofillDialogToggle(false)
			}

			override fun onComplete() {
				super.onComplete()
				loginResultLiveData.value = 3
			}

			override fun onStart() {
				super.onStart()
				loginResultLiveData.value = 1
			}

			override fun onFailed() {
				super.onFailed()
				loginResultLiveData.value = 4
			}

			override fun onServerError(code: String?, message: String?): Boolean {
				loginResultLiveData.value = 4
				code?.let { notifyAccountDeleted(it, origin) }
				return super.onServerError(code, message)
			}
		})
	}

	internal open fun checkEmail(activity: Activity, email: String?, showLoading: Boolean = false) {
		if (CheckUtil.checkEmail(activity, email)) {
			val progressDialogHelper: SimpleProgressDialogHelper? = if (showLoading) SimpleProgressDialogHelper() else null
			emailManager.passportAccountCheck(activity, email, object : PassportAccountCheckCallback() {
				override fun onSuccess(checkResult: PassportAccountCheckResult) {
					accountCheckLiveData.value = checkResult
				}

				override fun onStart() {
					progressDialogHelper?.show(activity)
					emailOperationResultLiveData.value = 1
				}

				override fun onComplete() {
					progressDialogHelper?.dismiss()
					emailOperationResultLiveData.value = 3
				}

			})
		}
	}

	internal open fun removeEmailAutoLoginSession(name: String?) {
		emailManager.removeAutoLoginSession(name)
	}

	/**
	 * 获取账号对应的自动登录session
	 * @param username
	 */
	internal open fun getEmailAutoLoginSession(username: String?): String? {
		return emailManager.getAutoLoginSession(username)
	}

	/**
	 * 校验邮箱格式
	 * @param activity
	 * @param email
	 */
	internal fun checkEmailRule(activity: Activity, email: String?): Boolean {
		return CheckUtil.checkEmail(activity, email)
	}

	internal fun checkOldPasswordRule(activity: Activity, password: String?): Boolean = CheckUtil.checkPasswordLength(activity, password)
}

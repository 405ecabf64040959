package com.ixriza.sdk.user.ui

import com.ixriza.sdk.user.base.PassportManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.UserListInfo

/**
 * Sign-in page: a password login, or a login with the session stored for a cached account, which
 * shows [defaultPassword] in the password field.
 */
abstract class BaseLoginSwitchSignInFragment : BaseLoginSwitchFragment() {

    var currentSelectedAccount: String? = null
    var isResetPassword = false
    var isAutoLogin = false
    var isRemoveAll = false
    var autoUserId: String? = null
    var autoSessionId: String? = null
    val defaultPassword: String by lazy { getString(R.string.uc_default_password) }

    protected val selectUserId: String? by lazy {
        arguments?.getString(StringFog.decrypt(""))
    }

    protected val autofillPassword: String? by lazy {
        arguments?.getString(StringFog.decrypt(""))
    }

    override fun setup() {
        super.setup()
        // Email and mobile logins both report here, so one page handles either kind of login.
        emailViewModel.loginResultLiveData.observe(this) { loginOperationResult(it) }
        mobileViewModel.loginResultLiveData.observe(this) { loginOperationResult(it) }
    }

    /**
     * @param result 1 started, 2 succeeded, 3 completed, 4 failed
     */
    abstract fun loginOperationResult(result: Int)

    // The session is kept under the account name, or under the user id for a mobile account
    fun getAutoLoginSession(userListInfo: UserListInfo?): String? {
        val passport = PassportManager.getInstance()
        // The user id is looked up only when nothing is kept under the name.
        return passport.getAutoLoginSession(userListInfo?.name) ?: passport.getAutoLoginSession(userListInfo?.userid)
    }

    fun removeAutoLoginSession(userListInfo: UserListInfo?) {
        // Both keys are cleared, since the session may be kept under either.
        PassportManager.getInstance().removeAutoLoginSession(userListInfo?.name)
        PassportManager.getInstance().removeAutoLoginSession(userListInfo?.userid)
    }
}

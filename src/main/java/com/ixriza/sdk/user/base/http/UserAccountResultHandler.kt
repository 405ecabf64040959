/*
 * Turns a successful response body into an AccountInfo and wraps it as a success result. The
 * parsed account first goes through an overridable update step, which by default goes through
 * AccountManager. It then goes through an overridable follow-up hook.
 */
package com.ixriza.sdk.user.base.http

import com.ixriza.sdk.core.http.SdkHttpResultHandler
import com.ixriza.sdk.core.http.model.HttpResult
import com.ixriza.sdk.core.http.model.SdkHttpResult
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.AccountInfo

import io.reactivex.Observable

/**
 * 所有服务器返回AccountInfo的请求统一处理器
 */
open class UserAccountResultHandler(
    observable: Observable<SdkHttpResult>,
    showToast: Boolean = false
) : SdkHttpResultHandler<AccountInfo>(observable, showToast) {

    override fun onSuccess(rspData: String): HttpResult.Success<AccountInfo> {
        // A null parse throws instead of returning, so neither the update step nor the hook runs.
        val serverReturnAccount = AccountInfo.parseAccountInfo(rspData)
            ?: throw Exception(StringFog.decrypt("MgYRGRAcVF8HFQYXDwYHTxQNF0IXDwdFCA0FAFUHBw0MFB8JTw=="))
        val updateAccount = updateAccount(serverReturnAccount)
        // The hook runs after the update, so it receives the updated account rather than the raw
        // parsed one.
        handleWithAccount(updateAccount)
        return HttpResult.Success(updateAccount)
    }

    /**
     * 对服务器返回的用户信息进行处理，默认通过 [AccountManager.updateAccount] 更新
     */
    protected open fun updateAccount(serverReturnAccount: AccountInfo): AccountInfo {
        // The caller wraps the account returned here, not the argument.
        return AccountManager.getInstance().updateAccount(serverReturnAccount)
    }

    /**
     * 收到返回的用户信息后的业务操作
     */
    protected open fun handleWithAccount(accountInfo: AccountInfo) {}
}

package com.ixriza.sdk.user.ui

/**
 * Email pages: hands the email view model's verify-code and operation results to the page.
 */
abstract class BaseEmailFragment : BaseUCFragment() {

    /**
     * Both observers follow this page's lifecycle. A subclass overriding setup must call super to
     * keep them.
     */
    override fun setup() {
        emailViewModel.emailSendVerifyCodeLiveData.observe(this) { onVerifyCodeSent(it) }
        emailViewModel.emailOperationResultLiveData.observe(this) { onEmailOperationResult(it) }
    }

    protected open fun onVerifyCodeSent(result: Int) {
    }

    protected open fun onEmailOperationResult(result: Int) {
    }
}

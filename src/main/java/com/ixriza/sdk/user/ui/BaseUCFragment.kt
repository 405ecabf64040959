package com.ixriza.sdk.user.ui

import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.ixriza.sdk.component.util.DeviceUtil
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.component.util.ScreenUtil
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.component.util.notch.InnerNotchScreenUtil
import com.ixriza.sdk.component.util.tryCatch
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.service.provider.ARouterUtil
import com.ixriza.sdk.service.provider.SocialActionProviderService
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.LoginManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.ScrollerViewHelper
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.keyboardmonitor.KeyboardMonitor
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.util.FragmentAnimationUtil
import com.ixriza.sdk.user.base.util.InputBoxViewStatusHelper
import com.ixriza.sdk.user.base.util.RunnableTaskHelper
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hideNavigation
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.openInput
import com.ixriza.sdk.user.base.util.postDelayed
import com.ixriza.sdk.user.base.util.removeCallback
import com.ixriza.sdk.user.base.util.removeCallbacks
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.InterceptKeyEventLinearLayout
import com.ixriza.sdk.user.viewmodels.AccountViewModel
import com.ixriza.sdk.user.viewmodels.AnalyticsReportViewModel
import com.ixriza.sdk.user.viewmodels.CountryViewModel
import com.ixriza.sdk.user.viewmodels.EmailViewModel
import com.ixriza.sdk.user.viewmodels.MobileViewModel
import com.ixriza.sdk.user.viewmodels.SecurityPasswordViewModel
import com.ixriza.sdk.user.viewmodels.ThirdPartyViewModel
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseUCFragment : BaseFragment() {

    protected var navigationBarHeight: Int = 0
    private var displayOrientation: Int? = null
    internal var finished = false

    // 仅同步给 scrollerViewHelper
    protected var lastVisibleViewOpenedKeyboard: View? = null
        set(value) {
            scrollerViewHelper.lastVisibleViewOpenedKeyboard = value
        }

    // 仅同步给 scrollerViewHelper
    protected var lastEditText: EditText? = null
        set(value) {
            scrollerViewHelper.lastEditText = value
        }

    @JvmName("syncLastVisibleViewOpenedKeyboard") protected fun setLastVisibleViewOpenedKeyboard(view: View?) { lastVisibleViewOpenedKeyboard = view }
    @JvmName("syncLastEditText") protected fun setLastEditText(editText: EditText?) { lastEditText = editText }

    protected var buttonKeyboardTopMargin: Int = 0

    protected var activityImportantForAutofill: Int? = null


    private val atomicHandleCallback = AtomicBoolean(false)


    private var isFirstResume = true

    protected val runnableTaskHelper = RunnableTaskHelper()

    protected val thirdPartyViewModel : ThirdPartyViewModel by viewModels({
        requireActivity()
    })
    protected val accountViewModel : AccountViewModel by viewModels({
        requireActivity()
    })
    protected val emailViewModel : EmailViewModel by viewModels({
        requireActivity()
    })

    protected val mobileViewModel : MobileViewModel by viewModels({
        requireActivity()
    })
    protected val securityViewModel : SecurityPasswordViewModel by viewModels({
        requireActivity()
    })
    protected val countryViewModel : CountryViewModel by viewModels({
        requireActivity()
    })
    protected val reportViewModel : AnalyticsReportViewModel by viewModels({
        requireActivity()
    })

    protected var accountInfo: AccountInfo? = null

    protected var stubView: View? = null


    protected val scrollerViewHelper = ScrollerViewHelper()


    // <editor-fold desc="view">
    private val stub: ViewStub? by FindViewLazy<ViewStub>(this, R.id.stub)

    /**
     * 标题
     */
    private val tvContentTitle: TextView? by FindViewLazy<TextView>(this, R.id.tvContentTitle)

    /**
     * 头部区域
     */
    private val llHeader: View? by FindViewLazy<View>(this, R.id.llHeader)

    /**
     * 内容区域
     */
    private val llContent: View? by FindViewLazy<View>(this, R.id.llContent)

    /**
     * 返回按钮
     */
    private val ivBack: ImageView? by FindViewLazy<ImageView>(this, R.id.ivBack)

    /**
     * 右边按钮图标
     */
    private val ivRight: ImageView? by FindViewLazy<ImageView>(this, R.id.ivRight)

    /**
     * 右边按钮
     */
    private val rlRight: View? by FindViewLazy<View>(this, R.id.rlRight)

    /**
     * 标题
     */
    private val tvTitle: TextView? by FindViewLazy<TextView>(this, R.id.tvTitle)
    //</editor-fold>

    protected val isRtl: Boolean by lazy {
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }
    @JvmName("isRtlLayout") protected fun isRtl() = isRtl

    //<editor-fold desc="functions">
    protected fun updateTvContentTitle() {
        if (!isHidden && isResumed) {
            tvContentTitle?.let {
                val tvContentTitleViewLocation = IntArray(2)
                it.getLocationOnScreen(tvContentTitleViewLocation)
                val llHeaderViewLocation = IntArray(2)
                llHeader!!.getLocationOnScreen(llHeaderViewLocation)
                val textViewBaseLine =
                    it.measuredHeight - it.baseline - it.paint.fontMetricsInt.descent
                // 内容标题滚动到头部底部以上时，在头部显示标题，否则隐藏
                if (tvContentTitleViewLocation[1] + it.measuredHeight - textViewBaseLine <= llHeaderViewLocation[1] + llHeader!!.measuredHeight) {
                    setTitle(it.text.toString())
                    showTitle()
                } else {
                    hideTitle()
                }
            }
        }

    }

    override fun keyboardChanged(visible: Boolean) {
        updateTvContentTitle()
        if (!visible) {
            hideNavigation()
            clearEditTextFocus(false)
        }
        handleBackView()
    }

    override fun inflateRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.uc_common_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if(!isInitialized){
            displayOrientation = DeviceUtil.getScreenRotation(requireContext())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                displayManager?.registerDisplayListener(displayListener, handler)

            accountInfo = accountViewModel.accountInfo

            stub?.layoutResource = layoutId()

            stubView = stub?.inflate()
            stubView?.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // 点击顶部非 EditText的区域 如果当前由输入框,则隐藏
                    tapOutsideEditTextHideKeyBoard(v)
                }
                v.performClick()
                true

            }

            accountViewModel.accountInfoLiveData.observe(
                viewLifecycleOwner, accountInfoObserver
            )

            thirdPartyViewModel.thirdPartyOperationResultLiveData.observe(
                viewLifecycleOwner, thirdPartyOperationObserver
            )
            securityViewModel.securityVerifyPwdLiveData.observe(
                viewLifecycleOwner, securityPwdVerifyObserver
            )

            navigationBarHeight = com.ixriza.sdk.user.base.util.ScreenUtil.getVirtualNavigationBarHeight(requireActivity())
            buttonKeyboardTopMargin =
                resources.getDimension(R.dimen.uc_common_button_keyboard_top_margin).toInt()

            initCommonViews()

            setup()

            resetDimension()

            handleNotchScreen()

            if (isLandscape) {
                KeyboardMonitor.registerWatching(iInputMonitor)
            } else {
                observeInputMethodStatus()
                observeInputBoxViewSatus()
            }
            reportPagePV(true)
            isInitialized = true
        }
        disableActivityImportantForAutofill()
        scrollerViewHelper.scrollView = if(isLandscape) mRootView else stubView
        scrollerViewHelper.activity = requireActivity()
        if(isLandscape)
            ScrollerViewHelper.buttonKeyboardTopMargin = resources.getDimension(R.dimen.uc_common_input_height).toInt() / 2
        else
            ScrollerViewHelper.buttonKeyboardTopMargin =
                resources.getDimension(R.dimen.uc_common_button_keyboard_top_margin).toInt()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animation = FragmentAnimationUtil.createHorizontalTransitAnimation(
            requireActivity(),
            tag,
            transit,
            enter,
            nextAnim
        )


        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN && animation != null)
            animation.setAnimationListener(this)


        return animation
    }

    override fun onAnimationEnd(animation: Animation?) {
        if (isLandscape) return
        val et = findFirstFocusableEditText(stubView as? ViewGroup)
        if (et != null) {
            et.requestFocus()
            openInput(et)
        }
    }

    override fun keyboardVisibleChanged(visible: Boolean) {
        mRootView?.let {
            if (!finished) {
                scrollerViewHelper.keyboardVisibleChanged(visible) {
                    updateTvContentTitle()
                }
            }
            if (!visible) {
                hideNavigation()
                clearEditTextFocus()
            }

            handleBackView()
        }

    }

    private fun handleNotchScreen() {
        if (this.parentFragment == null) {
            runCatching {
                val innerNotchProperty = InnerNotchScreenUtil.getNotchProperty(requireActivity())
                if (innerNotchProperty == null || !innerNotchProperty.isNotchScreen())
                    return
                if (!InnerNotchScreenUtil.isExtendNotchArea(requireActivity()))
                    return
                val safeInsetRect: Rect = innerNotchProperty.safeInsetRect
                if (isLandscape) {
                    if (!isDialogStyle()) {
                        mRootView?.setPadding(
                            safeInsetRect.left,
                            safeInsetRect.top,
                            safeInsetRect.right,
                            safeInsetRect.bottom
                        )

                        LogUtil.e(StringFog.decrypt("") + innerNotchProperty.safeInsetRect )
                    }
                } else {
                    mRootView?.setPadding(
                        safeInsetRect.left,
                        safeInsetRect.top,
                        safeInsetRect.right,
                        safeInsetRect.bottom
                    )
                    LogUtil.e(StringFog.decrypt("") + innerNotchProperty.safeInsetRect )
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    private fun onBackPressed() {

        if (isLandscape) {
            val parent = parentFragment as? BaseUCFragment
            if (parent == null)
                handleBackPressed()
            else
                parent.handleBackPressed()
        } else {
            handleBackPressed()
        }


    }

    protected open fun onDisplayOrientationChanged() {
        IxriZaCore.setGameLanguage(IxriZaCore.getGameLanguage())
        handleNotchScreen()
        handleBackView()
    }

    protected open fun hideHeader() {
        llHeader?.visibility = View.GONE
    }

    protected open fun isShowHeader(): Boolean {
        return llHeader != null && llHeader!!.visibility == View.VISIBLE
    }

    protected fun handleBackView() {
        backViewMarginRunnable?.let { removeCallback(runnableTaskHelper, it) }

        if (keyboardVisible) {
            backViewMarginWhenNavBarOpen()
        } else {
            backViewMarginWhenNavBarClose()
        }

    }

    protected fun setRootBackground(@DrawableRes drawableRes: Int?) {
        if (null == drawableRes) mRootView?.background = null else mRootView?.background = resources.getDrawable(drawableRes)
    }

    protected fun setRootBackgroundColor(@ColorRes colorRes: Int?) {
        if (null == colorRes) mRootView?.background = null else mRootView?.setBackgroundColor(resources.getColor(colorRes))
    }

    protected fun setContentBackground(@DrawableRes drawableRes: Int) {
        llContent?.background = resources.getDrawable(drawableRes)
    }

    protected fun setContentBackgroundColor(@ColorRes colorRes: Int?) {

        if (null == colorRes) llContent?.background = null else llContent?.setBackgroundColor(resources.getColor(colorRes))
    }

    private fun initCommonViews() {
        ivBack?.setOnClickListener {
            finish()
        }
        if (isLandscape) {
            hideTitle()
        }
    }

    protected fun setRightButtonBackground(@DrawableRes drawableRes: Int?) {
        if (null == drawableRes) ivRight?.setImageDrawable(null) else ivRight?.setImageDrawable(resources.getDrawable(drawableRes))
    }

    protected fun hideRightButton() {
        rlRight?.visibility = View.INVISIBLE
    }

    protected fun showRightButton() {
        rlRight?.visibility = View.VISIBLE
    }

    protected fun hideBack() {
        ivBack?.visibility = View.INVISIBLE
    }

    protected fun showBack() {
        ivBack?.visibility = View.VISIBLE
    }


    internal fun isShowBack(): Boolean {
        return ivBack != null && ivBack!!.visibility == View.VISIBLE
    }


    protected fun hideTitle() {
        tvTitle?.visibility = View.INVISIBLE
    }

    protected fun showTitle() {
        tvTitle?.visibility = View.VISIBLE
    }

    protected fun setTitle(title: String) {
        tvTitle?.text = title
    }

    protected fun setRedDotStatus(accountInfo: AccountInfo?) {
        if (accountInfo?.isShowRedHot() == true) {
            ivRight?.setImageResource(R.drawable.uc_header_setting_redot)
        } else {
            ivRight?.setImageResource(R.drawable.uc_header_setting)
        }
    }

    protected fun openAccountDelete() {
        if(ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt(""))){
            ARouterUtil.navigation(SocialActionProviderService::class.java)?.let {
                it.showAccountLogout(requireActivity(), StringFog.decrypt(""))
            }
        }

    }

    protected fun openPersonalDelete() {
        val fragmentActivity = requireActivity()
        val tipDialogFragment = UCCommonTipDialog()
        tipDialogFragment.setTitle(true, R.string.sdk_tips_title)
        tipDialogFragment.setMessage(R.string.sdk_uc_dialog_delete_info)
        tipDialogFragment.setPositiveBtnText(R.string.sdk_give_up_button, UCCommonTipDialog.OnPositiveButtonClickListener { })
        tipDialogFragment.setNegativeBtnText(R.string.sdk_uc_btn_contactFaq, UCCommonTipDialog.OnNegativeButtonClickListener {
            tipDialogFragment.dismiss()
        })
        UCCommonTipDialog.show(fragmentActivity, tipDialogFragment)
    }

    protected fun openAccountDeleteDialog() {
        AccountManager.getInstance().saveV3LoginBusinessError(true)
        LoginManager.getInstance().showDialog(requireActivity(), R.string.sdk_uc_warmPrompt_title, "",  null, R.string.sdk_uc_account_deleted_message, false, true)
    }

    open fun handleBackPressed() {
        if (keyboardVisible) {
            closeInput()
            keyboardVisible = false
        } else {
            ivBack?.performClick()
        }

    }

    fun interceptBackEvent() {
        atomicHandleCallback.set(false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,onBackPressedCallback)
        requestRootViewFocus()
    }


    fun requestRootViewFocus() {
        mRootView?.let {
            if (finished || isHidden) return
            it.isClickable = true
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
            if (it is InterceptKeyEventLinearLayout) {
                it.OnKeyBackListener {
                    if (atomicHandleCallback.compareAndSet(false, true)) {
                        onBackPressed()
                        atomicHandleCallback.set(false)
                    }
                }
            } else {
                it.setOnKeyListener { _, keyCode, event ->
                    var consumed = false
                    if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (atomicHandleCallback.compareAndSet(false, true)) {
                            onBackPressed()
                            atomicHandleCallback.set(false)
                        }
                        consumed = true
                    }
                    consumed
                }
            }

        }
    }

    protected fun clearEditTextFocus(needRequestFocus:Boolean = true) {
        val focusView = activity?.currentFocus
        if (focusView is EditText) {
            focusView.clearFocus()
        }
        if(needRequestFocus){
            requestRootViewFocus()
        }

    }


    private fun findFirstFocusableEditText(viewGroup: ViewGroup?): EditText? {
        val count = viewGroup?.childCount ?: 0
        var child: View?
        for (i in 0..count) {
            child = try {
                viewGroup?.getChildAt(i)
            } catch (e: Exception) {
                null
            }
            if (child is ViewGroup) {
                child = findFirstFocusableEditText(child)
            }
            if (child is EditText && child.isEnabled && child.visibility == View.VISIBLE && (child.text == null || child.text.isEmpty())) {
                return child
            }
        }
        return null

    }

    private var backViewMarginRunnable: Runnable? = null


    /**
     * 键盘拉起后，回退按钮移动	*/
    private fun backViewMarginWhenNavBarOpen() {
        if (isLandscape && isShowHeader() && isShowBack() && parentFragment == null) {

            backViewMarginRunnable = postDelayed(transitAnimTime, {
                if (virtualNavigationBarHeight > 0 && keyboardVisible) {
                    val orientation = DeviceUtil.getScreenRotation(activity)
                    val left =
                        ivBackViewStartMargin + if (isRtl) {
                            if (orientation == Surface.ROTATION_90) virtualNavigationBarHeight else 0
                        } else {
                            if (orientation == Surface.ROTATION_90) 0 else virtualNavigationBarHeight
                        }
                    val lp: ViewGroup.MarginLayoutParams? =
                        ivBack?.layoutParams as ViewGroup.MarginLayoutParams?

                    if (lp != null) {
                        if (isRtl) {
                            lp.rightMargin = left
                        } else {
                            lp.leftMargin = left
                        }
                        ivBack?.layoutParams = lp
                    }
                }
            }, runnableTaskHelper)

        }
    }

    private val ivBackViewStartMargin: Int by lazy {
        if (activity == null) 0 else requireActivity().resources.getDimension(R.dimen.uc_header_back_left_margin).toInt()
    }

    /**
     * 键盘关闭时，回退按钮移动
     */
    private fun backViewMarginWhenNavBarClose() {
        if (isLandscape && isShowHeader() && isShowBack() && parentFragment == null) {
            val lp: ViewGroup.MarginLayoutParams? = ivBack?.layoutParams as ViewGroup.MarginLayoutParams?
            if (lp != null) {
                if (isRtl) {
                    lp.rightMargin = ivBackViewStartMargin
                } else {
                    lp.leftMargin = ivBackViewStartMargin
                }
                ivBack?.layoutParams = lp
            }
        }
    }

    protected fun hasPassportAndBind(): Boolean {
        return AccountManager.getInstance().supportEmailAndBind() || AccountManager.getInstance().supportMobileAndVerified()
    }

    protected fun hasPassportAndVerified(): Boolean {
        return AccountManager.getInstance().supportEmailAndVerified() || AccountManager.getInstance().supportMobileAndVerified()
    }


    protected fun observeInputBoxViewSatus() {
        inputBoxViewStatusHelper.registerGlobalFocusChange(view)
    }

    override fun reportPagePV(isEnter: Boolean) {
        reportViewModel.reportPagePV(isEnter, getPageNameForPV())
    }

    override fun onResume() {
        if (!isFirstResume)
            IxriZaCore.setGameLanguage(IxriZaCore.getGameLanguage())
        super.onResume()
        hideNavigation()

        interceptBackEvent()

        isFirstResume = false
    }

    override fun onStop() {
        super.onStop()
        closeInput()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideNavigation()

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                displayManager?.unregisterDisplayListener(displayListener)
            }
        } catch (error: Exception) {
            LogUtil.e(Log.getStackTraceString(error))
        }
    }

    override fun onDestroyView() {
        KeyboardMonitor.unRegisterWatching(iInputMonitor)
        resetActivityImportantForAutofill()

        try {
            inputBoxViewStatusHelper.removeGlobalFocusChange(view)
            removeCallbacks(runnableTaskHelper)
        } catch (error: Exception) {
            LogUtil.e(Log.getStackTraceString(error))
        }
        super.onDestroyView()
    }

    fun showToast(msg: Int) {
        tryCatch({
            if (isLandscape) {
                ToastUtil.showToastShort(requireContext(), getStringById(msg), mRootView?.parent as? ViewGroup)
            } else {
                ToastUtil.showToastShort(requireContext(), getStringById(msg))
            }
        })
    }

    open fun disableActivityImportantForAutofill() {

    }

    open fun isDialogStyle(): Boolean = false

    open fun resetActivityImportantForAutofill() {

    }

    open fun resetDimension() {

    }
    //</editor-fold>

//<editor-fold desc="listener">


    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (atomicHandleCallback.compareAndSet(false, true)) {
                onBackPressed()
                atomicHandleCallback.set(false)
            }
        }

    }

    internal val commonEditTextFocusChangeListener =
        object : BaseInputView.EditTextFocusChangeListener {
            override fun onFocusChange(
                view: View,
                hasFocus: Boolean
            ) {
                if(!finished){
                    scrollerViewHelper.focusChanged(view, hasFocus){
                        updateTvContentTitle()
                    }
                }
            }
        }
    //</editor-fold>

//<editor-fold desc="observe">
protected open fun onThirdPartyOperationResult(success : Boolean) {

    }

    protected open fun onAccountInfoChanged(accountInfo: AccountInfo?) {

    }

    protected open fun onVerifySecurityPwdSuccess(event : SecurityVerifyPasswordResult) {

    }

    private val accountInfoObserver: Observer<AccountInfo?> = Observer<AccountInfo?> {
        Log.e(StringFog.decrypt(""), StringFog.decrypt(""))
        accountInfo = it
        onAccountInfoChanged(it)
    }

    private val thirdPartyOperationObserver = Observer<Boolean> {
        onThirdPartyOperationResult(it)
    }

    private val securityPwdVerifyObserver = Observer<SecurityVerifyPasswordResult> {
        onVerifySecurityPwdSuccess(it)
    }
//</editor-fold>

    //<editor-fold desc="cache">
    private val inputBoxViewStatusHelper: InputBoxViewStatusHelper by lazy {
        InputBoxViewStatusHelper()
    }

    private val displayListener by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            object : DisplayManager.DisplayListener {
                override fun onDisplayAdded(displayId: Int) {
                }

                override fun onDisplayRemoved(displayId: Int) {
                }

                override fun onDisplayChanged(displayId: Int) {
                    // 屏幕方向改变时刷新界面
                    val orientation = DeviceUtil.getScreenRotation(context ?: return)
                    if (orientation != displayOrientation) {
                        displayOrientation = orientation
                        onDisplayOrientationChanged()
                    }
                }
            }
        else null
    }

    private val displayManager: DisplayManager? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            requireActivity().getSystemService(StringFog.decrypt("")) as? DisplayManager
        else null
    }

    private val virtualNavigationBarHeight: Int by lazy {
        if (activity == null) 0 else ScreenUtil.getCurrentNavigationBarHeight(requireActivity())
    }

    private val transitAnimTime: Long by lazy {
        if (activity == null) 0L else requireActivity().resources.getInteger(com.ixriza.sdk.user.base.R.integer.uc_transitAnimTime).toLong()
    }

    //</editor-fold>

    companion object{
        private val handler =  Handler()
    }


}

/*
 * Shows a tip dialog as a Fragment laid over the activity content, with an optional title, a
 * message, a close icon and up to two buttons. Callers set texts, listeners and flags through the
 * setters, and show then adds the fragment. In onViewCreated, any string resource ids are resolved
 * and replace the matching plain texts, the views are filled, and a horizontal or vertical button
 * row is inflated into the ViewStub, depending on whether both labels fit side by side. Outside
 * taps, the back key and the buttons close the dialog only when autoClose is set, and the close
 * icon always closes it; the matching listener runs either way.
 */
package com.ixriza.sdk.user.ui

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.findView
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getScreenWidth
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hideNavigation
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.InterceptKeyEventLinearLayout
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil

class UCCommonTipDialog : Fragment() {

    /**
     * Set by the first back event handled and cleared in onResume. The dispatcher callback and the
     * key listener on llRoot can both report the same press, and this flag lets only one of them
     * act per resume.
     */
    private val atomicHandleCallback = AtomicBoolean(false)
    /**
     * Tag handed to showPreviousFromBackStack when closing; it is empty when there are no
     * arguments or the key is absent.
     */
    private val showPreviousFragmentTag by lazy {
        arguments?.getString(StringFog.decrypt("CgYaMAYGG1o9EQEAFwoMGgYxEl8DBh4ADxc8GxQJ")) ?: ""
    }

    /**
     * Each lookup runs once, on first read, and its result is cached for the fragment's lifetime.
     */
    private val llRoot: View? by lazy { findView<View>(R.id.llRoot) }
    private val llSubContent: View? by lazy {
        findView<View>(R.id.llSubContent)
    }
    private val tvTitle: TextView? by lazy { findView<TextView>(R.id.tvTitle) }
    private val tvContent: TextView? by lazy {
        findView<TextView>(R.id.tvContent)
    }
    private val ivDialogClose: View? by lazy {
        findView<View>(R.id.ivDialogClose)
    }
    private val viewStub: ViewStub? by lazy {
        findView<ViewStub>(R.id.viewStub)
    }
    private val tvDriver: View? by lazy {
        findView<View>(R.id.tvDriver)
    }

    /**
     * First read in initDatas, only after the ViewStub has been inflated.
     */
    private val btnConfirm: Button? by lazy { findView<Button>(R.id.btnConfirm) }
    private val btnCancel: Button? by lazy {
        findView<Button>(R.id.btnCancel)
    }

    /**
     * Each text comes as a resource id and a plain-text pair. initDatas overwrites the text with
     * the resolved id whenever an id is set, so the id wins regardless of which setter ran last.
     */
    private var titleTxtResId: Int? = null
    private var titleTxt: String? = null
    private var messageResId: Int? = null
    private var message: String? = null
    private var positiveBtnTextResId: Int? = null
    private var positiveBtnText: String? = null
    private var negativeBtnTextResId: Int? = null
    private var negativeBtnText: String? = null

    private var onCloseButtonClickListener: OnCloseButtonClickListener? = null //关闭按钮点击事件
    private var onPositiveButtonClickListener: OnPositiveButtonClickListener? = null
    private var onNegativeButtonClickListener: OnNegativeButtonClickListener? = null
    /**
     * The title stays hidden unless setTitle is called with true.
     */
    private var showTitle: Boolean = false
    private var showClose: Boolean = true
    private var autoClose: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        IxriZaCore.setGameLanguage(IxriZaCore.getGameLanguage())
        return inflater.inflate(R.layout.uc_common_tip_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every touch on the content panel is consumed here, so it never reaches llRoot, whose
        // click counts as a tap outside the dialog.
        llSubContent?.setOnTouchListener { v, _ ->
            v.performClick()
            true
        }
        // An outside tap always notifies the close listener, with a null view. It closes the
        // dialog only when autoClose is on.
        llRoot?.setOnClickListener {
            if (autoClose) {
                closeDialog()
            }
            onCloseButtonClickListener?.onClick(null)
        }
        initDatas()
        resetDimension()
    }

    private fun initDatas() {
        titleTxtResId?.let { titleTxt = getStringById(it) }
        messageResId?.let { message = getStringById(it) }
        positiveBtnTextResId?.let { positiveBtnText = getStringById(it) }
        negativeBtnTextResId?.let { negativeBtnText = getStringById(it) }
        // The width is computed once and used both to choose the button layout and to decide the
        // message gravity.
        val dialogWidth = getDialogWidth()
        ivDialogClose?.visibility = if (showClose) View.VISIBLE else View.GONE

        tvTitle?.text = titleTxt
        tvTitle?.visibility = if (showTitle) View.VISIBLE else View.GONE
        tvContent?.text = message
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvContent?.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        }
        ivDialogClose?.setOnClickListener {
            closeDialog()
            onCloseButtonClickListener?.onClick(it)
        }
        // With both labels set, the horizontal row is used unless either label is too wide for
        // half of it. With one label or none, the vertical layout is used and tvDriver is hidden.
        if (!TextUtils.isEmpty(positiveBtnText) && !TextUtils.isEmpty(negativeBtnText)) {
            if (isTextLengthOverflow(dialogWidth)) {//垂直布局
                viewStub?.setLayoutResource(R.layout.uc_common_tip_dialog_vertical_buttons)
            } else {//水平布局
                viewStub?.setLayoutResource(R.layout.uc_common_tip_dialog_horizontal_buttons)
            }
            viewStub?.inflate()
        } else {//垂直布局
            viewStub?.setLayoutResource(R.layout.uc_common_tip_dialog_vertical_buttons)
            viewStub?.inflate()
            tvDriver?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(positiveBtnText)) {
            btnConfirm?.visibility = View.VISIBLE
            btnConfirm?.text = positiveBtnText
            btnConfirm?.setOnClickListener {
                if (autoClose) {
                    closeDialog()
                }
                onPositiveButtonClickListener?.onClick(it)
            }
        } else {
            btnConfirm?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(negativeBtnText)) {
            btnCancel?.visibility = View.VISIBLE
            btnCancel?.text = negativeBtnText
            btnCancel?.setOnClickListener {
                if (autoClose) {
                    closeDialog()
                }
                onNegativeButtonClickListener?.onClick(it)
            }
        } else {
            btnCancel?.visibility = View.GONE
        }
        handleContentGravity(dialogWidth)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        IxriZaCore.setGameLanguage(IxriZaCore.getGameLanguage())
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
        // Re-arms back handling each time the dialog comes back to the foreground.
        atomicHandleCallback.set(false)//重置为false
        interceptBackEvent()
        hideNavigation()
    }

    /**
     * 拦截设备返回事件
     */
    fun interceptBackEvent() {
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // The callback is bound to viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })

        // llRoot takes focus so its own back-key listener receives the key. Both paths go through
        // handleBackPressed.
        if (llRoot is InterceptKeyEventLinearLayout) {
            llRoot?.isClickable = true
            llRoot?.isFocusable = true
            llRoot?.isFocusableInTouchMode = true
            llRoot?.requestFocus()
            (llRoot as InterceptKeyEventLinearLayout).OnKeyBackListener {
                handleBackPressed()
            }
        }
    }

    private fun handleBackPressed() {
        // Only the caller that flips the flag from false to true proceeds. Later presses are
        // ignored until onResume resets it.
        if (atomicHandleCallback.compareAndSet(false, true)) {
            if (autoClose) {
                closeDialog()
            }
            onCloseButtonClickListener?.onClick(null)
        }
    }

    /**
     * The height wraps its content and the width matches getDialogWidth, so the panel is sized
     * independently of the XML.
     */
    private fun resetDimension() {
        llSubContent?.layoutParams?.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        llSubContent?.layoutParams?.apply {
            width = getDialogWidth()
        }
    }

    private fun getDialogWidth(): Int {
        // The fraction depends on orientation. For example, a 1080 px wide portrait screen gives
        // 1080 * 0.81 = 874.8, truncated to 874; a 2400 px wide landscape screen gives 984.
        val width = requireActivity().getScreenWidth() * if (isLandscape()) {
            0.41
        } else {
            0.81
        }
        return width.toInt()
    }

    private fun isTextLengthOverflow(dialogWidth: Int): Boolean {
        // If there is no stub to measure, the vertical layout is used as the fallback.
        return if (viewStub == null) true
        else {
            try {
                val layoutParams = viewStub!!.layoutParams
                // Half of what remains after the stub's side margins and the gap between buttons,
                // using integer division. For example, (874 - 40 - 10) / 2 = 412; a label
                // measuring 380.2 px with 2 * 20 padding becomes 381 + 40 = 421 > 412, so the
                // buttons are stacked.
                val oneWidth =
                    (dialogWidth - ((layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.leftMargin + it.rightMargin }
                        ?: 0) - resources.getDimension(R.dimen.uc_tip_dialog_buttons_driver_interval).toInt()) / 2
                val padding =
                    resources.getDimension(R.dimen.uc_tip_dialog_button_txt_padding).toInt() * 2
                // A throwaway button styled like the real ones, made bold, used only for its paint
                // when measuring the labels.
                val btn = Button(requireActivity())
                TextViewCompat.setTextAppearance(btn, R.style.uc_common_tip_dialog_btn_theme)
                val textPaint: TextPaint = btn.paint
                textPaint.typeface = Typeface.DEFAULT_BOLD
                var positiveTxtLength = 0
                if (!positiveBtnText.isNullOrEmpty()) {
                    btn.text = positiveBtnText
                    positiveTxtLength =
                        ceil(Layout.getDesiredWidth(positiveBtnText!!, textPaint))
                            .toInt() + padding
                }
                var negativeTxtLength = 0
                if (!negativeBtnText.isNullOrEmpty()) {
                    btn.text = negativeBtnText
                    negativeTxtLength =
                        ceil(Layout.getDesiredWidth(negativeBtnText!!, textPaint))
                            .toInt() + padding
                }
                positiveTxtLength > oneWidth || negativeTxtLength > oneWidth
            } catch (e: Exception) {
                LogUtil.e(Log.getStackTraceString(e)) //避免获取不了对话框宽度时，导致崩溃，采用竖向布局
                true
            }
        }
    }

    /**
     * The view is null for outside taps and back presses, and is the icon for close-icon clicks.
     * Unlike the button listeners, this is not a fun interface, so Kotlin callers need an object
     * expression.
     */
    interface OnCloseButtonClickListener {
        fun onClick(view: View?)
    }

    /**
     * This setter and those below only store values. They are read once in initDatas, so calls
     * made after the view exists do not change what is shown.
     */
    fun setMessage(message: String?) {
        this.message = message
    }

    fun setCloseButtonVisibility(show: Boolean) {
        this.showClose = show
    }

    fun setAutoClosable(close: Boolean) {
        this.autoClose = close
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface OnPositiveButtonClickListener {
        fun onClick(view: View?)
    }

    fun interface OnNegativeButtonClickListener {
        fun onClick(view: View?)
    }

    fun setPositiveBtnText(
        positiveBtnText: String?,
        onPositiveButtonClickListener: OnPositiveButtonClickListener?
    ) {
        this.positiveBtnText = positiveBtnText
        this.onPositiveButtonClickListener = onPositiveButtonClickListener
    }

    fun setNegativeBtnText(
        negativeBtnText: String?,
        onNegativeButtonClickListener: OnNegativeButtonClickListener?
    ) {
        this.negativeBtnText = negativeBtnText
        this.onNegativeButtonClickListener = onNegativeButtonClickListener
    }

    fun setCloseListener(onCloseButtonClickListener: OnCloseButtonClickListener?) {
        this.onCloseButtonClickListener = onCloseButtonClickListener
    }

    /**
     * The text is replaced if a title resource id has also been set.
     */
    fun setTitle(isShow: Boolean, text: String?) {
        titleTxt = text
        showTitle = isShow
    }

    fun setMessage(messageId: Int?) {
        this.messageResId = messageId
    }

    fun setPositiveBtnText(
        positiveBtnTextId: Int?,
        onPositiveButtonClickListener: OnPositiveButtonClickListener?
    ) {
        this.positiveBtnTextResId = positiveBtnTextId
        this.onPositiveButtonClickListener = onPositiveButtonClickListener
    }

    fun setNegativeBtnText(
        negativeBtnTextId: Int?,
        onNegativeButtonClickListener: OnNegativeButtonClickListener?
    ) {
        this.negativeBtnTextResId = negativeBtnTextId
        this.onNegativeButtonClickListener = onNegativeButtonClickListener
    }

    fun setTitle(isShow: Boolean, textId: Int?) {
        this.titleTxtResId = textId
        showTitle = isShow
    }

    /**
     * Centres the message only when it fits on one line. Its unwrapped width in the content style
     * is compared with the dialog width minus left and right padding. For example, 874 - 2 * 24 =
     * 826, so a 700 px message is centred, while a 900 px one keeps the layout's gravity and
     * wraps.
     */
    private fun handleContentGravity(dialogWidth: Int) {
        if (!message.isNullOrEmpty()) {
            val padding =
                resources.getDimension(R.dimen.uc_common_tip_dialog_content_lr_padding).toInt() * 2
            val textView = TextView(requireActivity())
            TextViewCompat.setTextAppearance(
                textView,
                R.style.uc_common_hint_dialog_content_theme
            )
            val textPaint: TextPaint = textView.paint
            val oneWidth = dialogWidth - padding
            val contentTxtWidth =
                Layout.getDesiredWidth(message!!, 0, message!!.length, textPaint).toInt()
            if (contentTxtWidth <= oneWidth) {
                tvContent?.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    /**
     * Restores the fragment named by showPreviousFragmentTag from the back stack, then calls
     * finish on this fragment.
     */
    private fun closeDialog() {
        showPreviousFromBackStack(showPreviousFragmentTag, true)
        finish()
    }

    /**
     * Public entry that closes the dialog the same way the close icon does.
     */
    fun dismiss() = closeDialog()

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, dialog: UCCommonTipDialog) {
            activity.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, dialog, StringFog.decrypt("EgsMGCoNG0APDh06FQoTHCoKHUwODhQ="))
                .addToBackStack(StringFog.decrypt("EgsMGCoNG0APDh06FQoTHCoKHUwODhQ=")).commit()
        }
    }
}

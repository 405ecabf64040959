package com.ixriza.sdk.cmp.ixriza.dialog

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.ixriza.sdk.cmp.ixriza.R
import com.ixriza.sdk.cmp.ixriza.viewmodel.ConsentViewModel
import com.ixriza.sdk.cmp.ixriza.viewmodel.OptTime
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.component.util.ScreenUtil
import com.ixriza.sdk.core.IxriZaCore
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The frame of the consent dialogs: the subclass's layout above a refuse and a confirm button, a close button and a
 * dimmed mask. The size follows the screen's short edge: in portrait the width is shortEdge * edgeRatio and the height
 * the width * dialogRatio; in landscape the height is shortEdge * edgeRatio and the width the height / dialogRatio.
 * With withAdjustHeight the content sets the height. The dialogs of one activity share a ConsentViewModel, and all
 * close once the consent is accepted.
 */
abstract class BaseConsentDialog : DialogFragment() {

    /**
     * Scoped to the activity, so every consent dialog over it sees the same consent state.
     */
    val consentViewModel: ConsentViewModel by activityViewModels()

    /**
     * These are null until the view exists, and each use looks them up again until they are found.
     */
    protected val btLl: View? by FindViewLazy(this, R.id.btLl)
    protected val spacer: View? by FindViewLazy(this, R.id.spacer)
    protected val refuseTx: TextView? by FindViewLazy(this, R.id.refuseTx)
    protected val confirmTx: TextView? by FindViewLazy(this, R.id.confirmTx)

    /**
     * The smaller screen side, so the size does not change with orientation.
     */
    protected val shortEdge: Int
        get() = min(ScreenUtil.getScreenWidth(requireContext()), ScreenUtil.getScreenHeight(requireContext()))

    protected val dialogRatio: Float
        /**
         * Renamed on the JVM because this property's getter would clash with getDialogRatio().
         */
        @JvmName("dialogRatioValue") get() = getDialogRatio()

    abstract fun layoutId(): Int

    /** Fills the views once they exist. */
    abstract fun doBusiness()

    /** Height over width. */
    open fun getDialogRatio(): Float = 0.8f

    /**
     * In landscape the factor is scaled by the ratio so the dialog keeps its portrait size: a
     * shortEdge of 1080 gives about 965 x 772 either way.
     */
    open fun getEdgeRatio(): Float = if (ScreenUtil.isLandscape(requireContext())) 0.8933333f * getDialogRatio() else 0.8933333f

    open fun withAdjustHeight(): Boolean = false

    open fun withCloseBt(): Boolean = true

    open fun withMask(): Boolean = true

    open fun reportClose() {}

    open fun onPositiveClick() = dismiss()

    open fun onNegativeClick() = dismiss()

    /**
     * Always START for these dialogs; it goes into their reports.
     */
    fun getOptTime(): String = OptTime.START

    fun generateClickSpan(onClick: () -> Unit): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }

    fun openTerms() = consentViewModel.openTerms()

    fun openPolicy() = consentViewModel.openPolicy()

    /** Shows the dialog over the game's activity; nothing shows over an activity without fragments. */
    fun show() {
        val activity = IxriZaCore.getGameActivity() as? FragmentActivity ?: return
        // The tag is the class name, but it does not stop a second dialog of the same class from
        // showing.
        show(activity.supportFragmentManager, javaClass.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_consent_base, container, false)
        // The subclass layout goes inside the frame's content slot.
        inflater.inflate(layoutId(), root.findViewById(R.id.contentFl), true)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // only the dialog's own buttons leave it
        isCancelable = false
        view.findViewById<View>(R.id.closeIv).apply {
            visibility = if (withCloseBt()) View.VISIBLE else View.GONE
            setOnClickListener {
                reportClose()
                dismiss()
            }
        }
        refuseTx?.setOnClickListener { onNegativeClick() }
        confirmTx?.setOnClickListener { onPositiveClick() }
        // LiveData hands over its current value, so a dialog opened after acceptance closes at
        // once.
        consentViewModel.consentStateLiveData.observe(viewLifecycleOwner) {
            if (it.getAuthedState() == ConsentState.ACCEPTED_ALL) dismiss()
        }
        // Runs after the base setup, so a subclass can change the buttons the frame prepared.
        doBusiness()
    }

    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog has started; with no dialog there is nothing to
        // size.
        val window = dialog?.window ?: return
        val edge = shortEdge * getEdgeRatio()
        val landscape = ScreenUtil.isLandscape(requireContext())
        val width = if (landscape) edge / getDialogRatio() else edge
        val height = when {
            // WRAP_CONTENT lets the content set the height; the width still follows the edge.
            withAdjustHeight() -> ViewGroup.LayoutParams.WRAP_CONTENT
            landscape -> edge.roundToInt()
            else -> (edge * getDialogRatio()).roundToInt()
        }
        window.setLayout(width.roundToInt(), height)
        // Without the mask the game stays undimmed behind the dialog.
        if (!withMask()) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}

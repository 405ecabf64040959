/*
 * Frames a single-field edit page. setup inflates the subclass's contentLayout into
 * modifyLayoutFl, wires the back and confirm buttons, watches personalInfoUpdateLiveData on the
 * activity-scoped view model, and then calls initContentView. The subclass supplies the save
 * through setConfirmClickEvent and hears the outcome in onInfoUpdate. A success also closes the
 * page, while an error leaves it open.
 */
package com.ixriza.sdk.user.ui.setting.accountinfo

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.core.http.ViewResult
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.model.IxriZaPersonalInfo
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.widget.SendButton
import com.ixriza.sdk.user.ui.BaseUCFragment
import com.ixriza.sdk.user.viewmodels.PersonalInfoViewModel

/**
 * A page that changes one field of the account's personal information: its icon and name, the field's content
 * view, and a confirm button. The page closes once the field is saved.
 */
abstract class PersonalInfoModifyBaseFragment : BaseUCFragment() {

    protected val personalInfoViewModel: PersonalInfoViewModel by viewModels({ requireActivity() })

    protected val modifyConfirmSb: SendButton? by FindViewLazy<SendButton>(this, R.id.modifyConfirmSb)
    protected val modifyLayoutFl: ViewGroup? by FindViewLazy<ViewGroup>(this, R.id.modifyLayoutFl)
    private val ivNavIcon: ImageView? by FindViewLazy<ImageView>(this, R.id.ivNavIcon)
    private val tvNavTitle: TextView? by FindViewLazy<TextView>(this, R.id.tvNavTitle)
    private val ivBack: ImageView? by FindViewLazy<ImageView>(this, R.id.ivBack)

    /**
     * Null until setConfirmClickEvent is called; until then a tap only closes the keyboard.
     */
    private var confirmAction: (() -> Unit)? = null

    abstract fun contentLayout(): Int

    abstract fun initContentView()

    override fun layoutId(): Int = R.layout.uc_account_info_modify_base

    override fun setup() {
        hideTitle()
        // Inflated before initContentView runs, so the subclass can find its views there.
        modifyLayoutFl?.let { layoutInflater.inflate(contentLayout(), it, true) }
        modifyConfirmSb?.setOnClickListener {
            closeInput()
            confirmAction?.invoke()
        }
        ivBack?.setOnClickListener {
            onBack()
            finish()
        }
        // Begin starts the button's progress. Success and Error both stop it first, and only
        // Success closes the page, after passing the saved info on.
        personalInfoViewModel.personalInfoUpdateLiveData.observe(this) { result ->
            when (result) {
                is ViewResult.Begin -> modifyConfirmSb?.start()
                is ViewResult.Success -> {
                    modifyConfirmSb?.stop()
                    onInfoUpdate(true, result.data, null)
                    finish()
                }
                is ViewResult.Error -> {
                    modifyConfirmSb?.stop()
                    onInfoUpdate(false, null, result.errorMsg)
                }
            }
        }
        // Runs last, so the content views, the confirm wiring and the observer are all set when
        // the subclass starts.
        initContentView()
    }

    /**
     * The info the shared view model last held, or null if none has been set yet.
     */
    fun getIxriZaPersonalInfo(): IxriZaPersonalInfo? = personalInfoViewModel.personalInfoLiveData.value

    fun setNavigationTitle(iconRes: Int, @StringRes titleRes: Int) {
        ivNavIcon?.setImageResource(iconRes)
        tvNavTitle?.text = getStringById(titleRes)
    }

    fun setConfirmClickEvent(action: () -> Unit) {
        confirmAction = action
    }

    /**
     * Shows the error tip while the field holds more than [maxLength] characters.
     */
    fun updateViewWhenInput(editText: EditText, errTip: TextView?, maxLength: Int) {
        // A length above maxLength shows the tip; with maxLength 10, 11 characters show it and
        // exactly 10 hide it.
        errTip?.visibility = if (editText.text.length > maxLength) View.VISIBLE else View.GONE
    }

    /** The user leaves the page without saving. */
    open fun onBack() {}

    open fun onInfoUpdate(isSuccess: Boolean, ixriZaPersonalInfo: IxriZaPersonalInfo?, errMsg: String?) {}
}

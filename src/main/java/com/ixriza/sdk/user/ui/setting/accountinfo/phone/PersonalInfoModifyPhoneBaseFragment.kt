package com.ixriza.sdk.user.ui.setting.accountinfo.phone

import android.view.View
import android.widget.CompoundButton
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.model.IxriZaPersonalInfo
import com.ixriza.sdk.user.ui.setting.accountinfo.PersonalInfoModifyBaseFragment

/** The argument naming the page that opened a phone page. */
const val KEY_FROM = "from"

/**
 * A page that changes the phone of the account's personal information; it also offers to use the number for the
 * account and to bind it.
 */
abstract class PersonalInfoModifyPhoneBaseFragment : PersonalInfoModifyBaseFragment() {

    /**
     * Both boxes are nullable, so on a layout without them the calls in initContentView do
     * nothing.
     */
    protected val modifyMobileCb: CompoundButton? by FindViewLazy<CompoundButton>(this, R.id.modifyMobileCb)
    protected val modifyBindMobileCb: CompoundButton? by FindViewLazy<CompoundButton>(this, R.id.modifyBindMobileCb)

    /**
     * The JVM name keeps this getter from clashing with the inherited getIxriZaPersonalInfo(),
     * which it reads afresh on each access.
     */
    protected val ixriZaPersonalInfo: IxriZaPersonalInfo?
        @JvmName("currentPersonalInfo") get() = getIxriZaPersonalInfo()

    /**
     * Runs last in initContentView, after both boxes are shown, so a subclass may still hide or
     * set them here.
     */
    abstract fun initStubView()

    /**
     * Final, so every phone page shows both boxes before its own setup runs.
     */
    final override fun initContentView() {
        modifyMobileCb?.visibility = View.VISIBLE
        modifyBindMobileCb?.visibility = View.VISIBLE
        initStubView()
    }
}

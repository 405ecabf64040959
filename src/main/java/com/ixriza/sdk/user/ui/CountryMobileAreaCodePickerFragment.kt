/*
 * Shows a searchable country list for picking a mobile area code, and hands the chosen entry back
 * through mobileViewModel.pickerCountryLiveData when it closes. setup opens the country database,
 * wires the search box, list and back button, and loads the grouped full list. Typed text flows
 * through a BehaviorSubject and is debounced; it then either reloads the full list or runs a
 * search, and results reach the adapter through countryViewModel.countriesLiveData. Comparing the
 * tag with a decrypted constant decides dialog mode, which adds slide-in and slide-out animations.
 * goBack closes the database, clears focus and leads to close, guarded by hasGoBack until the view
 * is destroyed.
 */
package com.ixriza.sdk.user.ui

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.component.util.FindViewLazy
import com.ixriza.sdk.user.base.ScrollerViewHelper
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.country.CountryManager
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getScreenHeight
import com.ixriza.sdk.user.base.util.getScreenWidth
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.SearchInputView
import com.ixriza.sdk.user.ui.adapter.CountryPickerAdapter
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class CountryMobileAreaCodePickerFragment : BaseUCFragment() {
    /**
     * Last state seen by scrollChangeListener; it starts at 0, which is SCROLL_STATE_IDLE, so the
     * first drag from rest counts as leaving idle.
     */
    private var currentScrollState = 0
    private var adapter: CountryPickerAdapter? = null
    /**
     * Stays null until a list item is clicked, so leaving through the back button publishes null
     * to the picker LiveData.
     */
    private var currentSelectedAreaCodeInfo: CountryMobileAreaCodeInfo? = null
    private val disposable = CompositeDisposable()
    private val _textInput = BehaviorSubject.create<String>()
    /**
     * With LATEST, only the newest pending text is kept if the downstream falls behind.
     */
    private val textInput = _textInput.toFlowable(BackpressureStrategy.LATEST)
    private val llContent: View? by FindViewLazy<View>(this, com.ixriza.sdk.user.base.R.id.llContent)
    private val ivBack: ImageView? by FindViewLazy<ImageView>(this, com.ixriza.sdk.user.base.R.id.ivBack)
    private val searchView: SearchInputView? by FindViewLazy<SearchInputView>(this, com.ixriza.sdk.user.base.R.id.searchView)
    private val rvCountry: RecyclerView? by FindViewLazy<RecyclerView>(this, com.ixriza.sdk.user.base.R.id.rvCountry)
    private val tvEmptyHint: TextView? by FindViewLazy<TextView>(this, com.ixriza.sdk.user.base.R.id.tvEmptyHint)

    override fun layoutId(): Int = com.ixriza.sdk.user.base.R.layout.uc_coutry_mobile_area_code_picker

    // Hides the keyboard when the list starts scrolling from idle
    private val scrollChangeListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The old state is checked before it is overwritten, so focus is cleared only on the
            // move out of idle, not on each later change during a fling.
            if (keyboardVisible && currentScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                clearFocus()
            }
            currentScrollState = newState
        }
    }

    private var hasGoBack = false

    /**
     * Source marker read from the arguments under a decrypted key; it falls back to an empty
     * string when arguments or the value are missing, and resetDimension and goBack compare it
     * with a decrypted constant.
     */
    private val fragmentSource by lazy { arguments?.getString(StringFog.decrypt("CgYaMBMcFUoPBB0RPhAMGgcNEQ==")) ?: "" }

    override fun setup() {
        // Paired with closeDatabase in goBack.
        countryViewModel.openDatabase()
        if (isLandscape) {
            hideTitle()
            val isDialog = StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYXPgcKDhkBE3IDDxoI") == this.tag
            if (isDialog) {
                // In landscape dialog mode the root starts one screen height scrolled and fully
                // transparent; onResume animates it back to scrollY 0.
                mRootView?.scrollY = -requireActivity().getScreenHeight()
                mRootView?.alpha = 0f
            }
            // Consuming touches on the content card keeps them from reaching the root listener, so
            // only taps outside the card clear focus.
            llContent?.setOnTouchListener { v, _ ->
                v.performClick()
                true
            }
            (mRootView as ViewGroup?)?.setOnTouchListener { _, event ->
                if (keyboardVisible && event.action == MotionEvent.ACTION_DOWN) {
                    clearFocus()
                }
                // Returns true for every root touch, including those that do not clear focus.
                true
            }
        }
        ivBack?.setOnClickListener {
            goBack()
        }

        searchView?.editText?.hint =
            getStringById(com.ixriza.sdk.user.base.R.string.sdk_choose_country_search_placeholder_title)
        searchView?.setEditTextAfterTextChanged(object : BaseInputView.EditTextAfterTextChanged {
            override fun onAfterTextChanged(text: String?) {
                // Null text becomes an empty string, which the debounced subscriber treats as a
                // request for the full list.
                _textInput.onNext(text ?: "")
            }
        })

        searchView?.setImeActionSearch(object : BaseInputView.EditTextImeActionListener {
            override fun onEditorAction() {
                // The search key filters at once, bypassing the 300 ms debounce; the debounced
                // subscriber still receives the same text from the text-change callback.
                closeInput()
                filterCountry(searchView?.text)
            }
        })

        rvCountry?.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = CountryPickerAdapter(requireContext(), object : ItemClickListener<CountryMobileAreaCodeInfo> {
                override fun onItemClicked(position: Int, item: CountryMobileAreaCodeInfo) {
                    // The item is stored before goBack so that close publishes it; in dialog mode
                    // goBack only starts the exit animation, so the save below still runs before
                    // close.
                    currentSelectedAreaCodeInfo = item
                    goBack()
                    CountryManager.getInstance().saveLastSelectCountry(item)
                }
            }).also { this@CountryMobileAreaCodePickerFragment.adapter = it }
            // Removing first keeps the listener from being registered twice if setup runs again
            // for a new view.
            removeOnScrollListener(scrollChangeListener)
            addOnScrollListener(scrollChangeListener)
        }

        // Both the grouped full list and search results arrive here; an empty result shows the
        // empty hint.
        countryViewModel.countriesLiveData.observe(this, Observer { data ->
            adapter?.changeData(data)
            tvEmptyHint?.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        })

        // Each text waits for 300 ms without a newer one; for example, typing "c" then "ca"
        // quickly triggers one search for "ca".
        disposable.add(textInput
                .debounce(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (TextUtils.isEmpty(it)) {
                        initData()
                    } else {
                        filterCountry(it)
                    }
                })
        // Loads the full list at once, since the debounced stream has not emitted yet.
        initData()
    }

    override fun resetDimension() {
        // Square sizing applies when the source matches a decrypted constant or in landscape;
        // otherwise the layout keeps its own size.
        if (StringFog.decrypt("DQwEBhsxEEQDDRwC") == fragmentSource || isLandscape) {
            val side = when {
                isLandscape -> {
                    // Example: a landscape screen 1080 pixels tall gives 1080 × 0.95 = 1026.0, so
                    // the side is 1026; a portrait screen 1080 wide gives 982.8, which toInt
                    // truncates to 982.
                    requireActivity().getScreenHeight() * 0.95
                }
                else -> {
                    requireActivity().getScreenWidth() * 0.91
                }
            }.toInt()
            llContent?.layoutParams?.height = side
            llContent?.layoutParams?.width = side
            setContentBackground(com.ixriza.sdk.user.base.R.drawable.uc_login_dialog_bg)
            setRootBackgroundColor(com.ixriza.sdk.user.base.R.color.uc_dialog_mask)
        }
    }

    override fun onResume() {
        super.onResume()
        val isDialog = StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYXPgcKDhkBE3IDDxoI") == this.tag
        if (isDialog) {
            mRootView?.run {
                // A non-zero scrollY means the hidden start position from setup is still in place,
                // so the view scrolls to 0 while an animator on a property named by a decrypted
                // constant runs to 1.
                if (scrollY != 0) {
                    val animators = arrayOf(ObjectAnimator.ofFloat(this, StringFog.decrypt("AA8TBxQ="), 1f))
                    ScrollerViewHelper.startScrollByY(
                        targetView = this,
                        offSetY = 0,
                        animators = *animators
                    )
                }
            }
        }
    }

    private fun initData() {
        val hotTitle = getStringById(com.ixriza.sdk.user.base.R.string.sdk_choose_country_hot_title)
        val allTitle = getStringById(com.ixriza.sdk.user.base.R.string.sdk_choose_country_all_title)
        countryViewModel.allCountriesGroup(hotTitle, allTitle)
    }

    private fun filterCountry(text: String?) {
        // Null or empty text does nothing, so pressing search on an empty box leaves the current
        // list unchanged.
        if (text.isNullOrEmpty()) {
            return
        }
        countryViewModel.searchCountries(text)
    }

    private fun clearFocus() {
        closeInput()
        searchView?.editText?.clearFocus()
    }

    private fun goBack() {
        // Makes repeat taps during the exit animation do nothing; onDestroyView resets the flag.
        if (hasGoBack) {
            return
        }
        hasGoBack = true
        countryViewModel.closeDatabase()
        clearFocus()
        // For this source, the previous fragment in the back stack is shown before this one
        // closes.
        if (StringFog.decrypt("DQwEBhsxEEQDDRwC") == fragmentSource) {
            showPreviousFromBackStack()
        }
        val isDialog = StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYXPgcKDhkBE3IDDxoI") == this.tag
        // In dialog mode the root scrolls up by one screen height while a property animator runs
        // to 0, and close runs only when the animation ends; the return keeps close from running a
        // second time.
        if (isDialog && mRootView != null) {
            val animators = arrayOf(ObjectAnimator.ofFloat(mRootView, StringFog.decrypt("AA8TBxQ="), 0f))
            ScrollerViewHelper.startScrollByY(
                targetView = mRootView!!,
                offSetY = -requireActivity().getScreenHeight(),
                animatorListener = object : ScrollerViewHelper.ScrollerAnimatorListener {
                    override fun onAnimationStart() {}

                    override fun onAnimationEnd() {
                        close()
                    }
                },
                animators = *animators
            )
            return
        }
        close()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hasGoBack = false
        // clear disposes the debounced search subscription but leaves the CompositeDisposable
        // usable for a later setup.
        disposable.clear()
    }

    private fun close() {
        // Publishes the selection, or null if nothing was clicked, before finish.
        mobileViewModel.pickerCountryLiveData.value = currentSelectedAreaCodeInfo
        finish()
    }
}

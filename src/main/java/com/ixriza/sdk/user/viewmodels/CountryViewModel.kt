package com.ixriza.sdk.user.viewmodels

import androidx.lifecycle.ViewModel
import com.ixriza.sdk.user.base.country.db.CountryDBManager
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.util.NoStickyLiveData

/**
 * Country and area-code look-ups for the user-centre pages.
 */
class CountryViewModel : ViewModel() {
    internal val searchSingleCountryLiveData by lazy { NoStickyLiveData<CountryMobileAreaCodeInfo?>() }

    fun openDatabase() = CountryDBManager.instance.openDatabase()

    fun closeDatabase() = CountryDBManager.instance.closeDatabase()

    /** Null for no region code, or while the country database is not open. */
    fun getCountryByRegionCode(regionCode: String?): CountryMobileAreaCodeInfo? =
        if (regionCode.isNullOrEmpty()) null else CountryDBManager.instance.searchCountry(regionCode)

    fun searchCountry(regionCode: String) {
        searchSingleCountryLiveData.value = CountryDBManager.instance.searchCountry(regionCode)
    }
}

package com.ixriza.sdk.user.viewmodels

import androidx.lifecycle.ViewModel
import com.ixriza.sdk.user.base.country.CountryManager
import com.ixriza.sdk.user.base.country.db.CountryDBManager
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.util.NoStickyLiveData

/**
 * Country and area-code look-ups for the user-centre pages, answered by CountryManager.
 */
class CountryViewModel : ViewModel() {

    /** The country picker's rows: a String is a group title, the others are CountryMobileAreaCodeInfo. */
    internal val countriesLiveData by lazy { NoStickyLiveData<List<Any>>() }
    internal val searchSingleCountryLiveData by lazy { NoStickyLiveData<CountryMobileAreaCodeInfo?>() }

    fun openDatabase() = CountryDBManager.instance.openDatabase()

    fun closeDatabase() = CountryDBManager.instance.closeDatabase()

    /** Lists the popular countries under hotTitle (when there are any), then all of them under allTitle. */
    fun allCountriesGroup(hotTitle: String, allTitle: String) {
        val countries = CountryManager.getInstance().countries
        val hot = countries.filter { it.hotFlag == 1 }
        // Hot countries appear twice. With hot [A, B] and countries [A, B, C]: [hotTitle, A, B,
        // allTitle, A, B, C]. With none hot: [allTitle, A, B, C].
        countriesLiveData.value = (if (hot.isEmpty()) emptyList() else listOf(hotTitle) + hot) + allTitle + countries
    }

    /** Lists the countries whose name (in any case) or area code holds the text. */
    fun searchCountries(text: String) {
        countriesLiveData.value = CountryManager.getInstance().countries.filter {
            // Only the name ignores case. Empty text matches every country with a name or an area
            // code, and a country with neither never matches.
            it.countryName?.contains(text, ignoreCase = true) == true || it.areaCode?.contains(text) == true
        }
    }

    /** Null for no region code, or one that is not listed. */
    fun getCountryByRegionCode(regionCode: String?): CountryMobileAreaCodeInfo? =
        CountryManager.getInstance().getCountryByRegionCode(regionCode)

    fun searchCountry(regionCode: String) {
        // Posts null when the code is not listed.
        searchSingleCountryLiveData.value = getCountryByRegionCode(regionCode)
    }
}

package com.ixriza.sdk.user.base.model

/**
 * A country's mobile area code, as the country table keeps it.
 */
class CountryMobileAreaCodeInfo {
    var areaCode: String? = null
    var icon: String? = null
    var countryName: String? = null
    var regex: String? = null
    var action: String? = null
    var hotFlag: Int = 0
    /**
     * Unlike the other strings this is never null; it is empty when not set.
     */
    var regionCode: String = ""
}

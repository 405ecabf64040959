/*
 * Holds a user's personal and contact details as thirteen nullable, mutable strings that each
 * default to empty. The data class equals, hashCode and copy cover all thirteen, and toString is
 * replaced with labels decrypted at runtime through StringFog.
 */
package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

/**
 * 个人信息
 */
data class IxriZaPersonalInfo(
    var userid: String? = "",

    var passportid: String? = "",

    var birthday: String? = "",

    var phone: String? = "",

    var regioncode: String? = "",

    var areacode: String? = "",

    var waregioncode: String? = "",

    var waareacode: String? = "",

    var whatsapp: String? = "",

    var line: String? = "",

    var discord: String? = "",

    var encryptphone: String? = "",

    var encryptwhatsapp: String? = ""
) {
    /**
     * Alternates a decrypted label with each property in declaration order and ends with a literal
     * parenthesis. A null property prints as "null", and changing a var changes this text and the
     * hash.
     */
    override fun toString(): String {
        return "${StringFog.decrypt("Lg0GIiE+EV8RDh0EDSoNCRpGAV4HExoBXA==")}${userid}${StringFog.decrypt("TUMTDgYdBEIQFRoBXA==")}${passportid}${StringFog.decrypt("TUMBBgcaHEkDGE4=")}${birthday}${StringFog.decrypt("TUMTBxoAERA=")}${phone}${StringFog.decrypt("TUMRChIHG0MBDhcAXA==")}${regioncode}${StringFog.decrypt("TUMCHRAPF0IGBE4=")}${areacode}${StringFog.decrypt("TUMUDgcLE0QNDxAKBQZe")}${waregioncode}${StringFog.decrypt("TUMUDhQcEUwBDhcAXA==")}${waareacode}${StringFog.decrypt("TUMUBxQaB0wSEU4=")}${whatsapp}${StringFog.decrypt("TUMPBhsLSQ==")}${line}${StringFog.decrypt("TUMHBgYNG18GXA==")}${discord}${StringFog.decrypt("TUMGARYcDV0WERsKDwZe")}${encryptphone}${StringFog.decrypt("TUMGARYcDV0WFhsEFRACHwVT")}${encryptwhatsapp})"
    }
}

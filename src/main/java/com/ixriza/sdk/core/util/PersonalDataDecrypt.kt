package com.ixriza.sdk.core.util

import android.util.Base64
import com.ixriza.sdk.component.daemon.IxriZaDaemonUtil
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.personalDataCipher
import java.nio.charset.Charset
import javax.crypto.Cipher

/**
 * Decrypts personal data stored encrypted: the inverse of user.base.util.encrypt, keyed the same way from the
 * origin app key. Null when it cannot be decrypted.
 */
fun String.decrypt(): String? {
    return try {
        val originAppKey = IxriZaDaemonUtil.getOriginAppKey()
        // Without an origin app key there is no key to derive, so every value decrypts to null.
        if (originAppKey.isNullOrEmpty()) {
            return null
        }
        // Empty input stays empty, but only once a key exists.
        if (isEmpty()) {
            return ""
        }
        val cipher = personalDataCipher(originAppKey, Cipher.DECRYPT_MODE)
        String(cipher.doFinal(Base64.decode(this, Base64.NO_WRAP)), Charset.forName(StringFog.decrypt("")))
    } catch (e: Exception) {
        // Bad Base64, a wrong key or a padding failure all end here as null.
        null
    }
}

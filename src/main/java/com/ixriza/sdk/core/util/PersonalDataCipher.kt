package com.ixriza.sdk.core.util

import android.util.Base64
import com.ixriza.sdk.component.daemon.IxriZaDaemonUtil
import com.ixriza.sdk.user.base.StringFog
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts personal data stored encrypted: the inverse of user.base.util.encrypt, keyed the same way from the
 * origin app key. Null when it cannot be decrypted.
 */
fun String.decrypt(): String? {
    return try {
        val originAppKey = IxriZaDaemonUtil.getOriginAppKey()
        if (originAppKey.isNullOrEmpty()) {
            return null
        }
        if (isEmpty()) {
            return ""
        }
        val keyString = originAppKey.substring(0, 16)
        val ivString = originAppKey.substring(originAppKey.length - 16)
        val cipher = Cipher.getInstance(StringFog.decrypt(""))
        val key = SecretKeySpec(keyString.toByteArray(Charset.forName(StringFog.decrypt(""))), StringFog.decrypt(""))
        val iv = IvParameterSpec(ivString.toByteArray(Charset.forName(StringFog.decrypt(""))))
        cipher.init(Cipher.DECRYPT_MODE, key, iv)
        String(cipher.doFinal(Base64.decode(this, Base64.NO_WRAP)), Charset.forName(StringFog.decrypt("")))
    } catch (e: Exception) {
        null
    }
}

/*
 * Converts strings for stored personal data and for display. encrypt gets a cipher from
 * personalDataCipher, which is keyed from the origin app key, and returns the result as Base64
 * text with no line breaks. The other helpers turn null or empty input into "" and mark text for
 * left-to-right display.
 */
package com.ixriza.sdk.user.base.util

import android.util.Base64
import com.ixriza.sdk.component.daemon.IxriZaDaemonUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.user.base.StringFog
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@Throws(Exception::class)
fun String?.encrypt(): String {
    val originAppKey = IxriZaDaemonUtil.getOriginAppKey()
    // The app key is checked before the receiver, so a missing key throws even for null or empty
    // input.
    if (originAppKey.isNullOrEmpty()) {
        throw Exception(StringFog.decrypt(""))
    }
    if (this.isNullOrEmpty()) {
        return ""
    }
    val cipher = personalDataCipher(originAppKey, Cipher.ENCRYPT_MODE)
    return String(Base64.encode(cipher.doFinal(toByteArray(Charset.forName(StringFog.decrypt("")))), Base64.NO_WRAP))
}

/** The cipher of the stored personal data, keyed from the origin app key, set up for [mode]. */
fun personalDataCipher(originAppKey: String, mode: Int): Cipher {
    // Both parts are 16 characters taken from the two ends of the app key. A 32-character key
    // splits into characters 0–15 and 16–31, while a 16-character key gives the same text for
    // both. A key shorter than 16 characters throws StringIndexOutOfBoundsException.
    val keyString = originAppKey.substring(0, 16)
    val ivString = originAppKey.substring(originAppKey.length - 16)
    val cipher = Cipher.getInstance(StringFog.decrypt(""))
    val key = SecretKeySpec(keyString.toByteArray(Charset.forName(StringFog.decrypt(""))), StringFog.decrypt(""))
    val iv = IvParameterSpec(ivString.toByteArray(Charset.forName(StringFog.decrypt(""))))
    cipher.init(mode, key, iv)
    return cipher
}

fun String?.convertNullToEmpty(): String {
    return if (this.isNullOrEmpty()) "" else this
}

/**
 * RTL 语言下用 LRM 字符包裹字符串，使其按 LTR 方向显示；空字符串返回 ""
 */
fun String?.forceLTRInRTLLanguage(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }
    val LRM = "\u200E" // Left-to-Right Mark character
    // The mark is added at both ends, and only when the layout is right-to-left.
    return if (IxriZaCore.isRTL()) LRM + this + LRM else this
}

package com.ixriza.sdk.component.preload.v2

import android.net.Uri

/**
 * The URL's host, e.g. "a.example" for "https://a.example/p?x=1"; "" when there is none.
 */
fun String.getDomain(): String = Uri.parse(this).host ?: ""

/**
 * The URL's encoded query without "?"; "" when there is none.
 */
fun String.getQuery(): String = Uri.parse(this).encodedQuery ?: ""

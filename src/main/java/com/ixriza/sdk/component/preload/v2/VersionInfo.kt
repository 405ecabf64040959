/*
 * Value record of a page's URL, file, version and background color.
 */
package com.ixriza.sdk.component.preload.v2

data class VersionInfo(val url: String, val file: String, val version: String, val bgColor: String)

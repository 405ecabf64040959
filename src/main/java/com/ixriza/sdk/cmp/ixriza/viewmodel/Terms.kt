/*
 * Codes for the termsselect field, which reportManageTerms sends only when non-empty.
 */
package com.ixriza.sdk.cmp.ixriza.viewmodel

class Terms {
    companion object {
        // 1:隐私政策2:个人数据存储 3:两者均有4:两者都未查看
        const val POLICY = "1"
        const val DATA = "2"
        const val BOTH = "3"
        const val NONE = "4"
    }
}

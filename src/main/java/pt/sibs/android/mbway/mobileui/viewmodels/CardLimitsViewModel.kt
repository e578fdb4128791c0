/*
 * Mutable holder of one card's display fields and status flags, with an integer limit starting at
 * zero and a currency code defaulting to euro.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

import android.graphics.Bitmap

import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode

class CardLimitsViewModel {
    var name: String? = ""
    var maskedPan: String = ""
    var cardBitmap: Bitmap? = null
    var allowToHaveMBWAY = false
    var idc: String? = null
    var limit: Int? = 0
    var currencyCode: Int? = EnumCurrencyCode.EUR.code
    var isUpdated = false
    var errorState = false
    var canUseMBNET = false
}

/*
 * Mutable holder of card display data; every value is nullable except enableCalendar, which
 * defaults false.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

import android.graphics.Bitmap

class MBNetReviewAndCreateViewModel {
    var maskedPan: String? = null
    var cardTypeStringId: Int? = null
    var cardBitmap: Bitmap? = null
    var currencyCode: Int? = null
    var enableCalendar: Boolean = false
}

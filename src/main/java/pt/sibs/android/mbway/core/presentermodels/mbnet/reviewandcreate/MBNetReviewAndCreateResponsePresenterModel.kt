/*
 * A review-and-create response on BaseSDKResponse. It holds display values such as the bitmap,
 * masked PAN, expiry and calendar flag, plus the created virtual card's details. Every field is
 * mutable and starts null, except enableCalendar, which starts false.
 */
package pt.sibs.android.mbway.core.presentermodels.mbnet.reviewandcreate

import android.graphics.Bitmap

import java.util.Date

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class MBNetReviewAndCreateResponsePresenterModel : BaseSDKResponse() {
    var cardBitmap: Bitmap? = null
    var maskedPan: String? = null
    var expirationDate: Date? = null
    /**
     * This is an Int id, not text, so readers must resolve it themselves.
     */
    var cardTypeStringId: Int? = null
    var enableCalendar: Boolean = false

    /**
     * This is stored as a String, unlike expirationDate, which is a Date.
     */
    var virtualExpirationDate: String? = null
    var virtualCardAmountLimit: Int? = null
    var virtualCardRenewalPolicy: String? = null
    var currencyCode: Int? = null
    var virtualCardIdc: String? = null
    var virtualCardBankCode: String? = null
    var virtualCardBrandType: String? = null
    var virtualCardDescription: String? = null
    var virtualCardMaskedPAN: String? = null
    var virtualCardPAN: String? = null
    var virtualCardSecurityCode: String? = null
    var virtualCardSecurityCodeEmbossing: String? = null
}

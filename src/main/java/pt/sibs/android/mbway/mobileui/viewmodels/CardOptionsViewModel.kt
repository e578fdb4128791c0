/*
 * Mutable holder of one card's display data, with its image as both bitmap and raw bytes, its
 * expiry date and flags for the payment kinds it is default for; isVerified stays null until set.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

import android.graphics.Bitmap

import java.util.Date

class CardOptionsViewModel {
    var cardBitmap: Bitmap? = null

    var expirationDate: Date? = null

    var maskedPan = ""

    var maskedIban = ""

    var oldIdc: String? = null

    var isDefaultForNFCPurchases = false

    var isDefaultForTransfers = false

    var isEmptyCard = false

    var isDefaultForQRCodePurchases = false

    var isDefaultForMbWayPurchases = false

    var isVerified: Boolean? = null

    var idc: String? = null

    var name: String? = null

    var imageBytes: ByteArray? = null
}

/*
 * Pairs a generated code bitmap with a rotation flag and optional caption text.
 */
package pt.sibs.android.mbway.presentation.eventtickets.ticketcodes

import android.graphics.Bitmap

data class BarCodeBanner (
    val image: Bitmap,
    val shouldRotate: Boolean,
    val barCodeText: String? = null
)

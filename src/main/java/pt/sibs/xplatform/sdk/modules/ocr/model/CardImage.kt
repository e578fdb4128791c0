/*
 * Holds a card image as bytes and a bitmap, marking front or back.
 */
package pt.sibs.xplatform.sdk.modules.ocr.model

import android.graphics.Bitmap

data class CardImage(val data: ByteArray, val bitmap: Bitmap, val isFrontImage: Boolean)

/*
 * Holds the styling for a camera OCR screen: two frame colours kept as strings, plus optional back
 * and front animation bitmaps, each with an optional matrix and scale type; unset images stay
 * null.
 */
package com.elreno.biometrics

import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.ImageView

data class OCRUICustom(
    var cameraFrameDefaultColor : String,
    var cameraFrameActiveColor: String ,
    var multipageAnimationBackImage: Bitmap? = null,
    var multipageAnimationBackImageMatrix: Matrix? = null,
    var multipageAnimationBackImageScaleType: ImageView.ScaleType?= null ,
    var multipageAnimationFrontImage: Bitmap? = null,
    var multipageAnimationFrontImageMatrix: Matrix? = null,
    var multipageAnimationFrontImageScaleType: ImageView.ScaleType? =null,
)

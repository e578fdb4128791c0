/*
 * Carries OCR screen styling: camera frame colours for the default and active states, and
 * multipage animation back and front images with an optional Matrix and ScaleType.
 */
package pt.sibs.xplatform.sdk.modules.ocr

import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.ImageView

/**
 * Only the two colours are required; every image setting defaults to null, and all fields stay
 * mutable.
 */
data class OCRUICustomization(
    var cameraFrameDefaultColor: String,
    var cameraFrameActiveColor: String,
    var multipageAnimationBackImage: Bitmap? = null,
    var multipageAnimationBackImageMatrix: Matrix? = null,
    var multipageAnimationBackImageScaleType: ImageView.ScaleType? = null,
    var multipageAnimationFrontImage: Bitmap? = null,
    var multipageAnimationFrontImageMatrix: Matrix? = null,
    var multipageAnimationFrontImageScaleType: ImageView.ScaleType? = null
)

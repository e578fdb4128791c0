/*
 * Holds two required camera frame colours as strings and optional multipage animation front and
 * back images, each with its own matrix and scale type; every optional field defaults to null.
 */
package pt.sibs.xplatform.sdk.modules.ocr.model

import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.ImageView

data class UiCustomData(
    var cameraFrameDefaultColor: String,
    var cameraFrameActiveColor: String,
    var multipageAnimationBackImage: Bitmap? = null,
    var multipageAnimationBackImageMatrix: Matrix? = null,
    var multipageAnimationBackImageScaleType: ImageView.ScaleType? = null,
    var multipageAnimationFrontImage: Bitmap? = null,
    var multipageAnimationFrontImageMatrix: Matrix? = null,
    var multipageAnimationFrontImageScaleType: ImageView.ScaleType? = null
)

// Stand-in for KotlinDL impl (org.jetbrains.kotlinx.dl.impl.preprocessing.camerax): a CameraX frame
// as a bitmap, turned upright by the frame's rotation when asked.
package org.jetbrains.kotlinx.dl.impl.preprocessing.camerax

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.camera.core.ImageProxy

fun ImageProxy.toBitmap(applyRotation: Boolean = false): Bitmap {
    val bitmap = toBitmap()
    val rotation = imageInfo.rotationDegrees
    if (!applyRotation || rotation == 0) return bitmap
    val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

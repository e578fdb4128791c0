package org.jetbrains.kotlinx.dl.onnx.inference.posedetection

import android.graphics.Bitmap

import androidx.camera.core.ImageProxy

import org.jetbrains.kotlinx.dl.api.inference.posedetection.DetectedPose
import org.jetbrains.kotlinx.dl.impl.preprocessing.camerax.toBitmap
import org.jetbrains.kotlinx.dl.onnx.inference.CameraXCompatibleModel
import org.jetbrains.kotlinx.dl.onnx.inference.doWithRotation

/**
 * Extension method to detect Pose using [imageProxy].
 *
 * Useful for android projects that use CameraX. If the model is a [CameraXCompatibleModel], it will also take into account [imageProxy] rotation
 */
public fun SinglePoseDetectionModelBase<Bitmap>.detectPose(imageProxy: ImageProxy): DetectedPose {
    // A CameraXCompatibleModel gets the frame rotation through doWithRotation and receives the
    // plain bitmap. Other models get the bitmap from toBitmap(true) instead.
    return if (this is CameraXCompatibleModel) {
        doWithRotation(imageProxy.imageInfo.rotationDegrees) {
            detectPose(imageProxy.toBitmap())
        }
    } else {
        detectPose(imageProxy.toBitmap(true))
    }
}

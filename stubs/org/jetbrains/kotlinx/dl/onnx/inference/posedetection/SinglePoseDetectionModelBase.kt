// Stand-in for KotlinDL onnx (org.jetbrains.kotlinx.dl.onnx.inference.posedetection): the base of a
// model that finds one pose in an image (the ONNX runtime for Android is not served; a model
// subclasses this with its own inference).
package org.jetbrains.kotlinx.dl.onnx.inference.posedetection

import org.jetbrains.kotlinx.dl.api.inference.posedetection.DetectedPose

abstract class SinglePoseDetectionModelBase<I> {
    abstract fun detectPose(image: I): DetectedPose
}

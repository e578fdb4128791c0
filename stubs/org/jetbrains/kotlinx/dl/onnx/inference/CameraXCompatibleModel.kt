// Stand-in for KotlinDL onnx (org.jetbrains.kotlinx.dl.onnx.inference.CameraXCompatibleModel): a
// model that takes the camera frame's rotation into account.
package org.jetbrains.kotlinx.dl.onnx.inference

interface CameraXCompatibleModel {
    var targetRotation: Int
}

/** Runs [function] with [rotation] as the model's target rotation, then puts the previous one back. */
fun <R> CameraXCompatibleModel.doWithRotation(rotation: Int, function: () -> R): R {
    val previous = targetRotation
    targetRotation = rotation
    return try {
        function()
    } finally {
        targetRotation = previous
    }
}

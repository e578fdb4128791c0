/*
 * Suspend extension on the face detection activity that receives a face embedding as a float
 * array.
 */
package id.telvatra.sdk

import id.telvatra.sdk.view.camera.FaceDetectionWithProcessActivity

internal suspend fun FaceDetectionWithProcessActivity.faceEmbeddingCoroutine(embedding: FloatArray) {
    TODO()
}

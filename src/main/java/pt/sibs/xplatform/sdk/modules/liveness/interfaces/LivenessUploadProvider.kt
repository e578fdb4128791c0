/*
 * Two notifications: cancellation, or an error with code and reason.
 */
package pt.sibs.xplatform.sdk.modules.liveness.interfaces

interface LivenessUploadProvider {
    fun cancelled()
    fun error(code: String, reason: String)
}

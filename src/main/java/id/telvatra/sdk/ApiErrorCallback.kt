/*
 * Function object that forwards a session's API error message to FaceCaptureHelper.reportApiError.
 */
package id.telvatra.sdk

class ApiErrorCallback(
    private val session: CaptureSession
) : ((String?) -> Unit) {
    override fun invoke(error: String?) {
        FaceCaptureHelper.reportApiError(session, error!!)
    }

}

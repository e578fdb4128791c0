/*
 * Callback that resets the given session's capture state through FaceCaptureHelper each time it is
 * invoked.
 */
package id.telvatra.sdk

internal class SessionCloseAction(private val session: CaptureSession) : () -> Unit {
    override fun invoke() {
        FaceCaptureHelper.resetCaptureState(session)
    }
}

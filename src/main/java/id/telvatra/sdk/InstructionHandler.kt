package id.telvatra.sdk

import id.telvatra.sdk.view.bitmap.BitmapFaceDetectActivity

/**
 * Forwards each received instruction to the activity.
 */
internal class InstructionHandler(private val activity: BitmapFaceDetectActivity): Function1<String, Unit> {
    /**
     * Each instruction opens an error dialog rather than updating an on-screen hint.
     */
    override fun invoke(instruction: String) {
        activity.showErrorDialog(instruction)
    }
}

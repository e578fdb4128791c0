/*
 * Handles a face-detection response by showing an error dialog when there is no usable template,
 * or by finishing the activity with the first entry's template.
 */
package id.telvatra.sdk

import id.telvatra.sdk.api.response.ProcessRes
import id.telvatra.sdk.view.bitmap.BitmapFaceDetectActivity

internal class FaceDetectResultHandler(private val activity: BitmapFaceDetectActivity) :
    Function1<ProcessRes?, Unit> {
    override fun invoke(res: ProcessRes?) {
        // A null response, an empty one, or a first entry with an empty template all count as no
        // data.
        if (res == null || res.size <= 0 || res[0].template.isEmpty()) {
            val errorString = activity.getString(R.string.noDataFound)
            activity.showErrorDialog(errorString)
            return
        }

        val first = res[0]
        activity.finishWithRegistration(first.template, 0.0, 0.0, "", activity.currentBitmap, null)
    }
}

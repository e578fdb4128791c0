package id.telvatra.sdk

import android.media.MediaRecorder

/**
 * Screen recording of a liveness session: the recorder that a MediaProjection session writes into
 * (nothing attaches one yet, see BaseFaceActivity.bindScreenRecord). Stopping stops and releases it.
 */
class ScreenRecord {

    var mediaRecorder: MediaRecorder? = null

    fun stopRecording() {
        mediaRecorder?.run {
            stop()
            release()
        }
        mediaRecorder = null
    }
}

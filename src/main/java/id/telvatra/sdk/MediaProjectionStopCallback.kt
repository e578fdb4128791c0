/*
 * When the projection stops, this stops and resets the owner's mediaRecorder, which must be
 * non-null or onStop throws.
 */
package id.telvatra.sdk

import android.media.projection.MediaProjection

internal class MediaProjectionStopCallback(private val owner: ScreenRecord) : MediaProjection.Callback() {

   override fun onStop() {
      owner.mediaRecorder!!.stop()
      owner.mediaRecorder!!.reset()
   }
}

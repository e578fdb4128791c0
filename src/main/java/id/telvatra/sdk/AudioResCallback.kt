/*
 * Turns a raw byte response into an AudioRes by decoding the bytes as JSON with Gson. The result
 * is published through LiveData, so this callback can run off the main thread.
 */
package id.telvatra.sdk

import androidx.lifecycle.MutableLiveData
import id.telvatra.sdk.AppLogger.logError

import com.google.gson.Gson

import id.telvatra.sdk.api.response.AudioRes

class AudioResCallback(
    private val processResLiveData: MutableLiveData<AudioRes?>,
    private val liveData: MutableLiveData<AudioRes?>
) :
    (ByteArray?) -> Unit {

    override fun invoke(bytes: ByteArray?) {
        try {
            if (bytes != null) {
                liveData.postValue(
                    Gson().fromJson(
                        String(bytes),
                        AudioRes::class.java
                    )
                )
            } else {
                // Null input and parse failures post null to processResLiveData rather than
                // liveData, so observers of liveData get nothing in those cases.
                processResLiveData.postValue(null)
            }
        } catch (e: Exception) {
            logError("TelvatraRepository", e)
            processResLiveData.postValue(null)
        }
    }

}

/*
 * Decodes a raw byte response as JSON into a ProcessRes with Gson and posts it to LiveData. Null
 * bytes and any parse failure both post null.
 */
package id.telvatra.sdk

import androidx.lifecycle.MutableLiveData
import id.telvatra.sdk.AppLogger.logError

import com.google.gson.Gson

import id.telvatra.sdk.api.response.ProcessRes

class ProcessResCallback(private val liveData: MutableLiveData<ProcessRes?>) :
    (ByteArray?) -> Unit {

    override fun invoke(bytes: ByteArray?) {
        try {
            if (bytes != null) {
                // postValue may be called off the main thread. If several values are posted before
                // the main thread runs, observers receive only the last one.
                liveData.postValue(
                    Gson().fromJson(
                        String(bytes),
                        ProcessRes::class.java
                    )
                )
            } else {
                liveData.postValue(null)
            }
        } catch (e: Exception) {
            logError("TelvatraRepository", e)
            liveData.postValue(null)
        }
    }

}

/*
 * Decodes raw verify-response bytes into a VerifyRes with Gson and posts the result to the given
 * LiveData. Null bytes or any parse failure post null instead.
 */
package id.telvatra.sdk

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import id.telvatra.sdk.api.response.VerifyRes

class VerifyResponseHandler(private val liveData: MutableLiveData<VerifyRes?>) : (ByteArray?) -> Unit {
    override fun invoke(it: ByteArray?) {
        try {
            if (it == null) {
                liveData.postValue(null)
            } else {
                // Kotlin's String(ByteArray) decodes as UTF-8.
                val s = String(it)
                val verifyRes = Gson().fromJson(s, VerifyRes::class.java)
                liveData.postValue(verifyRes)
            }
        } catch (e: Exception) {
            AppLogger.logError("TelvatraRepository", e)
            liveData.postValue(null)
        }
    }
}

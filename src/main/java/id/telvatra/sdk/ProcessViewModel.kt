/*
 * Android ViewModel for a process run. It exposes a state string and a progress response as
 * LiveData, plus an observable processing flag. The flag starts false and is set back to false
 * when the model is cleared.
 */
package id.telvatra.sdk

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import id.telvatra.sdk.api.response.ProcessRes

internal class ProcessViewModel(application: Application, preferenceManager: PreferenceManager) : AndroidViewModel(application) {

    val stateLiveData = MutableLiveData<String?>()
    @JvmField
    val processing = ObservableField(false)
    val progressLiveData = MutableLiveData<ProcessRes?>()

    override fun onCleared() {
        super.onCleared()
        processing.set(false)
    }
}

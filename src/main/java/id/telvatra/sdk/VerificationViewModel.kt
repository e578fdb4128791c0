/*
 * Holds the state of one verification screen: observable busy, failed and completed flags for data
 * binding, and LiveData for the template, liveness and verify responses, plus a liveness error
 * message. Clearing the model resets only the busy flag.
 */
package id.telvatra.sdk

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import id.telvatra.sdk.api.response.ProcessRes
import id.telvatra.sdk.api.response.TemplateRes
import id.telvatra.sdk.api.response.VerifyRes

// Face detection view model
class VerificationViewModel(application: Application) : AndroidViewModel(application) {
    val isBusy = ObservableField<Boolean>(false)
    val isFailed = ObservableField<Boolean>(false)
    val isCompleted = ObservableField<Boolean>(false)
    val livenessError = MutableLiveData<String?>()
    val templateData = MutableLiveData<TemplateRes?>()
    val livenessRes = MutableLiveData<ProcessRes?>()
    val verifyRes = MutableLiveData<VerifyRes?>()

    override fun onCleared() {
        super.onCleared()
        isBusy.set(false)
    }
}

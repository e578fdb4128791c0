/*
 * Holds the face-capture screen's state across configuration changes. It has LiveData for
 * processing and verification responses, a string channel for errors, and observable flags for
 * processing and match state. The CameraX provider is requested lazily: the first time
 * `cameraProviderLiveData` is read, a LiveData is created and filled when the provider's future
 * completes.
 */
package id.telvatra.sdk

import android.app.Application
import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.telvatra.sdk.api.response.ProcessRes
import id.telvatra.sdk.api.response.VerifyRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutionException

class FaceDetectionViewModel(application: Application, preferenceManager: PreferenceManager) :
    AndroidViewModel(application) {

    private var cameraProvider: MutableLiveData<ProcessCameraProvider>? = null
    private val tag: String = "FaceDetectionViewModel"

    val faceLiveData = MutableLiveData<ProcessRes?>()
    val statusLiveData = MutableLiveData<VerifyRes?>()
    val resultLiveData = MutableLiveData<String?>()

    @JvmField
    val isProcessing: ObservableField<Boolean> = ObservableField(false)

    val isFaceMatched: ObservableField<Boolean> = ObservableField(false)

    /**
     * Checks the captured template against the registration template (or the gallery) off the
     * main thread; the answer comes back through statusLiveData.
     */
    fun verifyFace(template: String, registrationTemplate: String, userId: String?, galleryId: String?) {
        // Runs in `viewModelScope`, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            FaceVerifyLambda(template, this@FaceDetectionViewModel, registrationTemplate, userId, galleryId)
        }
    }

    val cameraProviderLiveData: MutableLiveData<ProcessCameraProvider>
        get() {
            // Only the first read makes the LiveData and the request; later reads return the same
            // instance.
            if (cameraProvider == null) {
                cameraProvider = MutableLiveData<ProcessCameraProvider>()
                val cameraProviderFuture =
                    ProcessCameraProvider.getInstance(getApplication<Application>())
                // The listener runs on the main executor, which lets it set `value` directly.
                // Setting `value` from another thread is not allowed.
                cameraProviderFuture.addListener(
                    {
                        // If the future fails, the LiveData never receives a value; the failure
                        // is posted to resultLiveData, which reports it to the capture screen.
                        try {
                            val provider = cameraProviderFuture.get() as ProcessCameraProvider
                            cameraProvider!!.value = provider
                        } catch (e: ExecutionException) {
                            Log.e(tag, "Unable to get camera provider", e)
                            resultLiveData.value = "Unable to get camera provider"
                        } catch (e: InterruptedException) {
                            Log.e(tag, "Interrupted while getting camera provider", e)
                            // Sets the thread's interrupt flag again after catching the exception,
                            // so code further up still sees the interrupt.
                            Thread.currentThread().interrupt()
                            resultLiveData.value = "Unable to get camera provider"
                        }
                    }, ContextCompat.getMainExecutor(getApplication<Application>())
                )
            }
            return cameraProvider!!
        }

    override fun onCleared() {
        super.onCleared()
        // Clears the processing flag so that no binding left behind shows processing as still
        // running.
        isProcessing.set(false)
    }
}

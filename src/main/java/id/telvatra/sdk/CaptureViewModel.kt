/*
 * Runs the voice-check state machine behind VoiceCheckActivity. recordingState goes from
 * RECORDABLE to RECORDING to RECORDED, PLAYING goes back to the state held before playback, and
 * LOADING marks an upload. startRecording starts a MediaRecorder and a coroutine that polls it
 * every 100 ms until stopRequested is set, then stops and releases it. playRecording and upload
 * both need recordingFile from an earlier startRecording and do nothing without it. LiveData
 * values are posted so background coroutines can write them.
 */
package id.telvatra.sdk

import android.app.Application
import android.content.ContentResolver
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.telvatra.sdk.api.response.AudioRes
import id.telvatra.sdk.view.voice.VoiceCheckActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException

/**
 * The voice check: records the user's voice to a file until a stop is asked for (button or
 * timer), plays it back, and uploads it through the host's audio callback.
 */
class CaptureViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val titleText = MutableLiveData<String>()
    @JvmField
    val subtitleText = MutableLiveData<String>()
    val durationText = MutableLiveData<String>()
    val amplitudeText = MutableLiveData<String>()
    val recordingState = MutableLiveData(VoiceCheckStatus.RECORDABLE)
    val uploadResult = MutableLiveData<AudioRes?>()
    val uploadError = MutableLiveData<AudioRes?>()

    /** Level shown by the bars and the indicator (0..1). */
    val levelFlow = MutableStateFlow(0f)
    /**
     * level and indicatorState are both read-only views of levelFlow, so they always hold the same
     * value.
     */
    val level: StateFlow<Float> = levelFlow
    val indicatorState: StateFlow<Float> = levelFlow
    /** Where the recording timer starts (0 = a full recording time ahead). */
    val timerState = MutableStateFlow(0f)
    /** Number of bars the level history keeps. */
    val bytesPerFrame = 32

    /**
     * Volatile because the polling loop on Dispatchers.Default reads it while another thread sets
     * it to ask for a stop.
     */
    @Volatile
    var stopRequested = false
    var stateBeforePlayback: VoiceCheckStatus? = VoiceCheckStatus.RECORDED
    var mediaPlayer: MediaPlayer? = null
    var recordingFile: File? = null
    private var recorder: MediaRecorder? = null

    fun startRecording(directory: File?, contentResolver: ContentResolver, onStarted: () -> Unit) {
        // The file name is fixed, so each recording overwrites the previous one in the same
        // directory.
        val file = File(directory ?: getApplication<Application>().cacheDir, "voice_check.m4a")
        recordingFile = file
        // Cleared before the loop starts, so a stop left over from an earlier recording does not
        // end this one at once.
        stopRequested = false
        val newRecorder = MediaRecorder()
        try {
            newRecorder.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            // If setup or start fails, the recorder is released and the state stays unchanged;
            // onStarted is not called.
            newRecorder.release()
            return
        }
        recorder = newRecorder
        recordingState.postValue(VoiceCheckStatus.RECORDING)
        onStarted()
        val start = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.Default) {
            while (!stopRequested) {
                delay(100)
                val amplitude = recorder?.maxAmplitude ?: 0
                // Elapsed seconds with one decimal, for example 2340 ms gives "2.3". String.format
                // uses the default locale, so the separator may be a comma.
                durationText.postValue(String.format("%.1f", (System.currentTimeMillis() - start) / 1000.0))
                amplitudeText.postValue(amplitude.toString())
            }
            // The recorder is stopped and released only after the loop exits, on the same
            // coroutine.
            recorder?.run {
                stop()
                release()
            }
            recorder = null
            // Reset so the next startRecording begins with no stop pending.
            stopRequested = false
            recordingState.postValue(VoiceCheckStatus.RECORDED)
        }
    }

    fun playRecording(activity: VoiceCheckActivity) {
        val file = recordingFile ?: return
        // Saved so the completion listener can restore the state from before playback.
        stateBeforePlayback = recordingState.value
        // Any earlier player is released before a new one replaces it.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(activity, Uri.fromFile(file))?.apply {
            setOnCompletionListener { recordingState.postValue(stateBeforePlayback) }
            start()
        }
        // MediaPlayer.create returns null when it cannot play the file, and in that case the state
        // is not set to PLAYING.
        if (mediaPlayer != null) recordingState.postValue(VoiceCheckStatus.PLAYING)
    }

    /**
     * Sends the recording; the answer arrives in uploadResult, a failure as null in uploadError.
     */
    fun upload(contentResolver: ContentResolver) {
        val file = recordingFile ?: return
        recordingState.postValue(VoiceCheckStatus.LOADING)
        viewModelScope.launch(Dispatchers.IO) {
            // A read that throws IOException, or a stream that cannot be opened, leaves bytes
            // null.
            val bytes = try {
                contentResolver.openInputStream(Uri.fromFile(file))?.use { it.readBytes() }
            } catch (e: IOException) {
                null
            }
            // When there are bytes, they go to AudioUploadLambda together with this view model.
            if (bytes == null) uploadError.postValue(null) else AudioUploadLambda(bytes, this@CaptureViewModel)
        }
    }

    override fun onCleared() {
        super.onCleared()
        mediaPlayer?.release()
        // Releases the player and recorder still held when the view model is destroyed.
        recorder?.release()
    }
}

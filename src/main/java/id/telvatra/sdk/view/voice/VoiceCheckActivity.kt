/*
 * Runs a voice-recording check screen. The layout is bound to a shared CaptureViewModel, button
 * clicks go to static companion handlers, and LiveData observers react to upload results, upload
 * errors and recording-state changes. The action button's behaviour depends on the current
 * recording state: it can start a recording, stop it, play it back or stop playback. Before
 * recording starts, and again after a permission request returns, the code checks that the
 * permission is both declared in the manifest and granted; if either check fails, finishWithError
 * ends the screen with a matching error type.
 */
package id.telvatra.sdk.view.voice

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import id.telvatra.sdk.R
import id.telvatra.sdk.SetContentAction
import id.telvatra.sdk.LiveDataFunctionObserver
import id.telvatra.sdk.AudioResultHandler
import id.telvatra.sdk.ApiErrorHandler
import id.telvatra.sdk.VoiceStateHandler
import id.telvatra.sdk.ActivityViewModelProvider
import id.telvatra.sdk.BaseFaceActivity
import id.telvatra.sdk.VoiceCheckStatus
import id.telvatra.sdk.CaptureViewModel
import id.telvatra.sdk.VoiceLevelBarsContent
import id.telvatra.sdk.VoiceLevelRingContent
import id.telvatra.sdk.api.response.AudioRes
import id.telvatra.sdk.VoiceRecordBinding
import id.telvatra.sdk.StateSwitchMap
import id.telvatra.sdk.Telvatra
import id.telvatra.sdk.utils.TelvatraCommon
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

open class VoiceCheckActivity : BaseFaceActivity() {

    @JvmField
    val tag: String = ""
    @JvmField
    val viewModel: Lazy<CaptureViewModel> = lazy(LazyThreadSafetyMode.NONE, ActivityViewModelProvider(this))
    /**
     * onCreate reads binding right after super.onCreate returns, so bindLayout must have run by
     * then, or the lateinit access throws.
     */
    lateinit var binding: VoiceRecordBinding

    final override fun getLayoutId(): Int = R.layout.activity_voice_check
    final override fun bindLayout(binding: ViewDataBinding) {
        // The cast throws ClassCastException if the layout's generated binding is not a
        // VoiceRecordBinding.
        this.binding = binding as VoiceRecordBinding
        this.binding.setViewModel(viewModel.value)
        // Without a lifecycle owner, binding expressions that read LiveData from the view model
        // would not update.
        this.binding.lifecycleOwner = this
        // The level bars are the initial timer content; onActionClick replaces them with the ring
        // content when it handles branch 2.
        this.binding.timerView.setContent {
            VoiceLevelBarsContent(this@VoiceCheckActivity)()
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The outcome of this request comes back through onRequestPermissionsResult, which
        // re-checks both the declaration and the grant.
        if (!TelvatraCommon.hasPermissions(this, arrayOf(""))) {
            TelvatraCommon.requestMissingPermissions(this, arrayOf(""))
        }

        binding.closeButton.setOnClickListener {
            onCloseClick(this, it)
        }
        binding.voiceRecordButton.setOnButtonClickListener {
            onActionClick(this, it)
        }
        binding.continueButton.setOnClickListener {
            onRecordClick(this, it)
        }
        binding.tryAgainButton.setOnClickListener {
            onStopClick(this, it)
        }

        // The observers are tied to this activity's lifecycle, and a new handler object is built
        // for each emitted value.
        viewModel.value.uploadResult.observe(
            this,
            LiveDataFunctionObserver { AudioResultHandler(this)(it as AudioRes?) }
        )
        viewModel.value.uploadError.observe(this, LiveDataFunctionObserver { ApiErrorHandler(this)(it?.toString()) })
        viewModel.value.recordingState.observe(this, LiveDataFunctionObserver { VoiceStateHandler(this)(it as VoiceCheckStatus?) })
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val permission = ""
        val manager = packageManager
        val ownPackageName = packageName
        // The package info is looked up reflectively to read the permissions declared in the manifest
        val managerClass = Class.forName("")
        val parameterTypes = arrayOfNulls<Class<*>>(2)
        parameterTypes[0] = Class.forName("")
        parameterTypes[1] = Int::class.javaPrimitiveType
        val arguments = arrayOf<Any>(ownPackageName, 4096)
        val method: Method = managerClass.getMethod("", *parameterTypes)
        val manifest = try {
            method.isAccessible = true
            method.invoke(manager, *arguments)
        } catch (e: InvocationTargetException) {
            // The cause is rethrown so callers see the exception raised inside the call instead of
            // the reflection wrapper; if the cause is null, the !! throws a NullPointerException
            // instead.
            throw e.cause!!
        } as PackageInfo

        // A null requestedPermissions array counts the same as an undeclared permission and leads
        // to the manifest error below.
        if (manifest.requestedPermissions != null && manifest.requestedPermissions.contains(
                permission
            )
        ) {
            // A declared but ungranted permission reports MISSING_RECORD_AUDIO_PERMISSION; the
            // super call below still runs in this branch after finish.
            if (!TelvatraCommon.hasPermissions(this, arrayOf(permission))) {
                finishWithError(
                    this,
                    "",
                    Telvatra.ErrorResultType.MISSING_RECORD_AUDIO_PERMISSION
                )
                finish()
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            finishWithError(
                this,
                "",
                Telvatra.ErrorResultType.MISSING_RECORD_AUDIO_MANIFEST_PERMISSION
            )
            finish()
        }
    }

    companion object {

        @JvmStatic
        fun onActionClick(activity: VoiceCheckActivity, view: View) {
            // A null state becomes -1, which matches no numbered case and falls to else.
            val status = activity.viewModel.value.recordingState.value
            // Branch numbers follow the compiler's switch map for the recording state
            val branch = if (status == null) -1 else StateSwitchMap.`$SwitchMap$id$telvatra$sdk$VoiceCheckStatus`[status.ordinal]

            // Cases are chosen by the state's ordinal, so reordering VoiceCheckStatus changes
            // which case runs unless the lookup table changes with it.
            when (branch) {
                1 -> {
                    val permission = ""
                    val manager = activity.packageManager
                    val ownPackageName = activity.packageName
                    // The package info is looked up reflectively to read the permissions declared in the manifest
                    val managerClass = Class.forName("")
                    val parameterTypes = arrayOfNulls<Class<*>>(2)
                    parameterTypes[0] = Class.forName("")
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    val arguments = arrayOf<Any>(ownPackageName, 4096)
                    val method: Method = managerClass.getMethod("", *parameterTypes)
                    val manifest = try {
                        method.isAccessible = true
                        method.invoke(manager, *arguments)
                    } catch (e: InvocationTargetException) {
                        throw e.cause!!
                    } as PackageInfo
                    val requestedPermissions = manifest.requestedPermissions
                    // The manifest is checked before the runtime grant, so a missing declaration
                    // is reported as the manifest error even when no grant exists either.
                    if (requestedPermissions == null || !requestedPermissions.contains(permission)) {
                        finishWithError(
                            activity,
                            "",
                            Telvatra.ErrorResultType.MISSING_RECORD_AUDIO_MANIFEST_PERMISSION
                        )
                        activity.finish()
                        return
                    }
                    if (TelvatraCommon.hasPermissions(
                            activity,
                            arrayOf(permission)
                        )
                    ) {
                        // getExternalFilesDir(null) can return null when shared storage is
                        // unavailable, and that null is passed on unchanged.
                        activity.viewModel.value.startRecording(
                            activity.getExternalFilesDir(null),
                            activity.contentResolver, SetContentAction(activity)
                        )
                    } else {
                        finishWithError(
                            activity,
                            "",
                            Telvatra.ErrorResultType.MISSING_RECORD_AUDIO_PERMISSION
                        )
                        activity.finish()
                    }
                }
                2 -> {

                    activity.binding.timerView.setContent {
                        VoiceLevelRingContent(activity)()
                    }
                    // This case swaps the timer display and sets a flag; it does not stop the
                    // recorder itself.
                    activity.viewModel.value.stopRequested = true
                }
                3 -> {
                    activity.viewModel.value.playRecording(activity)
                }
                4 -> {
                    activity.viewModel.value.run {
                        // postValue applies later on the main thread, so recordingState.value
                        // still holds the old state right after this line.
                        recordingState.postValue(stateBeforePlayback)
                        // The safe calls make this a no-op when no player exists or it is not
                        // playing.
                        if (mediaPlayer?.isPlaying == true) mediaPlayer?.stop()
                    }
                }
                5 -> {
                }
                else -> {
                    "" + activity.viewModel.value.recordingState.value
                }
            }

        }

        @JvmStatic
        fun onCloseClick(activity: VoiceCheckActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onStopClick(activity: VoiceCheckActivity, view: View) {
            activity.viewModel.value.run {
                // The player is released before its reference is cleared so its resources are
                // freed; IDLE lets the action button start over.
                recordingState.postValue(VoiceCheckStatus.IDLE)
                recordingFile = null
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }

        @JvmStatic
        fun onRecordClick(activity: VoiceCheckActivity, view: View) {
            activity.viewModel.value.run {
                // A null state also triggers an upload; only COMPLETED or ERROR close the screen
                // instead.
                if (recordingState.value != VoiceCheckStatus.COMPLETED && recordingState.value != VoiceCheckStatus.ERROR) {
                    activity.contentResolver.run {
                        upload(this)
                    }
                } else {
                    activity.finish()
                }
            }
        }

        @JvmStatic
        fun finishWithError(
            activity: VoiceCheckActivity,
            message: String,
            error: Telvatra.ErrorResultType
        ) {
            // Sets result code 2 with four extras: the message, two 0.0 values and the error
            // type's name. The activity is not finished here, so callers call finish themselves.
            activity.setResult(
                2, Intent().apply {
                    putExtra(
                        "",
                        message
                    )
                    putExtra("", 0.0)
                    putExtra("", 0.0)
                    putExtra(
                        "",
                        error.name
                    )
                })
            // After this posts ERROR, a later onRecordClick finishes the screen instead of
            // uploading.
            activity.viewModel.value.recordingState.postValue(
                VoiceCheckStatus.ERROR
            )
        }
    }


}

/*
 * Base activity for the face flows: it reads the launch extras, checks device and network, and
 * reports outcomes to the caller as an activity result. onCreate sets the locale and layout, then
 * either ends at once with NO_TEMPLATE or starts optional screen recording. The three finish
 * methods follow one pattern. They stop recording where needed, put scores and jwt in an Intent
 * and set the result code. Then they show FaceResultFragment when Telvatra.showResultFragment is
 * on, or call finish directly.
 */
package id.telvatra.sdk

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import id.telvatra.sdk.utils.TelvatraCommon
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin

abstract class BaseFaceActivity : AppCompatActivity() {

    protected val koin: Koin by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin() }

    /**
     * Set only by bindScreenRecord; every use of mScreenRecord checks this flag first, because the
     * lateinit field stays uninitialized when recording was not requested.
     */
    var isScreenRecording = false
    var isDecentralized = false
    var isFromRegister = true
    var registrationTemplate = ""
    protected lateinit var mScreenRecord: ScreenRecord

    protected abstract fun bindLayout(binding: ViewDataBinding)

    protected abstract fun getLayoutId(): Int


    fun finishWithLivenessResult(
        activeliness: Double, globalQuality: Double,
        jwt: String, bitmap:Bitmap?
    ) {
        val intent = Intent()
        if (isScreenRecording) {
            mScreenRecord.stopRecording()
        }
        intent.putExtra("livenessScore", activeliness)
        intent.putExtra("globalQualityScore", globalQuality)
        intent.putExtra("jwt", jwt)
        // The result is set before choosing how to close, so it is already in place whether the
        // fragment is shown or finish runs.
        setResult(RESULT_OK, intent)
        if (Telvatra.showResultFragment) {
            val fragment = FaceResultFragment(ResultType.FR_VERIFY, true, bitmap)
            fragment.show(supportFragmentManager, "FaceDetectionResultFragment")
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated, so any locale change is in place when views load
        // their strings.
        setLocaleIfPresent()
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())
        binding?.let { bindLayout(binding) }
        val onError = ShowErrorLambda(this)
        // When the check fails, setup stops here: extras are not read and screen recording is
        // never bound; reporting the problem is left to onError.
        if (!TelvatraCommon.checkDeviceAndNetwork(this, onError)) return
        isFromRegister = intent.getBooleanExtra("isFromRegister", true)
        registrationTemplate = intent.getStringExtra("registrationTemplate")
            ?: ""
        isDecentralized = intent.getBooleanExtra("decentralizedMethods", false)
        // Verification with no template, no verify callback and no decentralized mode has nothing
        // to compare against, so the activity ends with NO_TEMPLATE. Because isFromRegister
        // defaults to true, a missing extra never takes this branch.
        if (!isFromRegister && registrationTemplate.isEmpty()
            && Telvatra.verifyCallbackHandler == null && !isDecentralized
        ) {
            val message = getString(R.string.noTemplate)
            finishWithError(
                message, 0.0, 0.0, "",
                ResultType.NONE, Telvatra.ErrorResultType.NO_TEMPLATE
            )
        } else {
            bindScreenRecord()
            if (this.isTabletLayout() && binding != null){
                binding.root?.let { it.hideSystemBars() }
            }
        }
    }

    private fun setLocaleIfPresent() {
        val langCode = Telvatra.localeLanguage
        langCode?.let { TelvatraCommon.setLocale(baseContext, it) }
    }

    private fun bindScreenRecord() {
        if (intent.getBooleanExtra("isToScreenRecord", false)) {
            isScreenRecording = true
            mScreenRecord = ScreenRecord()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isScreenRecording) mScreenRecord.stopRecording()
    }

    /**
     * Reports failure with the error type's enum name under errorType. A resultType of NONE skips
     * the result fragment even when fragments are enabled, so the activity finishes at once.
     */
    fun finishWithError(
        message: String, activeliness: Double,
        globalQuality: Double, jwt: String,
        resultType: ResultType, errorType: Telvatra.ErrorResultType
    ) {
        val intent = Intent()
        intent.putExtra("message", message)
        intent.putExtra("livenessScore", activeliness)
        intent.putExtra("globalQualityScore", globalQuality)
        intent.putExtra("jwt", jwt)
        intent.putExtra("errorType", errorType.name)
        // Result code reported for failures
        setResult(2, intent)
        if (Telvatra.showResultFragment && resultType !== ResultType.NONE) {
            val fragment = FaceResultFragment(resultType, false, null)
            fragment.show(supportFragmentManager, "FaceDetectionResultFragment")
        } else {
            finish()
        }
    }

    /**
     * Reports registration success with the template, the registrationSuccess message and a user
     * id alongside the scores, then closes the same way as finishWithLivenessResult.
     */
    fun finishWithRegistration(
        template: String, activeliness: Double,
        globalQuality: Double, jwt: String, bitmap: Bitmap?, userId:String?
    ) {
        val intent = Intent()
        val message = getString(R.string.registrationSuccess)
        intent.putExtra("message", message)
        intent.putExtra("template", template)
        if (isScreenRecording) {
            mScreenRecord.stopRecording()
        }
        // When userId is null, Telvatra.deviceId is returned instead.
        intent.putExtra("userId", userId?:Telvatra.deviceId)
        intent.putExtra("livenessScore", activeliness)
        intent.putExtra("globalQualityScore", globalQuality)
        intent.putExtra("jwt", jwt)
        setResult(RESULT_OK, intent)

        if (Telvatra.showResultFragment){
            val fragment = FaceResultFragment(ResultType.REGISTRATION, true, bitmap)
            fragment.show(supportFragmentManager, "FaceDetectionResultFragment")
        }else finish()
    }

    companion object {

        /**
         * Shorthand for finishWithError with zero scores and an empty jwt, for callers that hold
         * only a BaseFaceActivity reference.
         */
        fun reportError(
            scanListener: BaseFaceActivity,
            message: String,
            resultType: ResultType,
            errorType: Telvatra.ErrorResultType
        ) {
            scanListener.finishWithError(message, 0.0, 0.0, "", resultType, errorType)
        }
    }

}

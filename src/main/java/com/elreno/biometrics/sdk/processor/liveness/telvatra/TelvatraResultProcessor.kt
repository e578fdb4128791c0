package com.elreno.biometrics.sdk.processor.liveness.telvatra

import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.sdk.modules.liveness.model.XLivenessResult
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraResultData

/**
 * Stateless helpers shared by both TelvatraProcessorProvider implementations. Every outcome is
 * reported through the listener or through the completion callback.
 */
object TelvatraResultProcessor {
    /**
     * A null result, a failed one, or one with a null or empty scan blob ends in a generic
     * liveness error via onError. Only a succeeded result that carries a blob reaches
     * onScanComplete.
     */
    internal fun processResult(listener: TelvatraProcessorListener, result: XLivenessResult?) {
        LogHelper.debug("TelvatraLivenessServiceProcessor","Processing Liveness Result...")
        if (result?.succeeded == true &&
            !result.scanResultBlob.isNullOrEmpty()
        ) {
            result.scanResultBlob
            listener.onScanComplete()
        } else
            listener.onError(ErrorMapper.genericProcessorError(SdkErrorCode.GENERIC_LIVENESS))
    }

    internal fun buildResult(
        onComplete: ((XLivenessResult) -> Unit),
        isError:Boolean,
        isPositive:Boolean,
        resultRequestFailed:Boolean,
        purposeDescription:String?
    ) {
        // success requires an error-free, positive result with a non-empty description
        val verificationSuccessful = !isError && isPositive && !purposeDescription.isNullOrEmpty()

        // Arguments are positional in XLivenessResult's constructor order. For example,
        // isError=false, isPositive=true, failed=false and description "x" give (true, false,
        // false, "x").
        onComplete(XLivenessResult(
            verificationSuccessful,
            resultRequestFailed,
            isError,
            purposeDescription
        ))
    }

    internal fun upload(listener: TelvatraProcessorListener, data: TelvatraResultData,function: ((XLivenessResult) -> Unit)) {
        LogHelper.debug("TelvatraLivenessServiceProcessor","Uploading received data -> $data")

        val doCompleteUpload: ((isError:Boolean, isPositive:Boolean, resultRequestFailed:Boolean, purposeDescription:String?) -> Unit) =
            { error, positive, resultRequestFailed, purposeDescription ->
                buildResult(
                    onComplete = function,
                    isError = error,
                    isPositive = positive,
                    resultRequestFailed = resultRequestFailed,
                    purposeDescription = purposeDescription
                )
            }

        // Registration data takes priority when both blocks are present. Validation runs only when
        // registration data is null. A missing id or blob is sent as an empty string.
        if(data.registrationResultData != null) {
            listener.register(
                externalReference = data.registrationResultData?.templateId ?: "",
                registrationBlob = data.registrationResultData?.biometricTemplate ?: "",
                onComplete = doCompleteUpload
            )
        } else if(data.validationResultData != null) {
            listener.validate(
                externalReference = data.validationResultData?.tag ?: "",
                registrationBlob =  data.validationResultData?.data ?: "",
                onComplete = doCompleteUpload
            )
        } else {
            LogHelper.error("TelvatraLivenessServiceProcessor","Unknown processorListener to response!")
            // This still completes so the caller's callback always runs. With a null description
            // the result is unsuccessful even though isPositive is true.
            doCompleteUpload.invoke(false,true,false,null)
        }
    }

    interface TelvatraProcessorListener {
        fun submitProcess(tag: String, processData: String, onCompleted: (serverData: String) -> Unit)

        fun validate(externalReference: String, registrationBlob: String,
                     onComplete: ((isError:Boolean, isPositive:Boolean, resultRequestFailed:Boolean, purposeDescription:String?) -> Unit))

        fun register(externalReference: String, registrationBlob: String,
                     onComplete: ((isError:Boolean, isPositive:Boolean, resultRequestFailed:Boolean, purposeDescription:String?) -> Unit))

        //results-----------------------------------------------------------------------------------
        fun onScanComplete()
        fun onResultError()
        fun onRegisterRetry()
        fun onRegisterLocalRetry()
        fun onError(error: XSdkError)
        fun onCancelled()
    }
}

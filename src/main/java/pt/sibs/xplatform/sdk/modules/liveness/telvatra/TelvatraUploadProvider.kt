package pt.sibs.xplatform.sdk.modules.liveness.telvatra

import pt.sibs.xplatform.sdk.modules.liveness.interfaces.LivenessUploadCallback
import pt.sibs.xplatform.sdk.modules.liveness.interfaces.LivenessUploadProvider

interface TelvatraUploadProvider : LivenessUploadProvider {
    /**
     * The outcome is reported through uploadCallback, not returned.
     */
    fun upload(livenessData: TelvatraResultData, uploadCallback: LivenessUploadCallback)

    // retry upload, in case retry is implemented, else, it should be the same
    // as upload. To note, no data is being sent, so the implementation cannot
    // have external needed data to retry this method, therefore is should have
    // and local persistence as desired and retry another upload
    fun retryOnFailure()

    /**
     * Same signature as TelvatraProcessorProvider.uploadToProcess; the resulting string is
     * delivered through onCompleted.
     */
    fun uploadToProcess(tag: String, processData: String, onCompleted: (String) -> Unit)
}

/*
 * Forwards setup calls to TelvatraProvider, and packs the loose credential values into a
 * TelvatraConfiguration that it stores in TelvatraCredentials.
 */
package pt.sibs.xplatform.sdk.modules.liveness.telvatra

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.liveness.interfaces.LivenessCredentialsProvider
import pt.sibs.xplatform.sdk.providers.liveness.telvatra.TelvatraProvider
import pt.sibs.xplatform.sdk.providers.liveness.telvatra.TelvatraUICustom

object TelvatraInitializerProcessor {

    fun defineParameters(custom: TelvatraUICustom, language: String?) {
        TelvatraProvider.defineParameters(custom, language)
    }

    /**
     * useMock reaches TelvatraProvider.init unchanged and defaults to false.
     */
    fun initCredentials(credentialsProvider: LivenessCredentialsProvider, useMock: Boolean = false) {
        Logger.logd("TelvatraInitializerProcessor", "initCredentials()")
        TelvatraProvider.init(credentialsProvider, useMock)
    }

    /**
     * Each call replaces the whole stored configuration, so any argument left out resets that
     * field to null rather than keeping an earlier value.
     */
    fun setCredentials(galleryId: String? = null, templateId: String? = null, tag: String? = null, customerId: String? = null,  confidence: TelvatraConfidenceConfig? = null) {
        TelvatraCredentials.setConfiguration(TelvatraConfiguration(galleryId = galleryId, templateId = templateId, tag = tag, customerId = customerId, confidence = confidence))
    }
}

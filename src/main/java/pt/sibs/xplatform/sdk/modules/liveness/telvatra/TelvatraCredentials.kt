/*
 * Keeps one shared TelvatraConfiguration and exposes its fields, returning an empty string when
 * the tag or customer id is null. setConfiguration must run before any getter or hasCredentials,
 * because reading the lateinit property before it is set throws.
 */
package pt.sibs.xplatform.sdk.modules.liveness.telvatra

import pt.sibs.xplatform.framework.utils.Logger

object TelvatraCredentials {
    private lateinit var configuration : TelvatraConfiguration

    /**
     * True only when both tag and customer id are non-null and non-empty; a blank-but-nonempty
     * value such as a space still counts.
     */
    fun hasCredentials(): Boolean =
            configuration.tag?.isNotEmpty() == true && configuration.customerId?.isNotEmpty() == true

    fun getConfidenceConfig() = configuration.confidence
    fun getCustomerId() = configuration.customerId ?: ""
    fun getGalleryId() = configuration.galleryId
    fun getTag() = configuration.tag ?: ""
    fun getTemplateId() = configuration.templateId

    fun setConfiguration(configurationParam: TelvatraConfiguration) {
        Logger.logd("TelvatraCredentials", "setTelvatraConfiguration()...")
        configuration = configurationParam
    }

    fun getConfiguration(): TelvatraConfiguration = configuration
}

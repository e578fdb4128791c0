package com.elreno.biometrics.sdk.services.internal.provider

import com.elreno.biometrics.sdk.domain.inner.model.LivenessConfig
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.LivenessConfidenceLevel
import com.elreno.biometrics.sdk.domain.inner.model.enumerator.LivenessProvider

import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraConfidenceConfig
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraConfidenceLevel
import pt.sibs.xplatform.sdk.modules.liveness.telvatra.TelvatraInitializerProcessor

/**
 * Internal utility for configuring the liveness detection engine based on the SDK [LivenessConfig].
 * Currently supports **Telvatra Liveness** as the provider.
 */
internal object LivenessConfigurator {

    /**
     * Configures the mobile biometrics liveness module based on the provided [livenessConfig].
     *
     * - If the selected provider is [LivenessProvider.FACETEC],
     *   then an exception is thrown since Facetec is no longer supported.
     * - If the provider is [LivenessProvider.TELVATRA],
     *   then credentials are validated and injected into [TelvatraInitializerProcessor].
     *
     * @param livenessConfig The liveness configuration provided by the integrator.
     * @throws Exception If Facetec is selected or required Telvatra credentials are missing or empty.
     */
    @Throws(Exception::class)
    fun configureLiveness(livenessConfig: LivenessConfig) {
        when (livenessConfig.provider) {
            // Every FACETEC path ends in an exception. The sessionId check only decides which
            // message the integrator sees.
            LivenessProvider.FACETEC -> {
                if (livenessConfig.facetecInfo?.sessionId.isNullOrEmpty()) {
                    throw Exception("Facetec Liveness sessionToken is null or empty. Please contact support.")
                }
                throw Exception("Liveness using Facetec is not supported anymore. Please, contact support.")
            }
            LivenessProvider.TELVATRA -> {
                // Both tag and customerId must be non-null and non-empty. A failed check throws
                // before setCredentials runs, so TelvatraInitializerProcessor gets no partial
                // credentials.
                livenessConfig.telvatraInfo?.tag?.takeIf { it.isNotEmpty() }
                    ?: throw Exception("Telvatra Liveness credentials are empty or null. Please contact support.")
                livenessConfig.telvatraInfo?.customerId?.takeIf { it.isNotEmpty() }
                    ?: throw Exception("Telvatra Liveness credentials are empty or null. Please contact support.")

                // galleryId, templateId and confidence are passed without checks and may be null.
                // A missing confidence is passed as null rather than as a default config.
                TelvatraInitializerProcessor.setCredentials(
                    livenessConfig.telvatraInfo?.galleryId,
                    livenessConfig.telvatraInfo?.templateId,
                    livenessConfig.telvatraInfo?.tag,
                    livenessConfig.telvatraInfo?.customerId,
                    livenessConfig.telvatraInfo?.confidence?.let {
                        TelvatraConfidenceConfig(
                            it.alc,
                            it.amf,
                            it.fqc,
                            when (it.lcl) {
                                LivenessConfidenceLevel.D -> TelvatraConfidenceLevel.DISABLED
                                LivenessConfidenceLevel.L -> TelvatraConfidenceLevel.LOW
                                LivenessConfidenceLevel.M -> TelvatraConfidenceLevel.MEDIUM
                                LivenessConfidenceLevel.H -> TelvatraConfidenceLevel.HIGH
                            }
                        )
                    }
                )
            }
        }
    }
}

/*
 * Declares the calls a Telvatra liveness provider offers. TelvatraProvider implements it and
 * drives SDK setup and the capture through these calls.
 */
package pt.sibs.xplatform.sdk.providers.liveness.telvatra

import android.app.Activity
import pt.sibs.xplatform.sdk.modules.liveness.interfaces.LivenessCredentialsProvider
import pt.sibs.xplatform.sdk.modules.liveness.interfaces.LivenessUploadProvider
import pt.sibs.xplatform.sdk.modules.liveness.interfaces.SessionTokenCallback

/**
 * Contract for the Telvatra liveness flow: parameters and credentials are set up before start()
 * runs a capture.
 */
interface TelvatraLivenessProvider {

    fun defineParameters(custom: TelvatraUICustom, language: String?)

    fun getSessionToken(session: SessionTokenCallback)

    fun hasCredentials(): Boolean

    /**
     * useMock defaults to false, so callers may pass only the credentials provider, which may also
     * be null.
     */
    fun init(credentialsProvider: LivenessCredentialsProvider?, useMock: Boolean = false)

    fun start(
        activity: Activity,
        sessionToken: String,
        isRegistration: Boolean,
        galleryId: String?,
        templateId: String?,
        uploadProvider: LivenessUploadProvider
    )
}

package com.elreno.biometrics.sdk.services.internal.services.core.common

import com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers.LivenessResultForwarder

/**
 * Dispatches an action to a message or liveness callback.
 */
interface ActionDispatcher {
    fun dispatchMessage(contextBlob: String, explanation: String, liveness: MessageListener)

    /**
     * Same arguments as dispatchMessage, but the target is a liveness forwarder.
     */
    fun dispatchLiveness(contextBlob: String, explanation: String, forwarder: LivenessResultForwarder)
}

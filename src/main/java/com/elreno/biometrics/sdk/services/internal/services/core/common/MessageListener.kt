/*
 * Receives a single text message.
 */
package com.elreno.biometrics.sdk.services.internal.services.core.common

interface MessageListener {

    fun onMessage(message: String)
}

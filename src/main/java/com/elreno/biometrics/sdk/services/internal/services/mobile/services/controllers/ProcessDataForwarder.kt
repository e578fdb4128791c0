/*
 * Adapts a MessageListener to a plain lambda, passing each process data string straight to
 * dataCallback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import com.elreno.biometrics.sdk.services.internal.services.core.common.MessageListener

internal class ProcessDataForwarder(
    private val dataCallback: (String) -> Unit
) : MessageListener {

    override fun onMessage(processData: String) = dataCallback(processData)
}

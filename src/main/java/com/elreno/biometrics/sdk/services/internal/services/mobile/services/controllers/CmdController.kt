/*
 * Starts the CMD flow when the consent UI asks for it and routes the outcome to the two lambdas
 * supplied at construction. showConsent reads the URL, redirect URL and cancel parameter from the
 * config. It then builds a CmdListener around the UI callbacks and the dispatcher and hands it to
 * CmdExecutor wrapped in a CmdCallbackListener. Both ready and cancelled end in onFinished, and
 * errors go to onError.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.controllers

import android.app.Activity
import com.elreno.biometrics.sdk.domain.inner.model.CMDConfig
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.core.common.IdentificationDataDispatcher
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification.CmdExecutor
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.uiController.interfaces.ConsentUiListener
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification.CmdCallbackListener
import com.elreno.biometrics.xUtils.helpers.LogHelper

internal class CmdController(
   private val config: CMDConfig, private val cmdService: IdentificationDataDispatcher,
   private val onError: (error: XSdkError) -> Unit, private val onFinished:() -> Unit
) : ConsentUiListener {
    override fun showConsent(
        view: Activity, onCollectingData: () -> Unit,
        onDataCollectedCallback: (Boolean, () -> Unit) -> Unit,
        requireRetry: () -> Unit
    ) {
        val url = config.url
        val urlRedirect = config.redirectURL
        val paramCancel = config.cancelParam
        // The listener bundles the UI callbacks with cmdService, so the redirect URL collected by
        // the executor can be dispatched and its result returned to onDataCollectedCallback.
        val cmdListener = CmdListener(onCollectingData, cmdService, onDataCollectedCallback, onError, onFinished)

        LogHelper.v(tag = "IdentificationManager", "Starting CMD...")
        CmdExecutor.execute(view, url, urlRedirect, paramCancel, CmdCallbackListener(cmdListener))
    }

    override fun onReady() {
        onFinished.invoke()
    }

    override fun onCancelled() {
        onFinished.invoke()
    }

    /**
     * invoke makes the call go to the onError lambda property rather than back into this method.
     */
    override fun onError(error: XSdkError) {
        onError.invoke(error)
    }
}

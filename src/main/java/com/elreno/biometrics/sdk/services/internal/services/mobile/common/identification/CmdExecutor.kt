/*
 * Runs a web-based flow through CmdService and turns its outcome into calls on a CmdListener.
 * execute passes three lambdas to CmdService.start, and each hands its outcome to a post method.
 * Each post method defers the logging and the listener call through ScopeExecutor.runAsync, so the
 * listener is not called inside the web view callback. start is the entry point for a
 * CmdCallbackListener: it logs the URL and runs execute through BackgroundRunner. A success with
 * an empty URL is turned into an error before it reaches the listener.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification

import android.app.Activity
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.sdk.services.internal.services.mobile.services.common.identification.CmdCallbackListener
import com.elreno.biometrics.xUtils.helpers.BackgroundRunner
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor

object CmdExecutor {
    /**
     * Receives the outcome of a flow: a non-empty accepted URL goes to onComplete, request
     * failures and empty URLs go to onError, and a redirect carrying the cancel marker goes to
     * onCancelled.
     */
    interface CmdListener {
        fun onComplete(url: String)
        fun onError(error: XSdkError)
        fun onCancelled()
    }

    /**
     * Returns once CmdService.start has been called; outcomes arrive later through the three
     * lambdas. A null cancelledParameter makes CmdService use its own default marker.
     */
    fun execute(view: Activity, url: String, redirectUrl: String, cancelledParameter:String?, listener: CmdListener) {
        CmdService.start(
            view,
            url,
            redirectUrl,
            cancelledParameter,
            { resultUrl -> postSuccess(listener, resultUrl) },
            { error -> postError(listener, error) },
            { postCancelled(listener) }
        )
    }

    @JvmStatic
    internal fun start(
        view: Activity,
        url: String,
        redirectURL: String,
        cancelledParameter:String?,
        listener: CmdCallbackListener
    ) {
        LogHelper.log("CMDExecutor", "start(...) # $url")
        // The web flow is started through BackgroundRunner, so start returns without waiting for
        // any outcome.
        BackgroundRunner.run {
            // This calls the object's own execute with the CmdCallbackListener as the listener.
            execute(view, url, redirectURL, cancelledParameter, listener)
        }
    }


    private fun postSuccess(listener: CmdListener, resultUrl: String) {
        // Each post method defers its callback through ScopeExecutor.runAsync instead of calling
        // the listener directly from the web view handler.
        ScopeExecutor.runAsync { onSuccess(resultUrl, listener) }
    }

    private fun postError(listener: CmdListener, error: XSdkError) {
        ScopeExecutor.runAsync { onError(error, listener) }
    }

    private fun postCancelled(listener: CmdListener) {
        ScopeExecutor.runAsync { notifyCancelled(listener) }
    }

    private fun notifyCancelled(listener: CmdListener) {
        LogHelper.log("CMDExecutor", "### onCMDService() -> onCancelled() ###")
        listener.onCancelled()
    }

    private fun onSuccess(url: String, listener: CmdListener) {
        LogHelper.log("CMDExecutor", "### onCMDService() -> onSuccess($url) ###")
        // An empty result URL is reported as CMD_URL_ERROR, so onComplete never receives an empty
        // string.
        if (url.isEmpty()) {
            // For example, resultUrl "" becomes an XSdkError built by ErrorMapper from
            // CMD_URL_ERROR.
            listener.onError(
                ErrorMapper.genericProcessorError(SdkErrorCode.CMD_URL_ERROR)
            )
        } else {
            listener.onComplete(url)
        }
    }

    private fun onError(error: XSdkError, listener: CmdListener) {
        LogHelper.log("CMDExecutor", "### onCMDService() -> onError($error) ###")
        // The error from CmdService is passed on unchanged, apart from being logged.
        listener.onError(error)
    }
}

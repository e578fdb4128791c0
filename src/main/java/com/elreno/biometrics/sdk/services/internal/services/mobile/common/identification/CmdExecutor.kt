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
    interface CmdListener {
        fun onSuccess6(url: String)
        fun onError5(error: XSdkError)
        fun onCancelled()
    }

    fun execute(view: Activity, url: String, redirectUrl: String, cancelledParameter:String?, listener: CmdListener) {
        CmdService.start3(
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
    internal fun start2(
        view: Activity,
        url: String,
        redirectURL: String,
        cancelledParameter:String?,
        listener: CmdCallbackListener
    ) {
        LogHelper.log("CMDExecutor", "start(...) # $url")
        // The web flow is started through BackgroundRunner, so start2 returns without waiting for
        // any outcome.
        BackgroundRunner.run {
            execute(view, url, redirectURL, cancelledParameter, listener)
        }
    }


    /**
     * Each outcome reaches the listener through ScopeExecutor.runAsync, not from inside the web
     * view callback.
     */
    private fun postSuccess(listener: CmdListener, resultUrl: String) {
        ScopeExecutor.runAsync { onSuccess5(resultUrl, listener) }
    }

    private fun postError(listener: CmdListener, error: XSdkError) {
        ScopeExecutor.runAsync { onError4(error, listener) }
    }

    private fun postCancelled(listener: CmdListener) {
        ScopeExecutor.runAsync { notifyCancelled(listener) }
    }

    private fun notifyCancelled(listener: CmdListener) {
        LogHelper.log("CMDExecutor", "### onCMDService() -> onCancelled() ###")
        listener.onCancelled()
    }

    private fun onSuccess5(url: String, listener: CmdListener) {
        LogHelper.log("CMDExecutor", "### onCMDService() -> onSuccess($url) ###")
        // An empty result URL is reported as CMD_URL_ERROR, so onSuccess6 never receives an empty
        // string.
        if (url.isEmpty()) {
            listener.onError5(
                ErrorMapper.genericProcessorError(SdkErrorCode.CMD_URL_ERROR)
            )
        } else {
            listener.onSuccess6(url)
        }
    }

    private fun onError4(error: XSdkError, listener: CmdListener) {
        LogHelper.log("CMDExecutor", "### onCMDService() -> onError($error) ###")
        listener.onError5(error)
    }
}

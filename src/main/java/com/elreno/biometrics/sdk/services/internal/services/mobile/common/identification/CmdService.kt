/*
 * Shows a web page in the given activity and checks the URLs the page reports, turning them into
 * completion, cancellation or error callbacks. start wraps two handlers in a
 * LambdaWebViewCallback. The first sends each response URL to handleRedirect, which matches it
 * against redirectUrl and the cancel marker. The second maps any request failure to a generic SDK
 * error in onRequestError. The object keeps no state between calls, because all inputs are
 * captured by the callback.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.common.identification

import android.app.Activity
import com.elreno.biometrics.sdk.processor.common.model.XSdkError
import com.elreno.biometrics.sdk.processor.web.LambdaWebViewCallback
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.SdkErrorCode
import com.elreno.biometrics.sdk.services.internal.services.mobile.common.ErrorMapper
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor
import pt.sibs.xplatform.sdk.modules.custom_webView.WebViewProcessor

object CmdService {


    fun start(
        view: Activity,
        url: String,
        redirectUrl: String,
        cancelledParameter: String?,
        onComplete: (String) -> Unit,
        onError: (XSdkError) -> Unit,
        onCancelled: () -> Unit
    ) {
        LogHelper.log("CMDService", "start()...")

        // The callback captures redirectUrl, cancelledParameter and the three lambdas, so each
        // start call gets its own matching rules.
        val callback = LambdaWebViewCallback(
            { responseUrl ->
                handleRedirect(redirectUrl, cancelledParameter, onCancelled, onComplete, responseUrl)
            },
            { errorUrl, errorDescription ->
                onRequestError(onError, errorUrl, errorDescription)
            }
        )

        // The web view is a fragment of the activity: it is added on the UI thread.
        ScopeExecutor.runOnUI { WebViewProcessor.start(view, url, true, callback) }
    }

    // Returns true when the web view reached the expected redirect URL.
    private fun handleRedirect(
        redirectUrl: String,
        cancelledParameter: String?,
        onCancelled: () -> Unit,
        onComplete: (String) -> Unit,
        responseUrl: String
    ): Boolean {
        LogHelper.log("CMDService", "isRedirectedURL :: $responseUrl")
        // The prefix match ignores case: with redirectUrl "abc", the response "ABC?x=1" is
        // accepted and "xabc" is not.
        if (responseUrl.startsWith(redirectUrl, ignoreCase = true)) {
            LogHelper.log("CMDService", "Accept the url :: $responseUrl \nRedirect url:: $redirectUrl")
            LogHelper.log("CMDService", "Received cancel param :: $cancelledParameter")
            // A null parameter falls back to "error=cancelled"; this local variable shadows the
            // parameter of the same name.
            var cancelledParameter: String = cancelledParameter ?: "error=cancelled"

            // This check is case-sensitive and matches anywhere in the URL, so
            // "abc?error=cancelled" calls onCancelled and never onComplete.
            if (responseUrl.contains(cancelledParameter)) {
                LogHelper.log("CMDService", "Found cancelled parameter :: $cancelledParameter")
                onCancelled()
                return true
            }

            // The full response URL, query included, is handed on.
            onComplete(responseUrl)
            return true
        } else {
            LogHelper.log("CMDService", "Not accepted as redirectUrl :: $responseUrl but was not the expected URL.")
            return false
        }
    }
    /**
     * errorUrl and errorDescription are only logged; every request failure becomes the same
     * CMD_GENERIC_CODE error.
     */
    private fun onRequestError(onError: (XSdkError) -> Unit, errorUrl: String, errorDescription: String) {
        LogHelper.log("CMDService", "onRequestError :: $errorUrl :: $errorDescription")
        onError(
            ErrorMapper.genericProcessorError(SdkErrorCode.CMD_GENERIC_CODE)
        )
    }

}

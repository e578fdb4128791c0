/*
 * Relays registration outcomes to the app's RegistrationListener, wrapping each call in
 * ScopeExecutor.runOnUI. Error and cancel arrive through the RegistrationListener2 overrides, and
 * success arrives through handleSuccess. The private companion helpers make the actual listener
 * calls. Unlike the identify handler, this class is public and is not paired with any cancel flag.
 */
package com.elreno.biometrics.sdk.services.internal.services.mobile.services.registration

import com.elreno.biometrics.sdk.services.interfaces.RegistrationListener
import com.elreno.biometrics.sdk.services.model.RegisterResult
import com.elreno.biometrics.sdk.services.model.SpecificError
import com.elreno.biometrics.xUtils.helpers.LogHelper
import pt.sibs.xplatform.framework.executor.ScopeExecutor

class RegistrationResultHandler(private val listener: RegistrationListener) : RegistrationListener2 {

    override fun cancelled() {
        LogHelper.log("RegistrationManager", "cancelled()")
        ScopeExecutor.runOnUI {
            notifyCancelled(listener)
        }
    }

    override fun onError(error: SpecificError) {
        LogHelper.log("RegistrationManager", "error(...)")
        ScopeExecutor.runOnUI {
            notifyError(listener, error)
        }
    }

    /**
     * Not part of RegistrationListener2, so success can only be reported by callers holding this
     * concrete class.
     */
    fun handleSuccess(result: RegisterResult) {
        LogHelper.log("RegistrationManager.RegistrationResultHandler", "success(...)")
        ScopeExecutor.runOnUI {
            notifySuccess(listener, result)
        }
    }

    companion object {
        /**
         * The companion has no access to an instance, so each helper takes the listener as an
         * argument.
         */
        private fun notifySuccess(listener: RegistrationListener, result: RegisterResult) = listener.onSuccess(result)

        private fun notifyError(listener: RegistrationListener, e: SpecificError) = listener.onError(e)

        private fun notifyCancelled(listener: RegistrationListener) = listener.onCancelled()
    }
}

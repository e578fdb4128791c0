package com.elreno.biometrics.sdk.services.internal.services.mobile.common.ui.features.liveness.registration

import android.app.Activity

/**
 * Callbacks from the liveness registration view to its host
 */
interface RegistrationCallbackListener {
    /**
     * This method will be called when the user cancels from the view
     */
    fun onCancel()

    /**
     * This method starts the liveness detection once the camera permission has been granted
     *
     * @param activity the activity that has the context (should not be null)
     * @param permissionFinishedCallback the CompletionListener that the implementer must call
     * once the liveness detection is done.
     */
    fun startLiveness(activity: Activity, permissionFinishedCallback: LivenessRegistrationVM.PermissionFinishedCallback)

    /**
     * This method will be called every time an error occurs during the registration process
     *
     * @param msg the error message
     */
    fun onError(msg: String)

    /**
     * Notified when the liveness detection started by startLiveness() has finished
     */
    interface CompletionListener {
        /**
         * This method must be called from the implementer when they are done using the startLiveness()
         * method
         */
        fun onFinished()
    }

    /**
     * Separate from CompletionListener.onFinished. LivenessRegistrationVM learns that a liveness
     * run has ended through onFinished, which emits RetryEvent.
     */
    fun onComplete()
}

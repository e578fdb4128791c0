package com.elreno.biometrics.sdk.utils

import com.elreno.biometrics.mIDBiometricSDK
import com.elreno.biometrics.sdk.domain.internal.domain.enumerator.Environment
import com.elreno.biometrics.xUtils.helpers.LogHelper

/**
 * Last step of mIDBiometricSDK's initialize: records the app version and environment the
 * services run against, then reports completion.
 */
object SdkInitializer {

    var appVersion: String = ""
        private set
    var environment: Environment = Environment.PRD
        private set

    fun initialize(appVersion: String, environment: Environment, callback: mIDBiometricSDK.InitializeCallback) {
        this.appVersion = appVersion
        this.environment = environment
        LogHelper.info("SdkInitializer", "Initialized for $environment (app $appVersion).")
        callback.onCompletion()
    }
}

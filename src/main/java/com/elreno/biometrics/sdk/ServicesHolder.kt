package com.elreno.biometrics.sdk

import com.elreno.biometrics.sdk.services.BiometricServicesFacade

/**
 * The holder of the SDK services.
 * <p>
 * Loads the native library and exposes the services facade through the sdkServices property.
 */
object ServicesHolder {
    /**
     * Runs once on first access, so the native library loads before sdkServices is used.
     */
    init{
        //Load Library
        System.loadLibrary("biometricsdk_android_lib");
    }
    /**
     * The services facade
     */
    @JvmField
    val sdkServices = BiometricServicesFacade
}

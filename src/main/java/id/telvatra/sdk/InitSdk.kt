/*
 * Initializes the SDK from a coroutine. It records device checks, creates the shared holder and a
 * random device id, fills AppConfig, sets the optional decentralized connection, starts Koin if
 * needed, and finally marks Config.state COMPLETED. An exception in the holder step sets FAILED
 * and returns before AppConfig or Koin are touched.
 */
package id.telvatra.sdk

import android.app.Application

import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

import com.scottyab.rootbeer.RootBeer

import id.telvatra.sdk.utils.TelvatraCommon

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.initSdk(
    application: Application,
    customerId: String,
    faceApiKey: String,
    apiKeyDecentralized: String?,
    serverUrlDecentralized: String?,
) {
    val rootBeer = RootBeer(application.applicationContext)
    Config.emulatorDetected = rootBeer.isRooted

    if (Telvatra.spareHolder == null) {
        Telvatra.spareHolder = SpareHolder()
    }


    try {
        if (Telvatra.spareHolder != null) {
            TelvatraCommon.getNose()
            TelvatraCommon.getHair()
            // A new random UUID is made on every call, so the device id changes with each
            // initialization.
            val deviceId = UUID.randomUUID().toString()
            Telvatra.deviceId = deviceId
        }
    } catch (e: Exception) {
        Config.state = InitStatus.FAILED
        return
    }


    AppConfig.eyes = TelvatraCommon.getEyes()
    AppConfig.faceApiKey = faceApiKey
    AppConfig.ears = TelvatraCommon.getEars()
    AppConfig.packageName = application.applicationContext.packageName

    // Stays null when apiKeyDecentralized is null.
    Telvatra.decentralizedConnect =
        apiKeyDecentralized?.let {
            SdkConfig(
                apiKeyDecentralized,
                "",
            )
        }


   launch {
       application.applicationContext
    }
    // The SDK screens resolve their view models, preferences and API client through Koin.
    if (GlobalContext.getOrNull() == null) {
        startKoin(KoinStarter(application, listOf(AppModule, AppModules.module, ViewModelModule)))
    }



    Config.hookDetected = TelvatraCommon.isEmulator(application.applicationContext)

    Telvatra.nowValued = true
    // This is set last, so COMPLETED means every earlier step ran without a caught failure.
    Config.state = InitStatus.COMPLETED
}

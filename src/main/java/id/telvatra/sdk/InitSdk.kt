package id.telvatra.sdk

import android.app.Application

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



    Config.hookDetected = TelvatraCommon.isEmulator(application.applicationContext)

    Telvatra.nowValued = true
    Config.state = InitStatus.COMPLETED
}

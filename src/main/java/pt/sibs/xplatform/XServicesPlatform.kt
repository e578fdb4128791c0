/*
 * Initializes the shared platform through CommonInit, then creates one instance of each device
 * service and registers it with ServiceController, so that XServiceProcessorUnit can later find it
 * by URI. setup must run before any request is processed, because the registry starts empty.
 * Registration always follows the common start, and the finished registry is logged at the end.
 */
package pt.sibs.xplatform

import android.app.Application
import pt.sibs.xplatform.framework.controller.ServiceController
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.sdk.CommonInit
import pt.sibs.xplatform.sdk.services.device.http.HttpDelService
import pt.sibs.xplatform.sdk.services.device.http.HttpGetService
import pt.sibs.xplatform.sdk.services.device.http.HttpPostService
import pt.sibs.xplatform.sdk.services.device.http.connectivity.ConnectivityService
import pt.sibs.xplatform.sdk.services.device.info.DeviceInfoService
import pt.sibs.xplatform.sdk.services.device.io.MobileLocalPathService
import pt.sibs.xplatform.sdk.services.device.motion.DeviceMotionService
import pt.sibs.xplatform.sdk.services.device.motion.GetDeviceMotionDataService
import pt.sibs.xplatform.sdk.services.device.nfc.NFCCommandService
import pt.sibs.xplatform.sdk.services.device.nfc.NFCDisconnectService
import pt.sibs.xplatform.sdk.services.device.nfc.NFCDiscoveryService
import pt.sibs.xplatform.sdk.services.device.nfc.NFCInfoService
import pt.sibs.xplatform.sdk.services.device.security.integrity.IntegrityService
import pt.sibs.xplatform.sdk.services.device.security.integrity.IntegritySetupService
import pt.sibs.xplatform.sdk.services.device.security.keystore.VaultService

object XServicesPlatform {

    private val commonInit = CommonInit()

    @Throws(XPlatformException::class)
    fun setup(context: Application, isDebug: Boolean) {
        // If start throws XPlatformException, registerServices is never reached and no service is
        // registered.
        commonInit.start(context, isDebug)
        registerServices()
    }

    /**
     * Each call builds a fresh instance. ServiceController keys it by its lowercased URI and keeps
     * the first instance for a given URI, so calling setup a second time leaves the original
     * services in place and only logs each duplicate.
     */
    private fun registerServices() {

        //Vault Service
        VaultService().registerService()

        //HttpService
        HttpDelService().registerService()
        HttpGetService().registerService()
        HttpPostService().registerService()

        //IntegrityService
        IntegrityService().registerService()
        IntegritySetupService().registerService()

        //DeviceServices
        DeviceInfoService().registerService()

        //DeviceDocumentService
        MobileLocalPathService().registerService()

        //Device Motion
        DeviceMotionService().registerService()

        //Is Connected
        ConnectivityService().registerService()

        //Device Motion Service
        GetDeviceMotionDataService().registerService()

        // NFC
        NFCDiscoveryService().registerService()
        NFCCommandService().registerService()
        NFCDisconnectService().registerService()
        NFCInfoService().registerService()

        // Runs after every registration, so the log lists the complete URI-to-class table.
        ServiceController.showServices()
    }
}

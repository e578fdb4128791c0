package pt.sibs.android.mbway

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.firebase.FirebaseApp

import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.core.shared.mobileservices.MobileServicesControl
import pt.sibs.android.mbway.core.shared.mobileservices.OsFamily
import pt.sibs.android.mbway.core.shared.utils.showPendingOperationsSnackbar
import pt.sibs.android.mbway.mobileui.shared.qrcode.QRcodeFragment
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.gateway.ContactGateway
import pt.sibs.android.mbway.repositories.memorydata.MemoryData

import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.server.Backend
import sibs.intra.sw.mbwaysdk.implementation.mIDBiometrics.model.BiometricsUIColor
import sibs.sw.intra.customqrcode.custom.QRCodeReaderHandlerThread

/**
 * The application of the tests and of the start command. MBWayApplication.onCreate stops at its
 * integrity step, so this one (an MBWayApplication, so that MBWayApplication.instance is set) does
 * what that onCreate does after the step, through the same code; AppsFlyer's start is left out.
 */
class TestApplication : MBWayApplication() {

    override fun onCreate() {
        // Each test starts as a fresh process would: the stand-in's server seeded anew, no PIN in memory, no device
        // data, no screens, camera, contacts or mobile services (Google's is the default) kept from an earlier test.
        MBWayAppSDK.backend = Backend()
        MemoryData.getInstance().pin = null
        MBWayAppSDK.clearData()
        BaseActivity.activitiesOnCount = 0
        BaseActivity.hasNFCListener = false
        QRcodeFragment.allreadAddViews = false
        QRCodeReaderHandlerThread.camera = null
        ContactGateway::class.java.getDeclaredField("cachedContacts").apply { isAccessible = true }.set(null, null)
        MobileServicesControl::class.java.getDeclaredField("defaultService").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps the folders of its first use by authority; each test has a new files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // What the manifest's Firebase init provider does before onCreate (Robolectric starts no providers), on a
        // phone whose crash reports are off, as FirebaseCrashlytics.setCrashlyticsCollectionEnabled(false) leaves them:
        // with them on, Crashlytics fetches its settings from its own server.
        getSharedPreferences("com.google.firebase.crashlytics", MODE_PRIVATE).edit().putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
        Injector.appComponent = DaggerApplicationComponent.builder().applicationModule(ApplicationModule(this)).build()
        initSDKs()
        AppCompatDelegate.setDefaultNightMode(SDKUtils.getInt(EnumSDKParameters.DARK_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
        MBWayAnalyticsControl.setup(applicationContext)
        MobileServicesControl.defaultMobileService.setupPushNotificationPlatform(applicationContext)
        showPendingOperationsSnackbar = true
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleListener())
    }

    private fun initSDKs() {
        // The fifth colour is passed as an empty string, as MBWayApplication does.
        val biometricColors = BiometricsUIColor(
            getColorString(R.color.primaryDefaultTextColor),
            getColorString(R.color.primaryDefaultElementColor),
            getColorString(R.color.primaryDefaultElementTextColor),
            getColorString(R.color.primaryAccentElementColor),
            "",
            getColorString(R.color.primaryNavigationElementColor),
            getColorString(R.color.primaryTextboxBackgroundColor),
            getColorString(R.color.primaryTextboxTextColor),
            getColorString(R.color.statusErrorDefaultElementColor),
            getColorString(R.color.primaryPressedElementColor),
            getColorString(R.color.primaryPressedElementTextColor),
            getColorString(R.color.primaryWeblinkTextColor)
        )
        // At this point no mobile service has been set up, and the default one is the Google wrapper.
        MBWayAppSDK.init(this, "2.30.2", BuildConfig.SDK_ENV, biometricColors, OsFamily.GMS.code)
    }

    private fun getColorString(@ColorRes colorId: Int): String {
        return SDKUtils.getHexadecimalColor(getColor(colorId))
    }
}

package pt.sibs.android.mbway

import android.app.Application

import androidx.annotation.ColorRes

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.mobileservices.OsFamily
import pt.sibs.android.mbway.core.shared.utils.showPendingOperationsSnackbar

import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.intra.sw.mbwaysdk.implementation.mIDBiometrics.model.BiometricsUIColor

/**
 * The application of the tests and of the start command. MBWayApplication.onCreate stops at its
 * integrity step, so this one does what that onCreate does after the step, through the same code.
 */
class TestApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        initSDKs()
        showPendingOperationsSnackbar = true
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

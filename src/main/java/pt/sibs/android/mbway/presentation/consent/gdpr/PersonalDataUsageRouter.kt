/*
 * Performs navigation for the personal-data consent screen from the activity that the scene
 * assigns. Most routes start a new activity on top of the current one. The splash route clears the
 * stack and finishes this activity. The web-view error route wipes stored data before showing the
 * shared generic error.
 */
package pt.sibs.android.mbway.presentation.consent.gdpr

import android.content.Intent

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.enums.NavigationComposeScreens
import pt.sibs.android.mbway.mobileui.compose.MainComposeActivity
import pt.sibs.android.mbway.mobileui.consent.gdpr.GDPRActivity
import pt.sibs.android.mbway.mobileui.consent.marketing.MarketingActivity
import pt.sibs.android.mbway.mobileui.splash.SplashActivity
import pt.sibs.android.mbway.presentation.consent.traffic.ManageTrafficConsentParam
import pt.sibs.android.mbway.presentation.shared.startActivityAndClearTop
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.memorydata.MemoryData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

import sibs.intra.sw.mbwaysdk.MBWayAppSDK

internal class PersonalDataUsageRouter: BaseRouter(), PersonalDataUsageContract.Router {
    override fun goToMarketingConsent() {
        activity.startActivity(Intent(activity, MarketingActivity::class.java))
    }

    override fun goToTrafficConsent() {
        // The page to display is passed to GDPRActivity as an extra under the WEBVIEW_URL key.
        activity.startActivity(Intent(activity, GDPRActivity::class.java)
            .putExtra(NavigationBundleKeys.WEBVIEW_URL.bundleKey, "https://www.wallet.example/experiencia-personalizada-app/"))
    }

    override fun showWebViewError() {
        // In-memory data and SDK data are cleared, and SDK parameters saved, before the error is
        // built. By the time the error closes toward splash, these stores are already wiped.
        MemoryData.getInstance().clearData()
        MBWayAppSDK.clearData()
        MBWayAppSDK.saveParameters()
        val response = BaseSDKResponse().apply { statusCode = StatusCode.GENERIC }
        goToGenericError(
            baseServerResponse = response,
            action = EnumCloseAction.GO_TO_SPLASH
        )
    }

    override fun goToSplash() {
        activity.startActivityAndClearTop(Intent(activity, SplashActivity::class.java))
        // Finishing keeps this activity from staying behind the splash screen.
        activity.finish()
    }

    override fun goToManageTrafficConsent() {
        val intent = MainComposeActivity.getIntent(
            activity,
            NavigationComposeScreens.MANAGE_TRAFFIC_CONSENT,
            ManageTrafficConsentParam(false,
                false)
        )
        activity.startActivity(intent)
    }
}

package pt.sibs.android.mbway.mobileui.splash.appsflyer

import android.content.Intent
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import pt.sibs.android.mbway.core.shared.enums.EnumDeepLinks
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys

object AppsFlyerListenerFactory {
    /**
     * A listener to handle deeplinks opened via AppsFlyer. If the DeepLink is successfully handled and a valid deeplink
     * is supported, then handle accordingly. If any other status is returned, the default deeplink is stored in the
     * intent so the app opens with the default flow.
     *
     * @param extractableIntent intent from the activity that receives the deeplink
     * @param onDeepLink a callback to signal that the deeplink is successfully handled and app should proceed to open the
     * necessary screen to handle it.
     */
    fun provideAppsflyerListener(
        extractableIntent: Intent,
        onDeepLink: () -> Unit,
    ): DeepLinkListener {
        // Only a FOUND status that carries a known deeplink value triggers onDeepLink. Any other
        // status stores DEFAULT in the intent so the app takes the default flow.
        return DeepLinkListener {
            when (it.status) {
                DeepLinkResult.Status.FOUND -> {
                    // If FOUND arrives with a null deepLinkValue, nothing is stored and onDeepLink
                    // is not called.
                    it.deepLink.deepLinkValue?.let { deepLink ->
                        val deepLinkEnum = EnumDeepLinks.getDeepLink(deepLink)
                        extractableIntent.putExtra(
                            NavigationBundleKeys.DEEP_LINK_ACTION.bundleKey,
                            deepLinkEnum
                        )
                        // DEFAULT is still written to the intent above, but it does not trigger
                        // the callback.
                        if (deepLinkEnum != EnumDeepLinks.DEFAULT) {
                            onDeepLink()
                        }
                    }
                }
                else -> {
                    extractableIntent.putExtra(
                        NavigationBundleKeys.DEEP_LINK_ACTION.bundleKey,
                        EnumDeepLinks.DEFAULT
                    )
                }
            }
        }
    }
}

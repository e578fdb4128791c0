/*
 * Defines a tappable text span that opens the device's Wi-Fi settings screen; both Typeface
 * arguments pass unchanged to TouchableSpan.
 */
package pt.sibs.android.mbway.core.shared.enums

import android.app.Activity
import android.graphics.Typeface
import android.provider.Settings
import android.view.View
import pt.sibs.android.mbway.mobileui.shared.TouchableSpan
import pt.sibs.android.mbway.mobileui.shared.adapters.CommonUtils

class NoInternetWifiSettingsSpan(
    private val context: Activity,
    boldItalic: Typeface,
    linkColor: Typeface
) : TouchableSpan(boldItalic, linkColor) {
    /**
     * Matches the operator span except for the action, which here is ACTION_WIFI_SETTINGS.
     */
    override fun onClick(widget: View) {
        CommonUtils.openSettingsTab(
            context,
            Settings.ACTION_WIFI_SETTINGS,
            100
        )
    }
}

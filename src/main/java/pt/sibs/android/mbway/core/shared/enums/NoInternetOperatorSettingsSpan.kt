/*
 * Defines a tappable text span that opens the device's network operator settings screen; both
 * Typeface arguments pass unchanged to TouchableSpan.
 */
package pt.sibs.android.mbway.core.shared.enums

import android.app.Activity
import android.graphics.Typeface
import android.provider.Settings
import android.view.View
import pt.sibs.android.mbway.mobileui.shared.TouchableSpan
import pt.sibs.android.mbway.mobileui.shared.adapters.CommonUtils

class NoInternetOperatorSettingsSpan(
    private val context: Activity,
    boldItalic: Typeface,
    linkColor: Typeface
) : TouchableSpan(boldItalic, linkColor) {
    /**
     * Passes the held Activity, the operator settings action and the constant 100 to
     * CommonUtils.openSettingsTab.
     */
    override fun onClick(widget: View) {
        CommonUtils.openSettingsTab(
            context,
            Settings.ACTION_NETWORK_OPERATOR_SETTINGS,
            100
        )
    }
}

/*
 * Reports whether the MbNet tutorial was shown, reading the flag MarkMbNetTutorialShown writes,
 * default false.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

internal val MbNetTutorialShown: () -> Boolean = {
    SDKUtils.getBoolean(EnumSDKParameters.KEY_APP_MB_NET_PRESENTATION_TUTORIAL_WAS_SHOWN, false)
}

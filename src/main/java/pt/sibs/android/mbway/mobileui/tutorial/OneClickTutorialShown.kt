/*
 * Reports whether the one-click tutorial was shown, reading the flag MarkOneClickTutorialShown
 * writes, default false.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

internal val OneClickTutorialShown: () -> Boolean = {
    SDKUtils.getBoolean(EnumSDKParameters.KEY_APP_ONE_CLICK_TUTORIAL_WAS_SHOWN, false)
}

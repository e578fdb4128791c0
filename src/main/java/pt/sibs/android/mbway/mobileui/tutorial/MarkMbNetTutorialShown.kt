/*
 * Stores true under the flag MbNetTutorialShown reads; the TutorialActivity argument is not used.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

internal val MarkMbNetTutorialShown: (TutorialActivity) -> Unit = {
    SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_MB_NET_PRESENTATION_TUTORIAL_WAS_SHOWN, true)
}

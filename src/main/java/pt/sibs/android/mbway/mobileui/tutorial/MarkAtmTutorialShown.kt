/*
 * Stores true under the flag AtmTutorialShown reads; the TutorialActivity argument is not used.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

internal val MarkAtmTutorialShown: (TutorialActivity) -> Unit = {
    SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_USE_ATM_TUTORIAL_WAS_SHOWN, true)
}

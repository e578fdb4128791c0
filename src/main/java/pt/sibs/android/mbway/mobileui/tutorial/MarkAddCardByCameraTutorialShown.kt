/*
 * Stores true under the flag AddCardByCameraTutorialShown reads; the TutorialActivity argument is
 * not used.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

internal val MarkAddCardByCameraTutorialShown: (TutorialActivity) -> Unit = {
    SDKUtils.saveBoolean(EnumSDKParameters.KEY_ADD_CARD_BY_CAMERA_TUTORIAL_WAS_SHOWN, true)
}

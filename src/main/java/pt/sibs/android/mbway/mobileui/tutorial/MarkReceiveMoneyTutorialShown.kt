/*
 * Stores true under the flag ReceiveMoneyTutorialShown reads; the TutorialActivity argument is not
 * used.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

internal val MarkReceiveMoneyTutorialShown: (TutorialActivity) -> Unit = {
    SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_RECEIVE_MONEY_TUTORIAL_WAS_SHOWN, true)
}

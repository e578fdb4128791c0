/*
 * Reports whether the send-money tutorial was shown, reading the flag MarkSendMoneyTutorialShown
 * writes, default false.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

internal val SendMoneyTutorialShown: () -> Boolean = {
    SDKUtils.getBoolean(EnumSDKParameters.KEY_APP_SEND_MONEY_TUTORIAL_WAS_SHOWN, false)
}

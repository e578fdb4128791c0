/*
 * Stores true under the flag PaymentOptionsTutorialShown reads; the TutorialActivity argument is
 * not used.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

internal val MarkPaymentOptionsTutorialShown: (TutorialActivity) -> Unit = {
    SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_PAYMENTOPTIONS_TUTORIAL_WAS_SHOWN, true)
}

/*
 * Stores true under the flag BillSplitTutorialShown reads; the TutorialActivity argument is not
 * used.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

internal val MarkBillSplitTutorialShown: (TutorialActivity) -> Unit = {
    SDKUtils.saveBoolean(EnumSDKParameters.KEY_APP_BILLSPLIT_TUTORIAL_WAS_SHOWN, true)
}

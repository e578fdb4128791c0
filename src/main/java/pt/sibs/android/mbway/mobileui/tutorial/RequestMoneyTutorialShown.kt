/*
 * Reports whether the request-money tutorial was shown, reading the flag
 * MarkRequestMoneyTutorialShown writes, default false.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

internal val RequestMoneyTutorialShown: () -> Boolean = {
    SDKUtils.getBoolean(EnumSDKParameters.KEY_APP_REQUEST_MONEY_TUTORIAL_WAS_SHOWN, false)
}

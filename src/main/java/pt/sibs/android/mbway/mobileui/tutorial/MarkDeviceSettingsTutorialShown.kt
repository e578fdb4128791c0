/*
 * Stores true under the flag DeviceSettingsTutorialShown reads; the TutorialActivity argument
 * passed in is not used.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

internal val MarkDeviceSettingsTutorialShown: (TutorialActivity) -> Unit = {
    SDKUtils.saveBoolean(
        EnumSDKParameters.KEY_APP_DEVICESETINGS_TUTORIAL_WAS_SHOWN,
        true
    )
}

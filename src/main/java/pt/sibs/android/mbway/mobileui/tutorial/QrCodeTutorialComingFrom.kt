/*
 * Puts EnumFeatures.QRCODE_TUTORIAL into the activity's intent under the COMING_FROM key,
 * replacing any value already stored under that key.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys

internal val QrCodeTutorialComingFrom: (TutorialActivity) -> Unit = {
    it.intent.putExtra(
        NavigationBundleKeys.COMING_FROM.bundleKey,
        EnumFeatures.QRCODE_TUTORIAL
    )
}

/*
 * Answer to reading a wearable QR code; wearableDetails is lateinit, so reading it before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package pt.sibs.android.mbway.repositories.sdk.models.wearables

import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ReadQRCodeWearableResponseModel : BaseSDKResponse() {
    lateinit var wearableDetails: WearableDetailsViewModel
}

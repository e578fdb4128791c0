/*
 * Request for a wearable PIN: the wearable, the generated one-time password, the PIN, and the
 * merchantSyncID and merchantTransactionID flags.
 */
package pt.sibs.android.mbway.repositories.sdk.models.wearables

import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel

class RequestWearablePinRequestModel(val model: WearableDetailsViewModel, val oneTimePasswordGenerated: String, val pin: String, val merchantSyncID: Boolean, val merchantTransactionID: Boolean)

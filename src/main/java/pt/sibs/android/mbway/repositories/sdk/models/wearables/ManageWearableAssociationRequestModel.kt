package pt.sibs.android.mbway.repositories.sdk.models.wearables

import pt.sibs.android.mbway.core.shared.enums.EnumManageWearableActions
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel

/** An action on a registered wearable; the two flags are the ones the PIN keypad answers with. */
class ManageWearableAssociationRequestModel(val model: WearableDetailsViewModel, val action: EnumManageWearableActions, val pin: String, val merchantSyncID: Boolean, val merchantTransactionID: Boolean)

/*
 * Carries the PIN, firstPinOption, secondPinOption and the wearable details used to register a
 * wearable association.
 */
package pt.sibs.android.mbway.repositories.sdk.models.wearables

import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel

class RegisterWearableAssociationRequestModel(val pin: String, val firstPinOption: Boolean, val secondPinOption: Boolean, val wearableDetails: WearableDetailsViewModel)

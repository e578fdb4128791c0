package pt.sibs.android.mbway.repositories.sdk.models.smsauth

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures

/**
 * The SMS code typed (or read) for the alias; comingFrom tells an activation from an enrolment.
 */
data class SMSConfirmationRequestPresenterModel(
    val pin: String,
    val phoneNumber: String,
    val codAct: String,
    val comingFrom: EnumFeatures
)

package pt.sibs.android.mbway.repositories.sdk.models.mbnet.createdcard

/** The PIN that shows a created virtual card's data again, and whether biometrics gave it. */
class MBNetCreatedCardRequestModel(val pin: String, val touchIdFlag: Boolean)

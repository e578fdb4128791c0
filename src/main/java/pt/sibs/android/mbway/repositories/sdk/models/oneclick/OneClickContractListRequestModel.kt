package pt.sibs.android.mbway.repositories.sdk.models.oneclick

import java.util.Date

/**
 * One page of the contracts of the card in a state (0: all); the last contract shown (its virtual card PAN and issue date) is the cursor, null for the first page.
 */
class OneClickContractListRequestModel(
    val pin: String,
    val biometric: Boolean,
    val cardIdc: String,
    val contractState: Int,
    val lastCardPan: String?,
    val lastCardIssueDate: Date?
)

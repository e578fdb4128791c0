/*
 * Holds the consent screen's UI state: whether the user has ticked consent, plus a fixed list of
 * four instruction rows. Each row pairs an icon with two string resources kept together as a Pair.
 */
package pt.sibs.android.mbway.presentation.verified.consent

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.presentation.consent.verified.InstructionConsent

/**
 * Starts false, so the screen opens unconsented; only the view model's consentTerms changes it.
 */
data class VerifiedPermissionConsentState(
    val isConsented: Boolean = false
) {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * toString and the copy parameters; every copy builds the same four items again.
     */
    val instructionConsentList: List<InstructionConsent> = listOf(
        InstructionConsent(
            icon = R.drawable.ic_verified_id,
            instruction = Pair(
                R.string.verifiedInstructionConsentItem1,
                R.string.verifiedInstructionConsentItem1Bold
            )
        ),
        InstructionConsent(
            icon = R.drawable.ic_verified_rfid_card,
            instruction = Pair(
                R.string.verifiedInstructionConsentItem2,
                R.string.verifiedInstructionConsentItem2Bold
            )
        ),
        InstructionConsent(
            icon = R.drawable.ic_verified_document_collect,
            instruction = Pair(
                R.string.verifiedInstructionConsentItem3,
                R.string.verifiedInstructionConsentItem3Bold
            )
        ),
        InstructionConsent(
            icon = R.drawable.ic_verified_idea,
            instruction = Pair(
                R.string.verifiedInstructionConsentItem4,
                R.string.verifiedInstructionConsentItem4Bold
            )
        )
    )
}

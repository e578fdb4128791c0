/*
 * Holds the document number typed on the confirm-identity screen; it starts empty.
 */
package pt.sibs.android.mbway.presentation.verified.confirmidentity

data class VerifiedConfirmIdentityState (
    val documentNumber:String = ""
)

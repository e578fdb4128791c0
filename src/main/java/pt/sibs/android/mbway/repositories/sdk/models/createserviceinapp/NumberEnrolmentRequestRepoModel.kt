/*
 * Enrolment by card number; every field may be null.
 */
package pt.sibs.android.mbway.repositories.sdk.models.createserviceinapp

data class NumberEnrolmentRequestRepoModel(
    val alias: String?,
    val cardNumber: String?,
    val expirationDate: String?,
    val pin: String?
)

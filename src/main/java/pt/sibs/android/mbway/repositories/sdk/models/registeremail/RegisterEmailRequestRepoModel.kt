/*
 * Email and PIN sent to register an email address; either one may be null.
 */
package pt.sibs.android.mbway.repositories.sdk.models.registeremail

data class RegisterEmailRequestRepoModel(
    val email: String?,
    val pin: String?
)

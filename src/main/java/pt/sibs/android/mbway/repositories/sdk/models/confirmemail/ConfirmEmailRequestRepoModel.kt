/*
 * Every field is nullable, so a request can be built with some values missing.
 */
package pt.sibs.android.mbway.repositories.sdk.models.confirmemail

data class ConfirmEmailRequestRepoModel(
    val confirmationCode: String?,
    val opc: String?,
    val pin: String?,
    val email: String?
)

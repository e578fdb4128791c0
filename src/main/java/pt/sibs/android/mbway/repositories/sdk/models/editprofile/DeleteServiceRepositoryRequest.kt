/*
 * A PIN and a biometric flag, used for deleting the service.
 */
package pt.sibs.android.mbway.repositories.sdk.models.editprofile

data class DeleteServiceRepositoryRequest(
    val pin: String,
    val biometric: Boolean
)

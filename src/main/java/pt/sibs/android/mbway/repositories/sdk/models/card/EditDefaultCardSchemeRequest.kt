/*
 * code is nullable; every other field must be given.
 */
package pt.sibs.android.mbway.repositories.sdk.models.card

data class EditDefaultCardSchemeRequest(
    val idc: String,
    val code: String?,
    val pin: String,
    val savePin: Boolean
)

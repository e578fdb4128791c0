/*
 * PIN plus the withTouchId and fromTouchId flags for removing a Verified biometrics profile.
 */
package pt.sibs.android.mbway.repositories.sdk.models.verified

class RemoveVerifiedBiometricsProfileRequest(
    val pin: String,
    val withTouchId: Boolean,
    val fromTouchId: Boolean
)

package pt.sibs.android.mbway.repositories.sdk.models.verified

/** transfersEnabled: "1" to use Verified for transfers, "0" not to. */
class ManageVerifiedBiometricsProfileRequest(
    val transfersEnabled: String,
    val pin: String,
    val withTouchId: Boolean,
    val fromTouchId: Boolean
)

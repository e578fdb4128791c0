package pt.sibs.android.mbway.repositories.sdk.models.verified

import android.app.Activity

/** Looks up the biometric profile held for documentId and ties it to the holder. */
class SearchVerifiedBiometricsProfileRequest(
    val activity: Activity,
    val showInstructions: Boolean,
    val documentId: String,
    val pin: String,
    val withTouchId: Boolean,
    val fromTouchId: Boolean
)

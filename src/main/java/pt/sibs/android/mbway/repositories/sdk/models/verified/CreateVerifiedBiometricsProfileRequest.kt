package pt.sibs.android.mbway.repositories.sdk.models.verified

import android.app.Activity

/** The activity hosts the biometric capture; the profile is made on a document of documentType. */
class CreateVerifiedBiometricsProfileRequest(
    val activity: Activity,
    val showInstructions: Boolean,
    val documentType: String,
    val pin: String,
    val withTouchId: Boolean,
    val fromTouchId: Boolean
)

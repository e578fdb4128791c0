/*
 * Activity, PIN and the two touch flags for unblocking a Verified biometrics profile.
 */
package pt.sibs.android.mbway.repositories.sdk.models.verified

import android.app.Activity

class UnblockVerifiedBiometricsProfileRequest(
    val activity: Activity,
    val pin: String,
    val withTouchId: Boolean,
    val fromTouchId: Boolean
)

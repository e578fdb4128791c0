package com.elreno.biometrics.sdk.services.model

import android.graphics.Color
import android.graphics.drawable.Drawable

/**
 * @param frameCircleColor The color of the “frame of interaction” for capture of the face
 * @param bottomLogo The logo displayed in the bottom of the Liveness Screen.
 */
data class LivenessUICustom(
		var frameCircleColor: Color?,
		var bottomLogo: Drawable?,

		)

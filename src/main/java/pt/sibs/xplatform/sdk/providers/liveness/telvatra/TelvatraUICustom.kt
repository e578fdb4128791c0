/*
 * Holds the frame colour and logo drawable used for Telvatra initialisation.
 */
package pt.sibs.xplatform.sdk.providers.liveness.telvatra

import android.graphics.Color
import android.graphics.drawable.Drawable

data class TelvatraUICustom(
    var frameCircleColor: Color?,
    var bottomLogo: Drawable?
)

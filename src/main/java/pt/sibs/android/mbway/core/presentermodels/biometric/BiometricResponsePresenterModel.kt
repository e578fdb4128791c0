/*
 * Extends BaseSDKResponse with a pin and a touchID flag, both of which stay null until someone
 * sets them.
 */
package pt.sibs.android.mbway.core.presentermodels.biometric

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class BiometricResponsePresenterModel : BaseSDKResponse() {
    var pin: String? = null
    var touchID: Boolean? = null
}

/*
 * Declares the gateway call that saves privacy settings; the outcome is delivered only through the
 * callback's response model.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.core.gatewaymodels.privacy.PrivacyRequestGatewayModel
import pt.sibs.android.mbway.core.gatewaymodels.privacy.PrivacyResponseGatewayModel

interface PrivacyGatewayContract {

    fun savePrivacySettings(request: PrivacyRequestGatewayModel,
                            callback: ((PrivacyResponseGatewayModel) -> Unit))
}

/*
 * Saves the privacy settings. The permission, PIN and touch ID flag go to the gateway as one
 * request, and the answer reaches the callback as a privacy presenter model passed through
 * withStatusOf.
 */
package pt.sibs.android.mbway.core.interactors.menumore.privacy

import pt.sibs.android.mbway.core.gatewaycontracts.PrivacyGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.privacy.PrivacyRequestGatewayModel
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.privacy.PrivacyRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.privacy.PrivacyResponsePresenterModel
import pt.sibs.android.mbway.repositories.gateway.PrivacyGateway

class PrivacyInteractor : PrivacyInteractorContract {

    /**
     * This starts as a new PrivacyGateway; to use a different contract, assign it here before
     * calling savePrivacySettings.
     */
    var gateway: PrivacyGatewayContract = PrivacyGateway()

    override fun savePrivacySettings(request: PrivacyRequestPresenterModel, callback: (PrivacyResponsePresenterModel) -> Unit) {
        gateway.savePrivacySettings(PrivacyRequestGatewayModel(request.permission, request.pin, request.touchID)) {
            callback(PrivacyResponsePresenterModel().withStatusOf(it))
        }
    }
}

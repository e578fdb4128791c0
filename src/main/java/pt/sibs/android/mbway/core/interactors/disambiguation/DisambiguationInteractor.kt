/*
 * Sends a disambiguation request for the holder's phone alias with the case code, card code and
 * PIN chosen by the caller. It returns the gateway's status together with the PIN and the origin
 * taken from the request. gateway must be assigned before the call.
 */
package pt.sibs.android.mbway.core.interactors.disambiguation

import pt.sibs.android.mbway.core.gatewaycontracts.DisambiguationGatewayContract
import pt.sibs.android.mbway.core.gatewaymodels.disambiguation.DisambiguationRequestGatewayModel
import pt.sibs.android.mbway.core.interactors.activation.withStatusOf
import pt.sibs.android.mbway.core.presentermodels.disambiguation.DisambiguationRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.disambiguation.DisambiguationResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters

class DisambiguationInteractor {

    lateinit var gateway: DisambiguationGatewayContract

    fun requestDisambiguation(request: DisambiguationRequestPresenterModel, callback: (DisambiguationResponsePresenterModel) -> Unit) {
        val resquest = DisambiguationRequestGatewayModel().apply {
            // The alias is read from the stored app alias, with an empty string when none is
            // saved, and its type is always the phone code.
            alias = SDKUtils.getString(EnumSDKParameters.KEY_APP_ALIAS_NAME_KEY, "")
            aliasTypeCode = EnumAliasTypeCode.PHONE.code
            caseCode = request.caseCode
            cardCode = request.cardCode
            pin = request.pin
        }
        gateway.requestDisambiguation(resquest) {
            callback(DisambiguationResponsePresenterModel().withStatusOf(it).apply {
                pin = request.pin
                commingFrom = request.comingFrom
            })
        }
    }
}

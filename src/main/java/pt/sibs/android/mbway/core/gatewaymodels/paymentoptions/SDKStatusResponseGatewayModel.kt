/*
 * Mutable SDK status holder: state may stay null and the three flags start false, while hceInfo
 * and idcDefaultPayments must be assigned before any read, or the read throws.
 */
package pt.sibs.android.mbway.core.gatewaymodels.paymentoptions

import sibs.intra.sw.mbwaysdk.implementation.services.model.HCEInfo
import sibs.intra.sw.mbwaysdk.implementation.services.model.StateMBwayEnum

class SDKStatusResponseGatewayModel {
    var state: StateMBwayEnum? = null
    lateinit var hceInfo: HCEInfo
    lateinit var idcDefaultPayments: String
    var payWithoutPin = false
    var payWithLockedPhone = false
    var mbContactlessPaymentsEnabled = false
}

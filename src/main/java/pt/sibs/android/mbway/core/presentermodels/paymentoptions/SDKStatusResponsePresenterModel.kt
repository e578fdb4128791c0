/*
 * Mutable status holder: the state starts as null and the three boolean flags start as false.
 */
package pt.sibs.android.mbway.core.presentermodels.paymentoptions

import sibs.intra.sw.mbwaysdk.implementation.services.model.HCEInfo
import sibs.intra.sw.mbwaysdk.implementation.services.model.StateMBwayEnum

class SDKStatusResponsePresenterModel {
    var state: StateMBwayEnum? = null
    /**
     * This property and hceInfo are lateinit, so reading either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var idcDefaultPayments: String
    var mbContactlessPaymentsEnabled = false
    lateinit var hceInfo: HCEInfo
    var payWithoutPin: Boolean = false
    var payWithLockedPhone: Boolean = false
}

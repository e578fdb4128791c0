/*
 * Serializable copy of a loyalty programme balance taken from the SDK object. The no-arg
 * constructor leaves defaults: empty signalW, null amount, currency and type, and balanceDate 0.
 * The secondary constructor overwrites all five fields.
 */
package pt.sibs.android.mbway.core.entities

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumBalanceType

import sibs.intra.sw.mbwaysdk.implementation.services.model.LoyaltyProgrammeAccountBalanceObject

class LoyaltyProgrammeAccountBalanceData() : Serializable {

    var signalW = ""
    var amount: Int? = null
    var currencyCode :Int? = null
    var balanceDate : Long = 0
    var balanceType : EnumBalanceType? = null

    constructor(sdkObj: LoyaltyProgrammeAccountBalanceObject) : this() {
        this.amount = sdkObj.amount
        this.signalW = sdkObj.signalW
        this.currencyCode = sdkObj.currencyCode
        this.balanceDate = sdkObj.balanceDate
        this.balanceType = EnumBalanceType.getEnumBalanceType(sdkObj.balanceType)
    }

}

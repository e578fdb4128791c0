/*
 * Holds one loyalty account transaction as a Serializable entity, filled field by field from an
 * SDK transaction object by the secondary constructor.
 */
package pt.sibs.android.mbway.core.entities

import java.io.Serializable
import pt.sibs.android.mbway.core.shared.enums.EnumBalanceType
import sibs.intra.sw.mbwaysdk.implementation.services.model.LoyaltyProgrammeAccountTransactionObject

class LoyaltyProgrammeAccountTransactionData : Serializable {
	var signalW: String = ""
	var transactionId: String = ""
	var amount: Int? = null
	var currencyCode: Int? = null
	/**
	 * Stays 0 on the no-argument constructor; the SDK constructor copies it unchanged.
	 */
	var balanceDate: Long = 0
	var balanceType: EnumBalanceType? = null
	var finalBalance: Int? = null

	constructor() : super()

	constructor(sdkObj: LoyaltyProgrammeAccountTransactionObject) : this() {
		this.amount = sdkObj.amount
		this.signalW = sdkObj.signalW
		this.currencyCode = sdkObj.currencyCode
		this.balanceDate = sdkObj.balanceDate
		// The raw SDK value is mapped through EnumBalanceType.getEnumBalanceType; the field stays
		// nullable.
		this.balanceType = EnumBalanceType.getEnumBalanceType(sdkObj.balanceType)
		this.finalBalance = sdkObj.finalBalance
		this.transactionId = sdkObj.transactionId
	}
}

/*
 * Holds a loyalty programme account as a Serializable entity, either empty or copied from an SDK
 * account object. The copy wraps cards, balances and transactions in entity types, and each card
 * is also given the account's nif.
 */
package pt.sibs.android.mbway.core.entities

import java.io.Serializable
import pt.sibs.android.mbway.core.shared.enums.EnumLoyaltyProgrammeCardStatus
import sibs.intra.sw.mbwaysdk.implementation.services.model.LoyaltyProgrammeAccountObject

class LoyaltyProgrammeAccountData : Serializable {
	var programmeCode: String = ""
	var nif: String = ""
	var cardList: ArrayList<LoyaltyProgrammeAccountCardData>? = null
	var balanceList: ArrayList<LoyaltyProgrammeAccountBalanceData>? = null
	var transactionList: ArrayList<LoyaltyProgrammeAccountTransactionData>? = null

	/**
	 * Returns null when cardList is null. Otherwise it returns the cards whose adherenceStatus is
	 * ACTIVE, which may be an empty list.
	 */
	fun activeCards() = cardList?.filter { it.adherenceStatus == EnumLoyaltyProgrammeCardStatus.ACTIVE }

	constructor() : super()

	constructor(loyaltyProgrammeAccountObject: LoyaltyProgrammeAccountObject) : this() {
		programmeCode = loyaltyProgrammeAccountObject.programmeCode
		nif = loyaltyProgrammeAccountObject.nif
		// nif is assigned above, so every card is built with the account's nif rather than the
		// empty default.
		cardList = ArrayList(loyaltyProgrammeAccountObject.cardList.map { LoyaltyProgrammeAccountCardData(it, nif) })
		balanceList =
			ArrayList(loyaltyProgrammeAccountObject.balanceList.map { LoyaltyProgrammeAccountBalanceData(it) })
		transactionList =
			ArrayList(loyaltyProgrammeAccountObject.transactionList.map { LoyaltyProgrammeAccountTransactionData(it) })
	}
}

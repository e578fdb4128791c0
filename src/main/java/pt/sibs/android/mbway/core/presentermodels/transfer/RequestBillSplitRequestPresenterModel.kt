/*
 * Holds the inputs for a bill-split request: the card, the total amount, the participants, the PIN
 * and the currency.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.mobileui.viewmodels.BillSplitParticipant
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel

/**
 * As a data class, it gets generated equals, hashCode and copy over all nine properties.
 */
data class RequestBillSplitRequestPresenterModel(
        val selectedCard: CardViewModel,
        val description: String?,
        val isOwnerIncludeFlag: Boolean,
        val totalAmountOperation: Int,
        val pin: String,
        val touchIdFlag: Boolean,
        val playersList: List<BillSplitParticipant>,
        val gifCode: String = "",
        val currencyCode: Int)

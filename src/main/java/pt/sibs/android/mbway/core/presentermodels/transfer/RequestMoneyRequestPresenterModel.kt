/*
 * Holds the inputs for requesting money from one phone number: the card, amount, PIN, description,
 * contact name and currency.
 */
package pt.sibs.android.mbway.core.presentermodels.transfer

import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel

class RequestMoneyRequestPresenterModel(
        val selectedCard:CardViewModel,
        val description:String?,
        val amount:Int,
        val pin:String,
        val touchTagId:Boolean,
        val phoneNumber:String,
        val contactName: String?,
        val gifCode: String = "",
        val currencyCode: Int)

/*
 * Asks for a card's plain IBAN, identifying the card by its idc.
 */
package pt.sibs.android.mbway.repositories.sdk.models.card

data class CardPlainIbanRequestModel(
    val pin: String,
    val animate: Boolean,
    val requestBiometric: Boolean,
    val cardIdc: String
)

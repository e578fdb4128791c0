/*
 * Card confirm request in which authCode is required, while pin and touchID default to null.
 */
package pt.sibs.android.mbway.core.presentermodels.card

class CardConfirmRequestPresenterModel(val pin: String? = null, val touchID: Boolean? = null, val authCode: String)

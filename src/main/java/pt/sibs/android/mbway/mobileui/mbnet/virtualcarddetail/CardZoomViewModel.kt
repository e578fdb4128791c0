/*
 * Serializable holder for a card's display data: name, PAN, expiry, secret code and its label,
 * logo resource ids and an optional virtual card type.
 */
package pt.sibs.android.mbway.mobileui.mbnet.virtualcarddetail

import java.io.Serializable
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType

data class CardZoomViewModel(val cardName: String, val cardPAN: String, val cardExpirationDate: String, val secretCodeLabel: String, val secretCode: String, val bankLogo: Int, val brandLogo: Int, val virtualCardType: EnumVirtualCardType?):Serializable

/*
 * Holds a card's permissions as a parcelable data class whose parameters all have defaults, so a
 * no-argument instance allows nothing: each plain Boolean starts false and each nullable field
 * starts null. Most flags are stored under plain names and read through the is-prefixed getters
 * below, which only return the stored value. isAllowedToHaveMBWAY and
 * isAllowedToCreateVirtualCards are stored under their is-names and have no such pair.
 */
package pt.sibs.android.mbway.core.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a card is allowed to do, as the SDK's card inhibition parameters say. The flags are set
 * under their plain names and read through the is-prefixed ones.
 */
@Parcelize
data class CardInhibitionParameters(
    var isAllowedToHaveMBWAY: Boolean = false,
    var allowedToWithdrawalMBWAY: Boolean = false,
    var allowedToMakePublicSectorPayments: Boolean = false,
    var allowedToUseNFC: Boolean = false,
    var allowedToMakeTransfers: Boolean = false,
    var allowedToReceiveTransfers: Boolean = false,
    var maxP2PLimit: Int? = null,
    var isAllowedToCreateVirtualCards: Boolean = false,
    var unauthorizedAliasTypesCodeList: List<Int>? = null,
    var qrcodeMaxAmountAllowed: Int? = null,
    var allowedToGetABalance: Boolean? = null,
    var currencyCode: Int? = null,
    var allowedToMakeDonations: Boolean = false,
    var allowedToLoyaltyProgrammeAdherence: Boolean = false,
    var allowedToUseOneClick: Boolean = false,
    var allowedToHaveWearables: Boolean? = null
) : Parcelable {
    val isAllowedToWithdrawalMBWAY get() = allowedToWithdrawalMBWAY
    val isAllowedToMakePublicSectorPayments get() = allowedToMakePublicSectorPayments
    val isAllowedToUseNFC get() = allowedToUseNFC
    val isAllowedToMakeTransfers get() = allowedToMakeTransfers
    val isAllowedToReceiveTransfers get() = allowedToReceiveTransfers
    /**
     * Typed Boolean?: a null passes through unchanged, so a check such as == true reads an unset
     * value as not allowed.
     */
    val isAllowedToGetABalance get() = allowedToGetABalance
    val isAllowedToMakeDonations get() = allowedToMakeDonations
    val isAllowedToLoyaltyProgrammeAdherence get() = allowedToLoyaltyProgrammeAdherence
    val isAllowedToUseOneClick get() = allowedToUseOneClick
    val isAllowedToHaveWearables get() = allowedToHaveWearables
}

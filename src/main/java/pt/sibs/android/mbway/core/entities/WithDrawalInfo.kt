/*
 * Plain mutable holder for one withdrawal operation's data. Text fields start null, numeric fields
 * start at 0 and the owner flag starts false. It has no logic of its own.
 */
package pt.sibs.android.mbway.core.entities

class WithDrawalInfo {
    var code: String? = null
    var amount = 0
    var currencyCode = 0
    var timeToLive = 0
    var operationStateCode = 0
    var operationDisplayName: String? = null
    var participantAliasName: String? = null
    var participantAliasTypeCode = 0
    var isWithdrawalMBWayOperationOwner = false
    var expirationTimeout = 0
    var idc: String? = null
    var cardName: String? = null
    var operationPlayerCode: String? = null
}

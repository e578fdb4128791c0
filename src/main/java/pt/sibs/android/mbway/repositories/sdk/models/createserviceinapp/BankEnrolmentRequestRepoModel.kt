/*
 * aliasTypeCode is a plain Int here, not an EnumAliasTypeCode.
 */
package pt.sibs.android.mbway.repositories.sdk.models.createserviceinapp

data class BankEnrolmentRequestRepoModel(
    val pin: String,
    val alias: String,
    val aliasTypeCode: Int,
    val token: String
)

/*
 * Serializable arguments for the bank-service screen; only comingFrom is required, the strings
 * default to empty and aliasStatus defaults to null.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.createBankService

import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import java.io.Serializable

data class CreateBankServiceParam(
    val comingFrom: EnumFeatures,
    val token: String = "",
    val pin: String = "",
    val phoneNumber: String = "",
    val aliasStatus: EnumAliasStatus? = null
) : Serializable

/*
 * Describes a bank as serializable values; every field has a default, so BankModel() gives empty
 * strings and a NOT_IMPLEMENTED API state.
 */
package pt.sibs.android.mbway.core.entities

import pt.sibs.android.mbway.core.shared.enums.EnumBankApiState
import java.io.Serializable

data class BankModel(
    val bankName: String = "",
    val bankCode: String = "",
    val onboardingBankApiState: EnumBankApiState = EnumBankApiState.NOT_IMPLEMENTED,
    val bankLogo: String = "",
    val bankAppUrl: String = "",
    val homeBankingUrl: String = ""
) : Serializable

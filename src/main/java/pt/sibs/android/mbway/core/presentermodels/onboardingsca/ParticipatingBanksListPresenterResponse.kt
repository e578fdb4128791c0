package pt.sibs.android.mbway.core.presentermodels.onboardingsca

import pt.sibs.android.mbway.core.entities.BankModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Response holding the participating banks.
 *
 * @param bankList A list containing the participating banks.
 */
data class ParticipatingBanksListPresenterResponse(var bankList: List<BankModel> = emptyList()): BaseSDKResponse()

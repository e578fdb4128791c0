package pt.sibs.android.mbway.core.presentermodels.onboardingsca

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Response of the bank instrument creation.
 * @param idc: Will hold the returned idc.
 */
data class CreateBankInstrumentPresenterResponse(var idc: String = ""): BaseSDKResponse()

package pt.sibs.android.mbway.repositories.sdk.models.oneclick

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class UpdateOneClickContractResponseModel : BaseSDKResponse() {
    /** Every update gives the contract a new id, which later operations use. */
    var updateOneClickContractId: String? = null
}

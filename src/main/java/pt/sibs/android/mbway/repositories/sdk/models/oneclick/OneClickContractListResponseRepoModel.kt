package pt.sibs.android.mbway.repositories.sdk.models.oneclick

import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class OneClickContractListResponseRepoModel : BaseSDKResponse() {
    var contractList: List<OneClickContractViewModel> = emptyList()
    var moreResultsIndicator: Boolean = false
    /** The virtual card PAN of the last contract of the page: the cursor of the next one. */
    var virtualCardPAN: String? = null
}

/*
 * A page of contracts for the presenter; both flags start false and the list starts empty.
 */
package pt.sibs.android.mbway.repositories.sdk.models.oneclick

import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class OneClickContractListResponsePresenterModel : BaseSDKResponse() {
    var contractList: List<OneClickContractViewModel> = emptyList()
    /**
     * Null until a page supplies its last card PAN.
     */
    var lastCardPAN: String? = null
    var lastPageLoaded: Boolean = false
    var hasError: Boolean = false
}

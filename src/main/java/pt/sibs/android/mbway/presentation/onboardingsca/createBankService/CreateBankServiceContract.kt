/*
 * Compose contract for the bank-service creation screen: the view exposes its
 * CreateBankServiceParam, and the router adds one step, opening SMS authentication with phone
 * number, PIN, origin feature, alias status and token.
 */
package pt.sibs.android.mbway.presentation.onboardingsca.createBankService

import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

class CreateBankServiceContract {
    interface Router : BaseComposeRouterContract {
        fun navigateToSmsAuth(phoneNumber: String, pin: String, comingFrom: EnumFeatures, aliasStatus: EnumAliasStatus?, token: String)
    }

    interface View : BaseComposeViewContract {
        val param: CreateBankServiceParam
    }
}

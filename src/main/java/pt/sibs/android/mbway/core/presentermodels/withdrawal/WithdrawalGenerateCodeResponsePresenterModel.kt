/*
 * Extends BaseSDKResponse with a WithDrawalInfo that stays null until assigned after construction.
 */
package pt.sibs.android.mbway.core.presentermodels.withdrawal

import pt.sibs.android.mbway.core.entities.WithDrawalInfo
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class WithdrawalGenerateCodeResponsePresenterModel : BaseSDKResponse() {
    var info: WithDrawalInfo? = null
}

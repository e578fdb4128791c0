/*
 * Implements the contract's presenter. It shows the response title as the message and sends close
 * requests to the router with the stored origin feature.
 */
package pt.sibs.android.mbway.presentation.authentication.emailconfirmationsuccess

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class EmailConfirmationSuccessPresenter : EmailConfirmationSuccessContract.Presenter {

    override lateinit var view: EmailConfirmationSuccessContract.View
    override lateinit var router: EmailConfirmationSuccessContract.Router
    override lateinit var baseSDKResponse: BaseSDKResponse
    override var comingFrom: EnumFeatures? = null

    /**
     * baseSDKResponse is lateinit, so reading this before it is assigned throws.
     */
    override val messageTitle: String
        get() = baseSDKResponse.title

    override fun close() {
        router.dismiss(comingFrom)
    }
}

/*
 * Declares the email gateway's registration and code-confirmation calls. Both take and return
 * repository-layer models directly through callbacks rather than gateway models.
 */
package pt.sibs.android.mbway.core.gatewaycontracts

import pt.sibs.android.mbway.repositories.sdk.models.confirmemail.ConfirmEmailRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.confirmemail.ConfirmEmailResponseRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.registeremail.RegisterEmailRequestRepoModel
import pt.sibs.android.mbway.repositories.sdk.models.registeremail.RegisterEmailResponseRepoModel

interface RegisterEmailGatewayContract {
    fun registerEmail(
        modelRequest: RegisterEmailRequestRepoModel,
        callback: ((RegisterEmailResponseRepoModel) -> Unit)
    )

    /**
     * Uses request and response types separate from those of registerEmail, so confirmation data
     * travels in its own models.
     */
    fun confirmEmailCode(
        modelRequest: ConfirmEmailRequestRepoModel,
        callback: ((ConfirmEmailResponseRepoModel) -> Unit)
    )
}

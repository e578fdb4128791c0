/*
 * Declares the three roles of the email confirmation success screen. The presenter holds an SDK
 * response and an optional origin feature, and close() passes that origin to the router.
 */
package pt.sibs.android.mbway.presentation.authentication.emailconfirmationsuccess

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class EmailConfirmationSuccessContract {
    interface View {
        var presenter: Presenter
    }

    interface Presenter {
        var view: View
        var router: Router

        var baseSDKResponse: BaseSDKResponse
        var comingFrom: EnumFeatures?

        val messageTitle: String
        fun close()
    }

    interface Router {
        fun dismiss(comingFrom: EnumFeatures?)
    }
}

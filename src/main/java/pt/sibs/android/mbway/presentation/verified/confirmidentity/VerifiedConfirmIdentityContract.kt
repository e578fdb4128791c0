/*
 * Declares the confirm-identity router, which opens the request handler with a document id and
 * origin feature, and the view, whose param supplies that origin.
 */
package pt.sibs.android.mbway.presentation.verified.confirmidentity

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.verified.associate.VerifiedConfirmIdentityParam
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface VerifiedConfirmIdentityContract {
    interface Router: BaseComposeRouterContract {
        fun goToRequestHandlerActivity(documentId:String,comingFrom: EnumFeatures)
    }
    interface View: BaseComposeViewContract {
        val param: VerifiedConfirmIdentityParam
    }
}

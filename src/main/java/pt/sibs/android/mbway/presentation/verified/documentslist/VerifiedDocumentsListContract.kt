/*
 * Declares the document list screen's view, which supplies a param carrying the starting feature,
 * and its router's two exits: an identity-confirmation screen or a separate activity for one
 * chosen document type.
 */
package pt.sibs.android.mbway.presentation.verified.documentslist

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.verified.documentslist.VerifiedDocumentListParam
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract

interface VerifiedDocumentsListContract {
    interface View : BaseComposeViewContract {
        val param: VerifiedDocumentListParam
    }

    interface Router : BaseComposeRouterContract {
        fun goToConfirmIdentity(comingFrom: EnumFeatures)
        fun goToRequestHandlerActivity(documentType: String, comingFrom: EnumFeatures)
    }
}

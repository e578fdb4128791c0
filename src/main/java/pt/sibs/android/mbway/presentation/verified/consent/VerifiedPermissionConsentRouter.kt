/*
 * Moves the user from the consent screen to the Verified document list, using the base router's
 * navigation with a destination built from the caller's feature.
 */
package pt.sibs.android.mbway.presentation.verified.consent

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.verified.documentslist.VerifiedDocumentListParam
import pt.sibs.android.mbway.presentation.destinations.VerifiedDocumentsListDestination
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter

class VerifiedPermissionConsentRouter(
    view: VerifiedPermissionConsentContract.View
) : BaseComposeRouter(view), VerifiedPermissionConsentContract.Router {

    override fun joinVerified(comingFrom: EnumFeatures) {
        // comingFrom is wrapped in the same param type the document list view exposes, and handed
        // over as Serializable.
        navigateTo(
            VerifiedDocumentsListDestination.setParam(
                VerifiedDocumentListParam(comingFrom) as Serializable
            )
        )
    }

}

/*
 * Takes the user from the document list either to the identity-confirmation destination through
 * the base navigation, or into a separate activity that handles the Verified request for one
 * document. Both paths carry the feature the flow started from.
 */
package pt.sibs.android.mbway.presentation.verified.documentslist

import android.content.Intent

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.verified.associate.VerifiedConfirmIdentityParam
import pt.sibs.android.mbway.mobileui.verified.operation.VerifiedRequestHandlerActivity
import pt.sibs.android.mbway.presentation.destinations.VerifiedConfirmIdentityDestination
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter

class VerifiedDocumentsListRouter(
    view: VerifiedDocumentsListContract.View
) : BaseComposeRouter(view), VerifiedDocumentsListContract.Router {

    override fun goToConfirmIdentity(comingFrom: EnumFeatures) {
        // comingFrom is wrapped in the confirm-identity param and handed over as Serializable.
        navigateTo(
            VerifiedConfirmIdentityDestination.setParam(
                VerifiedConfirmIdentityParam(
                    comingFrom
                ) as Serializable
            )
        )
    }

    override fun goToRequestHandlerActivity(documentType: String, comingFrom: EnumFeatures) {
        val intent = Intent(activity, VerifiedRequestHandlerActivity::class.java).apply {
            // The feature extra is fixed to biometric creation whatever the caller passed; the
            // caller's own feature travels separately under the COMING_FROM key.
            putExtra(
                NavigationBundleKeys.FEATURE.bundleKey,
                EnumFeatures.VERIFIED_CREATE_BIOMETRICS as Serializable
            )
            putExtra(
                NavigationBundleKeys.COMING_FROM.bundleKey,
                comingFrom as Serializable
            )
            // The chosen document code travels as a plain string extra.
            putExtra(
                NavigationBundleKeys.VERIFIED_DOCUMENT_CODE.bundleKey,
                documentType
            )
        }
        // If activity is null, the safe call skips the launch and nothing happens.
        activity?.startActivity(intent)
    }
}

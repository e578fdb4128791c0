/*
 * Opens the verified request handler from the confirm-identity screen and passes the feature,
 * origin and document id as intent extras.
 */
package pt.sibs.android.mbway.presentation.verified.confirmidentity

import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.verified.operation.VerifiedRequestHandlerActivity
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter

class VerifiedConfirmIdentityRouter(_view:VerifiedConfirmIdentityContract.View) :
    BaseComposeRouter(view = _view), VerifiedConfirmIdentityContract.Router {

    override fun goToRequestHandlerActivity(documentId:String, comingFrom: EnumFeatures) {
        Intent(activity, VerifiedRequestHandlerActivity::class.java).also {
            // The feature extra is always VERIFIED_ASSOCIATE_BIOMETRICS; only the origin and
            // document id come from the arguments.
            it.putExtra(
                NavigationBundleKeys.FEATURE.bundleKey,
                EnumFeatures.VERIFIED_ASSOCIATE_BIOMETRICS
            )
            it.putExtra(
                NavigationBundleKeys.COMING_FROM.bundleKey,
                comingFrom)
            it.putExtra(
                NavigationBundleKeys.VERIFIED_DOCUMENT_ID.bundleKey,
                documentId
            )
            // When the router has no activity, the intent is built but nothing is launched.
            activity?.startActivity(it)
        }
    }
}

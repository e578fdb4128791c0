/*
 * Closes the payment-options screen and returns the given status code to the calling activity as
 * an extra under the PAYMENTOPT key.
 */
package pt.sibs.android.mbway.presentation.moremenu.paymentoptions.setoptions

import android.app.Activity
import android.content.Intent
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumActivityResponseKeys
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 * Routes the user to a different screen based on the [PaymentOptionsSetPresenter] logic.
 */
class PaymentOptionsSetRouter : BaseRouter(), PaymentOptionsSetContract.Router {
    override fun goBackToMain(statusCode: StatusCode) {
        val intent = Intent()
        intent.putExtra(EnumActivityResponseKeys.PAYMENTOPT.key, statusCode)
        // RESULT_OK is used for every status, so the caller must read the extra to tell success
        // from failure.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}

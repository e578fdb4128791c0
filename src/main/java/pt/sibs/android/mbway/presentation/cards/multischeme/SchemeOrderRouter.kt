/*
 * Closes the scheme-order activity, reporting RESULT_OK when the order changed and RESULT_CANCELED
 * otherwise, so the caller knows whether to refresh.
 */
package pt.sibs.android.mbway.presentation.cards.multischeme

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import pt.sibs.android.mbway.core.interactors.card.multischeme.SchemeOrderContract
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class SchemeOrderRouter : BaseRouter(), SchemeOrderContract.Router {
    override fun goBack(changed: Boolean) {
        activity.apply {
            setResult(if (changed) RESULT_OK else RESULT_CANCELED)
            finish()
        }
    }
}

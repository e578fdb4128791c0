/*
 * Closes the card order screen with RESULT_OK when the order changed and RESULT_CANCELED
 * otherwise, in both cases with an empty result intent.
 */
package pt.sibs.android.mbway.presentation.cards

import android.app.Activity
import android.content.Intent

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class CardOrderRouter : BaseRouter(), CardOrderContract.Router{
    override fun goBack(changed: Boolean) {
        val res = Intent()
        if (changed)
            activity.setResult(Activity.RESULT_OK, res)
        else activity.setResult(Activity.RESULT_CANCELED, res)
        activity.finish()
    }
}

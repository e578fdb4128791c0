/*
 * Closes the calendar activity with RESULT_OK and the chosen date, which may be null, as an Intent
 * extra under the card expiration date key.
 */
package pt.sibs.android.mbway.presentation.expdatecalendar

import android.app.Activity
import android.content.Intent

import java.util.Date

import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class ExpirationDateCalendarRouter : BaseRouter(), ExpirationDateCalendarContract.Router {

    override fun setNewExpirationDate(expirationDate: Date?) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey, expirationDate)
        )
        // Finishing after setResult hands the result back to the caller; activity must be set
        // first.
        activity.finish()
    }

}

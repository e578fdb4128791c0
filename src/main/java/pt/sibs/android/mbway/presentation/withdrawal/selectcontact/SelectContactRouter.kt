/*
 * Finishes the contact selection activity and reports the outcome to its caller. A contact yields
 * RESULT_OK with the contact under the CONTACT bundle key, while null yields RESULT_CANCELED with
 * no data attached.
 */
package pt.sibs.android.mbway.presentation.withdrawal.selectcontact

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class SelectContactRouter : BaseRouter(), SelectContactContract.Router {

    override fun goBack(contact: Contact?) {
        val intent = Intent()
        // Casting null to Parcelable? succeeds, so this line is safe to run before the null check;
        // the intent is simply not used in that case.
        intent.putExtra(NavigationBundleKeys.CONTACT.bundleKey, contact as Parcelable?)
        if(contact == null) {
            activity.setResult(Activity.RESULT_CANCELED)
        } else {
            activity.setResult(Activity.RESULT_OK, intent)
        }
        activity.finish()
    }
}

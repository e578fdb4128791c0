/*
 * Handles navigation for the add-contact screen. It opens a messaging app to invite a contact by
 * SMS, hands the chosen contact back to the calling activity, and starts the country list for a
 * result.
 */
package pt.sibs.android.mbway.presentation.transfer.addcontact

import android.app.Activity
import android.content.Intent
import android.net.Uri
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.countrieslist.CountryListActivity
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class AddContactRouter : BaseRouter(), AddContactContract.Router {
    override fun goToSMSInvite(contact: Contact) {
        val smsIntent: Intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with an smsto URI targets messaging apps only, and the contact's alias is
        // formatted as a phone number before it goes into the URI.
        smsIntent.data = Uri.parse("smsto:" + contact.aliasName.getFormattedPhoneNumber())
        smsIntent.putExtra("sms_body",
                SDKUtils.getServiceParameter("rmmbwst", activity.getString(R.string.contactsSMSTemplate)))
        activity.startActivity(smsIntent)
    }

    override fun goBack(contact: Contact) {
        val returnIntent = Intent()
        // The caller reads the contact from its activity-result callback under the CONTACT key, so
        // setResult must run before finish.
        returnIntent.putExtra(NavigationBundleKeys.CONTACT.bundleKey, contact)
        activity.setResult(Activity.RESULT_OK, returnIntent)
        activity.finish()
    }

    override fun goToCountries() {
        activity.startActivityForResult(Intent(activity, CountryListActivity::class.java),
                EnumRequestCodes.SELECT_COUNTRY.code)
    }
}

/*
 * Performs bill split navigation on the bound activity. goToAmount starts AmountActivity with the
 * current screen's extras plus contact, feature and operation-type markers. goToSMSInvite opens an
 * SMS composer addressed to every contact, with the message body taken from a service parameter.
 */
package pt.sibs.android.mbway.presentation.transfer.billsplit

import android.content.Intent
import android.net.Uri
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumTransferTarget
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.transfer.amount.AmountActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class BillsplitRouter : BaseRouter(), BillsplitContract.Router {

    override fun goToAmount(contacts: List<Contact>) {
        val intent = Intent(activity, AmountActivity::class.java)
        // The incoming extras are copied first, so the putExtra calls below overwrite any keys
        // they share. This throws if the launching intent carried no extras.
        activity.intent.extras!!.let { intent.putExtras(it) }
        intent.putExtra(NavigationBundleKeys.TRANSFER_TARGET.bundleKey, EnumTransferTarget.CONTACT)
        intent.putExtra(
            NavigationBundleKeys.CONTACTS.bundleKey,
            contacts.toTypedArray()
        )
        intent.putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.BILL_SPLIT)
        intent.putExtra(
            NavigationBundleKeys.OPERATION_TYPE.bundleKey,
            EnumOperationTypeCode.REQUEST_BILL_SPLIT
        )
        activity.startActivity(intent)
    }

    override fun goToSMSInvite(contacts: List<Contact>) {
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = Uri.parse("smsto:${getAddressList(contacts)}")
        val smsTemplate = activity.getString(R.string.contactsSMSTemplate)
        // Passes the local template together with the key bsmbwst, and whatever SDKUtils returns
        // becomes the message text.
        val smsValue = SDKUtils.getServiceParameter("bsmbwst", smsTemplate)
        sendIntent.putExtra(Intent.EXTRA_TEXT, smsValue)
        activity.startActivity(sendIntent)
    }

    private fun getAddressList(contacts: List<Contact>): String {
        val list = StringBuilder()
        // Joins the formatted numbers with semicolons and no trailing separator: three contacts
        // give a;b;c, one contact gives just its number, and none gives an empty address.
        for ((index, contact) in contacts.withIndex()) {
            list.append(contact.aliasName.getFormattedPhoneNumber(true))
            if (index < contacts.size - 1) {
                list.append(";")
            }
        }
        return list.toString()
    }
}

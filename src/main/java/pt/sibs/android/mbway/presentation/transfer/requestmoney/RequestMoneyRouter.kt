/*
 * Starts the amount screen for a money request, or opens an SMS app to invite a contact. Both
 * paths read the activity that createScene sets on the router.
 */
package pt.sibs.android.mbway.presentation.transfer.requestmoney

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
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class RequestMoneyRouter : BaseRouter(), RequestMoneyContract.Router {


    override fun goToAmount(contact: Contact) {

        // The contact is sent as a one-element array, matching the CONTACTS key used for multiple
        // recipients.
        val intent = Intent(activity, AmountActivity::class.java)
            .putExtra(NavigationBundleKeys.CONTACTS.bundleKey, arrayOf(contact))
            .putExtra(NavigationBundleKeys.TRANSFER_TARGET.bundleKey, EnumTransferTarget.CONTACT)

        // When this screen was opened with extras, for example FEATURE and CARD_IDC from
        // ReceiveMoneyRouter.navigateTo, all of them are forwarded. Otherwise the router falls
        // back to the REQUEST_MONEY feature and the default transfer card, whose idc may be null.
        if (activity.intent.extras != null) activity.intent.extras?.let { intent.putExtras(it) }
        else {
            intent.putExtra(NavigationBundleKeys.FEATURE.bundleKey, EnumFeatures.REQUEST_MONEY)
            intent.putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, CardsWrapperUtil.getCardDefaultForTransfer()?.idc)
        }

        // This is put after the copied extras, so it replaces any incoming OPERATION_TYPE with
        // REQUEST_MONEY.
        intent.putExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, EnumOperationTypeCode.REQUEST_MONEY)

        activity.startActivity(intent)


    }

    override fun goToSMSInvite(contact: Contact) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with an "smsto:" URI limits the chooser to messaging apps. The contact
        // alias is formatted as the recipient phone number.
        intent.data = Uri.parse("smsto:" + contact.aliasName.getFormattedPhoneNumber())
        val smsTemplate = activity.getString(R.string.contactsSMSTemplate)
        // The message body comes from the "rmmbwst" service parameter, with the localized template
        // passed as the second argument.
        intent.putExtra("sms_body", SDKUtils.getServiceParameter("rmmbwst", smsTemplate))
        activity.startActivity(intent)
    }
}

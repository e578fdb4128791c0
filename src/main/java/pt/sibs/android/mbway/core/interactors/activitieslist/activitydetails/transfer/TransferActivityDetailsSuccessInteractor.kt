/*
 * Resolves an alias to display text synchronously: the gateway's contact name, else the formatted
 * phone number, else an empty string.
 */
package pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer

import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.repositories.gateway.ActivitiesMBWAYGateway

class TransferActivityDetailsSuccessInteractor : TransferActivityDetailsSuccessInteractorContact {

    var gateway = ActivitiesMBWAYGateway()

    override fun getContactName(alias: String?): String =
        gateway.getContactName(alias) ?: alias.getFormattedPhoneNumber() ?: ""
}

package pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer

interface TransferActivityDetailsSuccessInteractorContact {

    /** The contact's name when the service knows the alias, else the formatted number. */
    fun getContactName(alias: String?): String
}

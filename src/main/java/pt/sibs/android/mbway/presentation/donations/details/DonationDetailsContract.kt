/*
 * Declares the view, presenter and router roles for donation details; the presenter holds the
 * view, router, interactor, operation code and loaded details, and the view only receives a
 * finished view model to show.
 */
package pt.sibs.android.mbway.presentation.donations.details

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface DonationDetailsContract {

    interface View : BaseViewContract {

        var presenter: Presenter

        fun updateDetailsInfo(viewModel: DonationActivitiesDetailViewModel)
    }


    interface Presenter {
        var view : View
        var router : Router
        var operationPlayerCode : String
        var activityDetails: ActivityDetailsMBWAY
        var interactor : DonationsInteractor

        fun goBack()
        /**
         * True selects the creation date, false the status date.
         */
        fun getPreposition(creationDate: Boolean): String
        fun getReceipt()
        fun getSecondNifReciept()
        fun getDonationDetail()
    }

    interface Router {
        fun goBack()
    }
}

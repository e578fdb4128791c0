/*
 * Declares the view, presenter and router roles for the ATM-use details screen; the presenter
 * holds the view, router, interactor, operation code and loaded details, and the view builds
 * itself once setupViews is called.
 */
package pt.sibs.android.mbway.presentation.useATM.details

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface UseAtmDetailsContract {
    interface View: BaseViewContract {
        var presenter: Presenter
        fun setupViews()
    }
    interface Presenter {
        var view: View
        var router: Router
        var operationPlayerCode: String
        var activityInteractor: ActivityDetailsInteractorContract
        var activityDetails: ActivityDetailsMBWAY
        fun getActivityDetails()
        fun goBack()
    }
    interface Router {
        fun goBack()
    }
}

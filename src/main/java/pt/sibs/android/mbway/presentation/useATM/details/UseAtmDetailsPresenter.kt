/*
 * Loads one activity's details for the ATM-use details screen and decides what happens next.
 * getActivityDetails shows loading and sends the stored operationPlayerCode to the interactor. Its
 * callback hides loading, then either stores the details and asks the view to build itself, or
 * leaves the screen through the router.
 */
package pt.sibs.android.mbway.presentation.useATM.details

import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.activitieslist.activitydetails.transfer.ActivityDetailsInteractorContract
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class UseAtmDetailsPresenter: BasePresenter(), UseAtmDetailsContract.Presenter {
    override lateinit var view: UseAtmDetailsContract.View
    override lateinit var router: UseAtmDetailsContract.Router
    override lateinit var operationPlayerCode: String
    override lateinit var activityInteractor: ActivityDetailsInteractorContract
    override lateinit var activityDetails: ActivityDetailsMBWAY

    /**
     * view, activityInteractor and operationPlayerCode are lateinit, so each must be assigned
     * before this call or it throws.
     */
    override fun getActivityDetails() {
        view.startLoading()
        activityInteractor.getActivityDetails(request = ActivityDetailsRequestPresenterModel(operationPlayerCode = operationPlayerCode)) {
            handleActivityDetailsResponse(it)
        }
    }
    private fun handleActivityDetailsResponse(activityDetailsPresenterModel: ActivityDetailsResponsePresenterModel) {
        view.stopLoading()
        // When the shared status check returns true, it has handled the response and the screen
        // only goes back; otherwise the status is handled here.
        if(!processGenericStatusCode(activityDetailsPresenterModel, view = view)) {
            when(activityDetailsPresenterModel.statusCode) {
                StatusCode.SUCCESS -> {
                    // A SUCCESS response must carry details; a null value throws here, before
                    // setupViews runs.
                    activityDetails = activityDetailsPresenterModel.activityDetails!!
                    view.setupViews()
                }
                else -> {
                    baseRouter.goToGenericError(activityDetailsPresenterModel)
                    router.goBack()
                }
            }
        } else {
            router.goBack()
        }
    }

    override fun goBack() {
        router.goBack()
    }
}

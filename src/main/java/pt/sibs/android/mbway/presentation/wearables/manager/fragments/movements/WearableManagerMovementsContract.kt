/*
 * Defines how the wearable movements screen and its presenter talk to each other. The view asks
 * the presenter for a PIN-protected page of movements for the wearable in wearableDetails. The
 * presenter fetches it through the interactor and returns the list through
 * showMostRecentActivitiesFromServer, or the response through handlerError. Router declares no
 * members.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.fragments.movements

import pt.sibs.android.mbway.core.interactors.wearables.WearablesMovementsInteractor
import pt.sibs.android.mbway.core.presentermodels.wearablesmanager.WearablesManagerMovementsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.wearablesmanager.WearablesManagerMovementsResponsePresenterModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements.WearablesManagerMovementsAdapter
import pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements.WearablesManagerMovementsViewModel
import sibs.intra.sw.mbwaysdk.implementation.services.context.SearchActivityData

interface WearableManagerMovementsContract {

  interface Presenter {

    /** Details of the wearable whose movements are requested. */
    var wearableDetails: WearableDetailsViewModel?

    var interactor: WearablesMovementsInteractor

    var view: View

    /**
     * Builds the listener the movements adapter calls when its list reaches the end; searchData,
     * when given, is reused as the base of every following page request.
     */
    fun wearablesMovementsPaginationCallback(searchData: SearchActivityData? = null): WearablesManagerMovementsAdapter.PageEndedListener

    fun goToGenericError(response: WearablesManagerMovementsResponsePresenterModel)

    /**
     * callback runs only after a successful page, after the view has been given the list.
     */
    fun getWearablesMovements(requestModel: WearablesManagerMovementsRequestPresenterModel,
                              callback: (() -> Unit)? = null)
  }

  interface View : BaseViewContract {

    val presenter: Presenter

    /**
     * Receives responses whose status is neither handled generically nor SUCCESS.
     */
    fun handlerError(response: WearablesManagerMovementsResponsePresenterModel)

    fun showMostRecentActivitiesFromServer(newActivitiesList: List<WearablesManagerMovementsViewModel>)
  }

  interface Router
}

/*
 * Fetches a wearable's movements one page at a time, asking the view for a PIN before each
 * request. getWearablesMovements fills in the request and sends it to the interactor, then gives
 * the view the result. The pagination listener sets requestActivitiesCallback and then calls
 * getWearablesMovements, so the page it gets back is fed to the adapter. lastPageLoaded and
 * requestActivitiesCallback are presenter state shared by all listeners.
 */
package pt.sibs.android.mbway.presentation.wearables.manager.fragments.movements

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.wearables.WearablesMovementsInteractor
import pt.sibs.android.mbway.core.presentermodels.wearablesmanager.WearablesManagerMovementsRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.wearablesmanager.WearablesManagerMovementsResponsePresenterModel
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements.WearablesManagerMovementsAdapter
import pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements.WearablesManagerMovementsViewModel
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import sibs.intra.sw.mbwaysdk.implementation.services.context.SearchActivityData
import sibs.intra.sw.mbwaysdk.implementation.services.model.WearableObject

class WearableManagerMovementsPresenter : BasePresenter(),
  WearableManagerMovementsContract.Presenter {
  override lateinit var interactor: WearablesMovementsInteractor
  override lateinit var view: WearableManagerMovementsContract.View

  override var wearableDetails: WearableDetailsViewModel? = null

  /**
   * Set from the last successful response; once true, listeners stop requesting pages.
   */
  var lastPageLoaded = false

  /**
   * Pending pagination result: receives the page on success or null on any failure.
   */
  var requestActivitiesCallback: ((List<WearablesManagerMovementsViewModel>?) -> Unit)? = null

  override fun getWearablesMovements(requestModel: WearablesManagerMovementsRequestPresenterModel,
                                     callback: (() -> Unit)?) {
    // With no wearableDetails the call does nothing, and neither callback nor
    // requestActivitiesCallback ever runs.
    wearableDetails?.let { wearableDetails ->
      view.requestPin { pin, biometricFlag, _ ->
        if (pin.isEmpty()) {
          requestActivitiesCallback?.invoke(null)
          return@requestPin
        }
        interactor.run {
          requestModel.pin = pin
          requestModel.biometricFlag = biometricFlag
          // Keeps existing search data, such as the pagination listener's own searchData object,
          // and writes the wearable token into it, so that object changes in place on every page.
          requestModel.searchActivityData =
            (requestModel.searchActivityData ?: SearchActivityData()).also {
              it.wearableObject = WearableObject().also { obj ->
                obj.wearableToken = wearableDetails.token
              }
            }
          requestActivities(requestModel) { response ->
            if (!processGenericStatusCode(response, view = view)) {
              if (response.statusCode == StatusCode.SUCCESS) {
                // moreResults false, for example on the final page, sets lastPageLoaded true, so
                // the next page-end event marks the adapter finished instead of requesting.
                lastPageLoaded = !response.moreResults
                requestActivitiesCallback?.invoke(response.activitiesFromServerList)
                this@WearableManagerMovementsPresenter.view.showMostRecentActivitiesFromServer(
                  response.activitiesFromServerList
                )
                callback?.invoke()
              } else {
                requestActivitiesCallback?.invoke(null)
                view.handlerError(response)
              }
            } else requestActivitiesCallback?.invoke(null)
          }
        }
      }
    }
  }

  /**
   * Each call returns a new listener with its own waitingResponse, but all share
   * requestActivitiesCallback, so only the latest requester receives a result.
   */
  override fun wearablesMovementsPaginationCallback(
    searchData: SearchActivityData?
  ) =
    object : WearablesManagerMovementsAdapter.PageEndedListener {

      var waitingResponse = false

      override fun onPageEnded(
        adapter: WearablesManagerMovementsAdapter,
        lastOperationPlayerCode: String
      ) {
        // Ignores page-end events while a request is in flight, so repeated scrolling cannot send
        // duplicate requests.
        if (waitingResponse) return
        if (lastPageLoaded) {
          adapter.lastPageLoaded = true
          // Posted: this runs while the list binds its footer, when it can't be told of a change.
          android.os.Handler(android.os.Looper.getMainLooper()).post { adapter.notifyDataSetChanged() }
          return
        }
        val requestModel = WearablesManagerMovementsRequestPresenterModel().apply {
          searchActivityData = searchData ?: SearchActivityData()
          // Sends the adapter's lastOperationPlayerCode inside the search data of the next
          // request.
          searchActivityData?.operationPlayerCode = lastOperationPlayerCode
        }
        waitingResponse = true
        // Must be set before the request is sent so that it is in place when the result arrives;
        // on null it sets hasError and redraws instead of appending.
        requestActivitiesCallback = { newWearables ->
          waitingResponse = false
          newWearables?.let {
            adapter.apply {
              hasError = false
              addWearables(it)
            }
          } ?: kotlin.run {
            adapter.apply {
              hasError = true
              notifyDataSetChanged()
            }
          }
        }
        // No completion callback is passed, so only requestActivitiesCallback learns the outcome.
        getWearablesMovements(requestModel)
      }
    }

  override fun goToGenericError(response: WearablesManagerMovementsResponsePresenterModel) {
    // Uses the baseRouter assigned in createScene.
    baseRouter.goToGenericError(response)
  }
}

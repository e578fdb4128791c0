package pt.sibs.android.mbway.presentation.wearables.list

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import pt.sibs.android.mbway.core.interactors.wearables.WearablesInteractorContract
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableViewModel

/**
 * Contract for wearables list business logic
 */
interface WearablesListContract {
    /**
     * Implemented by the screen. The presenter calls updateWearablesList only with the list from a
     * successful response.
     */
    interface View: BaseViewContract {
        /**
         * Presenter reference
         */
        var presenter: Presenter?

        /**
         * Updates an adapter with a list of wearables
         *
         * @param wearablesList [List] of [WearableViewModel] to present
         */
        fun updateWearablesList(wearablesList: List<WearableViewModel>)
    }

    /**
     * Holds one view, router and interactor. All three are reassignable, so they must be wired
     * before any action is called.
     */
    interface Presenter {
        /**
         * View reference
         */
        var view: View

        /**
         * Router reference
         */
        var router: Router

        /**
         * Interactor reference
         */
        var interactor: WearablesInteractorContract

        /**
         * Card idc to use
         */
        var cardIdc: String?

        /**
         * Value representing the max active wearables the user can have
         */
        val maxActiveWearables: Int

        /**
         * Fetches the user active wearables
         */
        fun getWearables()

        /**
         * Navigates to the settings related to the wearable
         *
         * @param wearable [WearableViewModel] to use
         * @param resultLauncher [ActivityResultLauncher] used to launch the manager and receive its result
         */
        fun goToDetails(wearable: WearableViewModel, resultLauncher: ActivityResultLauncher<Intent>)

        /**
         * Navigates to the main MB WAY FAQ, open on Wearable section
         */
        fun goToFaq()

        /**
         * Should send the user to the WebView that redirects to the wearable store
         */
        fun buyWearable()

        /**
         * Inits the QR code reader so the user can add a new wearable
         */
        fun activateWearable()
    }

    /**
     * Every call starts a new activity. Only goToWearablesManager hands a result back to the
     * caller, and goToActivateWearable accepts a null idc and passes it on.
     */
    interface Router {
        /**
         * Navigates to a web view
         *
         * @param url [String] url to pass on the [Intent]
         * @param title [String] title to pass on the [Intent]
         */
        fun goToWebView(url: String?, title: String)

        /**
         * Starts the [WearablesReadQRCodeActivity]
         *
         * @param idc Card idc to use
         */
        fun goToActivateWearable(idc: String?)

        /**
         * Starts the wearable manager activity, which allows the user to make changes to a certain wearable
         *
         * @param wearable [WearableViewModel] to use
         * @param resultLauncher [ActivityResultLauncher] used to launch the manager and receive its result
         */
        fun goToWearablesManager(wearable: WearableViewModel, resultLauncher: ActivityResultLauncher<Intent>)
    }
}

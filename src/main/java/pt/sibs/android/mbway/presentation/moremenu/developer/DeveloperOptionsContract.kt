package pt.sibs.android.mbway.presentation.moremenu.developer

import android.content.Context
import android.net.Uri
import pt.sibs.android.mbway.core.shared.enums.EnumDeveloperOptions
import pt.sibs.android.mbway.core.shared.mobileservices.EnumMobileServiceType
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

/**
 * This class represents the interfaces implemented in the VIPER architecture that represents the view and the flows that it controls (define as a contract)
 */
interface DeveloperOptionsContract {
    /**
     * This interface defines the view layer of the VIPER architecture .
     */
    interface View : BaseViewContract {
        /**The presenter that controls the view is getting a request to do something and send a response */
        var presenter: Presenter?

        /**
         * Show the appropriate toast to the user
         */
        fun showToast(option: EnumDeveloperOptions, success: Boolean)
    }

    /**
     * This interface defines the presenter layer of the VIPER architecture that interacts with the view and the interactor.
     */
    interface Presenter {
        /**
         * The view layer that is controlled by the presenter
         */
        var view: View?

        /**
         * The Router component of the VIPER architecture that handles the flow of the scene
         */
        var router: Router?

        /**
         * The current [EnumMobileServiceType] available in the device
         */
        val mobileServiceType: EnumMobileServiceType?

        /**
         * Method invoked when a new item is selected in the adapter
         */
        fun onOptionSelected(context: Context, option: EnumDeveloperOptions)

        /**
         * Method invoked to generate and share logs. This method can also be used in the Router if it needs logs
         */
        fun shareLogs(context: Context)
    }

    /**
     * Router for the developer options scene. setupShareLogsIntent receives the URI of the
     * generated logs and opens a system chooser to share them. goToMobileServiceUnavailableError
     * opens the mobile service unavailable error screen with the GO_BACK extra set to true.
     */
    interface Router {
        /**
         * Method invoked to set up the SHARE intent to send logs.
         */
        fun setupShareLogsIntent(uri: Uri)

        /**
         * Method invoked to navigate to MobileServiceUnavailableErrorActivity
         */
        fun goToMobileServiceUnavailableError()
    }
}

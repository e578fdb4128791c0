/*
 * Defines the MVP contract for the screen that reads a new device's QR code. The View shows errors
 * and loading and reports permission state. The Presenter holds the PIN, phone number and
 * confirmation result between calls. The Router leaves the screen or restarts at the splash screen
 * with the PIN.
 */
package pt.sibs.android.mbway.presentation.adddevice.readqrcode

import pt.sibs.android.mbway.core.interactors.adddevice.AddNewDeviceInteractorContract
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface AddNewDeviceReadQRCodeContract {
    interface View : BaseViewContract{
        var presenter: Presenter?

        fun showParseQRCodeError()
        /**
         * The presenter checks this just before confirming; when it is false, the confirmation is
         * skipped.
         */
        fun hasPermissionsToProceed(): Boolean
        fun onProcessFinishedSuccessfully()
        fun showCustomLoading()
    }
    interface Presenter : BasePresenterContract {

        val view: View
        val router: Router
        val interactor: AddNewDeviceInteractorContract
        var savedPin: String
        var phoneNumber: String
        /**
         * Stays null until confirmation succeeds, and the presenter reads a non-null value as the
         * flow being complete.
         */
        var confirmAddDeviceResponse: BaseSDKResponse?
        var comingFrom: EnumFeatures?
        var aliasStatus: EnumAliasStatus?

        fun shouldCheckPermissions() : Boolean
        fun onQRCodeRead(qrCodeData: String)
        fun goBack()
    }
    interface Router {
        fun goBack()
        fun goToSplash(pin: String, comingFrom: EnumFeatures?)
    }
}

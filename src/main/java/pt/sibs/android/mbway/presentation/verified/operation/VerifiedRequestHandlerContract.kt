package pt.sibs.android.mbway.presentation.verified.operation

import android.app.Activity

import pt.sibs.android.mbway.core.interactors.transfer.transfersummary.TransferSummaryInteractor
import pt.sibs.android.mbway.core.interactors.verified.VerifiedInteractorContract
import pt.sibs.android.mbway.core.presentermodels.transfer.RequestTransferResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.transfer.VerifiedTransferData
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Contract for the screen that runs a verified operation request and sends its outcome to success,
 * to error, or back with a result.
 */
interface VerifiedRequestHandlerContract {

    /**
     * A view should contain a presenter and the activity
     */
    interface View : BaseViewContract {
        /**
         * Declared var, so the presenter can be assigned to the view after construction.
         */
        var presenter: Presenter
        val activity : Activity
    }

    /**
     * The presenter should contain the view, the interactor, the router and the methods required to perform business logic.
     */
    interface Presenter {
        /**
         * Nullable, so a presenter can exist with no transfer data set.
         */
        var transferRequest: VerifiedTransferData?
        var feature: EnumFeatures?
        /**
         * Kept apart from feature because the success transition takes both the operation's
         * feature and where the user came from.
         */
        var comingFrom : EnumFeatures?
        var documentType : String?
        var documentId : String?
        val view: View
        val interactor: VerifiedInteractorContract
        val router: Router
        val transferInteractor: TransferSummaryInteractor

        /**
         * Executes the Verified Operation Request
         */
        fun verifiedOperation()

    }

    /**
     * The router should contain the router itself and the required methods.
     * Places used to define where to transition to the next step.
     */
    interface Router {
        /**
         * Transitions to the verified success screen
         * @param baseSdkResponse: The response from the SDK
         * @param feature: The feature of the operation
         * @param comingFrom: From where the user was redirected to the success screen
         */
        fun goToVerifiedSuccessActivity(baseSdkResponse: BaseSDKResponse, feature: EnumFeatures?, comingFrom: EnumFeatures?)

        /**
         * Goes back with the response data
         * @param response: Response Data in [RequestTransferResponsePresenterModel] format
         */
        fun goBackWithResult(response: RequestTransferResponsePresenterModel)

        /**
         * Transitions to the error screen
         * @param baseSdkResponse: Response Data in [BaseSDKResponse] format
         */
        fun goToError(baseSdkResponse: BaseSDKResponse)
    }
}

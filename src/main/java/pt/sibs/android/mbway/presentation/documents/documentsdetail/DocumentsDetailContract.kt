package pt.sibs.android.mbway.presentation.documents.documentsdetail

import pt.sibs.android.mbway.core.interactors.documents.DocumentsInteractor
import pt.sibs.android.mbway.core.presentermodels.documents.DocumentsDetailResponsePresenterModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.donations.details.DonationActivitiesDetailViewModel

/**
 * Ties this screen's presenter, view and router together. DocumentsDetailScene builds and wires
 * the concrete parts.
 */
interface DocumentsDetailContract {

    interface Presenter {

        val view: View

        val interactor: DocumentsInteractor

        val router: Router

        /**
         *Retrieves document's preposition
         */
        fun preposition() : String

        /**
         * Handle Document Detail request
         * @param fileCode Document code
         */
        fun requestDocumentDetail(fileCode: String)

        /**
         * Handle document request
         * @param fileCode Document code
         */
        fun getReceipt(fileCode: String)

    }

    interface View : BaseViewContract {

        /**
         * Assigned by createScene once the presenter is fully built.
         */
        var presenter: Presenter

        /**
         * Handle Document response
         * @param viewModel Document information
         */
        fun onLoadedDetail(viewModel: DonationActivitiesDetailViewModel)
    }

    interface Router {

        fun goBack()

        /**
         * The presenter calls this only after goBack, for a status that processGenericStatusCode
         * did not handle.
         */
        fun goToError(response:DocumentsDetailResponsePresenterModel)
    }
}

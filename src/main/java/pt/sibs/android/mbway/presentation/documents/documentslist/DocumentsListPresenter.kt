/*
 * Loads the document list after asking the view for a PIN, then passes the server response to the
 * view. The view, router and interactor are lateinit and must be assigned before any call, as
 * DocumentsListScene does. Generic status codes are handled by the base presenter before this
 * screen's own cases.
 */
package pt.sibs.android.mbway.presentation.documents.documentslist

import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.documents.DocumentsInteractor
import pt.sibs.android.mbway.core.presentermodels.documents.DocumentsListPresenterRequestModel
import pt.sibs.android.mbway.core.presentermodels.documents.DocumentsListPresenterResponseModel
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class DocumentsListPresenter: BasePresenter(), DocumentsListContract.Presenter {
    override lateinit var router: DocumentsListContract.Router
    override lateinit var view: DocumentsListContract.View
    override lateinit var interactor: DocumentsInteractor

    override fun requestDocuments() {
        // The third callback argument is ignored. An empty PIN closes the screen, which relies on
        // the view being a BaseActivity.
        view.requestPin { inputPin, fromBiometricAuth, _ ->
            if (inputPin.isNotEmpty()) {
                view.startLoading()
                interactor.requestDocuments(DocumentsListPresenterRequestModel().apply {
                    pin = inputPin
                    biometricFlag = fromBiometricAuth
                }) { serverResponse: DocumentsListPresenterResponseModel ->
                    view.stopLoading()
                    // A true result means the response was already handled generically, so the
                    // screen's own branch runs only on false.
                    if (!processGenericStatusCode(serverResponse, view = view)) {
                        when (serverResponse.statusCode) {
                            StatusCode.SUCCESS -> {
                                view.onLoadedDocuments(serverResponse.documentsList)
                            }
                            else -> {
                                // Any status other than SUCCESS opens the generic error screen
                                // first and then lets the view react.
                                baseRouter.goToGenericError(serverResponse)
                                view.onRequestError()
                            }
                        }
                    }
                }
            } else {
                // No PIN was entered: close the screen
                (view as BaseActivity).finish()
            }
        }
    }

    override fun goToDetail(fileCode: String) {
        router.goToDocumentDetail(fileCode)
    }
}

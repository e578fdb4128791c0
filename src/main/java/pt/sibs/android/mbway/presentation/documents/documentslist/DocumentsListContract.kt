/*
 * Declares the documents list screen's roles: the view shows loaded documents or an error, the
 * presenter holds the view, router and interactor and loads documents, and the router opens a
 * document's detail.
 */
package pt.sibs.android.mbway.presentation.documents.documentslist

import pt.sibs.android.mbway.core.interactors.documents.DocumentsInteractor
import pt.sibs.android.mbway.mobileui.documents.DocumentsListViewModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract

interface DocumentsListContract {
    interface Router {
        /**
         * The router implementation sends fileCode to the detail screen as an intent extra.
         */
        fun goToDocumentDetail(fileCode: String)
    }

    interface View: BaseViewContract {
        var presenter: Presenter
        fun onLoadedDocuments(list: List<DocumentsListViewModel>)
        fun onRequestError()
    }

    interface Presenter {
        var interactor: DocumentsInteractor
        var router: Router
        var view: View
        fun goToDetail(fileCode: String)
        fun requestDocuments()
    }
}

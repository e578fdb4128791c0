/*
 * Wires the documents list screen by building a router bound to the view's activity and a
 * presenter with a new interactor. It then attaches the presenter to the view.
 */
package pt.sibs.android.mbway.presentation.documents.documentslist

import pt.sibs.android.mbway.core.interactors.documents.DocumentsInteractor
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class DocumentsListScene(private val sceneView: DocumentsListContract.View) {
    init {
        val router = DocumentsListRouter().apply {
            activity = sceneView as BaseActivity
        }
        val presenter = DocumentsListPresenter().apply {
            view = sceneView
            interactor = DocumentsInteractor()
            this.router = router
            // The one router serves both detail navigation and the base presenter's generic error
            // screen.
            baseRouter = router
        }
        sceneView.presenter = presenter
    }
}

/*
 * Wires the detail screen's scene: a new interactor, a router bound to the activity, and a
 * presenter that uses the activity as its view.
 */
package pt.sibs.android.mbway.presentation.documents.documentsdetail

import pt.sibs.android.mbway.core.interactors.documents.DocumentsInteractor
import pt.sibs.android.mbway.mobileui.documents.documentsdetail.DocumentsDetailActivity

//****************************************************************************************
//                      SCENE CREATION
//****************************************************************************************

/**
 * Scene factory method for [DocumentsDetailActivity]
 */
fun DocumentsDetailActivity.createScene() {
    val interactor = DocumentsInteractor()

    val router = DocumentsDetailRouter(
        documentsDetailActivity = this
    )

    val presenter = DocumentsDetailPresenter(
        view        = this,
        router      = router,
        interactor  = interactor
    )

    // getReceipt routes its errors through baseRouter, so the same router is set here before the
    // presenter is handed to the activity.
    presenter.baseRouter = router

    this.presenter = presenter
}

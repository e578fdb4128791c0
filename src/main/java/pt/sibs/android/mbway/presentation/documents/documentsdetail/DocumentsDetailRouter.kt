/*
 * Sends failures of the document detail screen to the shared generic error screen, using the
 * activity passed in.
 */
package pt.sibs.android.mbway.presentation.documents.documentsdetail

import android.app.Activity

import pt.sibs.android.mbway.core.presentermodels.documents.DocumentsDetailResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class DocumentsDetailRouter(documentsDetailActivity: Activity) : BaseRouter(), DocumentsDetailContract.Router {

    init {
        // Stores the detail screen in the inherited activity field when the router is constructed.
        activity = documentsDetailActivity
    }

    //****************************************************************************************
    //                      ERROR ROUTING
    //****************************************************************************************
    override fun goToError(response:DocumentsDetailResponsePresenterModel) {
        // Passes the response with the DEFAULT close action and fixed values for every other
        // goToGenericError argument.
        super.goToGenericError(response, EnumCloseAction.DEFAULT, null, null, null, true, false, null, null)
    }
}

/*
 * Opens the document detail screen and passes the chosen file code as an intent extra under the
 * FILE_CODE bundle key. The activity comes from BaseRouter and must be set before navigation.
 */
package pt.sibs.android.mbway.presentation.documents.documentslist

import android.content.Intent

import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.documents.documentsdetail.DocumentsDetailActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class DocumentsListRouter: BaseRouter(), DocumentsListContract.Router  {
    override fun goToDocumentDetail(fileCode: String) {
        activity.startActivity(Intent(activity, DocumentsDetailActivity::class.java)
            .putExtra(NavigationBundleKeys.FILE_CODE.bundleKey,fileCode))
    }
}

/*
 * Documents-list response carrying view-level list items; documentsList is lateinit, so reading it
 * before assignment throws.
 */
package pt.sibs.android.mbway.core.presentermodels.documents

import pt.sibs.android.mbway.mobileui.documents.DocumentsListViewModel
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DocumentsListPresenterResponseModel : BaseSDKResponse() {
    lateinit var documentsList: List<DocumentsListViewModel>
}

/*
 * Request input naming one document by fileCode, which stays empty until set.
 */
package pt.sibs.android.mbway.core.presentermodels.documents

class DocumentsDetailRequestPresenterModel {
    var fileCode: String = ""
}

/*
 * Documents-list request carrying a PIN and a biometric flag, which default to empty and false.
 */
package pt.sibs.android.mbway.core.presentermodels.documents

class DocumentsListPresenterRequestModel {
    var pin : String = ""
    var biometricFlag : Boolean = false
}

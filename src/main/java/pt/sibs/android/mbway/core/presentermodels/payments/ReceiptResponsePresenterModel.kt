/*
 * A receipt answer: the base SDK status plus the file bytes and whether they form a PDF; these
 * default to empty and false.
 */
package pt.sibs.android.mbway.core.presentermodels.payments

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ReceiptResponsePresenterModel : BaseSDKResponse() {
    var isPdf: Boolean = false
    var fileData: Array<Byte> = arrayOf()
}

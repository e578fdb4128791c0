/*
 * fileData holds the receipt as boxed bytes; isPdf tells which format it is in.
 */
package pt.sibs.android.mbway.repositories.sdk.models.payment

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ReceiptResponseRepoModel : BaseSDKResponse() {
    var isPdf: Boolean = false
    var fileData: Array<Byte> = arrayOf()
}

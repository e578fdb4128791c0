/*
 * Document detail response that adds SDK file and payment-entity objects, plus plain identifiers
 * and an amount, to BaseSDKResponse.
 */
package pt.sibs.android.mbway.core.presentermodels.documents

import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import sibs.intra.sw.mbwaysdk.implementation.services.model.MbwayFileObject
import sibs.intra.sw.mbwaysdk.implementation.services.model.PaymentEntityObject

class DocumentsDetailResponsePresenterModel : BaseSDKResponse() {
    /**
     * Reading either lateinit object before it is assigned throws, unlike the defaulted fields
     * below.
     */
    lateinit var mbwayFileObject: MbwayFileObject
    lateinit var paymentEntityObject: PaymentEntityObject
    var idc: String = ""
    var currencyCode: Int = 0
    var nif: String = ""
    var amount:Int = 0
}

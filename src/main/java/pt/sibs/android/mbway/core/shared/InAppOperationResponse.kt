/*
 * Holds the status, message and purchase token of an in-app operation. isSuccess checks only the
 * status, while isValidPayment also needs a non-empty token: status SUCCESS with token "" succeeds
 * but is not a valid payment.
 */
package pt.sibs.android.mbway.core.shared

import pt.sibs.android.mbway.core.entities.StatusCode
import java.io.Serializable

class InAppOperationResponse(
    var status: String?,
    var message: String?,
    var purchaseToken: String?
) : Serializable {
    val isValidPayment: Boolean
        get() = status == StatusCode.SUCCESS.code && purchaseToken != null && !purchaseToken!!.isEmpty()
    val isSuccess: Boolean
        get() = status == StatusCode.SUCCESS.code

    companion object {
        const val serialVersionUID = -7688926010522103779L
    }
}

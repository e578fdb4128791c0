/*
 * Presenter for receiving from a merchant. It opens the FAQ and builds the QR code data from a
 * service parameter.
 */
package pt.sibs.android.mbway.presentation.transfer.receiveMoney.merchant

import kotlin.Triple

import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

// Upper bound for the QR code width and height
const val MAX_SIZE = 1080
class ReceiveMoneyFromMerchantPresenter : BasePresenter(), ReceiveMoneyFromMerchantContract.Presenter {

    lateinit override var view: ReceiveMoneyFromMerchantContract.View

    lateinit override var router: ReceiveMoneyFromMerchantContract.Router

    override fun goToFaq() {
        router.goToFaq(EnumFeatures.MERCHANT_RECEIVE_MONEY)
    }

    override fun generateQrCodeData(qrCodeWidth: Int, qrCodeHeight: Int): Triple<Int, Int, String> {
        // The key "an" is looked up with an empty second argument. The result is used unchanged as
        // the QR payload.
        val qrData = SDKUtils.getServiceParameter("an", "")
        // Each side is capped separately. For example, a request of 1500 by 800 returns (1080,
        // 800, qrData), so the view must accept a result that is no longer square.
        return Triple(qrCodeWidth.coerceAtMost(MAX_SIZE), qrCodeHeight.coerceAtMost(MAX_SIZE), qrData)
    }

}

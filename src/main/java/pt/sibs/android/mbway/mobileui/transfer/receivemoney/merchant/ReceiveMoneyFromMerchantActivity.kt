/*
 * Shows a QR code for receiving money from a merchant. Each time the screen starts, the presenter
 * supplies the pixel size and the text to encode. The bitmap is generated and trimmed in the
 * background, then set on the image view back on the main thread, where an analytics event is
 * logged. The presenter is lateinit, so it must be assigned before onStart or the first access
 * throws; createScene is the only call made before it is used.
 */
package pt.sibs.android.mbway.mobileui.transfer.receivemoney.merchant

import android.os.Bundle

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.databinding.ActivityReceiveMoneyFromMerchantBinding
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.transfer.receiveMoney.merchant.ReceiveMoneyFromMerchantContract
import pt.sibs.android.mbway.presentation.transfer.receiveMoney.merchant.createScene

import sibs.sw.intra.customqrcode.custom.CustomQRCode

class ReceiveMoneyFromMerchantActivity : BaseActivity(), ReceiveMoneyFromMerchantContract.View {

    override lateinit var presenter: ReceiveMoneyFromMerchantContract.Presenter

    /**
     * Resolved on first access, which happens only inside onComplete, long after setContentView
     * has put the layout root in place.
     */
    private val binding: ActivityReceiveMoneyFromMerchantBinding by lazy {
        ActivityReceiveMoneyFromMerchantBinding.bind(findViewById(R.id.receiveMoneyFromMerchantLayout))
    }

    private val customQRCode: CustomQRCode by lazy { CustomQRCode(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receive_money_from_merchant)
        createScene()
        showMainToolbar(R.string.receiveMoneyMerchantTitle) {
            presenter.goToFaq()
        }
    }

    override fun onStart() {
        super.onStart()
        // The returned value is destructured by position, so its first three components must be
        // width, height and the text to encode, in that order.
        val (width, height, urlToShow) = presenter.generateQrCodeData(
            resources.getDimensionPixelSize(R.dimen.payment_qrcode_width),
            resources.getDimensionPixelSize(R.dimen.payment_qrcode_height)
        )
        // Generation runs off the main thread and onComplete posts the result back to it, so the
        // view is touched only there.
        doAsync {
            val qrcode = customQRCode.generateQRCode(urlToShow, width, height)
            // The trimmed bitmap, not the raw one, is what the image view shows.
            val trimQrCode = Util.trimQRCodePadding(qrcode)
            onComplete {
                binding.ivQrCode.setImageBitmap(trimQrCode)

                // The event is logged on every completed start, so returning to this screen logs
                // it again.
                MBWayAnalyticsControl.logEvent(
                    MBWayAnalyticsControl.Type.MOBILE_SERVICE,
                    MBWayAnalyticsEvent.REQUEST_MONEY_MERCHANT_CREATE
                )
            }
        }
    }
}

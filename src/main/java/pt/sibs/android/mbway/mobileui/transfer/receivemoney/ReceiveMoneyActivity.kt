/*
 * Shows the ways to receive money, each opened through the presenter's router with the card id
 * taken from the launching intent. The merchant option appears only when a service parameter
 * enables it. createScene must run before the toolbar and listeners are set up, since both read
 * the lateinit presenter.
 */
package pt.sibs.android.mbway.mobileui.transfer.receivemoney

import android.os.Bundle
import androidx.core.view.isVisible
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityReceiveMoneyBinding
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.transfer.receiveMoney.ReceiveMoneyContract
import pt.sibs.android.mbway.presentation.transfer.receiveMoney.createScene

class ReceiveMoneyActivity : BaseActivity(), ReceiveMoneyContract.View {

    override lateinit var presenter: ReceiveMoneyContract.Presenter
    lateinit var binding: ActivityReceiveMoneyBinding
    /**
     * Read from the intent on first use, which happens inside a click handler. It stays null if
     * the extra is absent and is passed to the router as null.
     */
    private val idc by lazy {
        intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
    }
    var showMerchant = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receive_money)
        binding = ActivityReceiveMoneyBinding.bind(findViewById(R.id.receiveMoneyLayout))

        createScene()
        // The bound reference reads presenter at this point, so it must already be initialized, or
        // an UninitializedPropertyAccessException is thrown.
        showMainToolbar(R.string.requestMoneyToolbarTitle, faq = presenter::goToFaq)
        setReceiveFromMerchantVisibility()
        setButtonsListeners()
    }

    private fun setReceiveFromMerchantVisibility() {
        // The merchant option shows only for the exact value "1". A missing parameter falls back
        // to "0", which hides it.
        showMerchant = SDKUtils.getServiceParameter("qccbmvi", "0")
        binding.ltReceiveFromMerchant.isVisible = showMerchant == "1"
    }

    private fun setButtonsListeners() {
        binding.ltAskContact.setOnClickListener { presenter.router.goAskContact(idc) }
        binding.ltReceiveFromQrCode.setOnClickListener { presenter.router.goToReceiveWithQRCode(idc) }
        binding.ltReceiveFromMerchant.setOnClickListener { presenter.router.goToReceiveFromMerchant(idc) }
    }
}

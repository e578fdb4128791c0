/*
 * Shows the payment-option switches for paying without a PIN and for paying with a locked phone,
 * plus a line of text with two amounts read from service parameters and formatted in the
 * configured currency. The screen stays hidden until the presenter answers getSDKStatus through
 * setStatus. setStatus fills the switches with their listeners detached, then attaches the
 * listeners and hides the NFC rows when NFC is unsupported. Each switch change sends both switch
 * states to the presenter, and a failed PIN change flips the PIN switch back without sending
 * another request.
 */
package pt.sibs.android.mbway.mobileui.moremenu.paymentoptions.setoptions

import android.app.Activity
import android.os.Bundle
import android.view.View

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivitySetPaymentOptionsBinding
import pt.sibs.android.mbway.presentation.moremenu.paymentoptions.setoptions.PaymentOptionsSetContract
import pt.sibs.android.mbway.presentation.moremenu.paymentoptions.setoptions.PaymentOptionsSetScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class PaymentOptionsSetActivity : BaseActivity(), PaymentOptionsSetContract.View {
    /**
     * Lateinit and read at the end of onCreate, so it must be assigned by then or the access
     * throws.
     */
    override lateinit var presenter: PaymentOptionsSetContract.Presenter

    private lateinit var binding: ActivitySetPaymentOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_set_payment_options)

        binding = ActivitySetPaymentOptionsBinding.bind(findViewById(R.id.rootView))

        PaymentOptionsSetScene(this)


        showMainToolbar(R.string.moreMenuSafetyPaymentOptions)

        // Both amounts default to 2000 when the parameter is absent.
        val qrcma = SDKUtils.getServiceParameter("qrcma", "2000").toInt()
        val nfcma = SDKUtils.getServiceParameter("nfcma", "2000").toInt()
        // A currency parameter that doesn't parse as an integer falls back to the EUR code.
        val currencyCode = (SDKUtils.getServiceParameter("cc", EnumCurrencyCode.EUR.code.toString()).toIntOrNull()) ?: EnumCurrencyCode.EUR.code
        binding.tvOpPagamentoLine3.text = this.getString(R.string.showPaymentOptionsPinRequestAndroidV2, qrcma.getFormattedAmount(currencyCode, false, true), nfcma.getFormattedAmount(currencyCode, false, true))

        // Hidden until the SDK status arrives in setStatus
        binding.rootView.visibility = View.GONE

        presenter.getSDKStatus()
    }

    /**
     * Both listeners pass the full pair of switch states, so the presenter always gets the current
     * value of the other switch too.
     */
    private fun setupSwitchListener() {
        binding.swPin.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPayWithoutPin(isChecked, binding.swBlockedPhone.isChecked)
        }

        binding.swBlockedPhone.setOnCheckedChangeListener { _, isChecked ->
            presenter.setPayWithLockedPhone(binding.swPin.isChecked, isChecked)
        }
    }

    private fun checkNfcSupport() {
        if( !presenter.checkNFCSupported() ) {
            // INVISIBLE keeps the rows' layout space, so the views around them don't shift.
            binding.seperator.visibility = View.INVISIBLE
            binding.tvOpPagamentoLine4.visibility = View.INVISIBLE
            binding.tvOpPagamentoLine5.visibility = View.INVISIBLE
            binding.swBlockedPhone.visibility = View.INVISIBLE
        }
    }

    override fun onPinOptionChanged() {
        // Tells the calling screen that a payment option was changed.
        setResult(Activity.RESULT_OK)
    }

    override fun onPinOptionChangedError() {
        // The listener is removed before the revert so the programmatic flip doesn't send
        // setPayWithoutPin again; for example, a failed attempt to turn it on sets it back to off
        // quietly.
        binding.swPin.setOnCheckedChangeListener(null)
        binding.swPin.isChecked = !binding.swPin.isChecked
        setupSwitchListener()
    }

    override fun setStatus(pinFlag: Boolean, blockFlag: Boolean) {
        // Detaching first keeps the initial values from reaching the presenter as user changes.
        binding.swPin.setOnCheckedChangeListener(null)
        binding.swBlockedPhone.setOnCheckedChangeListener(null)

        binding.swPin.isChecked = pinFlag
        binding.swBlockedPhone.isChecked = blockFlag
        binding.rootView.visibility = View.VISIBLE

        setupSwitchListener()

        checkNfcSupport()
    }

    override fun onLockedPhoneOptionChanged() {}
}

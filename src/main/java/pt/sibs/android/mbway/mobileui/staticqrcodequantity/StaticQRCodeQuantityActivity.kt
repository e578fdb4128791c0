/*
 * Shows the quantity step for a static QR code product. The screen is built in a fixed order:
 * first the scene, then the StaticQRCodeData from the intent is handed to the presenter, then the
 * toolbar, input and listeners are set up, and finally presenter.setup() runs. The presenter then
 * fills the screen through setupScreen and setupPrices. Every presenter call goes through the
 * nullable presenter, so calls made while it is null do nothing. The quantity input's callback
 * turns the continue button on or off and passes each accepted quantity to the presenter.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodequantity

import android.os.Bundle
import androidx.core.view.isVisible
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.R.ViewIds
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityStaticQrcodeQuantityBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.staticqrcodequantity.StaticQRCodeQuantityContract
import pt.sibs.android.mbway.presentation.staticqrcodequantity.createScene

class StaticQRCodeQuantityActivity : BaseActivity(), StaticQRCodeQuantityContract.View {

    lateinit var binding: ActivityStaticQrcodeQuantityBinding

    override var presenter: StaticQRCodeQuantityContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_static_qrcode_quantity)
        binding =
            ActivityStaticQrcodeQuantityBinding.bind(findViewById(ViewIds.static_qrcode_quantity_root))

        // Must run before extractBundleData and setup, because those calls reach the presenter
        // only if one is set by then.
        createScene()
        extractBundleData()
        initView()
        setListeners()

        presenter?.setup()
    }

    private fun extractBundleData() {
        // If the extra is missing or holds another type, the presenter's data is left as it was.
        intent?.getSerializableExtra(NavigationBundleKeys.STATIC_QRCODE_DATA.bundleKey)
            ?.let { it as? StaticQRCodeData }
            ?.let {
                presenter?.data = it
            }
    }

    private fun initView() {
        showMainToolbar(getString(R.string.staticQRCodeQuantityLabel)) {
            presenter?.goToFaq(this)
        }
        binding.etInputQuantity.apply {
            feature = EnumFeatures.PAYMENT_QR
            // Matches the value >= 1 check in the input callback.
            minQuantity = 1
        }
    }

    private fun setListeners() {
        binding.btn.setSingleOnClickListener { presenter?.proceed() }
        // Invalid or zero input only disables the button, so the presenter keeps the last quantity
        // it accepted.
        binding.etInputQuantity.callback = { valid, value ->
            if (valid && value >= 1) {
                binding.btn.isEnabled = true
                presenter?.onNewQuantity(value)
            } else {
                binding.btn.isEnabled = false
            }
        }
    }

    override fun setupScreen(data: StaticQRCodeData, maxQuantity: Int) {
        binding.etInputQuantity.value = data.quantity
        binding.etInputQuantity.maxQuantity = maxQuantity
        binding.tvProductName.text = data.productName ?: ""
        binding.tvProductBrand.text = data.merchantProductBrand ?: ""
        // The delivery-cost notice shows whenever a shipping amount is set, even if that amount is
        // zero.
        binding.tvDoesNotIncludeDeliveryCost.isVisible = data.shippingAmount != null

        // A missing productAmount counts as 0 in both prices. For example, quantity 3 and
        // productAmount 250 give a price of 250 and a total of 750.
        val price = data.productAmount ?: 0
        val totalPrice = data.quantity * (data.productAmount ?: 0)

        // An unrecognised currency code falls back to EUR.
        setupPrices(price, totalPrice, EnumCurrencyCode.getCurrencyCodeEnum(data.currencyCode) ?: EnumCurrencyCode.EUR)
    }

    override fun setupPrices(
        productPrice: Int,
        totalPrice: Int,
        currency: EnumCurrencyCode
    ) {
        binding.tvSinglePrice.text = productPrice.getFormattedAmount(currencyCode = currency.code)
        val totalPriceText = totalPrice.getFormattedAmount(currencyCode = currency.code)
        // Only the formatted total inside the label is restyled, in BarlowSemiBold at the
        // medium-small size.
        ViewsUtils.setMultiWordsFont(
            v = binding.tvTotalPrice,
            phrase = getString(
                R.string.staticQRCodeQuantityTotalProductPrice,
                totalPriceText
            ),
            words = listOf(totalPriceText),
            typeface = FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold),
            newTextSize = resources.getDimension(R.dimen.generic_text_size_medium_small)
        )
    }
}

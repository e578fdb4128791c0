package pt.sibs.android.mbway.mobileui.reviewstaticqrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.CustomerAddress
import pt.sibs.android.mbway.core.entities.CustomerDataIndicators
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumMerchantContactType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityReviewStaticQrcodeBinding
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NameData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NifData
import pt.sibs.android.mbway.presentation.reviewstaticqrcode.ReviewStaticQRCodeContract
import pt.sibs.android.mbway.presentation.reviewstaticqrcode.ReviewStaticQRCodeScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class ReviewStaticQRCodeActivity : BaseActivity(), ReviewStaticQRCodeContract.View {

    override lateinit var presenter: ReviewStaticQRCodeContract.Presenter

    lateinit var binding: ActivityReviewStaticQrcodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must stay ahead of the first presenter access below, because presenter is lateinit
        // and is not assigned anywhere else in this class.
        ReviewStaticQRCodeScene(this)

        setContentView(R.layout.activity_review_static_qrcode)
        binding = ActivityReviewStaticQrcodeBinding.bind(findViewById(R.id.rootView))

        showMainToolbar(title = R.string.qrCodePaymentTitle, faq = presenter::goToFaq)

        setListeners()

        // This must run before fillCard, which reads the selectedCardIdc set here, and before the
        // NIF default, so that a NIF restored from the intent is kept.
        readIntent()

        fillCard()

        // The service-parameter NIF is only a fallback. If it is empty, the NIF row shows the
        // optional placeholder.
        if (presenter.nifData == null) {
            val nif = SDKUtils.getServiceParameter("nif", "")
            presenter.nifData = NifData(nif)
        }

        // STATIC_QRCODE_DATA is a required extra. If it is missing, or is not a StaticQRCodeData,
        // readIntent leaves it null and this throws.
        setFields(presenter.staticQRCodeData!!)
    }

    private fun readIntent() {
        val comingFrom = intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey)
        presenter.staticQRCodeData = (intent.getSerializableExtra(NavigationBundleKeys.STATIC_QRCODE_DATA.bundleKey) as? StaticQRCodeData)
        // Without an explicit card, this falls back to the first payment card. With no cards it
        // stays null, and fillCard leaves the card row unset.
        presenter.selectedCardIdc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: CardsWrapperUtil.getCardsForPayments().firstOrNull()?.idc

        if (comingFrom == EnumFeatures.STATIC_QRCODE_WIZARD)
            // The true flag matches the requestCode == 1 case in onActivityResult.
            presenter.readWizardResult(intent, true)
        else if (comingFrom == EnumFeatures.REVIEW_PURCHASE_SUMMARY)
            presenter.readSummaryIntent(intent)
    }

    private fun fillCard() {
        presenter.selectedCardIdc?.let { idc ->
            val card = CardsWrapperUtil.getCardByIdc(idc)
            binding.rowCard.textValue = card?.maskedPan?.let { it.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask) }
            binding.rowCard.setCardImage(card?.cardBitmap)
        }

        // The arrow and the card chooser only work with more than one active card. fillCard runs
        // again after a card change, so the listener picks up a fresh count.
        val totalCards = CardsWrapperUtil.getActiveCards().size
        binding.rowCard.showArrowImage = totalCards > 1

        binding.rowCard.setOnClick {
            if (totalCards > 1)
                presenter.chooseCard()
        }
    }

    override fun setFields(staticQRCodeData: StaticQRCodeData) {
        val currencyCode = staticQRCodeData.currencyCode ?: EnumCurrencyCode.EUR.code

        ViewsUtils.setMultiWordsFont(
            binding.tvReturnPolicy,
            phrase = getString(R.string.staticQRCodeReturnPolicy),
            words = arrayListOf(getString(R.string.staticQRCodeReturnPolicyHiglight)),
            typeface = FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowBold))

        binding.paymentAmount.text = staticQRCodeData.totalAmount?.getFormattedAmount(currencyCode)
        binding.productName.text = staticQRCodeData.productName
        binding.productBrand.text = staticQRCodeData.merchantProductBrand

        // Only an empty brand hides the view. A null brand leaves it visible.
        binding.productBrand.visibility = if (staticQRCodeData.merchantProductBrand?.isEmpty() == true) View.GONE else View.VISIBLE
        binding.rowMerchantName.textValue = staticQRCodeData.merchantName

        // The listener is installed again on every setFields call, so it always captures the
        // latest data.
        findViewById<View>(R.id.solidButtons_positiveButton).setSingleOnClickListener {
            if (staticQRCodeData.dataIndicators?.hasOnlyOptionalData() == true || presenter.wizardDone)
                presenter.confirm()
            else
                presenter.goToWizard()
        }

        setCommunicationBox(staticQRCodeData)

        val shippingFee = staticQRCodeData.shippingAmount ?: 0
        val productPrice = staticQRCodeData.productAmount ?: 0

        // These rows are filled only for data that has required fields and a nonzero price and
        // fee. Rows left unfilled depend on setRowsVisibility to hide them.
        if (staticQRCodeData.dataIndicators?.hasOnlyOptionalData() == false && shippingFee != 0 && productPrice != 0) {
            binding.rowProductPrice.textValue = productPrice.getFormattedAmount(currencyCode)
            binding.rowShippingFee.textValue = shippingFee.getFormattedAmount(currencyCode)
        }

        binding.rowQuantity.textValue = staticQRCodeData.quantity.toString()

        if (presenter.wizardDone && staticQRCodeData.dataIndicators?.hasOnlyOptionalData() == false) {
            binding.rowTotalAmount.textValue = staticQRCodeData.totalAmount?.getFormattedAmount(currencyCode)
            setTermsLink(staticQRCodeData)
        }
        // This must follow setTermsLink. The return policy shows only while the merchant terms
        // text is hidden.
        binding.tvReturnPolicy.isVisible = !(binding.merchantTAndC.isVisible)

        // Rows must be filled before setRowsVisibility, which hides rows by their text.
        setDetailRows()

        if (staticQRCodeData.canChangeQuantity())
            setQuantityRowLocation(staticQRCodeData.dataIndicators ?: CustomerDataIndicators())

        setRowsVisibility(
            staticQRCodeData.dataIndicators ?: CustomerDataIndicators(),
            staticQRCodeData.canChangeQuantity()
        )
    }

    private fun setCommunicationBox(staticQRCodeData: StaticQRCodeData) {
        if (staticQRCodeData.dataIndicators?.hasOnlyOptionalData() == true || presenter.wizardDone ) {
            findViewById<AppCompatButton>(R.id.solidButtons_positiveButton).text = getString(R.string.pagar)
            showMainToolbar(R.string.staticQRCodeReviewAndPayTitle)

            when (staticQRCodeData.merchantContactType) {
                EnumMerchantContactType.EMAIL -> {
                    val resId = if (presenter.contactFormData?.invoiceByEmailFlag == true)
                        R.string.staticQRCodeEmailPlusBillingMessage
                    else
                        R.string.staticQRCodeEmailMessageV2
                    setCommunicationBoxContent(resId, R.string.staticQRCodeEmailMessageHiglight, R.drawable.ic_email)
                }
                EnumMerchantContactType.SMS -> setCommunicationBoxContent(
                    R.string.staticQRCodeSmsMessage,
                    R.string.staticQRCodeSmslMessageHiglight,
                    R.drawable.ic_sms)
                EnumMerchantContactType.CALL -> setCommunicationBoxContent(
                    R.string.staticQRCodeCallMessage,
                    R.string.staticQRCodeCallMessageHiglight,
                    R.drawable.ic_mobile)
                else -> binding.communicationInfoBox.visibility = View.GONE
            }
        } else {
            binding.communicationInfoBox.visibility = View.GONE
            findViewById<AppCompatButton>(R.id.solidButtons_positiveButton).text = getString(R.string.continueAction)
        }
    }

    private fun setCommunicationBoxContent(message: Int, messageHighlight: Int, icon: Int) {
        binding.communicationInfoBox.visibility = View.VISIBLE
        ViewsUtils.setMultiWordsFont(
            binding.tvCommunicationInfo,
            phrase = getString(message),
            words = arrayListOf(getString(messageHighlight)),
            typeface = FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowBold))
        binding.communicationIcon.setImageResource(icon)
    }

    private fun setDetailRows() {
        val billingName = presenter.billingName?.name
        val billingLastName = presenter.billingName?.lastName

        presenter.nameData?.let {
            binding.rowName.textValue = it.name + " " + it.lastName
        }
        presenter.shippingAddressFormData?.let {
            binding.rowShippingAddress.textValue = CustomerAddress(it).toString()
        }
        binding.rowPhoneNumber.textValue = presenter.contactFormData?.phoneNumber.getFormattedPhoneNumber()
        binding.rowEmail.textValue = presenter.contactFormData?.email
        setRowValueOrPutOptional(binding.rowBillingEmail, presenter.billingEmailFormData?.email)
        presenter.billingAddressFormData?.let {
            binding.rowBillingAddress.textValue = CustomerAddress(it).toString()
        }
        setRowValueOrPutOptional(binding.rowNif, presenter.nifData?.nif)
        // The two parts are joined with a space and then trimmed. If only a first name is present,
        // this gives just the first name. If both are null, this gives "", and the blank check
        // then hides the row.
        binding.rowNifName.textValue = "${billingName.orEmpty()} ${billingLastName.orEmpty()}".trim()
    }

    private fun setRowValueOrPutOptional(row: CustomDetailRow, text: String?) {
        if (text.isNullOrEmpty()) {
            row.textValue = getString(R.string.staticQRCodeNifOptional)
            row.textValueColor = ContextCompat.getColor(this, R.color.text_hint)
        } else {
            row.textValue = text
            // The normal colour is copied from the merchant name row, so filled rows match it
            // instead of keeping the hint colour.
            row.textValueColor = binding.rowMerchantName.textValueColor
        }
    }

    // Moves the quantity row into the purchase summary, or back right below the merchant name.
    private fun setQuantityRowLocation(dataIndicators: CustomerDataIndicators) {
        // The second operand cannot be true when the first one holds, so this equals
        // !hasOnlyOptionalData() && wizardDone.
        val showInPurchaseSummary = !dataIndicators.hasOnlyOptionalData() && (presenter.wizardDone || dataIndicators.hasOnlyOptionalData())
        val quantityIndex = binding.layoutDetails.indexOfChild(binding.rowQuantity)
        val summaryIndex = binding.layoutDetails.indexOfChild(binding.purchaseSummaryTitle)

        // Removing the row first shifts the title up by one. Inserting at the old title index then
        // lands just after the title. For example, with quantity at 2 and the title at 5, the
        // title moves to 4 and quantity goes in at 5.
        if (quantityIndex < summaryIndex && showInPurchaseSummary) {
            binding.layoutDetails.removeView(binding.rowQuantity)
            binding.layoutDetails.addView(binding.rowQuantity, summaryIndex)
        } else if (quantityIndex >= summaryIndex && !showInPurchaseSummary) {
            val index = binding.layoutDetails.indexOfChild(binding.rowMerchantName) + 1
            binding.layoutDetails.removeView(binding.rowQuantity)
            binding.layoutDetails.addView(binding.rowQuantity, index)
        }
    }

    private fun setRowsVisibility(dataIndicators: CustomerDataIndicators, canChangeQuantity: Boolean) {
        val wizardDone = presenter.wizardDone

        // The blank-text pass runs first, and the explicit assignments below then override it for
        // specific rows.
        binding.layoutDetails.children.forEach {
            if (it is CustomDetailRow)
                it.visibility = if (it.textValue?.isBlank() == true) View.GONE else View.VISIBLE
        }

        val showMerchantDetails = dataIndicators.hasOnlyOptionalData() || presenter.wizardDone

        binding.rowNif.isVisible = showMerchantDetails
        binding.rowBillingEmail.isVisible = dataIndicators.billingEmailCollectionIndicator
        // Section titles copy the visibility of their rows, so they must come after the rows are
        // decided.
        binding.receiverTitle.visibility = binding.rowName.visibility
        binding.shippingAddressTitle.visibility = binding.rowShippingAddress.visibility
        binding.contactTitle.isVisible = binding.rowPhoneNumber.isVisible || binding.rowEmail.isVisible
        binding.rowQuantity.isVisible = canChangeQuantity

        val areBillingRowsGone = !binding.rowBillingAddress.isVisible && !binding.rowNif.isVisible && !binding.rowNifName.isVisible
        // The billing title needs at least one visible billing row. It also needs the wizard to be
        // done for data that has required fields.
        val isBilingTitleVisible = !areBillingRowsGone && (wizardDone && !dataIndicators.hasOnlyOptionalData())

        binding.billingTitle.isVisible = isBilingTitleVisible
        // The total amount row is only filled once the wizard is done, so the summary title
        // follows it.
        binding.purchaseSummaryTitle.visibility = binding.rowTotalAmount.visibility
    }

    private fun setTermsLink(staticQRCodeData: StaticQRCodeData) {
        binding.merchantTAndC.visibility = View.VISIBLE
        if (staticQRCodeData.termsAndConditionUrl.isNullOrEmpty()) {
            binding.merchantTAndC.text = getString(R.string.staticQRCodeGenericTAndC)
        } else {
            ViewsUtils.setPartialLink(
                this,
                binding.merchantTAndC,
                phrase = getString(R.string.staticQRCodeMerchantTermsLink),
                linkText = getString(R.string.staticQRCodeMerchantTermsLinkHiglight),
                linkCallback = { presenter.termsAndConditions() }
            )
        }
    }

    fun setListeners() {
        // This label is provisional, because setCommunicationBox sets the final one during
        // setFields.
        findViewById<AppCompatButton>(R.id.solidButtons_positiveButton).text = getString(R.string.pagar)
        findViewById<AppCompatButton>(R.id.solidButtons_negativeButton).text = getString(R.string.recusar)

        findViewById<View>(R.id.solidButtons_negativeButton).setSingleOnClickListener {
            // The amount falls back to EUR formatting. The dialog gets empty strings when the data
            // or brand is missing.
            val formattedAmount = presenter.staticQRCodeData?.let { data ->
                data.totalAmount?.getFormattedAmount(data.currencyCode ?: EnumCurrencyCode.EUR.code)
            }

            EnumDialogs.PaymentStaticQRRefuse.show(
                context = this,
                amountFormatted = formattedAmount.orEmpty(),
                productBrand = presenter.staticQRCodeData?.merchantProductBrand.orEmpty(),
                callback = {
                    presenter.reject()

                    true
                }
            )
        }

        binding.rowName.setOnClick { presenter.editName() }
        binding.rowShippingAddress.setOnClick { presenter.editShippingAddress() }
        binding.rowPhoneNumber.setOnClick { presenter.editPhoneNumber() }
        binding.rowEmail.setOnClick { presenter.editEmail() }
        binding.rowBillingEmail.setOnClick { presenter.editBillingEmail() }
        binding.rowBillingAddress.setOnClick { presenter.editBillingAddress() }
        binding.rowNif.setOnClick { presenter.editNif() }
        binding.rowNifName.setOnClick { presenter.editNifName() }
        binding.rowQuantity.setOnClick { presenter.editQuantity() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results change nothing.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // Both codes go to readWizardResult, and only code 1 passes true.
            1, 5 -> presenter.readWizardResult(data, requestCode == 1)
            2 -> {
                presenter.selectedCardIdc = data?.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
                fillCard()
            }
            3 -> {
                val nameForm = data?.getSerializableExtra(NavigationBundleKeys.FORM_DATA.bundleKey)

                // If the list holds several NameData entries, the last one wins. Fields are then
                // refreshed so the NIF name row updates.
                if (nameForm is ArrayList<*>)
                    nameForm.forEach {
                        if (it is NameData)
                            presenter.billingName = it
                    }

                presenter.staticQRCodeData?.let { setFields(it) }
            }
            4 -> presenter.setNewQuantity(data)
        }
    }

    override fun onGoBack() {
        // Optional data is sent back before the base class navigates away.
        presenter.sendBackOptionalData()
        super.onGoBack()
    }
}

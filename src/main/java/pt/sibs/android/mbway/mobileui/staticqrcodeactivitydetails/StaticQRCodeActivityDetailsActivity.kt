/*
 * Shows the details of one static QR code purchase activity. onCreate hands the launching intent's
 * origin feature and operation player code to the presenter, then asks it to load the details. The
 * presenter answers through setFields, which fills every row, badge, date label and action button
 * from one ActivityDetailsMBWAY. setFields then runs its helpers in a fixed order that ends with
 * setRowsVisibility. Taps on the buttons and the toolbar go back to the presenter, which handles
 * navigation, receipts and the no-email dialog.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodeactivitydetails

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.children

import java.util.Date

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityStaticQrcodeDetailsBinding
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.shared.isToday
import pt.sibs.android.mbway.mobileui.shared.isYesterday
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.staticqrcodeactivitydetails.StaticQRCodeActivityDetailsContract
import pt.sibs.android.mbway.presentation.staticqrcodeactivitydetails.StaticQRCodeActivityDetailsScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class StaticQRCodeActivityDetailsActivity:
    BaseActivity(), StaticQRCodeActivityDetailsContract.View {

    override lateinit var presenter: StaticQRCodeActivityDetailsContract.Presenter

    lateinit var binding: ActivityStaticQrcodeDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_static_qrcode_details)
        // The binding is attached to the already-inflated rootView, so setContentView must run
        // first or findViewById returns nothing to bind.
        binding = ActivityStaticQrcodeDetailsBinding.bind(findViewById(R.id.rootView))
        StaticQRCodeActivityDetailsScene(this)

        showMainToolbar(
            title = R.string.activitiesTitlePaymentQRCODE,
        ) {
            presenter.goToFaq()
        }

        // A missing or non-EnumFeatures extra becomes null through the safe cast instead of
        // throwing.
        val comingFrom = (intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures)
        presenter.comingFrom = comingFrom
        // A missing player code is stored as an empty string, so the presenter never receives null
        // here.
        presenter.operationPlayerCode = (
            (intent.getStringExtra(
                NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey) ?: ""))

        // Runs last so that the presenter already holds comingFrom and operationPlayerCode when it
        // loads the details.
        presenter.getActivityDetails()
    }

    /**
     * Fills the screen from one activity record; the helper calls at the end must keep their
     * order, because setRowsVisibility decides visibility from the values written above it.
     */
    override fun setFields(activityDetails: ActivityDetailsMBWAY) {

        // Hides the overlay view now that data has arrived.
        binding.whiteScreen.visibility = View.GONE

        binding.tvReturnMoreDetailText.visibility = View.GONE

        val currencyCode = activityDetails.currencyCode
        // A null idc is looked up as an empty string. If no card matches, the card row keeps its
        // previous value.
        CardsWrapperUtil.getCardByIdc(activityDetails.idc ?: "")?.let { card ->
            binding.rowCard.textValue = card.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
            binding.rowCard.setCardImage(card.cardBitmap)
        }

        // For returned purchases the card row and total row are relabelled as money going back to
        // the card.
        if (activityDetails.activityOperationStatus == EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_RETURN) {
            binding.rowCard.textTitle = getString(R.string.staticQRCodeReturnedToCard)
            binding.rowTotalAmount.textTitle = getString(R.string.staticQRCodeTotalReturn)
        }

        binding.paymentAmount.text = activityDetails.amount.getFormattedAmount(currencyCode)
        binding.productName.text = activityDetails.productName
        binding.productBrand.text = activityDetails.productBrand
        binding.rowMerchantContact.textValue = activityDetails.merchantContact
        binding.rowMerchantName.textValue = activityDetails.merchantName
        binding.productBrand.visibility = if (activityDetails.productBrand.isNullOrEmpty()) View.GONE else View.VISIBLE

        val shippingAmount = activityDetails.shippingAmount
        // The price and shipping rows are filled only when shipping is above zero. With a shipping
        // amount of 0 or null they are not written here, so a blank value is hidden later by
        // setRowsVisibility.
        if (shippingAmount != null && shippingAmount > 0) {
            binding.rowProductPrice.textValue = activityDetails.productAmount?.getFormattedAmount(currencyCode)
            binding.rowShippingFee.textValue = shippingAmount.getFormattedAmount(currencyCode)
        }

        val productQuantity = activityDetails.productQuantity
        // A null or zero quantity becomes an empty string, which setRowsVisibility then hides; 3
        // becomes "3".
        binding.rowQuantity.textValue = if(productQuantity != null && productQuantity > 0) productQuantity.toString() else ""

        // A rejected purchase gets no total amount written here.
        if(activityDetails.activityOperationStatus != EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_REJECTED) {
            binding.rowTotalAmount.textValue = activityDetails.amount.getFormattedAmount(currencyCode)
        }

        if(activityDetails.activityOperationStatus == EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_RETURN){
            binding.tvReturnMoreDetailText.visibility = View.VISIBLE
            binding.tvReturnMoreDetailText.text = getString(R.string.staticQRCodeActivityDetailReturnMoreInfo)
            // Sets the text a second time with styling, passing the bold phrase and the Barlow
            // Medium typeface so that this part of the string gets that font.
            ViewsUtils.setMultiWordsFont(
                binding.tvReturnMoreDetailText,
                getString(R.string.staticQRCodeActivityDetailReturnMoreInfo),
                listOf(getString(R.string.staticQRCodeActivityDetailReturnMoreInfoBold)),
                FontUtils.getCustomTypeface(appContext, FontUtils.EnumFonts.BarlowMedium)
            )
        }


        // When both names are null the value is " ", which isBlank treats as blank, so the row is
        // hidden at the end of setFields.
        binding.rowName.textValue = ((activityDetails.firstName ?: "") + " " + (activityDetails.lastName ?: ""))
        activityDetails.shippingAddress?.let { customAddress -> binding.rowShippingAddress.textValue = customAddress.toString() }
        binding.rowPhoneNumber.textValue = activityDetails.contactPhone?.aliasName?.getFormattedPhoneNumber()
        binding.rowEmail.textValue = activityDetails.email
        activityDetails.billingAddress?.let { customAddress -> binding.rowBillingAddress.textValue = customAddress.toString() }
        binding.rowNif.textValue = activityDetails.nif
        // The same single-space rule applies: with no billing names the row resolves to " " and is
        // hidden.
        binding.rowNifName.textValue = (activityDetails.billingFirstName ?: "") + " " + (activityDetails.billingLastName ?: "")
        binding.rowNifName.textValue = (activityDetails.billingFirstName ?: "") + " " + (activityDetails.billingLastName ?: "")
        binding.rowBillingEmail.textValue = (activityDetails.billingEmail ?: "")
        binding.rowWalletName.textValue = activityDetails.serviceProvider?.walletName

        // A null status hides the badge. For a non-null status the let block below sets it visible
        // again.
        binding.statusBadge.visibility = if (activityDetails.activityOperationStatus == null) View.GONE else View.VISIBLE
        activityDetails.activityOperationStatus?.let { operationStatus ->
            binding.statusBadge.visibility = View.VISIBLE
            // -1 marks a status with no text resource, so the badge keeps its existing text.
            if(operationStatus.statusStringID != -1) {
                binding.statusBadge.text = getString(operationStatus.statusStringID)
            }
            // -1 marks a status with no colour resource, so the badge keeps its existing tint.
            if(operationStatus.statusColorID != -1) {
                binding.statusBadge.backgroundTintList = ContextCompat.getColorStateList(this, operationStatus.statusColorID)
            }
        }

        setupProofOfPayment(activityDetails)

        setupStatusDate(activityDetails)

        setupReferenceDate(activityDetails)

        setAccelerators(activityDetails)

        // Must stay last: it reads the textValue of every row written above.
        setRowsVisibility(activityDetails)
    }

    /**
     * The proof button is shown only for a completed purchase that has a non-empty
     * serviceOperationCode. In every other case it is hidden, so a reused view never keeps a stale
     * button.
     */
    private fun setupProofOfPayment(activityDetails: ActivityDetailsMBWAY) {
        if (activityDetails.activityOperationStatus == EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_COMPLETED &&
            !activityDetails.serviceOperationCode.isNullOrEmpty()
        ) {
            binding.showProofCode.setSingleOnClickListener { presenter.goToProofOfPayment() }
            binding.showProofCode.visibility = View.VISIBLE
        } else {
            binding.showProofCode.visibility = View.GONE
        }
    }

    /**
     * Only REVERSAL and RETURN write the reference-date row. For other statuses it is left as is,
     * and setRowsVisibility hides it if its value is blank.
     */
    private fun setupReferenceDate(activityDetails: ActivityDetailsMBWAY) {
        if (activityDetails.activityOperationStatus == EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_REVERSAL
        ) {
            binding.rowReferenceDate.textTitle = getPayedDateLabel(activityDetails.referencedOperationDate)
            binding.rowReferenceDate.textValue = activityDetails.referencedOperationDate?.getFormattedDate(this, false)
        }else if (activityDetails.activityOperationStatus == EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_RETURN
        ) {
            binding.rowReferenceDate.textTitle = getBoughtDateLabel(activityDetails.referencedOperationDate)
            binding.rowReferenceDate.textValue = activityDetails.referencedOperationDate?.getFormattedDate(this, false)
        }
    }

    /**
     * Picks the status-date title by outcome (paid, rejected, returned or reversed). The title
     * then wording-switches to today, yesterday or plain. Any other status leaves the row
     * untouched.
     */
    private fun setupStatusDate(activityDetails: ActivityDetailsMBWAY) {

        val date = activityDetails.statusDate

        when (activityDetails.activityOperationStatus) {
            EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_COMPLETED -> {
                binding.rowStatusDate.textTitle = getPayedDateLabel(activityDetails.statusDate)
                binding.rowStatusDate.textValue = date?.getFormattedDate(this, false)
            }
            EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_REJECTED -> {
                binding.rowStatusDate.textTitle = getRejectedDateLabel(activityDetails.statusDate)
                binding.rowStatusDate.textValue = date?.getFormattedDate(this, false)
            }
            EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_RETURN -> {
                binding.rowStatusDate.textTitle = getReturnDateLabel(activityDetails.statusDate)
                binding.rowStatusDate.textValue = date?.getFormattedDate(this, false)
            }
            EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_REVERSAL -> {
                binding.rowStatusDate.textTitle = getReversalDateLabel(activityDetails.statusDate)
                binding.rowStatusDate.textValue = date?.getFormattedDate(this, false)
            }
            else -> { }
        }
    }

    /**
     * Each label helper checks today, then yesterday, then falls back. A null date compares as not
     * equal to true, so it always gets the plain label.
     */
    private fun getBoughtDateLabel(date: Date?): String {
        return when {
            date?.isToday() == true -> getString(R.string.staticQRCodeReferenceDateBoughtToday)
            date?.isYesterday() == true -> getString(R.string.staticQRCodeReferenceDateBoughtYesterday)
            else -> getString(R.string.staticQRCodeReferenceDateBought)
        }
    }

    private fun getPayedDateLabel(date: Date?): String {
        return when {
            date?.isToday() == true -> getString(R.string.activityDetailsStatusDatePayedToday)
            date?.isYesterday() == true -> getString(R.string.activityDetailsStatusDatePayedYesterday)
            else -> getString(R.string.activityDetailsStatusDatePayed)
        }
    }

    private fun getRejectedDateLabel(date: Date?): String {
        return when {
            date?.isToday() == true -> getString(R.string.activityDetailsStatusDateRejectedToday)
            date?.isYesterday() == true -> getString(R.string.activityDetailsStatusDateTransferAnnuled)
            else -> getString(R.string.activityDetailsStatusDateRejected)
        }
    }

    private fun getReturnDateLabel(date: Date?): String {
        return when {
            date?.isToday() == true -> getString(R.string.paymentStatusPurchaseReturnToday)
            date?.isYesterday() == true -> getString(R.string.paymentStatusPurchaseReturnYesterday)
            else -> getString(R.string.paymentStatusPurchaseReturn)
        }
    }

    private fun getReversalDateLabel(date: Date?): String {
        return when {
            date?.isToday() == true -> getString(R.string.paymentStatusReversalToday)
            date?.isYesterday() == true -> getString(R.string.paymentStatusReversalYesterday)
            else -> getString(R.string.paymentStatusReversal)
        }
    }

    /**
     * Sets visibility and click handlers for the receipt, request-money and bill-split buttons and
     * their two separators.
     */
    private fun setAccelerators(activityDetails: ActivityDetailsMBWAY) {

        // Request money needs both a COMPLETED operation status and the PURCHASE_STATIC_QR_CODE
        // type code.
        val showRequestMoney =
            activityDetails.operationStatus == EnumOperationStatus.COMPLETED &&
            activityDetails.operationTypeCode == EnumOperationTypeCode.PURCHASE_STATIC_QR_CODE

        // Only an explicit false hides the receipt button; a null hasReceipt still shows it.
        binding.buttonReceipt.visibility = if (activityDetails.hasReceipt == false) View.GONE else View.VISIBLE
        binding.buttonRequestMoney.visibility = if (showRequestMoney) View.VISIBLE else View.GONE
        // Bill split and the second separator copy the request-money visibility, so the three
        // always appear together.
        binding.buttonBillSplit.visibility = binding.buttonRequestMoney.visibility
        binding.separatorAccelerator2.visibility = binding.buttonRequestMoney.visibility
        // The first separator appears only between two visible buttons. For example, receipt
        // visible but request money gone gives GONE.
        binding.separatorAccelerator.visibility =
            if (binding.buttonReceipt.visibility == View.VISIBLE &&
                binding.buttonRequestMoney.visibility == View.VISIBLE)
                View.VISIBLE
            else
                View.GONE

        // Listeners are attached even to hidden buttons; they can only fire once a button is
        // visible.
        binding.buttonReceipt.setSingleOnClickListener { presenter.requestReceipt() }
        binding.buttonRequestMoney.setSingleOnClickListener { presenter.goToRequestMoney() }
        binding.buttonBillSplit.setSingleOnClickListener { presenter.goToBillSplit() }
    }

    /**
     * The dialog callback sends the user to edit their profile and returns true to the dialog.
     */
    override fun showNoEmailDialog() {
        EnumDialogs.NoEmailReceipt.show(this) {
            presenter.goToEditProfile()
            return@show true
        }
    }

    /**
     * Covers only CustomDetailRow views that are direct children of layoutDetails. A blank value
     * ("" or " ") hides the row. A null value gives null?.isBlank() == true as false, so that row
     * stays visible.
     */
    private fun setRowsVisibility(activityDetails: ActivityDetailsMBWAY) {
        binding.layoutDetails.children.forEach { child ->
            if (child is CustomDetailRow) {
                child.visibility =
                    if (child.textValue?.isBlank() == true) View.GONE else View.VISIBLE
            }
        }

        // Section titles follow their rows, so they must be computed after the loop above.
        binding.receiverTitle.visibility = binding.rowName.visibility
        binding.shippingAddressTitle.visibility = binding.rowShippingAddress.visibility
        binding.contactTitle.visibility =
            if(binding.rowPhoneNumber.visibility == View.VISIBLE || binding.rowEmail.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        // The billing title shows when any of the address, NIF or NIF name rows is visible. The
        // billing email row plays no part in this test.
        binding.billingTitle.visibility =
            if(binding.rowBillingAddress.visibility == View.VISIBLE || binding.rowNif.visibility == View.VISIBLE ||
                binding.rowNifName.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
        // The purchase summary title is hidden for returned and rejected purchases and shown for
        // every other status, including null.
        binding.purchaseSummaryTitle.visibility =
            if (activityDetails.activityOperationStatus in listOf(
                    EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_RETURN,
                    EnumActivitiesOperationStatus.PURCHASE_STATIC_QR_CODE_REJECTED
                )
            )
                View.GONE
            else
                View.VISIBLE
    }

    /**
     * Called when activity returns
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // For request code 98, a receipt is requested again only when the presenter reports
            // that an email is now present.
            98 -> {
                if (!presenter.emailIsEmpty()) {
                    presenter.requestReceipt()
                }
            }
        }
    }

}

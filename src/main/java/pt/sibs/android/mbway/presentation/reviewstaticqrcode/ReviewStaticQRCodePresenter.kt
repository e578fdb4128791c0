/*
 * Runs the review screen for paying a static QR code. It holds the QR data and the buyer's form
 * answers, fills them from intents returned by the wizard and summary screens, and passes them to
 * the view and router for display and editing. Confirming asks the payment interactor to check
 * limits, then sends the payment with or without a PIN. The status code that comes back picks a
 * success, PIN or error route. Rejecting sends only the operation player code.
 */
package pt.sibs.android.mbway.presentation.reviewstaticqrcode

import android.content.Intent

import java.io.Serializable

import pt.sibs.android.mbway.core.entities.CustomerAddress
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractorContract
import pt.sibs.android.mbway.core.interactors.staticqrcode.StaticQRCodeInteractorContract
import pt.sibs.android.mbway.core.presentermodels.confirmstaticqrcodepayment.ConfirmStaticQRCodePaymentRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.rejectstaticqrcodepayment.RejectStaticQRCodePaymentRequestPresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.BillingAddressFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.BillingEmailFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.ContactFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NameData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NifData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.ShippingAddressFormData
import pt.sibs.android.mbway.presentation.shared.BasePresenter

import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject

class ReviewStaticQRCodePresenter: BasePresenter(), ReviewStaticQRCodeContract.Presenter {
    override lateinit var view: ReviewStaticQRCodeContract.View
    override lateinit var router: ReviewStaticQRCodeContract.Router
    override lateinit var staticQRCodeInteractor: StaticQRCodeInteractorContract
    override var paymentInteractor: PaymentInteractorContract? = null
    override var staticQRCodeData: StaticQRCodeData? = null
        set(value) {
            field = value
            if(value?.dataIndicators?.billingEmailCollectionIndicator == true) {
                billingEmailFormData = BillingEmailFormData(field?.billingEmail)
            }
        }

    override var selectedCardIdc: String? = null

    override var shippingAddressFormData: ShippingAddressFormData? = null
    override var contactFormData: ContactFormData? = null
    override var nifData: NifData? = null
    override var billingEmailFormData: BillingEmailFormData? = null
    override var billingAddressFormData: BillingAddressFormData? = null
    override var nameData: NameData? = null
    override var billingName: NameData? = null
    override var wizardDone = false

    override fun readWizardResult(intent: Intent?, wizardComplete: Boolean) {
        // If the extra is missing or is not an ArrayList, the list is null and nothing below is
        // assigned.
        val list = intent?.getSerializableExtra(NavigationBundleKeys.FORM_DATA.bundleKey) as? ArrayList<*>

        // Items are matched by type, so a later item of the same type overwrites an earlier one;
        // items of other types are ignored.
        list?.forEach {
            if (it is NameData) {
                // One NameData type serves both names: nifName true marks it as the billing name,
                // otherwise it is the buyer's name.
                if(it.nifName) this.billingName = it else this.nameData = it
            }
            if (it is ShippingAddressFormData)
                this.shippingAddressFormData = it
            if (it is ContactFormData)
                this.contactFormData = it
            if (it is BillingAddressFormData)
                this.billingAddressFormData = it
            if (it is BillingEmailFormData)
                this.billingEmailFormData = it
            if (it is NifData)
                this.nifData = it
        }


        // wizardDone is only ever raised here, never cleared, so a later incomplete result keeps
        // it true.
        if (wizardComplete) wizardDone = true
        staticQRCodeData?.let {
            view.setFields(it)
        }

    }

    /**
     * Unlike readWizardResult, only contact, NIF and name items are taken from the summary, and
     * the view is not refreshed.
     */
    override fun readSummaryIntent(intent: Intent?) {
        val list = intent?.getSerializableExtra(NavigationBundleKeys.FORM_DATA.bundleKey) as? ArrayList<*>

        list?.forEach {
            when (it) {
                is ContactFormData -> {
                    contactFormData = it
                }
                is NifData -> {
                    nifData = it
                }
                is NameData -> {
                    if(it.nifName) billingName = it else nameData = it
                }
            }
        }
    }

    override fun termsAndConditions() {
        staticQRCodeData?.termsAndConditionUrl?.let {
            router.termsAndConditions(it)
        }
    }

    override fun goToWizard() {
        // With no QR data a blank StaticQRCodeData is sent. Otherwise the same object is used, so
        // the billing email copied below is also written into staticQRCodeData.
        val data = staticQRCodeData ?: StaticQRCodeData()
        if (data.dataIndicators?.billingEmailCollectionIndicator == true) {
            data.billingEmail = billingEmailFormData?.email
        }
        router.goToWizard(data, selectedCardIdc)
    }

    override fun confirm() {
        // A null totalAmount is checked as 0. If paymentInteractor is null the comparison is null
        // == false, which is false, so the PIN path is taken.
        if (paymentInteractor?.checkLimits((staticQRCodeData?.totalAmount ?: 0).toLong()) == false) {
            sendConfirmRequest("", false)
        } else {
            confirmWithPin()
        }
    }

    private fun confirmWithPin() {
        // An empty result sends nothing and leaves the screen as it is.
        view.requestPin(false) { result, touchID, requestCanceled ->
                if(result.isNotEmpty())
                    sendConfirmRequest(result, touchID)
            }
    }

    /**
     * The request goes out with an empty PIN from confirm or with the entered PIN from
     * confirmWithPin. A null touchID is sent as false.
     */
    private fun sendConfirmRequest(pin: String, touchID: Boolean?) {
        view.startLoading()

        staticQRCodeInteractor.confirmStaticQRCodePayment(
            ConfirmStaticQRCodePaymentRequestPresenterModel(
                pin,
                touchID == true,
                selectedCardIdc,
                nameData?.name,
                nameData?.lastName,
                CustomerAddress(shippingAddressFormData?: ShippingAddressFormData()),
                CustomerAddress(billingAddressFormData ?: BillingAddressFormData()),
                contactFormData?.email,
                nifData?.nif,
                billingName?.name,
                billingName?.lastName,
                AliasObject().apply {
                    // The phone number is sent as an alias of PHONE type even when it is null.
                    aliasName = contactFormData?.phoneNumber
                    aliasTypeCode = EnumAliasTypeCode.PHONE.code
                },
                staticQRCodeData?.operationPlayerCode,
                if(staticQRCodeData?.dataIndicators?.billingEmailCollectionIndicator == true) billingEmailFormData?.email else null,
                staticQRCodeData?.quantity ?: 1,
                staticQRCodeData?.totalAmount ?: staticQRCodeData?.productAmount,
                staticQRCodeData?.currencyCode,
                contactFormData?.invoiceByEmailFlag
            )
        ) {
            view.stopLoading()
            // Codes the base presenter handles end processing here, so the when below sees only
            // the remaining codes.
            if(processGenericStatusCode(it, view = view)) return@confirmStaticQRCodePayment
            when(it.statusCode) {
                StatusCode.SUCCESS,
                StatusCode.SUCCESS_MAI_CONTACT,
                StatusCode.SUCCESS_SMS_CONTACT,
                StatusCode.SUCCESS_CAL_CONTACT,
                StatusCode.SUCCESS_NO_CONTACT_NECESSARY_HAS_ORDER_ID ->
                    router.goToSuccess(it, staticQRCodeData, selectedCardIdc)
                // These limit codes re-open the PIN prompt, so a request first sent with an empty
                // PIN is retried with a PIN.
                StatusCode.STATUS_LIMITS_NO_PIN_PROVIDED,
                StatusCode.STATUS_LIMITS_MAX_AMOUNT_CONSECUTIVE_WITHOUT_PIN,
                StatusCode.STATUS_LIMITS_MAX_OPERATIONS_CONSECUTIVE_WITHOUT_PIN,
                StatusCode.STATUS_LIMITS_MAX_TIME_CONSECUTIVE_WITHOUT_PIN,
                StatusCode.STATUS_LIMITS_PIN_REQUIRED_NO_LIMIT_REFERENCE ->
                    confirmWithPin()
                // Only an exceeded quantity closes back to the QR reader, carrying the card; every
                // other code closes to the main screen.
                StatusCode.PRODUCT_QUANTITY_EXCEEDED_MAX_QUANTITY ->
                    baseRouter.goToGenericError(baseServerResponse = it, action = EnumCloseAction.GO_TO_READ_QR_CODE, cardIdc = selectedCardIdc)
                else ->
                    baseRouter.goToGenericError(baseServerResponse = it, action = EnumCloseAction.GO_TO_MAIN)
            }
        }
    }

    override fun reject() {
        view.startLoading()

        staticQRCodeData?.operationPlayerCode?.let {
            // Rejection needs only the operation player code; the form data is not sent.
            staticQRCodeInteractor.rejectStaticQRCodePayment(RejectStaticQRCodePaymentRequestPresenterModel(it)) {
                view.stopLoading()
                if(processGenericStatusCode(it, view = view)) return@rejectStaticQRCodePayment
                if(it.statusCode == StatusCode.SUCCESS)
                    router.goToRejectSuccess(it, staticQRCodeData)
                else
                    baseRouter.goToGenericError(baseServerResponse = it, action = EnumCloseAction.GO_TO_MAIN)
            }
        }
    }

    override fun chooseCard() {
        // Does nothing when no card has been selected.
        selectedCardIdc?.let {
            router.chooseCard(it)
        }
    }

    override fun editName() {
        router.editName(nameData)
    }

    override fun editShippingAddress() {
        router.editShippingAddress(shippingAddressFormData)
    }

    override fun editPhoneNumber() {
        router.editPhoneNumber(contactFormData)
    }

    override fun editEmail() {
        router.editEmail(contactFormData)
    }

    override fun editBillingEmail() {
        router.editBillingEmail(billingEmailFormData)
    }

    override fun editBillingAddress() {
        // The billing address editor also gets the shipping address, alongside the current billing
        // address.
        router.editBillingAddress(this.billingAddressFormData, this.shippingAddressFormData)
    }

    override fun editNif() {
        // The NIF editor receives the billing name too, since both belong to the invoice details.
        router.editNif(nifData, billingName)
    }

    override fun editNifName() {
        router.editNifName(billingName)
    }

    override fun editQuantity() {
        // Quantity can only be edited when a unit price exists, because setNewQuantity rebuilds
        // the total from productAmount.
        if(staticQRCodeData?.productAmount != null)
            router.editQuantity(staticQRCodeData)
    }

    override fun setNewQuantity(data: Intent?) {
        // A missing extra reads as 0 and, like any non-positive value, is ignored.
        val quantity = data?.getIntExtra(NavigationBundleKeys.QUANTITY.bundleKey, 0)
        if(quantity != null && quantity > 0) {
            staticQRCodeData?.let {
                it.quantity = quantity
                // Example: productAmount 250, quantity 3, shippingAmount 100 gives totalAmount
                // 850. A null productAmount leaves only the shipping amount.
                val amount = (it.productAmount ?: 0) * quantity
                val shippingAmount = it.shippingAmount ?: 0
                it.totalAmount = amount + shippingAmount
                view.setFields(it)
            }
        }
    }

    override fun sendBackOptionalData() {
        // Only NIF, contact and billing name go back, in that order; null entries are skipped.
        val result = arrayListOf<Serializable>()

        this.nifData?.let { result.add(it) }
        this.contactFormData?.let { result.add(it) }

        billingName?.let { result.add(it) }

        this.router.sendBackOptionalData(result)
    }

    override fun goToFaq() {
        // Opens the FAQ for the QR payment feature.
        baseRouter.goToFaq(EnumFeatures.PAYMENT_QR)
    }
}

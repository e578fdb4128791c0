/*
 * Turns each navigation request from the static QR code review screen into an Intent and starts
 * the matching screen: the form wizard, the card chooser, the quantity editor, a web view or the
 * success screen. Every edit method opens the same wizard activity with a fresh
 * CustomerDataIndicators that switches on one collection flag, the current form data under
 * FORM_DATA and GO_BACK set to true. The request codes in the companion object let the host
 * activity tell the returning flows apart. The inherited activity must be set before any call; the
 * scene does this when it wires the screen.
 */
package pt.sibs.android.mbway.presentation.reviewstaticqrcode

import android.app.Activity
import android.content.Intent

import java.io.Serializable

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.CustomerDataIndicators
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.presentermodels.confirmstaticqrcodepayment.ConfirmStaticQRCodePaymentResponsePresenterModel
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys.*
import pt.sibs.android.mbway.mobileui.activitieslist.activitydetails.transfer.TransferActivityDetailsSuccessActivity
import pt.sibs.android.mbway.mobileui.staticqrcodequantity.StaticQRCodeQuantityActivity
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.BillingAddressFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.BillingEmailFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.ContactFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NameData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NifData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.ShippingAddressFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.StaticQRCodeWizardActivity
import pt.sibs.android.mbway.mobileui.transfer.choosecard.ChooseCardActivity
import pt.sibs.android.mbway.mobileui.webView.WebViewActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse
import pt.sibs.android.mbway.repositories.sdk.shared.convertChildToBaseSDKResponse

class ReviewStaticQRCodeRouter : BaseRouter(), ReviewStaticQRCodeContract.Router {

    /**
     * Prefills the wizard from staticQRCodeData. It also copies every extra of the current
     * activity's intent and adds the card that is selected now.
     */
    override fun goToWizard(staticQRCodeData: StaticQRCodeData?, selectedCardIDC: String?) {
        val wizardIntent = Intent(activity, StaticQRCodeWizardActivity::class.java)
        wizardIntent.putExtra(DATA_INDICATORS.bundleKey, staticQRCodeData?.dataIndicators)
        // Bundle merging replaces existing keys, so a DATA_INDICATORS extra in the incoming intent
        // overrides the one put just above. CARD_IDC is put afterwards, so selectedCardIDC wins
        // over any incoming card.
        wizardIntent.putExtras(activity.intent)
        wizardIntent.putExtra(CARD_IDC.bundleKey, selectedCardIDC)
        // The list always starts with the contact entry. A billing entry and then a shipping entry
        // follow only when those addresses exist, so list positions vary. For example, with no
        // billing address, the shipping entry sits at index 1.
        val formData = arrayListOf<Any>()

        // This entry is added even when staticQRCodeData is null, and then its email and invoice
        // flag are null.
        formData.add(ContactFormData("", staticQRCodeData?.email, staticQRCodeData?.sendInvoiceByEmail))

        // Each null address field becomes an empty string, so the wizard receives non-null values.
        staticQRCodeData?.billingAddress?.let {
            formData.add(
                BillingAddressFormData(
                    it.customerAddressLine1 ?: "",
                    it.customerAddressLine2 ?: "",
                    it.customerAddressLine3 ?: "",
                    it.customerPostalCode ?: "",
                    it.customerAddressCity ?: ""
                )
            )
        }
        staticQRCodeData?.shippingAddress?.let {
            formData.add(
                ShippingAddressFormData(
                    it.customerAddressLine1 ?: "",
                    it.customerAddressLine2 ?: "",
                    it.customerAddressLine3 ?: "",
                    it.customerPostalCode ?: "",
                    it.customerAddressCity ?: ""
                )
            )
        }
        wizardIntent.putExtra(FORM_DATA.bundleKey, formData)

        // WIZARD_REQUEST (1) marks the result as coming from the full wizard, not from a
        // single-field edit.
        activity.startActivityForResult(wizardIntent, WIZARD_REQUEST)
    }

    /**
     * Only shows the page, so no result code is attached.
     */
    override fun termsAndConditions(url:  String) {
        val intent = Intent(activity, WebViewActivity::class.java)
            .putExtra(WEBVIEW_URL.bundleKey, url)
        activity.startActivity(intent)
    }

    /**
     * The chooser gets the current card, the PURCHASE_QR_CODE operation type, a localized title
     * and the PAYMENT_QR feature. Its pick comes back under CHOOSE_CARD_REQUEST (2).
     */
    override fun chooseCard(selectedCardIdc: String) {
        val intent = Intent(activity, ChooseCardActivity::class.java)
        intent.putExtra(CARD_IDC.bundleKey, selectedCardIdc)
        intent.putExtra(OPERATION_TYPE.bundleKey, EnumOperationTypeCode.PURCHASE_QR_CODE)
        intent.putExtra(MESSAGE_TITLE.bundleKey, activity.getString(R.string.payFromCard))
        intent.putExtra(FEATURE.bundleKey, EnumFeatures.PAYMENT_QR)
        activity.startActivityForResult(intent, CHOOSE_CARD_REQUEST)
    }

    /**
     * Opens the wizard for the name field alone. nameCollectionIndicator is on, and
     * nifCollectionIndicator is set to false explicitly. The result returns under
     * EDIT_DATA_FROM_WIZARD_REQUEST, which is shared with the other single-field edits.
     */
    override fun editName(nameData: NameData?) {
        val wizardIntent = Intent(activity, StaticQRCodeWizardActivity::class.java)
        wizardIntent.putExtra(DATA_INDICATORS.bundleKey, CustomerDataIndicators().apply {
            nameCollectionIndicator = true
            nifCollectionIndicator = false
        })
        wizardIntent.putExtra(FORM_DATA.bundleKey, nameData)
        wizardIntent.putExtra(GO_BACK.bundleKey, true)
        activity.startActivityForResult(wizardIntent, EDIT_DATA_FROM_WIZARD_REQUEST)
    }

    /**
     * Follows the editName pattern but switches on the shipping address flag.
     */
    override fun editShippingAddress(shippingAddressFormData: ShippingAddressFormData?) {
        val wizardIntent = Intent(activity, StaticQRCodeWizardActivity::class.java)
        wizardIntent.putExtra(DATA_INDICATORS.bundleKey, CustomerDataIndicators().apply {
            shippingAddressCollectionIndicator = true
            nifCollectionIndicator = false
        })
        wizardIntent.putExtra(FORM_DATA.bundleKey, shippingAddressFormData)
        wizardIntent.putExtra(GO_BACK.bundleKey, true)
        activity.startActivityForResult(wizardIntent, EDIT_DATA_FROM_WIZARD_REQUEST)
    }

    /**
     * Follows the editName pattern with the phone flag. It passes the same ContactFormData type
     * that editEmail passes.
     */
    override fun editPhoneNumber(contactFormData: ContactFormData?) {
        val wizardIntent = Intent(activity, StaticQRCodeWizardActivity::class.java)
        wizardIntent.putExtra(DATA_INDICATORS.bundleKey, CustomerDataIndicators().apply {
            phoneCollectionIndicator = true
            nifCollectionIndicator = false
        })
        wizardIntent.putExtra(FORM_DATA.bundleKey, contactFormData)
        wizardIntent.putExtra(GO_BACK.bundleKey, true)
        activity.startActivityForResult(wizardIntent, EDIT_DATA_FROM_WIZARD_REQUEST)
    }

    /**
     * Follows the editName pattern with the email flag.
     */
    override fun editEmail(contactFormData: ContactFormData?) {
        val wizardIntent = Intent(activity, StaticQRCodeWizardActivity::class.java)
        wizardIntent.putExtra(DATA_INDICATORS.bundleKey, CustomerDataIndicators().apply {
            emailCollectionIndicator = true
            nifCollectionIndicator = false
        })
        wizardIntent.putExtra(FORM_DATA.bundleKey, contactFormData)
        wizardIntent.putExtra(GO_BACK.bundleKey, true)
        activity.startActivityForResult(wizardIntent, EDIT_DATA_FROM_WIZARD_REQUEST)
    }

    /**
     * Follows the editName pattern with the billing email flag.
     */
    override fun editBillingEmail(billingEmailFormData: BillingEmailFormData?) {
        val wizardIntent = Intent(activity, StaticQRCodeWizardActivity::class.java)
        wizardIntent.putExtra(DATA_INDICATORS.bundleKey, CustomerDataIndicators().apply {
            billingEmailCollectionIndicator = true
            nifCollectionIndicator = false
        })
        wizardIntent.putExtra(FORM_DATA.bundleKey, billingEmailFormData)
        wizardIntent.putExtra(GO_BACK.bundleKey, true)
        activity.startActivityForResult(wizardIntent, EDIT_DATA_FROM_WIZARD_REQUEST)
    }

    /**
     * Both addresses travel as one two-element list, billing first and shipping second. Either
     * element may be null, so the list always has two slots.
     */
    override fun editBillingAddress(
        billingAddressFormData: BillingAddressFormData?,
        shippingAddressFormData: ShippingAddressFormData?,
    ) {
        val wizardIntent = Intent(activity, StaticQRCodeWizardActivity::class.java)
        wizardIntent.putExtra(DATA_INDICATORS.bundleKey, CustomerDataIndicators().apply {
            billingAddressCollectionIndicator = true
            nifCollectionIndicator = false
        })
        wizardIntent.putExtra(FORM_DATA.bundleKey, arrayListOf<Serializable?>(billingAddressFormData, shippingAddressFormData))
        wizardIntent.putExtra(GO_BACK.bundleKey, true)
        activity.startActivityForResult(wizardIntent, EDIT_DATA_FROM_WIZARD_REQUEST)
    }

    /**
     * Unlike the other edits, this uses a CustomerDataIndicators with no flag changed. It passes a
     * list of [nifData, billingNameData], in that order.
     */
    override fun editNif(nifData: NifData?, billingNameData: NameData?) {
        val wizardIntent = Intent(activity, StaticQRCodeWizardActivity::class.java)
        wizardIntent.putExtra(DATA_INDICATORS.bundleKey, CustomerDataIndicators())
        wizardIntent.putExtra(FORM_DATA.bundleKey, arrayListOf<Serializable?>(nifData, billingNameData))
        wizardIntent.putExtra(GO_BACK.bundleKey, true)
        activity.startActivityForResult(wizardIntent, EDIT_DATA_FROM_WIZARD_REQUEST)
    }

    /**
     * Matches editName except for the request code. EDIT_NIF_NAME_REQUEST (3) lets the caller
     * handle a NIF name separately from the other name edits.
     */
    override fun editNifName(nameData: NameData?) {
        val wizardIntent = Intent(activity, StaticQRCodeWizardActivity::class.java)
        wizardIntent.putExtra(DATA_INDICATORS.bundleKey, CustomerDataIndicators().apply {
            nameCollectionIndicator = true
            nifCollectionIndicator = false
        })
        wizardIntent.putExtra(FORM_DATA.bundleKey, nameData)
        wizardIntent.putExtra(GO_BACK.bundleKey, true)
        activity.startActivityForResult(wizardIntent, EDIT_NIF_NAME_REQUEST)
    }

    /**
     * Shows the payment success screen with accelerators and a receipt button. It passes the order
     * id taken from the response and the card used. Closing that screen uses GO_TO_MAIN.
     */
    override fun goToSuccess(
        response: ConfirmStaticQRCodePaymentResponsePresenterModel,
        staticQRCodeData: StaticQRCodeData?,
        cardIdc: String?
    ) {
        // goBack() runs before the new screen starts. activity is still used after this call to
        // build and start the intent.
        goBack()
        val successIntent = Intent(activity, TransferActivityDetailsSuccessActivity::class.java)
            .putExtra(BASE_SDK_RESPONSE.bundleKey, convertChildToBaseSDKResponse(response))
            .putExtra(SHOW_ACCELERATORS.bundleKey, true)
            .putExtra(SHOW_RECEIPT_BUTTON.bundleKey, true)
            .putExtra(CLOSE_ACTION.bundleKey, EnumCloseAction.GO_TO_MAIN)
            .putExtra(STATIC_QRCODE_DATA.bundleKey, staticQRCodeData)
            .putExtra(ORDER_ID.bundleKey, response.orderId)
            .putExtra(CARD_IDC.bundleKey, cardIdc)
        activity.startActivity(successIntent)
    }

    /**
     * Shows the reject outcome on the same success screen. It has no accelerators, receipt button,
     * order id or card, and it sets EXTRA_MARGIN instead.
     */
    override fun goToRejectSuccess(response: BaseSDKResponse, staticQRCodeData: StaticQRCodeData?) {
        goBack()
        val successIntent = Intent(activity, TransferActivityDetailsSuccessActivity::class.java)
            .putExtra(BASE_SDK_RESPONSE.bundleKey, convertChildToBaseSDKResponse(response))
            .putExtra(STATIC_QRCODE_DATA.bundleKey, staticQRCodeData)
            .putExtra(CLOSE_ACTION.bundleKey, EnumCloseAction.GO_TO_MAIN)
            .putExtra(EXTRA_MARGIN.bundleKey, true)
        activity.startActivity(successIntent)
    }

    /**
     * The quantity screen receives the whole staticQRCodeData. Its answer returns under
     * EDIT_QUANTITY_REQUEST (4).
     */
    override fun editQuantity(staticQRCodeData: StaticQRCodeData?) {
        val intent = Intent(activity, StaticQRCodeQuantityActivity::class.java).putExtra(STATIC_QRCODE_DATA.bundleKey, staticQRCodeData)
        activity.startActivityForResult(intent, EDIT_QUANTITY_REQUEST)
    }

    /**
     * Only sets RESULT_OK with the list under FORM_DATA and does not finish the activity. The
     * caller receives the data when this activity finishes later.
     */
    override fun sendBackOptionalData(resultData: ArrayList<Serializable>) {
        val resultIntent = Intent().apply {
            putExtra(FORM_DATA.bundleKey, resultData)
        }
        activity.setResult(Activity.RESULT_OK, resultIntent)
    }

    /**
     * Each request code (1 to 5) is distinct, so the host activity can route onActivityResult by
     * matching on them.
     */
    companion object {
        const val WIZARD_REQUEST = 1
        const val CHOOSE_CARD_REQUEST = 2
        const val EDIT_NIF_NAME_REQUEST = 3
        const val EDIT_QUANTITY_REQUEST = 4
        const val EDIT_DATA_FROM_WIZARD_REQUEST = 5
    }
}

/*
 * Decides where the purchase summary leads once the user proceeds, and keeps form data returned by
 * an earlier screen so it can be passed forward. saveOptionalData must run before goToNextStep for
 * the saved list to be included. When the QR data marks only optional data, the review screen gets
 * the saved list unchanged; otherwise a copy is merged with defaults taken from the QR data and
 * sent to the wizard.
 */
package pt.sibs.android.mbway.presentation.reviewpurchasesummary

import android.content.Intent

import java.io.Serializable
import java.util.ArrayList

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.BillingAddressFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.BillingEmailFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.ContactFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.ShippingAddressFormData
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class ReviewPurchaseSummaryPresenter : BasePresenter(), ReviewPurchaseSummaryContract.Presenter {
    override lateinit var router: ReviewPurchaseSummaryContract.Router
    override lateinit var view: ReviewPurchaseSummaryContract.View

    /**
     * Null until saveOptionalData reads a list; the cast does not check the element types.
     */
    private var savedOptionalData: ArrayList<Serializable>? = null

    override fun goToNextStep(
        staticQRCodeData: StaticQRCodeData?,
        cardIDC: String?
    ) {
        val dataIndicators = staticQRCodeData?.dataIndicators
        // Null QR data or null indicators both lead to the wizard.
        if (dataIndicators != null && dataIndicators.hasOnlyOptionalData()) {
            router.goToReviewStaticQrCode(staticQRCodeData, cardIDC, savedOptionalData)
        } else {
            goToStaticQrCodeWizard(staticQRCodeData, cardIDC)
        }
    }

    /**
     * A null Intent keeps the previous list, but an Intent whose FORM_DATA extra is missing or not
     * an ArrayList resets the list to null.
     */
    override fun saveOptionalData(data: Intent?) {
        data?.let { intent ->
            savedOptionalData =
                intent.getSerializableExtra(NavigationBundleKeys.FORM_DATA.bundleKey) as? ArrayList<Serializable>
        }
    }

    override fun goToMain() {
        router.goToMain()
    }

    override fun reject() {
        // Sends the user to the generic error screen with the purchase-summary failure texts and a
        // close button that leads to the main screen.
        baseRouter.goToGenericError(
            EnumIcons.TALK.iconID,
            R.string.staticQRCodePurchaseSummaryPaymentFailureTitle,
            R.string.staticQRCodePurchaseSummaryPaymentFailureDetail,
            R.string.fechar,
            EnumCloseAction.GO_TO_MAIN,
            true
        )
    }

    private fun goToStaticQrCodeWizard(staticQRCodeData: StaticQRCodeData?, cardIDC: String?) {
        // A new list, so the additions below never change savedOptionalData.
        val stepsInfoWithAdditionalData = ArrayList<Serializable>()

        if (!savedOptionalData.isNullOrEmpty()) {
            stepsInfoWithAdditionalData.addAll(savedOptionalData!!)
        }

        addingAdditionalQRCodeData(staticQRCodeData, stepsInfoWithAdditionalData)

        router.goToStaticQrCodeWizard(staticQRCodeData, cardIDC, stepsInfoWithAdditionalData)
    }

    private fun addingAdditionalQRCodeData(
        staticQRCodeData: StaticQRCodeData?,
        formData: ArrayList<Serializable>
    ) {
        // A contact entry is added only if none was saved, built from the QR email and invoice
        // flag, either of which may be null.
        if (!formData.any { it is ContactFormData }) {
            val email = staticQRCodeData?.email
            val sendInvoiceByEmail = (staticQRCodeData?.sendInvoiceByEmail)

            formData.add(ContactFormData("", email, sendInvoiceByEmail))
        }

        // Added whenever billingEmail is non-null, without looking for an existing
        // BillingEmailFormData.
        staticQRCodeData?.billingEmail?.let {
            formData.add(BillingEmailFormData(it))
        }

        staticQRCodeData?.shippingAddress?.let {
            if (!formData.any { it is ShippingAddressFormData }) {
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
        }

        staticQRCodeData?.billingAddress?.let {
            if (!formData.any { it is BillingAddressFormData }) {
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
        }
    }
}

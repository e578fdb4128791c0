/*
 * Declares the view, presenter and router roles of the static QR code review screen. The presenter
 * holds the view, the router and the screen state: selected card, QR data, each form section, and
 * interactors for QR and payment calls. View actions reach presenter methods such as editNif or
 * confirm. Each matching Router method takes the form data for that section, and editNif and
 * editBillingAddress also take a second related section. Data coming back from other screens
 * enters through readSummaryIntent, setNewQuantity and readWizardResult.
 */
package pt.sibs.android.mbway.presentation.reviewstaticqrcode

import android.content.Intent
import java.io.Serializable
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.interactors.payments.PaymentInteractorContract
import pt.sibs.android.mbway.core.interactors.staticqrcode.StaticQRCodeInteractorContract
import pt.sibs.android.mbway.core.presentermodels.confirmstaticqrcodepayment.ConfirmStaticQRCodePaymentResponsePresenterModel
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.BillingAddressFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.BillingEmailFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.ContactFormData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NameData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.NifData
import pt.sibs.android.mbway.mobileui.staticqrcodewizard.ShippingAddressFormData
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

interface ReviewStaticQRCodeContract {

    interface View : BaseViewContract {
        var presenter: Presenter

        /**
         * Fills the screen from the given QR data, which must not be null here, unlike the
         * presenter's own field.
         */
        fun setFields(staticQRCodeData: StaticQRCodeData)
    }

    interface Presenter {
        var view: View
        var router: Router
        var selectedCardIdc: String?
        var staticQRCodeData: StaticQRCodeData?
        var staticQRCodeInteractor: StaticQRCodeInteractorContract
        /**
         * Nullable, unlike staticQRCodeInteractor, so payment calls must handle its absence.
         */
        var paymentInteractor: PaymentInteractorContract?

        var nameData: NameData?
        var billingName: NameData?
        var contactFormData: ContactFormData?
        var billingAddressFormData: BillingAddressFormData?
        var shippingAddressFormData: ShippingAddressFormData?
        var billingEmailFormData: BillingEmailFormData?
        var nifData: NifData?
        var wizardDone : Boolean
        fun readSummaryIntent(intent: Intent?)
        fun editName()
        fun editPhoneNumber()
        fun editNif()
        fun editNifName()
        fun editEmail()
        fun editBillingEmail()
        fun editBillingAddress()
        fun editShippingAddress()
        fun editQuantity()
        fun setNewQuantity(data: Intent?)
        fun chooseCard()
        fun confirm()
        fun reject()
        fun goToFaq()
        fun termsAndConditions()
        /**
         * The flag tells whether the wizard finished or only returned partial data.
         */
        fun readWizardResult(intent: Intent?, wizardComplete: Boolean)
        fun goToWizard()
        fun sendBackOptionalData()

    }

    interface Router {
        fun editName(nameData: NameData?)
        fun editPhoneNumber(contactFormData: ContactFormData?)
        /**
         * Takes the billing name along with the NIF, so both can be edited together.
         */
        fun editNif(nifData: NifData?, billingNameData: NameData?)
        fun editNifName(nameData: NameData?)
        fun editEmail(contactFormData: ContactFormData?)
        fun editBillingEmail(billingEmailFormData: BillingEmailFormData?)
        fun editBillingAddress(billingAddressFormData: BillingAddressFormData?, shippingAddressFormData: ShippingAddressFormData?)
        fun editShippingAddress(shippingAddressFormData: ShippingAddressFormData?)
        /**
         * Takes a non-null id while selectedCardIdc may be null, so the presenter must supply a
         * value first.
         */
        fun chooseCard(selectedCardIdc: String)
        fun goToSuccess(response: ConfirmStaticQRCodePaymentResponsePresenterModel, staticQRCodeData: StaticQRCodeData?, cardIdc: String?)
        fun goToRejectSuccess(response: BaseSDKResponse, staticQRCodeData: StaticQRCodeData?)
        fun editQuantity(staticQRCodeData: StaticQRCodeData?)
        fun termsAndConditions(url: String)
        fun goToWizard(staticQRCodeData: StaticQRCodeData?, selectedCardIDC: String?)
        /**
         * Same list type that the purchase summary router sends as FORM_DATA, so the data can
         * travel back and forth.
         */
        fun sendBackOptionalData(resultData: ArrayList<Serializable>)

    }
}

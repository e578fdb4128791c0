/*
 * Loads a document's detail and its receipt for the detail screen, shows and hides the view's
 * loading state, and acts on the status code in each interactor callback. requestDocumentDetail
 * sends the file code. On success, processResponse builds a DonationActivitiesDetailViewModel for
 * view.onLoadedDetail and stores the date preposition that preposition() later returns. getReceipt
 * fetches the file bytes, opens them through ReceiptUtils, and sends suspension codes and other
 * failures to baseRouter. Both paths cast view to BaseActivity, so the view must be one.
 */
package pt.sibs.android.mbway.presentation.documents.documentsdetail

import java.util.Date

import pt.sibs.android.mbway.core.entities.BankAccountData
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.documents.DocumentsInteractor
import pt.sibs.android.mbway.core.interactors.donations.DonationsReceiptResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.documents.DocumentsDetailRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.documents.DocumentsDetailResponsePresenterModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.mobileui.shared.ReceiptUtils
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.donations.details.DonationActivitiesDetailViewModel
import pt.sibs.android.mbway.presentation.donations.details.DonationsReceiptRequestPresenterModel
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class DocumentsDetailPresenter(
        override val view: DocumentsDetailContract.View,
        override val router: DocumentsDetailContract.Router,
        override val interactor: DocumentsInteractor
) : BasePresenter(), DocumentsDetailContract.Presenter {

    /**
     * Stays empty until a successful detail response passes through processResponse, so calling
     * preposition() before that returns an empty string.
     */
    var preposition : String = ""

    override fun requestDocumentDetail(fileCode: String) {
        view.startLoading()

        val request = DocumentsDetailRequestPresenterModel().apply {
            this.fileCode = fileCode
        }

        // The callback first stops the loading started above. It checks the status code only when
        // processGenericStatusCode returns false, meaning that shared check did not take the
        // response.
        interactor.requestDocumentDetail(request) {response ->
            view.stopLoading()
            if (!processGenericStatusCode(response, true, view)) {
                when (response.statusCode) {
                    StatusCode.SUCCESS -> {
                        processResponse(response)
                    }
                    else -> {
                        // Any other status calls goBack and then goToError, in that order, with
                        // the failed response.
                        router.goBack()
                        router.goToError(response)
                    }
                }
            }
        }
    }

    override fun getReceipt(fileCode: String) {
        view.startLoading()

        val request = DonationsReceiptRequestPresenterModel().apply {
            this.fileCode = fileCode
        }

        // Unlike the detail request, this callback does not go through processGenericStatusCode,
        // so every non-success code is routed below.
        interactor.getDonationReceipt(request) {
            view.stopLoading()

            when (it.statusCode) {
                StatusCode.SUCCESS -> {
                    // The response's file type code is looked up, and when getFileTypeByCode
                    // yields null the receipt is opened as INVOICE.
                    ReceiptUtils(view as BaseActivity).openReceipt(
                        bArray = it.filembway.fileData,
                        fileTypeCode = EnumFileTypeCode.getFileTypeByCode(it.filembway.fileTypeCode) ?: EnumFileTypeCode.INVOICE
                    )
                }
                // These two suspension codes get the red error screen with GO_TO_SPLASH as the
                // close action. Every other failure gets the generic error.
                StatusCode.SERVICE_SUSPENDED_BY_WRONG_CODAUTS,
                StatusCode.SERVICE_SUSPENDED_FRAUD -> {
                    baseRouter.goToGenericErrorRed(it, EnumCloseAction.GO_TO_SPLASH)
                }
                else -> {
                    baseRouter.goToGenericError(it)
                }
            }
        }
    }

    override fun preposition(): String = preposition

    private fun processResponse(response: DocumentsDetailResponsePresenterModel) {
        // Date takes milliseconds, so the creation timestamp is scaled by
        // SDKUtils.timestampMultiplier first. The same conversion is repeated below for
        // paymentDateTime.
        preposition = DateUtils.getPreposition(Date(response.mbwayFileObject.fileCreationDate*SDKUtils.timestampMultiplier), view as BaseActivity)
        // The card may be absent, in which case cardBitmap is null and getMaskedIban receives null
        // account data.
        val card = CardsWrapperUtil.getCardByIdc(response.idc)
        val org = CharityOrganizationViewModel().apply {
            name = response.paymentEntityObject.paymentEntityName
            logoUrl = response.paymentEntityObject.paymentEntityImageUri
        }

        // Null contacts become an empty string, and a null file type code is looked up as an empty
        // string.
        val itemViewModel = DonationActivitiesDetailViewModel(
            organization        =   org,
            amount              =   response.amount.getFormattedAmount(response.currencyCode),
            paymentDateTime     =   Date(response.mbwayFileObject.fileCreationDate*SDKUtils.timestampMultiplier).getFormattedDate(view as BaseActivity),
            fileData            =   response.mbwayFileObject.fileData,
            idc                 =   response.idc,
            docType             =   EnumFileTypeCode.getFileTypeByCode(response.mbwayFileObject.fileTypeCode ?: ""),
            contacts            =   response.paymentEntityObject.paymentEntityContacts ?: "",
            nif                 =   response.nif,
            serviceProvider     =   response.mbwayFileObject.serviceProvider,
            cardBitmap          =   card?.cardBitmap,
            maskedIban          =   BankAccountData.getMaskedIban(card?.accountData)
        )

        view.onLoadedDetail(itemViewModel)
    }
}

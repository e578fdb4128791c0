/*
 * Turns gateway replies about the holder's documents into presenter models. The list becomes view
 * models with formatted dates. A detail copies the file, entity, card, currency, nif and amount
 * fields. A donation receipt reuses the detail request and takes only the file. Every response
 * first gets the base status fields through copyStatus, and the gateway is a DocumentsGateway
 * built when the interactor is created.
 */
package pt.sibs.android.mbway.core.interactors.documents

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import pt.sibs.android.mbway.core.interactors.donations.DonationsReceiptResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.documents.DocumentsDetailRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.documents.DocumentsDetailResponsePresenterModel
import pt.sibs.android.mbway.core.presentermodels.documents.DocumentsListPresenterRequestModel
import pt.sibs.android.mbway.core.presentermodels.documents.DocumentsListPresenterResponseModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.mobileui.documents.DocumentsListViewModel
import pt.sibs.android.mbway.presentation.donations.details.DonationsReceiptRequestPresenterModel
import pt.sibs.android.mbway.repositories.gateway.DocumentsGateway
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * The holder's invoices and receipts: the list, one document with its operation, and its file.
 */
class DocumentsInteractor {

    var gateway = DocumentsGateway()

    fun requestDocuments(request: DocumentsListPresenterRequestModel, callback: (DocumentsListPresenterResponseModel) -> Unit) {
        gateway.requestDocuments(request.pin) { response ->
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            callback(DocumentsListPresenterResponseModel().copyStatus(response).apply {
                documentsList = response.documents.map { file ->
                    DocumentsListViewModel().apply {
                        fileType = EnumFileTypeCode.getFileTypeByCode(file.fileTypeCode)
                        serviceProvider = file.serviceProvider
                        // The name shown is the service provider's wallet name, or empty when
                        // there is no provider or no name, and fileCode likewise falls back to
                        // empty instead of null.
                        fileName = file.serviceProvider?.walletName.orEmpty()
                        fileCode = file.fileCode.orEmpty()
                        // fileCreationDate is multiplied by SDKUtils.timestampMultiplier, Date
                        // takes the product as milliseconds since the epoch, and the result is
                        // printed as dd/MM/yyyy in the device locale.
                        fileDate = dateFormat.format(Date(file.fileCreationDate * SDKUtils.timestampMultiplier))
                    }
                }
            })
        }
    }

    fun requestDocumentDetail(request: DocumentsDetailRequestPresenterModel, callback: (DocumentsDetailResponsePresenterModel) -> Unit) {
        gateway.requestDocumentDetail(request.fileCode) { response ->
            callback(DocumentsDetailResponsePresenterModel().copyStatus(response).apply {
                // With no document in the reply, only the status is filled in and the detail
                // fields keep their defaults.
                response.document?.let {
                    mbwayFileObject = it.file
                    paymentEntityObject = it.entity
                    idc = it.idc.orEmpty()
                    currencyCode = it.currencyCode
                    nif = it.nif.orEmpty()
                    amount = it.amount
                }
            })
        }
    }

    fun getDonationReceipt(request: DonationsReceiptRequestPresenterModel, callback: (DonationsReceiptResponsePresenterModel) -> Unit) {
        // Uses the same detail call as requestDocumentDetail but keeps only the document's file,
        // stored in filembway.
        gateway.requestDocumentDetail(request.fileCode) { response ->
            callback(DonationsReceiptResponsePresenterModel().copyStatus(response).apply {
                response.document?.let { filembway = it.file }
            })
        }
    }

    /**
     * Copies the six base status fields the same way the card and donation interactors do, filling
     * the receiver in place and returning it.
     */
    private fun <T : BaseSDKResponse> T.copyStatus(from: BaseSDKResponse): T = apply {
        statusCode = from.statusCode
        statusMessage = from.statusMessage
        title = from.title
        icon = from.icon
        actionText = from.actionText
        succeed = from.succeed
    }
}

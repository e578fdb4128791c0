package pt.sibs.android.mbway.presentation.donations.details

import android.graphics.Bitmap
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import sibs.intra.sw.mbwaysdk.implementation.services.model.ServiceProviderObject

/**
 * What the donation detail screens show: the organisation, the formatted amount and dates, the
 * state, the receipt file and the card it was paid with.
 */
class DonationActivitiesDetailViewModel(
    val organization: CharityOrganizationViewModel?,
    val amount: String?,
    val date: String?,
    val statusDate: String? = null,
    val statusTextID: Int? = null,
    val statusColorID: Int? = null,
    val operationStatus: EnumOperationStatus? = null,
    val fileData: ByteArray? = null,
    val idc: String? = null,
    val fileCode: String? = null,
    val fileTypeCode: EnumFileTypeCode? = null,
    val paymentEntityContacts: String? = null,
    val nif: String? = null,
    val serviceProvider: ServiceProviderObject? = null,
    val cardBitmap: Bitmap? = null,
    val maskedIban: String? = null
) {
    /** The form the documents screen builds it in, from a receipt file. */
    constructor(
        organization: CharityOrganizationViewModel?,
        amount: String?,
        paymentDateTime: String?,
        fileData: ByteArray?,
        idc: String?,
        docType: EnumFileTypeCode?,
        contacts: String?,
        nif: String?,
        serviceProvider: ServiceProviderObject?,
        cardBitmap: Bitmap?,
        maskedIban: String?
    ) : this(organization, amount, paymentDateTime, fileData = fileData, idc = idc, fileTypeCode = docType,
        paymentEntityContacts = contacts, nif = nif, serviceProvider = serviceProvider, cardBitmap = cardBitmap, maskedIban = maskedIban)
}

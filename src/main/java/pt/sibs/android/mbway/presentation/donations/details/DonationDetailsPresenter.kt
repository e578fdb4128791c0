/*
 * Drives the donation details screen: getDonationDetail fetches details by operationPlayerCode,
 * stores the returned ActivityDetailsMBWAY and hands the view a model built from the response.
 * getReceipt then uses the stored details' file code to download and open the receipt, so it does
 * nothing until a detail fetch has succeeded. Failures go either to the generic status handling of
 * BasePresenter or to baseRouter's error screens. DonationDetailsScene sets view, router and
 * interactor, while operationPlayerCode must be set separately before fetching.
 */
package pt.sibs.android.mbway.presentation.donations.details

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.BankAccountData
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.interactors.donations.DonationsInteractor
import pt.sibs.android.mbway.core.presentermodels.donations.DonationsDetailRequestPresenterModel
import pt.sibs.android.mbway.core.presentermodels.donations.DonationsDetailResponsePresenterModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.mobileui.shared.ReceiptUtils
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BasePresenter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

import sibs.intra.sw.mbwaysdk.implementation.services.model.PaymentEntityObject

class DonationDetailsPresenter : BasePresenter(), DonationDetailsContract.Presenter {

    override lateinit var view: DonationDetailsContract.View
    override lateinit var router : DonationDetailsContract.Router

    /**
     * Read by getDonationDetail, so it must be assigned first; the scene does not set it.
     */
    override lateinit var operationPlayerCode: String
    /**
     * Filled only by a successful detail response; getReceipt checks isInitialized, but
     * getPreposition and parseViewModel read it directly.
     */
    override lateinit var activityDetails: ActivityDetailsMBWAY

    override lateinit var interactor: DonationsInteractor

    override fun goBack() {
        router.goBack()
    }

    /**
     * Loading stays visible until the interactor's callback, which stops it before handling the
     * response.
     */
    override fun getDonationDetail() {
        view.startLoading()
        interactor.getDonationDetail(DonationsDetailRequestPresenterModel(this.operationPlayerCode)) { response ->
            view.stopLoading()
            processDetailResponse(response)
        }
    }

    override fun getReceipt() {
        if (this::activityDetails.isInitialized) {
            view.startLoading()
            val requestPM = DonationsReceiptRequestPresenterModel()

            // Throws if the stored details carry no file or no file code.
            requestPM.fileCode = activityDetails.mbwayFile?.fileCode!!
            interactor.getDonationReceipt(requestPM) { response ->
                view.stopLoading()

                when (response.statusCode) {
                    StatusCode.SUCCESS -> {
                        // The view must be a BaseActivity, which ReceiptUtils needs to open the
                        // file.
                        val activity = view as BaseActivity
                        val receiptUtils = ReceiptUtils(activity)
                        val fileTypeCode = EnumFileTypeCode.getFileTypeByCode(response.filembway.fileTypeCode)
                        // When the type code resolves to null, the receipt opens as INVOICE.
                        receiptUtils.openReceipt(response.filembway.fileData,
                            fileTypeCode ?: EnumFileTypeCode.INVOICE)
                    }
                    // Suspended-service codes show the red error screen whose close action returns
                    // to the splash screen.
                    StatusCode.SERVICE_SUSPENDED_FRAUD, StatusCode.SERVICE_SUSPENDED_BY_WRONG_CODAUTS -> {
                        baseRouter.goToGenericErrorRed(response, EnumCloseAction.GO_TO_SPLASH)
                    }
                    else -> {
                        baseRouter.goToGenericError(response)
                    }
                }
            }
        }
    }

    override fun getSecondNifReciept() {
        // NOT IMPLEMENTED
    }

    /**
     * For example, creationDate false with a null statusDate returns the common
     * prepositionCommonDate string.
     */
    override fun getPreposition(creationDate: Boolean): String {
        val date = when (creationDate) {
            true -> activityDetails.date
            false -> activityDetails.statusDate
        }
        return if (date != null) {
            DateUtils.getPreposition(date, view as BaseActivity)
        } else {
            (view as BaseActivity).getString(R.string.prepositionCommonDate)
        }
    }

    private fun processDetailResponse(response: DonationsDetailResponsePresenterModel) {
        // Generic status codes are handled by BasePresenter with finishAct set; only when it
        // returns false are SUCCESS and the remaining codes handled here.
        if (!processGenericStatusCode(response, finishAct = true, view = view)) {
            when (response.statusCode) {
                StatusCode.SUCCESS -> {
                    // A response without details leaves any earlier activityDetails in place.
                    response.activityDetails?.let {
                        activityDetails = it
                    }
                    view.updateDetailsInfo(parseViewModel(response))
                }
                else -> {
                    // Closes the details screen before showing the generic error.
                    router.goBack()
                    baseRouter.goToGenericError(response)
                }
            }
        }
    }

    private fun parseViewModel(response: DonationsDetailResponsePresenterModel):
        DonationActivitiesDetailViewModel {

        // Status text and colour both come from this state, derived from operation type, owner and
        // status, each of which must be non-null.
        val activityStateModel = EnumActivitiesOperationStatus.getEnumActivitiesOperationStatus(
            response.activityDetails?.operationTypeCode!!,
            response.activityDetails?.owner!!,
            response.activityDetails?.operationStatus!!)
        // Reads the stored activityDetails, not the response, so it relies on the assignment in
        // processDetailResponse; a null idc leaves card null, and its bitmap and account data pass
        // as null.
        val card = activityDetails.idc?.let { CardsWrapperUtil.getCardByIdc(it) }

        val organization = getOrganizationViewModel(response.activityDetails?.paymentEntity)

        val formattedAmount = response.activityDetails?.let {
            it.amount.getFormattedAmount(
                response.activityDetails?.currencyCode!!)
        }

        // Each date is formatted only when present and otherwise passed as null.
        val endDate = if (response.activityDetails?.date != null) {
            response.activityDetails?.date?.getFormattedDate(view as BaseActivity)
        } else null

        val statusDate = if (response.activityDetails?.statusDate != null) {
            response.activityDetails?.statusDate?.getFormattedDate(view as BaseActivity)
        } else null

        val status =
                activityStateModel.statusStringID

        val color = activityStateModel.statusColorID

        // Arguments are positional, so their order must match the view model's constructor.
        return DonationActivitiesDetailViewModel(
                organization,
                formattedAmount,
                endDate,
                statusDate,
                status,
                color,
                response.activityDetails?.operationStatus,
                response.activityDetails?.mbwayFile?.fileData,
                response.activityDetails?.idc,
                response.activityDetails?.mbwayFile?.fileCode,
                EnumFileTypeCode.getFileTypeByCode(response.activityDetails?.mbwayFile?.fileTypeCode),
                response.activityDetails?.paymentEntity?.paymentEntityContacts,
                response.activityDetails?.nif,
                response.activityDetails?.mbwayFile?.serviceProvider,
                card?.cardBitmap,
                BankAccountData.getMaskedIban(activityDetails.originAccount, card?.accountData)
        )
    }

    /**
     * With a null entity, both name and logo URL are null.
     */
    private fun getOrganizationViewModel(paymentEntityObjectPM: PaymentEntityObject?):
        CharityOrganizationViewModel {
        val organizationViewModel = CharityOrganizationViewModel()
        organizationViewModel.name = paymentEntityObjectPM?.paymentEntityName
        organizationViewModel.logoUrl = paymentEntityObjectPM?.paymentEntityImageUri
        return organizationViewModel
    }
}

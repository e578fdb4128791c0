/*
 * Shows the details of a cash withdrawal code: the amount, card, status banner with expiry,
 * contact, wallet, and share, cancel and receipt buttons. onCreate copies intent extras into
 * fields, then setupUI either asks the presenter for the card by idc (when arriving from
 * WITHDRAWAL) or for the pending operation or activity details. The pending-operation and
 * activity-detail callbacks overwrite those fields, set button visibility and ask for the card
 * again. onCardDataResponse then fills the amount and card and runs checkOperationStatus, which
 * renders the banner from opStatus, ttl and statusDate. opStatus, isOwner and comingFrom are
 * shared by all of these and decide which buttons appear.
 */
package pt.sibs.android.mbway.mobileui.withdrawal.details

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.entities.ServiceProvider
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus.WITHDRAWAL_WITHOUT_CONTACT_ACTIVE
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus.WITHDRAWAL_WITHOUT_CONTACT_CANCELED
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus.WITHDRAWAL_WITHOUT_CONTACT_COMPLETED
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus.WITHDRAWAL_WITH_CONTACT_ACTIVE
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus.WITHDRAWAL_WITH_CONTACT_CANCELED
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus.WITHDRAWAL_WITH_CONTACT_COMPLETED
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures.ACTIVITIES
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures.WITHDRAWAL
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityWithdrawalDetailsBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.DisplayUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.adapters.CommonUtils
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.shared.isToday
import pt.sibs.android.mbway.mobileui.shared.isYesterday
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.withdrawal.details.WithdrawalDetailsContract
import pt.sibs.android.mbway.presentation.withdrawal.details.WithdrawalDetailsScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil
import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject
import sibs.intra.sw.mbwaysdk.model.PendingOperationApp

class WithdrawalDetailsActivity : BaseActivity(), WithdrawalDetailsContract.View {

    /**
     * Used from onCreate onward, right after WithdrawalDetailsScene is constructed with this
     * activity, and by every click handler and response callback.
     */
    override lateinit var presenter: WithdrawalDetailsContract.Presenter

    private lateinit var binding: ActivityWithdrawalDetailsBinding

    /**
     * Starts as the EUR code; replaced by the "cc" service parameter in onCreate and again by each
     * details or pending-operation response.
     */
    var currencyCode = EnumCurrencyCode.EUR.code
    /**
     * Seconds until the code expires; checkOperationStatus adds it to the current time to get the
     * expiry shown in the banner.
     */
    private var ttl = 0
    /**
     * Bundle.getInt returns 0 for a missing key, so after onCreate with extras this is 0 rather
     * than null; the positive-amount checks then hide the share warning.
     */
    private var amount: Int? = null
    /**
     * Recreated on every checkOperationStatus call, so it holds either now plus ttl or statusDate,
     * depending on the branch taken.
     */
    private lateinit var gc: GregorianCalendar
    /**
     * Assigned only in the active branch of checkOperationStatus and read by the share click; the
     * share button is shown only under those same active conditions, plus ownership.
     */
    private lateinit var dateString: String
    /**
     * Defaults to the time the activity is created; replaced only when an activity-details
     * response carries a status date.
     */
    private var statusDate: Date = Date()
    /**
     * Null means no status is known; together with comingFrom == WITHDRAWAL that case is treated
     * as a freshly created, active code.
     */
    private var opStatus: EnumActivitiesOperationStatus? = null
    var code: String? = null
    private var idc: String? = null
    /**
     * Decides the route in setupUI, the analytics action on share, and whether cancel may be
     * offered.
     */
    private var comingFrom: EnumFeatures? = null
    private var contact: Contact? = null
    private var mCard: Card? = null
    private var operationDate: Date = Date()
    /**
     * Defaults to true for the fresh-withdrawal path; responses overwrite it, and a pending
     * operation with no withdrawal info sets it to false.
     */
    private var isOwner: Boolean = true
    /**
     * Key passed to the presenter for pending-operation, details, receipt and cancel requests.
     */
    private var operationPlayerCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_details)
        // Binds to the layout root already inflated by setContentView instead of inflating a
        // second copy.
        binding = ActivityWithdrawalDetailsBinding.bind(findViewById(R.id.withdrawDetailsLayout))

        WithdrawalDetailsScene(this)
        showMainToolbar(R.string.withdrawalDetailsTitle, faq = { presenter.goToFaq() })
        // Without extras every field keeps its default, so comingFrom stays null and setupUI
        // requests activity details with a null operationPlayerCode.
        intent.extras?.let { bundle ->
            comingFrom = bundle.get(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures?
            idc = bundle.getString(NavigationBundleKeys.CARD_IDC.bundleKey)
            amount = bundle.getInt(NavigationBundleKeys.WITHDRAWAL_AMOUNT.bundleKey)
            // A non-numeric parameter makes toIntOrNull return null, and the elvis keeps the
            // current value, which is EUR here.
            currencyCode =
                SDKUtils.getServiceParameter(
                    "cc",
                    EnumCurrencyCode.EUR.code.toString()
                ).toIntOrNull()
                    ?: currencyCode

            code = bundle.getString(NavigationBundleKeys.WITHDRAWAL_CODE.bundleKey)
            // With no TTL extra the expiry equals the time the banner is built, so it shows 0
            // minutes.
            ttl = bundle.getInt(NavigationBundleKeys.WITHDRAWAL_TTL.bundleKey, 0)
            operationPlayerCode = bundle.getString(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey)
            (bundle.get(NavigationBundleKeys.OPERATION_STATUS.bundleKey) as EnumOperationStatus?)?.let {
                opStatus = EnumActivitiesOperationStatus.getEnumActivitiesOperationStatus(
                    EnumOperationTypeCode.WITHDRAWAL_WITHOUT_CONTACT, true, it
                )
            }
            contact = bundle.getParcelable(NavigationBundleKeys.CONTACT.bundleKey)
        }
        // setupUI runs only in the completion callback of the offline-card update, not directly
        // inside onCreate.
        CardsWrapperUtil.updateOfflineCards { setupUI() }
    }

    /**
     * Routes the first data load: a fresh withdrawal goes straight to the card lookup, while other
     * entries load either a pending operation or the stored activity details.
     */
    private fun setupUI() {
        if (comingFrom == WITHDRAWAL) {
            showMainToolbar(showBack = false)
            presenter.getCardByIdc(idc)
            binding.withdrawDetailsLayout.visibility = View.VISIBLE
            setShareButtonVisibility()
        } else {
            // Only an ACTIVE status loads the pending operation; a null opStatus and every other
            // status load activity details.
            if (opStatus?.operationStatus == EnumOperationStatus.ACTIVE) {
                presenter.getPendingOperation(operationPlayerCode)
            } else {
                presenter.getActivityDetails(operationPlayerCode)
            }
        }

        // The size is 32 times the display density in pixels, turned into sp; at density 2.0 that
        // is 64 px.
        val pxTo32Sp = DisplayUtils.pixelsToSp(
            this,
            resources.displayMetrics.density * 32
        )
        binding.withdrawalCode.textSize = pxTo32Sp

        // Listeners are set once here; the cancel button visibility chosen inside is later
        // replaced by setupCancelButtonVisibility when a response arrives.
        setClickListeners()
    }

    override fun onGoBack() {
        presenter.goBack()
    }

    /**
     * Renders the status banner and code in one of three ways: active (expiry countdown, how-to
     * link, buttons), finished (grey banner with a dated status row), or unknown (code only).
     * Afterwards it shows the contact or the share warning.
     */
    private fun checkOperationStatus() {
        comingFrom?.let {
            if (it == WITHDRAWAL) {
                binding.btClose.visibility = View.VISIBLE
            }
        }
        gc = GregorianCalendar()
        // && binds tighter than ||, so this reads (fresh withdrawal with no status) or either
        // active status.
        if (comingFrom == WITHDRAWAL && opStatus == null ||
            opStatus == WITHDRAWAL_WITH_CONTACT_ACTIVE ||
            opStatus == WITHDRAWAL_WITHOUT_CONTACT_ACTIVE
        ) {
            // Example: ttl 900 at 14:00:00 gives 14:15; the minute count uses integer division of
            // the remaining milliseconds, so a value slightly under 900000 ms shows 14 minutes.
            gc.add(Calendar.SECOND, ttl)
            dateString = formatDate(gc.time)
            // Both active types use the WITH_CONTACT_ACTIVE text, with the expiry string inserted
            // as its argument.
            binding.withdrawalStatus.text = String.format(
                getString(WITHDRAWAL_WITH_CONTACT_ACTIVE.statusStringID),
                dateString
            )
            binding.withdrawalStatus.background = ContextCompat.getDrawable(
                this, R.drawable.shape_activity_detail_highlight_green
            )
            binding.acWithdrawalDetailsTvHowTo.visibility = View.VISIBLE
            binding.buttonsArea.visibility = View.VISIBLE
            binding.withdrawalCode.text = CommonUtils.getFormattedWithdrawalCode(code, false)

        } else if (opStatus != null) {
            // Finished operations base the row date on statusDate, not on ttl.
            gc.time = statusDate
            binding.withdrawalStatus.text = getString(opStatus?.statusStringID!!)

            binding.withdrawalStatus.background =
                ContextCompat.getDrawable(this, R.drawable.shape_activity_detail_highlight_grey)
            binding.acWithdrawalDetailsTvHowTo.visibility = View.INVISIBLE

            binding.rowStatus.visibility = View.VISIBLE
            // Completed today gives the "completed today at" title; otherwise any status dated
            // yesterday gives the "completed yesterday" title. Any other case uses the status's
            // own title with a date preposition, or null when that title id is -1.
            binding.rowStatus.textTitle = (
                if ((opStatus == WITHDRAWAL_WITH_CONTACT_COMPLETED ||
                            opStatus == WITHDRAWAL_WITHOUT_CONTACT_COMPLETED)
                    && gc.time.isToday()
                ) getString(R.string.withdrawalDetailsCompletedTodayAt) else {
                    if (gc.time.isYesterday()) getString(R.string.withdrawalDetailsCompletedYesterday) else {
                        opStatus?.let {
                            if (it.operationTitleID != -1) {
                                getString(
                                    it.operationTitleID,
                                    DateUtils.getPreposition(gc.time, this)
                                )
                            } else null
                        }
                    }
                }
            )
            binding.rowStatus.textValue = (
                gc.time.getFormattedDate(this)
            )

            binding.withdrawalCode.text = CommonUtils.getFormattedWithdrawalCode(code)

        } else {

            binding.withdrawalCode.text = CommonUtils.getFormattedWithdrawalCode(code)

        }
        // The detail container is made visible in all three branches.
        binding.withdrawalDetailCl.visibility = View.VISIBLE
        // A known contact is shown as shared by the owner; without one, the share warning appears
        // only for a fresh withdrawal with a positive amount whose status is not EXPIRED.
        contact?.let {
            setContactData(contact!!, true)
        } ?: run {
            if (comingFrom == WITHDRAWAL &&
                amount != null &&
                amount!! > 0 && !isWithdrawalCodeExpired()
            ) {
                binding.infoShareCode.text =
                    getString(
                        R.string.withdrawalDetailsWarning,
                        amount?.getFormattedAmount(currencyCode) ?: ""
                    )
                binding.infoShareCode.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called only when the details say a receipt exists; the click handler needs both
     * operationPlayerCode and the type code to be non-null.
     */
    private fun setReceiptIcon(operationTypeCode: EnumOperationTypeCode?) {
        if (shouldShowReceiptButton()) {
            binding.buttonReceipt.visibility = View.VISIBLE
        } else {
            binding.buttonReceipt.visibility = View.GONE
        }

        binding.buttonReceipt.setSingleOnClickListener {
            presenter.getReceipt(operationPlayerCode!!, operationTypeCode!!)
        }
    }

    /**
     * Receipts are offered only for completed withdrawals, of either type, that the user owns.
     */
    private fun shouldShowReceiptButton(): Boolean {
        return (opStatus == WITHDRAWAL_WITHOUT_CONTACT_COMPLETED ||
                opStatus == WITHDRAWAL_WITH_CONTACT_COMPLETED)
                && isOwner
    }

    private fun setShareButtonVisibility() {
        if (shouldShowShareButton()) {
            binding.buttonShare.visibility = View.VISIBLE
        } else {
            binding.buttonShare.visibility = View.GONE
        }
    }

    /**
     * Sharing requires ownership and either a fresh withdrawal with no status yet or an active
     * status of either type.
     */
    private fun shouldShowShareButton(): Boolean {
        return isOwner && ((comingFrom == WITHDRAWAL && opStatus == null) ||
                opStatus == WITHDRAWAL_WITH_CONTACT_ACTIVE ||
                opStatus == WITHDRAWAL_WITHOUT_CONTACT_ACTIVE)
    }

    /**
     * A null amount leaves the amount text null; the masked PAN is reformatted with the
     * card-number mask, and a null card leaves the row value null.
     */
    private fun fillInfo() {
        binding.withdrawalAmount.text = amount?.getFormattedAmount(currencyCode)
        binding.rowCard.setCardImage(mCard?.cardBitmap)
        binding.rowCard.textValue = (
            mCard?.maskedPan?.let {
                it.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
            }
        )
    }

    private fun setClickListeners() {
        binding.acWithdrawalDetailsTvHowTo.setSingleOnClickListener { presenter.goToInstructions() }
        binding.btClose.setSingleOnClickListener { presenter.finish() }
        binding.buttonShare.setSingleOnClickListener {

            // Arriving from anywhere other than ACTIVITIES or WITHDRAWAL logs the share event with
            // a null action.
            val action = if (comingFrom == ACTIVITIES) {
                MBWayAnalyticsAction.SHARE_WITHDRAWAL_CDE_ACTIVITY_DTL
            } else if (comingFrom == WITHDRAWAL) {
                MBWayAnalyticsAction.SHARE_WITHDRAWAL_CDE
            } else {
                null
            }
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.WITHDRAWAL_MONEY,
                action
            )
            presenter.shareCode(amount, code, dateString)
        }
        // Cancel is offered only outside the fresh-withdrawal path and only when there is an
        // operation key to cancel; the dialog shows the amount, or 0 when it is null.
        if (comingFrom != WITHDRAWAL && operationPlayerCode != null) {
            binding.buttonCancel.visibility = View.VISIBLE

            binding.buttonCancel.setSingleOnClickListener {
                EnumDialogs.WithdrawalCancel.show(
                    this,
                    amount ?: 0,
                    currencyCode
                ) {
                    presenter.cancelCode(operationPlayerCode)
                    // The dialog callback returns true after asking the presenter to cancel the
                    // code.
                    true
                }
            }
        }
    }

    /**
     * Produces a leading space, then HH:mm, then the minutes suffix, e.g. " 14:15 (14 minutos)".
     */
    private fun formatDate(date: Date): String =
        " " + DateUtils.getDateForSpecificFormat(date, "HH:mm") + getMinutesTilExpire(date)

    /**
     * Long division truncates toward zero, so an expiry 90 s in the past gives -1 and one 59 s
     * ahead gives 0.
     */
    private fun getMinutesTilExpire(expiration: Date): String {
        val difference = expiration.time - Date().time
        return " (" + difference / 1000 / 60 + " minutos)"
    }

    /**
     * Only WITH_CONTACT_ACTIVE maps to WITH_CONTACT_CANCELED; every other value, null included,
     * becomes WITHOUT_CONTACT_CANCELED. The banner is then redrawn and the details are fetched
     * again.
     */
    override fun onCanceled() {
        opStatus = if (opStatus == WITHDRAWAL_WITH_CONTACT_ACTIVE) {
            WITHDRAWAL_WITH_CONTACT_CANCELED
        } else {
            WITHDRAWAL_WITHOUT_CONTACT_CANCELED
        }
        checkOperationStatus()
        presenter.getActivityDetails(operationPlayerCode)
    }

    /**
     * The card may be null; fillInfo and checkOperationStatus still run, so the banner is drawn
     * even without card data.
     */
    override fun onCardDataResponse(card: Card?) {
        mCard = card
        fillInfo()
        checkOperationStatus()
    }

    /**
     * Copies the stored activity into the fields, then triggers the card lookup that ends in
     * checkOperationStatus; operationStatus and hasReceipt must be non-null here.
     */
    override fun onActivityDetailResponse(activityDetail: ActivityDetailsMBWAY) {
        amount = activityDetail.amount
        currencyCode = activityDetail.currencyCode
        code = activityDetail.codeCiphered
        isOwner = activityDetail.owner
        binding.withdrawDetailsLayout.visibility = View.VISIBLE
        // A missing statusDate or date keeps the previous value instead of clearing it.
        activityDetail.statusDate?.let {
            statusDate = it
        }
        activityDetail.date?.let {
            operationDate = it
        }
        // A missing type code is treated as WITHDRAWAL_WITHOUT_CONTACT when deriving opStatus.
        opStatus = EnumActivitiesOperationStatus.getEnumActivitiesOperationStatus(
            activityDetail.operationTypeCode ?: EnumOperationTypeCode.WITHDRAWAL_WITHOUT_CONTACT,
            true, activityDetail.operationStatus!!
        )
        presenter.getCardByIdc(activityDetail.idc)
        setShareButtonVisibility()
        if (activityDetail.hasReceipt!!) {
            setReceiptIcon(activityDetail.operationTypeCode)
        }
        if (activityDetail.operationTypeCode == EnumOperationTypeCode.WITHDRAWAL_WITH_CONTACT) {
            // The owner sees the destination alias and a non-owner sees the origin alias, so each
            // side is shown the other party.
            val destinationAlias =
                if (activityDetail.owner)
                    activityDetail.destinationAlias
                else
                    activityDetail.originAlias
            presenter.loadContactData(destinationAlias!!, activityDetail.owner)
        } else if (activityDetail.operationTypeCode == EnumOperationTypeCode.WITHDRAWAL_WITHOUT_CONTACT) {
            // For non-owners the warning row is left as it was.
            if (activityDetail.owner) {
                if (activityDetail.activityOperationStatus == WITHDRAWAL_WITHOUT_CONTACT_ACTIVE) {
                    binding.infoShareCode.text =
                        getString(
                            R.string.withdrawalDetailsWarning,
                            activityDetail.amount.getFormattedAmount(currencyCode)
                        )
                    binding.infoShareCode.visibility = View.VISIBLE
                } else {
                    binding.infoShareCode.visibility = View.GONE
                }
            }
        }
        setupCardInformationView(activityDetail.owner)
        setupOperationCreationDate(
            activityDetail.operationTypeCode,
            activityDetail.owner,
            activityDetail.date
        )
        setupWallet(activityDetail.serviceProvider)
        setupCancelButtonVisibility(activityDetail.owner, activityDetail.operationStatus)
    }

    /**
     * Hidden when the provider or its wallet name is null or empty.
     */
    private fun setupWallet(serviceProvider: ServiceProvider?) {
        if (serviceProvider?.walletName.isNullOrEmpty()) {
            binding.rowWallet.visibility = View.GONE
        } else {
            binding.rowWallet.textValue = serviceProvider?.walletName
            binding.rowWallet.visibility = View.VISIBLE
        }
    }


    /**
     * Fills the fields from a pending operation; a null operation or withdrawal info leaves
     * amount, code and the participant null and isOwner false.
     */
    override fun onPendingOpResponse(pendingOp: PendingOperationApp?) {
        amount = pendingOp?.withDrawalInfo?.amount
        pendingOp?.withDrawalInfo?.let {
            currencyCode = it.currencyCode
        }
        code = pendingOp?.withDrawalInfo?.code
        isOwner = (pendingOp?.withDrawalInfo?.isWithdrawalMBWayOperationOwner == true)
        // This first call uses the previous opStatus; the call after opStatus is updated sets the
        // final visibility.
        setShareButtonVisibility()
        binding.withdrawDetailsLayout.visibility = View.VISIBLE

        pendingOp?.withDrawalInfo?.let {
            ttl = it.timeToLive
        }

        val operationStatus =
            EnumOperationStatus.getEnumActivityStatus(pendingOp?.withDrawalInfo?.operationStatusCode)
        // Compared before opStatus is overwritten; e.g. an opStatus of null and a new status of
        // ACTIVE compare unequal, so the flag is true.
        presenter.isStateChanged = opStatus?.operationStatus != operationStatus
        operationStatus?.let {
            opStatus = EnumActivitiesOperationStatus.getEnumActivitiesOperationStatus(
                EnumOperationTypeCode.WITHDRAWAL_WITHOUT_CONTACT,
                true, it
            )
        }
        setShareButtonVisibility()
        presenter.getCardByIdc(pendingOp?.withDrawalInfo?.idc)
        // A non-empty participant alias loads the contact; otherwise the warning needs a positive
        // amount and a status other than EXPIRED.
        if (pendingOp?.withDrawalInfo?.participantAliasName != null &&
            pendingOp.withDrawalInfo?.participantAliasName != ""
        ) {
            val alias = AliasObject()
            alias.setAliasName(pendingOp.withDrawalInfo?.participantAliasName)
            presenter.loadContactData(alias, pendingOp.withDrawalInfo.isWithdrawalMBWayOperationOwner)
        } else {
            if (pendingOp?.withDrawalInfo?.amount != null &&
                pendingOp.withDrawalInfo.amount!! > 0 && !isWithdrawalCodeExpired()
            ) {
                binding.infoShareCode.text =
                    getString(
                        R.string.withdrawalDetailsWarning, pendingOp.withDrawalInfo?.let {
                            it.amount.getFormattedAmount(currencyCode)
                        } ?: ""
                    )
                binding.infoShareCode.visibility = View.VISIBLE
            }
        }

        setupCardInformationView(pendingOp?.withDrawalInfo?.isWithdrawalMBWayOperationOwner == true)
        setupCancelButtonVisibility(
            pendingOp?.withDrawalInfo?.isWithdrawalMBWayOperationOwner == true,
            EnumOperationStatus.getEnumActivityStatus(pendingOp?.withDrawalInfo?.operationStatusCode)
        )
    }

    /**
     * Only hides the card row; it never shows it again for owners.
     */
    private fun setupCardInformationView(isOwner: Boolean) {
        if (!isOwner) {
            binding.rowCard.visibility = View.GONE
        }
    }

    /**
     * Cancel appears only for an ACTIVE operation owned by the user and not on the
     * fresh-withdrawal path.
     */
    private fun setupCancelButtonVisibility(
        isOwner: Boolean,
        operationStatus: EnumOperationStatus?
    ) {
        binding.buttonCancel.visibility =
            if (operationStatus == EnumOperationStatus.ACTIVE && isOwner && comingFrom != WITHDRAWAL)
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * The creation date row exists only for withdrawals with a contact; the title text differs for
     * owner and non-owner.
     */
    private fun setupOperationCreationDate(
        operationTypeCode: EnumOperationTypeCode?,
        isOwner: Boolean,
        creationDate: Date?
    ) {
        if (operationTypeCode == EnumOperationTypeCode.WITHDRAWAL_WITH_CONTACT && creationDate != null) {
            binding.rowDate.textTitle = (
                if (isOwner)
                    getString(R.string.adWDOperationDateOwner, DateUtils.getPreposition(creationDate, this))
                else
                    getString(R.string.adWDOperationDate, DateUtils.getPreposition(creationDate, this))
            )
            binding.rowDate.textValue = creationDate.getFormattedDate(this)
            binding.rowDate.visibility = View.VISIBLE
        } else {
            binding.rowDate.visibility = View.GONE
        }
    }

    /**
     * With no contact name the title falls back to the alias formatted as a phone number; the
     * destination is then the name with the formatted alias in brackets on a second line.
     */
    override fun setContactData(contact: Contact, isOwner: Boolean) {
        val contactName = contact.name ?: contact.aliasName.getFormattedPhoneNumber(
            true,
            false
        )
        val destination = contactName + "\n(" + contact.aliasName.getFormattedPhoneNumber() + ")"
        binding.rowDestination.visibility = View.VISIBLE
        binding.rowDestination.textValue = destination
        // The image is shown for MB WAY contacts, and always for non-owners.
        binding.rowDestination.showCardImage = contact.isMBWay || !isOwner
        binding.rowDestination.textTitle = (
            getString(
                if (isOwner)
                    R.string.withdrawalDetailsSharedWith
                else
                    R.string.withdrawalDetailsSharedBy
            )
        )
        // Owners sharing with a non-MB WAY contact get the SMS warning as a subtitle, styled with
        // an italic span over the whole appended text.
        if (isOwner && !contact.isMBWay) {
            binding.rowDestination.textSubTitle = (
                SpannableString.valueOf(
                    SpannableStringBuilder().apply {
                        val boldStyle = StyleSpan(Typeface.ITALIC)
                        val start: Int = this.length
                        this.append(getString(R.string.withdrawalDetailsSMSWarning))
                        this.setSpan(boldStyle, start, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                )
            )
        }
    }

    /**
     * True only when the status is known and EXPIRED; a null opStatus counts as not expired.
     */
    private fun isWithdrawalCodeExpired(): Boolean {
        return opStatus?.operationStatus == EnumOperationStatus.EXPIRED
    }

}

/*
 * Shows a pending or past request to associate a loyalty programme and lets the user accept or
 * refuse it while choosing a card. The activity builds a scene, hands two intent extras to the
 * presenter and asks it to load details. updateViews then fills the name, badge, date, status,
 * terms and card rows according to the operation status, and only then reveals the layout. A card
 * chosen on another screen comes back through onActivityResult. That result is stored on the
 * presenter and only the card row is redrawn.
 */
package pt.sibs.android.mbway.mobileui.associatoractivitydetails

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityAssociatorDetailsBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.LinkTouchMovementMethod
import pt.sibs.android.mbway.mobileui.shared.TouchableSpan
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.mobileui.shared.isToday
import pt.sibs.android.mbway.mobileui.shared.isYesterday
import pt.sibs.android.mbway.presentation.associatoractivitydetails.AssociatorActivityDetailsContract
import pt.sibs.android.mbway.presentation.associatoractivitydetails.AssociatorActivityDetailsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class AssociatorActivityDetailsActivity : BaseActivity(), AssociatorActivityDetailsContract.View {
    override lateinit var presenter: AssociatorActivityDetailsContract.Presenter
    lateinit var binding: ActivityAssociatorDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Constructing the scene is the only step before presenter is first read below. Because
        // presenter is lateinit, reading it while still unassigned throws
        // UninitializedPropertyAccessException.
        AssociatorActivityDetailsScene(this)
        setContentView(R.layout.activity_associator_details)
        // Binding looks up the root view inside the layout just inflated, so it must come after
        // setContentView.
        binding = ActivityAssociatorDetailsBinding.bind(findViewById(R.id.associatiorActivityLayout))

        setListeners()

        // Kept hidden until updateViews has filled every row, so no empty rows are shown while
        // details load.
        binding.associatiorActivityLayout.visibility = View.GONE

        val operationPlayerCode = intent.getStringExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey)
        // A missing player code becomes an empty string rather than null.
        presenter.operationPlayerCode = operationPlayerCode ?: ""

        // A missing extra falls back to SPLASH_SCREEN. An extra of another type makes the cast
        // throw ClassCastException.
        val comingFrom = intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures?
        presenter.comingFrom = comingFrom ?: EnumFeatures.SPLASH_SCREEN

        // Must run after both presenter fields are set, since loading may rely on them.
        presenter.loadActivityDetails()
    }

    /**
     * Called from onCreate and again from updateViews, so the click handlers are attached twice to
     * the same buttons.
     */
    private fun setListeners() {
        val btnNegative = findViewById<View>(R.id.solidButtons_negativeButton)

        btnNegative.setSingleOnClickListener {
            // Refusing goes through a confirmation dialog first. Before details load, the
            // programme description shown there is an empty string.
            EnumDialogs.AssociatorRefuse.show(this, presenter.activityDetails?.loyaltyProgrammeDesc ?: "") {
                presenter.rejectAssociation()
                true
            }
        }

        val btnPositive = findViewById<View>(R.id.solidButtons_positiveButton)

        btnPositive.setSingleOnClickListener {
            // Accepting calls the presenter directly, without a confirmation dialog.
            presenter.confirmAssociation()
        }
    }

    /**
     * Fills every section from one details object. For example, a COMPLETED request shows the
     * badge when a status exists, hides the accept/refuse container, shows both date rows, and
     * shows the card row read-only.
     */
    override fun updateViews(activityDetails: ActivityDetailsMBWAY) {
        showMainToolbar(R.string.associatorAuthenticationTitle) { presenter.goToFaq() }

        findViewById<AppCompatButton>(R.id.solidButtons_negativeButton).text =
            getString(R.string.strongAuthenticationButtonRefuse)
        findViewById<AppCompatButton>(R.id.solidButtons_positiveButton).text =
            getString(R.string.associatorAuthenticationAcceptButton)

        binding.associatorName.text = activityDetails.loyaltyProgrammeDesc

        with (binding.statusBadge) {
            // The badge is hidden when the details carry no activity status.
            visibility = if (activityDetails.activityOperationStatus != null) View.VISIBLE else View.GONE

            activityDetails.activityOperationStatus?.let {
                // A value of -1 means no resource, so the badge keeps its current text or tint.
                if (it.statusStringID != -1)
                    text = getString(it.statusStringID)

                if (it.statusColorID != -1)
                    backgroundTintList = ContextCompat.getColorStateList(this@AssociatorActivityDetailsActivity, it.statusColorID)
            }
        }

        // The accept and refuse buttons are offered only while the request is PENDING.
        binding.bottomContainer.visibility = if (activityDetails.operationStatus == EnumOperationStatus.PENDING
        ) View.VISIBLE else View.GONE

        setupDateRow(activityDetails)
        setStatusRow(activityDetails)
        setListeners()
        setupTermsLink()
        setupCardRow()

        binding.associatiorActivityLayout.visibility = View.VISIBLE
    }

    /**
     * The date row is hidden for REFUSED requests. The title says today, yesterday or a plain
     * date. A null date fails both checks, uses the plain title and leaves the value null.
     */
    private fun setupDateRow(activityDetails: ActivityDetailsMBWAY) {
        binding.creationDateRow.visibility = if (activityDetails.operationStatus == EnumOperationStatus.REFUSED) View.GONE else View.VISIBLE

        when {
            activityDetails.date?.isToday() == true ->
                binding.creationDateRow.textTitle = getString(R.string.associatorRequestTodayAt)

            activityDetails.date?.isYesterday() == true ->
                binding.creationDateRow.textTitle = getString(R.string.associatorRequestYesterday)

            else ->
                binding.creationDateRow.textTitle = getString(R.string.associatorRequestAt)
        }

        binding.creationDateRow.textValue = activityDetails.date?.getFormattedDate(this)
    }

    /**
     * The status row is hidden for PENDING requests. Each of the four final statuses picks a
     * today, yesterday or plain-date title from statusDate. Any other status gets an empty title.
     * For example, REJECTED with a statusDate of yesterday shows
     * associatorRequestRejectedYesterday.
     */
    private fun setStatusRow(activityDetails: ActivityDetailsMBWAY) {
        binding.statusRow.visibility = if (activityDetails.operationStatus == EnumOperationStatus.PENDING) View.GONE else View.VISIBLE

        binding.statusRow.textTitle = when (activityDetails.operationStatus) {
            EnumOperationStatus.COMPLETED -> {
                when {
                    activityDetails.statusDate?.isToday() == true ->
                        getString(R.string.associatorRequestCompleteTodayAt)

                    activityDetails.statusDate?.isYesterday() == true ->
                        getString(R.string.associatorRequestCompleteYesterday)

                    else ->
                        getString(R.string.associatorRequestCompleteAt)
                }
            }

            EnumOperationStatus.EXPIRED -> {
                when {
                    activityDetails.statusDate?.isToday() == true ->
                        getString(R.string.associatorRequestExpiredTodayAt)

                    activityDetails.statusDate?.isYesterday() == true ->
                        getString(R.string.associatorRequestExpiredYesterday)

                    else ->
                        getString(R.string.associatorRequestExpiredAt)
                }
            }

            EnumOperationStatus.REFUSED -> {
                when {
                    activityDetails.statusDate?.isToday() == true ->
                        getString(R.string.associatorRequestErrorTodayAt)

                    activityDetails.statusDate?.isYesterday() == true ->
                        getString(R.string.associatorRequestErrorYesterday)

                    else ->
                        getString(R.string.associatorRequestErrorAt)
                }
            }

            EnumOperationStatus.REJECTED -> {
                when {
                    activityDetails.statusDate?.isToday() == true ->
                        getString(R.string.associatorRequestRejectedTodayAt)

                    activityDetails.statusDate?.isYesterday() == true ->
                        getString(R.string.associatorRequestRejectedYesterday)

                    else ->
                        getString(R.string.associatorRequestRejectedAt)
                }
            }

            else -> ""
        }

        binding.statusRow.textValue = activityDetails.statusDate?.getFormattedDate(this)
    }

    /**
     * The card row appears only for PENDING and COMPLETED requests. For example, an EXPIRED
     * request hides the row and returns before any card data is touched.
     */
    private fun setupCardRow() {
        if (presenter.activityDetails?.operationStatus != EnumOperationStatus.PENDING
            && presenter.activityDetails?.operationStatus != EnumOperationStatus.COMPLETED) {
            binding.cardSelectorRow.visibility = View.GONE
            return
        } else {
            binding.cardSelectorRow.visibility = View.VISIBLE
        }

        // With no selected card, the row keeps whatever text and image it already had.
        presenter.selectedCard?.let {
            binding.cardSelectorRow.let { cardSelectorRow ->
                cardSelectorRow.textValue =
                    it.maskedPan.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                cardSelectorRow.setCardImage(it.cardBitmap)
            }
        }

        // A COMPLETED request shows the card read-only: the listener is replaced with a no-op,
        // clicks are disabled and the arrow is hidden. A PENDING request lets the user pick
        // another card through the presenter.
        if (presenter.activityDetails?.operationStatus != EnumOperationStatus.PENDING) {
            binding.cardSelectorRow.setSingleOnClickListener {}
            binding.cardSelectorRow.isClickable = false
            binding.cardSelectorRow.showArrowImage = false
        } else {
            binding.cardSelectorRow.isClickable = true
            binding.cardSelectorRow.setSingleOnClickListener {
                presenter.selectCard()
            }
        }
    }

    private fun setupTermsLink() {
        // The clickable part spans characters 52 up to, but excluding, 70 of this string resource.
        // The string must be at least 70 characters long, or setSpan throws.
        val termsLinkText = SpannableString(getString(R.string.associatorAuthenticationProgramTerms))

        val regularFont = FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowRegular)
        val boldFont = FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowBold)

        // Makes the terms part of the text clickable
        termsLinkText.setSpan(object : TouchableSpan(regularFont, boldFont) {
                                          override fun onClick(widget: View) {
                                              presenter.termsAndConditions()
                                          }
                                      }, 52, 70, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvTermsAndConditions.text = termsLinkText
        // Without this movement method, the span's onClick never receives touch events.
        binding.tvTermsAndConditions.movementMethod = LinkTouchMovementMethod()
    }

    /**
     * Back navigation is delegated to the presenter instead of finishing the activity here.
     */
    override fun onGoBack() {
        presenter.goBack()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 with RESULT_OK is handled. Every result, handled or not, is still
        // passed to super afterwards.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val cardIdc = data?.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
            // A missing extra becomes an empty idc. If getCardByIdc returns null for it, the
            // double-bang throws NullPointerException.
            CardsWrapperUtil.getCardByIdc(cardIdc)!!.toCardViewModel(true).apply {
                presenter.selectedCard = this
            }

            // Only the card row is redrawn, since the selected card is the only value that
            // changed.
            setupCardRow()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}

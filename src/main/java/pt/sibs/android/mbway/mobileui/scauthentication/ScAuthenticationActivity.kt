/*
 * Shows an operation waiting for strong authentication (merchant, amount, description, wallet,
 * status and an optional countdown) and lets the user confirm or refuse it. onCreate binds the
 * layout, builds the scene, hides the layout, copies the intent extras into the presenter and then
 * asks the presenter for the activity details. updateViews is the view callback that fills every
 * row, shows the layout, and wires the buttons and timer to the presenter. The presenter and this
 * activity share the operation data: some rows read the updateViews argument, others read
 * presenter.activityDetails.
 */
package pt.sibs.android.mbway.mobileui.scauthentication

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.gson.Gson
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.presentermodels.activitieslist.activitydetails.transfer.ActivityDetailsResponsePresenterModel
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityPaymentScaBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.getFormattedDate
import pt.sibs.android.mbway.presentation.scauthentication.ScAuthenticationContract
import pt.sibs.android.mbway.presentation.scauthentication.ScAuthenticationScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ScAuthenticationActivity : BaseActivity(), ScAuthenticationContract.View {

    /**
     * Read by parseBundle straight after the scene is built, so it must be assigned by then or the
     * lateinit read throws.
     */
    override lateinit var presenter: ScAuthenticationContract.Presenter

    private lateinit var binding: ActivityPaymentScaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_sca)
        binding = ActivityPaymentScaBinding.bind(findViewById(R.id.scaActivityLayout))
        // The scene has to set presenter here, because the next steps use it.
        ScAuthenticationScene(this)
        // Kept hidden until updateViews fills the rows and makes it visible, so a half-filled
        // screen is never shown.
        binding.scaActivityLayout.visibility = View.GONE
        // Runs before getActivityDetails so the presenter already holds the player code, origin,
        // merchant URL and initial model when it loads details.
        parseBundle()
        presenter.getActivityDetails()
    }

    override fun updateViews(activityDetails: ActivityDetailsMBWAY) {
        // The title depends on status and amount. For example, PENDING with amount 12.5 gives the
        // nav bar title with value, while COMPLETED with amount 0 gives the list title without
        // value.
        showMainToolbar(
            getString(
                when (activityDetails.operationStatus) {
                    EnumOperationStatus.PENDING -> if (activityDetails.amount > 0) R.string.strongAuthenticationNavBarTitle else R.string.strongAuthenticationNavBarTitleWithoutValue
                    else -> if (activityDetails.amount > 0) R.string.strongAuthenticationActivityListTitle else R.string.strongAuthenticationActivityListTitleWithoutValue
                }
            )
        )
        binding.scaActivityLayout.visibility = View.VISIBLE
        binding.rowMerchant.textValue = activityDetails.merchantName
        // When amount is zero or negative, this row is left as is here and setLabelsVisibility
        // hides it.
        if (activityDetails.amount > 0) {
            try {
                binding.rowAmount.textValue = (
                    activityDetails.amount.getFormattedAmount(
                        activityDetails.currencyCode,
                        addCurrencyCode = true,
                        showDecimalIfInteger = true
                    )
                )
                binding.rowAmount.visibility = View.VISIBLE
            } catch (e: RuntimeException) {
                binding.rowAmount.visibility = View.GONE
            }
        }
        // A null, empty or whitespace-only description hides the expandable row.
        if (activityDetails.description.isNullOrBlank()) {
            binding.descriptionExpand.visibility = View.GONE
        } else {
            binding.descriptionExpand.visibility = View.VISIBLE
            binding.descriptionExpand.textValue = activityDetails.description.toString()
        }
        findViewById<AppCompatButton>(R.id.solidButtons_negativeButton).text =
            getString(R.string.strongAuthenticationButtonRefuse)
        findViewById<AppCompatButton>(R.id.solidButtons_positiveButton).text =
            getString(R.string.strongAuthenticationButtonConfirm)
        // These steps come after the rows are filled. setListeners captures the details for the
        // refuse dialog, and setTimer only acts when the presenter has timer data.
        setStatusText(activityDetails)
        setLabelsVisibility(activityDetails)
        setupWallet()
        setListeners(activityDetails)
        setTimer()
    }

    private fun setStatusText(activityDetails: ActivityDetailsMBWAY) {
        // With no statusDate, both the date value and the preposition part of the title are empty.
        binding.rowStatus.textValue = activityDetails.statusDate?.getFormattedDate(this)
        // Statuses not listed here map to empty text, so the title is then just a space plus the
        // preposition.
        val statusText = when (activityDetails.operationStatus) {
            EnumOperationStatus.COMPLETED -> getString(R.string.strongAuthenticationStateSuccess)
            EnumOperationStatus.PENDING -> getString(R.string.strongAuthenticationStatePending)
            EnumOperationStatus.EXPIRED -> getString(R.string.strongAuthenticationStateExpired)
            EnumOperationStatus.REFUSED -> getString(R.string.strongAuthenticationStateUnableToAuthenticate)
            EnumOperationStatus.REJECTED -> getString(R.string.strongAuthenticationStateRefused)
            else -> ""
        }
        binding.rowStatus.textTitle = (
            statusText + " " + (activityDetails.statusDate?.let {
                DateUtils.getPreposition(
                    it,
                    this
                )
            } ?: "")
        )

        // The badge shows only when activityOperationStatus is present. An id of -1 skips that
        // setting and keeps the layout's default text or tint.
        binding.statusBadge.isVisible = activityDetails.activityOperationStatus != null
        activityDetails.activityOperationStatus?.apply {

            if (this.statusStringID != -1) {
                binding.statusBadge.text = getString(this.statusStringID)
            }

            if (this.statusColorID != -1) {
                binding.statusBadge.backgroundTintList = ContextCompat.getColorStateList(this@ScAuthenticationActivity, this.statusColorID)
            }
        }
    }

    private fun setLabelsVisibility(activityDetails: ActivityDetailsMBWAY) {
        // Only a pending operation keeps the confirm/refuse area and its explanation. Any other
        // status hides them and forces the status row visible.
        if (activityDetails.operationStatus == EnumOperationStatus.PENDING) {
            binding.bottomContainer.visibility = View.VISIBLE
            binding.descAuthentication.visibility = View.VISIBLE
        } else {
            binding.descAuthentication.visibility = View.GONE
            binding.bottomContainer.visibility = View.GONE
            binding.rowStatus.visibility = View.VISIBLE
        }

        // An amount of 0 or less hides the amount row, and an empty merchant name hides the
        // merchant row.
        if (activityDetails.amount <= 0) binding.rowAmount.visibility = View.GONE
        binding.rowMerchant.visibility = if (activityDetails.merchantName.length > 0) View.VISIBLE else View.GONE
    }

    fun setListeners(activityDetails: ActivityDetailsMBWAY) {
        findViewById<View>(R.id.solidButtons_positiveButton).setSingleOnClickListener {
            presenter.confirmSCA()
        }

        // The message depends on two checks, amount above 0 and merchant non-empty. For example,
        // amount 5 with merchant "" picks the WithoutMerchant text, and amount 0 with merchant ""
        // picks the text without both.
        val dialogMessage = if (activityDetails.amount > 0 && activityDetails.merchantName.length > 0) {
            R.string.strongAuthenticationPopup
        } else if (activityDetails.amount > 0 && activityDetails.merchantName.length == 0) {
            R.string.strongAuthenticationPopupWithoutMerchant
        } else if (activityDetails.amount <= 0 && activityDetails.merchantName.length > 0) {
            R.string.strongAuthenticationPopupWithoutValue
        } else {
            R.string.strongAuthenticationPopupWithoutMerchantAndValue
        }
        findViewById<View>(R.id.solidButtons_negativeButton).setSingleOnClickListener( {
            // The merchant name comes from presenter.activityDetails rather than the argument,
            // falling back to "". The callback rejects the operation and returns true.
            EnumDialogs.SCARefuse.show(
                this,
                dialogMessage,
                presenter.activityDetails?.merchantName ?: "",
                callback = {
                    presenter.rejectSCA()
                    true
                })
        })
    }

    private fun setupWallet() {
        // This is true when activityDetails, serviceProvider or walletName is null, so the !! in
        // the else branch only runs with details present.
        if (presenter.activityDetails?.serviceProvider?.walletName.isNullOrEmpty()) {
            binding.rowWallet.visibility = View.GONE
        } else {
            binding.rowWallet.textValue = presenter.activityDetails!!.serviceProvider?.walletName
            binding.rowWallet.visibility = View.VISIBLE
        }
    }

    private fun setTimer() {
        // Without timer data the countdown panel keeps its layout visibility. When the counter
        // ends, the presenter is told through onTimeFinished.
        presenter.getTimerData()?.let {
            binding.countDownPanel.visibility = View.VISIBLE
            binding.countDown.startCounter(it.totalTime, it.timeout) {
                presenter.onTimeFinished()
            }
        }
    }

    private fun parseBundle() {
        // Missing extras fall back to an empty player code, an empty merchant URL and
        // SPLASH_SCREEN as origin.
        presenter.operationPlayerCode = intent.getStringExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey) ?: ""
        @Suppress("DEPRECATION")
        presenter.comingFrom =
            intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures? ?: EnumFeatures.SPLASH_SCREEN

        presenter.merchantURL = intent.getStringExtra(NavigationBundleKeys.MERCHANT_URL.bundleKey) ?: ""

        // An absent JSON extra sets the initial model to null. If Gson throws, the method returns
        // and the model keeps its previous value, while the other fields above are already set.
        try {
            presenter.initialActivityDetailsPresenterModel =
                intent.getStringExtra(NavigationBundleKeys.INITIAL_ACTIVITY_DETAILS.bundleKey)?.let {
                    Gson().fromJson(it, ActivityDetailsResponsePresenterModel::class.java)
                }
        } catch (e: Exception) {
            return
        }
    }
}

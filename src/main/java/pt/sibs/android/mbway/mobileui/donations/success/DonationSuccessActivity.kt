/*
 * Shows the result screen after a donation and keeps it in step with late push notifications.
 * onCreate reads the intent extras into this activity's fields and into the presenter, then fills
 * the icon, texts, receipt button, balance widget and close button from them. When the presenter
 * reports that the donation is not finalized, the activity subscribes to
 * OperationFinishedObservable and passes each published notification to the presenter. The balance
 * widget is filled later, when the presenter calls onGetAccountBalanceResult.
 */
package pt.sibs.android.mbway.mobileui.donations.success

import android.os.Bundle
import android.view.View
import java.util.Observable
import java.util.Observer
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.presentermodels.balance.BalanceInContextResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFileTypeCode
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityDonationSuccessBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.donations.success.DonationsSuccessContract
import pt.sibs.android.mbway.presentation.donations.success.DonationsSuccessScene
import pt.sibs.android.mbway.presentation.payments.confirm.OperationFinishedObservable
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class DonationSuccessActivity : BaseActivity(), DonationsSuccessContract.View, Observer {
    override lateinit var presenter: DonationsSuccessContract.Presenter
    lateinit var binding: ActivityDonationSuccessBinding

    /**
     * These fields are filled only in parseBundle, from intent extras, and are read by the setup
     * methods that run after it.
     */
    var operationCode: String? = null
    var operationTypeCode: Int? = null
    var amount: Int? = null
    var cardIDC: String? = null
    lateinit var currencyCode: EnumCurrencyCode
    lateinit var organization: CharityOrganizationViewModel
    var fileCode: String? = null
    var fileTypeCode: EnumFileTypeCode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donation_success)
        // The root view can only be found after setContentView has inflated the layout, so this
        // line must come after it.
        binding = ActivityDonationSuccessBinding.bind(findViewById(R.id.activityDonationSuccessRoot))
        hideMainToolbar()

        DonationsSuccessScene(this)

        // parseBundle writes into the presenter, so the presenter must already be assigned here;
        // the only step before it is constructing the scene with this activity.
        parseBundle()
        // The setup methods read presenter.baseSDKResponse and the fields, so they must run after
        // parseBundle.
        setupViews()

        // The observer is added only in this case, while onDestroy always removes it;
        // java.util.Observable ignores removal of an observer it does not hold.
        if (presenter.donationNotFinalized()) {
            OperationFinishedObservable.addObserver(this)
        }
    }

    override fun onDestroy() {
        // The observer is removed before super.onDestroy, so no later notification reaches this
        // destroyed activity.
        OperationFinishedObservable.deleteObserver(this)
        super.onDestroy()
    }

    private fun setupViews() {
        setupImage()
        setupText()
        setupReceiptButton()
        setupBalanceInContext()
        setupCloseButton()
    }

    private fun setupReceiptButton() {
        // The button appears only when a file type extra was passed; a RECEIPT type gets the
        // receipt label and any other type gets the second label.
        fileTypeCode?.let {
            binding.receiptButtonLabel.text =
                if(it == EnumFileTypeCode.RECEIPT){
                    getString(R.string.donationDetailsButtonReceiptV2)
                } else{
                    getString(R.string.donationDetailsButtonSecondV2)
                }
            binding.receiptButtonLayout.visibility = View.VISIBLE
            binding.receiptButtonLayout.setSingleOnClickListener {
                // This needs a FILE_CODE extra whenever FILE_TYPE_CODE is present; a null fileCode
                // throws here on click.
                presenter.requestReceipt(fileCode!!)
            }
        }
    }

    private fun parseBundle() {
        // The cast to a non-null type needs this extra; if it is absent, the cast throws and the
        // screen does not open.
        presenter.baseSDKResponse = intent.getSerializableExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey) as BaseSDKResponse
        this.operationCode = intent.getStringExtra(NavigationBundleKeys.OPERATION_CODE.bundleKey)
        // Absent int extras give -1 for the operation type and 0 for the amount.
        this.operationTypeCode = intent.getIntExtra(NavigationBundleKeys.OPERATION_TYPE.bundleKey, -1)
        presenter.operationPlayerCode = intent.getStringExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey) ?: ""
        this.amount = intent.getIntExtra(NavigationBundleKeys.AMOUNT.bundleKey, 0)
        this.cardIDC = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
        this.currencyCode = intent.getSerializableExtra(NavigationBundleKeys.CURRENCY_CODE.bundleKey) as EnumCurrencyCode
        // A default organization stands in when none is passed, so setupText falls back to empty
        // name and contacts.
        this.organization = intent.getParcelableExtra(NavigationBundleKeys.ORGANIZATION.bundleKey) ?: CharityOrganizationViewModel()
        this.fileCode = intent.getStringExtra(NavigationBundleKeys.FILE_CODE.bundleKey)
        this.fileTypeCode =
            intent.getSerializableExtra(NavigationBundleKeys.FILE_TYPE_CODE.bundleKey) as EnumFileTypeCode?
    }


    private fun setupImage() {
        // Get Enum Icon based on the icon of the response
        val enumIcon = if (presenter.baseSDKResponse.icon == null || presenter.baseSDKResponse.icon?.isEmpty() == true)
            EnumIcons.SUCCESS
        else EnumIcons.getEnumIcons(presenter.baseSDKResponse.icon)


        // Icons that have an animation hide the static image and play the animation instead.
        if (enumIcon.animationID == null) {
            // If the icon has no animation
            binding.imageView.setImageResource(enumIcon.drawableID)
        } else {
            // If the icon has animation
            binding.animView.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
            binding.animView.setAnimation(enumIcon.animationID!!)
            binding.animView.playAnimation()
        }
    }

    private fun setupText() {
        val entityName = organization.name ?: ""
        val entityContacts = organization.contacts ?: ""
        // Placeholders are replaced literally; for example "Thank you, [%ENTITY_NAME%]" with name
        // "X" becomes "Thank you, X". A null title leaves the text null.
        binding.tvDonationSuccessTitle.text = presenter.baseSDKResponse.title?.replace("[%ENTITY_NAME%]", entityName)
        val description = presenter.baseSDKResponse.statusMessage
            ?.replace("[%ENTITY_NAME%]", entityName)?.replace("[%ENTITY_CONTACTS%]", entityContacts)
        binding.tvDonationSuccessDescription.text = description
    }

    private fun setupCloseButton() {
        binding.btn.setSingleOnClickListener {
            presenter.goToMain()
        }
    }

    private fun setupBalanceInContext() {
        // Setup available balance in context
        val card = presenter.getCardByIdc(cardIDC)

        // Only execute call if not timeout
        when (presenter.baseSDKResponse.statusCode) {
            // On a donation timeout the method returns before the balance widget is made visible
            // or given a callback.
            StatusCode.DONATION_TIMEOUT -> return
            else -> {

                // takeIf keeps only true, so a null or false permission returns early, and the
                // value below is always true.
                val isCardInhibHasBalance =
                    card?.cardInhibitionParameters?.isAllowedToGetABalance?.takeIf { it == true }
                        ?: return


                // The widget also needs the service parameter "iegabbc" to equal "1"; it reads as
                // "0" when missing.
                if (isCardInhibHasBalance && SDKUtils.getServiceParameter("iegabbc", "0") == "1") {
                    binding.availableBalanceViewDonations.visibility = View.VISIBLE
                    // A tap asks for the balance only when a card IDC was passed.
                    binding.availableBalanceViewDonations.setAccountBalanceClickCallback { cardIDC?.let { presenter.getAccountBalance(it) } }
                }
            }
        }
    }


    // Returns result of the get account balance
    override fun onGetAccountBalanceResult(
        viewModel: BalanceInContextViewModel?,
        response: BalanceInContextResponsePresenterModel
    ) {

        // The presenter's result is copied into the widget before showBalance draws it.
        binding.availableBalanceViewDonations.viewModel = viewModel
        binding.availableBalanceViewDonations.statusCode = response.statusCode
        binding.availableBalanceViewDonations.statusMessage = response.statusMessage
        binding.availableBalanceViewDonations.showBalance()
    }

    /**
     * Going back leads to the same place as the close button.
     */
    override fun onGoBack() {
        presenter.goToMain()
    }

    /**
     * Method that will be called when a notification is published to OperationFinishedObservable.
     */
    override fun update(o: Observable?, arg: Any?) {
        // The notification payload is passed to the presenter unchanged.
        presenter.processPushNotification(arg)
    }

}

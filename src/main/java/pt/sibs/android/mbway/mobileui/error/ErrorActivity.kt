/*
 * Shows a full-screen error built from intent extras: a title, a description, a button label and
 * an icon or animation, with generic texts used when the caller supplies none. onCreate runs
 * createScene, reads the extras into fields, fills the views and attaches listeners, then acts on
 * the status code. The primary button and back navigation pass the stored card fields and close
 * action to the presenter's navigate. For two card status codes a balance view can appear; tapping
 * it asks the presenter for the balance, and the answer arrives through onGetAccountBalanceResult.
 */
package pt.sibs.android.mbway.mobileui.error

import android.os.Bundle
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.getStringWithPlaceholdersReplaced
import pt.sibs.android.mbway.core.shared.parsedHtml
import pt.sibs.android.mbway.core.shared.getFormattedAmountWithoutDecimal
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityErrorBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.error.ErrorContract
import pt.sibs.android.mbway.presentation.error.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class ErrorActivity : BaseActivity(), ErrorContract.View {

    /**
     * Lateinit, so it must not be read before createScene runs; setListeners and the status-code
     * switch are the first steps that call it.
     */
    override lateinit var presenter: ErrorContract.Presenter

    private lateinit var binding: ActivityErrorBinding

    var errorCode: StatusCode? = null
    private var closeAction: EnumCloseAction = EnumCloseAction.DEFAULT
    var cardIdc: String? = null
    var cardNumber: String? = null
    var name: String? = null
    /**
     * Filled with getIntExtra and a default of -1, so after parseBundle it holds -1 rather than
     * null when the extra is absent; currencyCode and limit behave the same way.
     */
    var amount: Int? = null
    var currencyCode: Int? = null
    var contactName: String? = null
    var merchantName: String? = null
    var limit: Int? = null
    /**
     * Defaults to true. When the caller sends false, onGoBack and the no-email back button both do
     * nothing.
     */
    private var allowGoBack: Boolean = true
    /**
     * Only consulted in onGoBack, and only when allowGoBack is also true, to route back through
     * the presenter with closeAction instead of the default back handling.
     */
    private var goBackUsingCloseAction: Boolean = false

    private var stringExtraTitle: String? = null
    private var stringExtraDescription: String? = null
    private var stringExtraAction: String? = null
    private var stringExtraIcon: String? = null
    private var partialBold: String? = null

    /**
     * Both values are converted with toInt each time the title and description are built, so they
     * must hold integer text. The defaults "500" and "15000" apply when the service parameter is
     * absent.
     */
    private val minLimitAmount = SDKUtils.getServiceParameter("mnla", "500")
    private val maxLimitAmount = SDKUtils.getServiceParameter("mxla", "15000")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
        // The binding is bound to the already inflated root view instead of inflating a second
        // layout, so setContentView must come first.
        binding = ActivityErrorBinding.bind(findViewById(R.id.activityErrorRoot))

        hideMainToolbar()
        createScene()
        // parseBundle must run before setViews and setListeners, because both read the fields it
        // fills.
        parseBundle()
        setViews()
        setListeners()

        // Runs after the listeners are set, so for the two codes that show btnBack its click
        // handler is in place before the user can see it.
        when (errorCode) {
            StatusCode.WITHOUT_CONNECTIVITY -> presenter.showPopUpNoInternet()
            StatusCode.SERVICE_HAS_NO_EMAIL_DEFINED -> {
                binding.btnBack.visibility = View.VISIBLE
                binding.btnBack.setSingleOnClickListener {
                    if (allowGoBack) {
                        presenter.goBack()
                    }
                }
            }
            StatusCode.VERIFIED_MAX_ATTEMPTS_EXCEEDED -> {
                binding.btnBack.visibility = View.VISIBLE
                binding.btnBack.setSingleOnClickListener {
                    // At this point the back button ignores allowGoBack and always sends the user
                    // to the main screen with a sync.
                    presenter.navigate(EnumCloseAction.GO_TO_MAIN_AND_SYNC)
                }
            }

            else -> {}
        }
        // Returns the launching intent with RESULT_OK whatever the status code, so the caller gets
        // its own extras back.
        setResult(RESULT_OK, intent)
    }

    private fun parseBundle() {
        // A missing or mismatched extra gives null here, which falls through to the else branch of
        // the status-code switch.
        errorCode = intent.getSerializableExtra(NavigationBundleKeys.ERROR_CODE.bundleKey) as StatusCode?
        closeAction = EnumCloseAction.getCloseAction(
            intent.getIntExtra(
                NavigationBundleKeys.ERROR_ACTION.bundleKey,
                EnumCloseAction.DEFAULT.code
            )
        )
        cardIdc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
        cardNumber = intent.getStringExtra(NavigationBundleKeys.CARD_NUMBER.bundleKey)
        name = intent.getStringExtra(NavigationBundleKeys.CARD_NAME.bundleKey)
        amount = intent.getIntExtra(NavigationBundleKeys.AMOUNT.bundleKey, -1)
        currencyCode = intent.getIntExtra(NavigationBundleKeys.CURRENCY_CODE.bundleKey, -1)
        contactName = intent.getStringExtra(NavigationBundleKeys.CONTACT_NAME.bundleKey)
        merchantName = intent.getStringExtra(NavigationBundleKeys.MERCHANT_NAME.bundleKey)
        limit = intent.getIntExtra(NavigationBundleKeys.CARD_AMT_LIMIT.bundleKey, -1)
        allowGoBack = intent.getBooleanExtra(NavigationBundleKeys.ALLOW_GO_BACK.bundleKey, true)
        goBackUsingCloseAction = intent.getBooleanExtra(
            NavigationBundleKeys.GO_BACK_USING_CLOSE_ACTION.bundleKey,
            false
        )
        stringExtraTitle = intent.getStringExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey)
        stringExtraDescription =
            intent.getStringExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey)
        stringExtraAction = intent.getStringExtra(NavigationBundleKeys.ERROR_ACTION_TEXT.bundleKey)
        stringExtraIcon = intent.getStringExtra(NavigationBundleKeys.ERROR_MESSAGE_ICON.bundleKey)
        partialBold =
            intent.getStringExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION_PARTIAL_BOLD.bundleKey)
    }

    private fun setViews() {
        setTitleString()
        setDescriptionString()
        setActionString()
        setIcon()
    }

    private fun setIcon() {
        // If the extra is null or empty, the sad face is used. Otherwise the name is looked up in
        // EnumIcons; the empty-string fallback is only there for the compiler.
        val error = if (stringExtraIcon.isNullOrEmpty()) {
            EnumIcons.SAD_FACE
        } else {
            EnumIcons.getEnumIcons(stringExtraIcon ?: "")
        }
        // An icon with an animation swaps the static image for the animation view and plays it.
        // Otherwise only the drawable is set, and the visibility of both views is left as the
        // layout defines it.
        error.animationID?.let {
            binding.animView.visibility = View.VISIBLE
            binding.ivError.visibility = View.GONE
            binding.animView.setAnimation(it)
            binding.animView.playAnimation()
        } ?: run {
            binding.ivError.setImageResource(error.drawableID)
        }
    }

    private fun setActionString() {
        // An empty string counts as missing, so the button falls back to the default action text.
        binding.btnPrimary.text = stringExtraAction.takeIf { !it.isNullOrEmpty() }
            ?: getString(R.string.errorScreenDefaultAction)
    }

    private fun setDescriptionString() {
        // Generic text is used when both title and description are empty, or when either one is
        // the GENERIC_ERROR sentinel. For example, title "X" with description "GENERIC_ERROR"
        // shows the generic description, and setTitleString shows the generic title.
        binding.tvDescription.text = if (stringExtraTitle.isNullOrEmpty() && stringExtraDescription.isNullOrEmpty()) {
            getString(R.string.sdkGenericErrorMessage)
        } else if (stringExtraTitle == "GENERIC_ERROR" || stringExtraDescription == "GENERIC_ERROR") {
            getString(R.string.sdkGenericErrorMessage)
        } else {
            // The placeholders are filled from the parsed amount, currency, contact and merchant
            // plus both limit amounts, then the result is parsed as HTML. The title skips the HTML
            // step.
            stringExtraDescription.getStringWithPlaceholdersReplaced(
                this,
                amount,
                currencyCode,
                null,
                contactName,
                null,
                null,
                merchantName = merchantName,
                minLimit = minLimitAmount.toInt()
                    .getFormattedAmountWithoutDecimal(currencyCode ?: EnumCurrencyCode.EUR.code),
                maxLimit = maxLimitAmount.toInt()
                    .getFormattedAmountWithoutDecimal(currencyCode ?: EnumCurrencyCode.EUR.code),
            ).parsedHtml()
        }

        // Runs after the text has been set and is given the raw description, not the
        // placeholder-filled one, so any words it bolds are matched against the unreplaced text.
        partialBold?.let {
            ViewsUtils.setMultiWordsFont(
                binding.tvDescription,
                stringExtraDescription ?: "",
                listOf(it),
                FontUtils.getCustomTypeface(
                    this,
                    FontUtils.EnumFonts.BarlowBold
                )
            )
        }
    }

    private fun setTitleString() {
        binding.tvTitle.text =
                // handle no title or description as generic error
            if (stringExtraTitle.isNullOrEmpty() && stringExtraDescription.isNullOrEmpty()) {
                getString(R.string.sdkGenericErrorTitle)
            } else if (stringExtraTitle == "GENERIC_ERROR" || stringExtraDescription == "GENERIC_ERROR") {
                getString(R.string.sdkGenericErrorTitle)
            } else {
                stringExtraTitle.getStringWithPlaceholdersReplaced(
                    this,
                    amount,
                    currencyCode,
                    mainContactName = contactName,
                    merchantName = merchantName,
                    minLimit = minLimitAmount.toInt().getFormattedAmountWithoutDecimal(
                        currencyCode ?: EnumCurrencyCode.EUR.code
                    ),
                    maxLimit = maxLimitAmount.toInt().getFormattedAmountWithoutDecimal(
                        currencyCode ?: EnumCurrencyCode.EUR.code
                    ),
                )
            }
    }

    private fun setListeners() {
        binding.btnPrimary.setSingleOnClickListener {
            // For the no-email status, the passed close action is overridden so the primary button
            // always opens profile editing.
            if (errorCode == StatusCode.SERVICE_HAS_NO_EMAIL_DEFINED) {
                presenter.navigate(EnumCloseAction.GO_TO_EDIT_PROFILE, cardIdc, cardNumber, name, limit)
            } else {
                presenter.navigate(closeAction, cardIdc, cardNumber, name, limit)
            }
        }

        // The balance view stays hidden unless the card found for cardIdc allows balance queries
        // and the service parameter equals "1"; its default of "0" keeps the view hidden when the
        // parameter is missing.
        if (errorCode == StatusCode.LEGACY_CARD_ERROR_CHOOSE_ANOTHER || errorCode == StatusCode.CARD_INSUFFICIENT_BALANCE) {
            val isBalanceEnableByAcquirer =
                presenter.getCardByIdc(cardIdc)?.cardInhibitionParameters?.isAllowedToGetABalance == true
            if (isBalanceEnableByAcquirer && SDKUtils.getServiceParameter(
                    "iegabbc",
                    "0"
                ) == "1"
            ) {
                binding.availableBalanceView.visibility = View.VISIBLE

                binding.availableBalanceView.setAccountBalanceClickCallback {
                    // With a null cardIdc the tap does nothing. Otherwise the presenter fetches
                    // the balance and replies through onGetAccountBalanceResult.
                    cardIdc?.let { presenter.getAccountBalance(it) }
                }
            }
        }
    }

    override fun onGetAccountBalanceResult(
        balanceResult: BalanceInContextViewModel?,
        response: BaseSDKResponse
    ) {
        // The view model may be null; the response status code and message are handed over as
        // well, so the balance view can render either a balance or the reported status.
        binding.availableBalanceView.viewModel = balanceResult
        binding.availableBalanceView.statusCode = response.statusCode
        binding.availableBalanceView.statusMessage = response.statusMessage
        binding.availableBalanceView.showBalance()
    }

    override fun onGoBack() {
        // There are three outcomes: route through the presenter with closeAction, use the default
        // back handling, or do nothing when going back is not allowed.
        if (allowGoBack && goBackUsingCloseAction)
            presenter.navigate(closeAction, cardIdc, cardNumber, name, limit)
        else if (allowGoBack)
            super.onGoBack()
    }
}

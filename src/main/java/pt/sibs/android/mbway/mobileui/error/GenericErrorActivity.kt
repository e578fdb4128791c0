/*
 * Shows an error screen whose title, description, button text, icon, close action and status code
 * all come from intent extras. onCreate binds the layout, sets the default bottom-button listener,
 * reads the extras into the views and the two fields, and styles the window as full-screen red.
 * Last, it lets the status code pick a route for the bottom button. Navigation goes through the
 * presenter's navigate and router, so the presenter must be set before any click. The order
 * matters because the status-code step reads the errorCode that parseBundle sets.
 */
package pt.sibs.android.mbway.mobileui.error

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.shared.enums.EnumCloseAction
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityGenericErrorBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.pinrequest.PinAlertBuilder
import pt.sibs.android.mbway.mobileui.viewmodels.BalanceInContextViewModel
import pt.sibs.android.mbway.presentation.error.ErrorContract
import pt.sibs.android.mbway.presentation.error.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Full-screen error screen built from intent extras; the bottom button follows the close action,
 * unless its error code gives it a route of its own.
 */
class GenericErrorActivity : BaseActivity(), ErrorContract.View {

    /**
     * Only click lambdas read this, so it has to be set by the time a button is tapped; otherwise
     * lateinit throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: ErrorContract.Presenter
    lateinit var binding: ActivityGenericErrorBinding
    /**
     * Stays null when the intent has no code extra, and then logicWithErrorCode changes nothing.
     */
    var errorCode: StatusCode? = null
    /**
     * Holds DEFAULT until parseBundle replaces it with the value mapped from the intent.
     */
    var closeAction: EnumCloseAction = EnumCloseAction.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_error)
        // setContentView has already inflated the layout, so the binding attaches to its root view
        // instead of inflating a second copy.
        binding = ActivityGenericErrorBinding.bind(findViewById(R.id.activityGenricErrorRoot))
        hideMainToolbar()
        createScene()
        setListeners()
        // Must run before logicWithErrorCode, which reads the errorCode assigned here.
        parseBundle()
        val color = getColor(R.color.red_822a35)
        window.setBackgroundDrawable(ColorDrawable(color))
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Keep the content above the navigation bar on edge-to-edge devices
            window.decorView.setOnApplyWindowInsetsListener { v, insets ->
                val navigationBarsInsets = insets.getInsets(WindowInsets.Type.navigationBars())
                v.setBackgroundColor(Color.TRANSPARENT)
                // Example: a 48 px navigation bar gives 48 px of bottom padding, which lifts the
                // bottom button clear of the bar, while the top and sides stay at zero.
                v.setPadding(0, 0, 0, navigationBarsInsets.bottom)
                insets
            }
        }
        // Runs after setListeners, so for the listed codes the route set here is the last listener
        // given to btnBottom.
        logicWithErrorCode()

    }

    private fun parseBundle() {

        setTitleString(intent.getStringExtra(NavigationBundleKeys.ERROR_MESSAGE_TITLE.bundleKey))
        setDescriptionString(intent.getStringExtra(NavigationBundleKeys.ERROR_MESSAGE_DESCRIPTION.bundleKey))
        setActionString(intent.getStringExtra(NavigationBundleKeys.ERROR_ACTION_TEXT.bundleKey))
        setIcon(intent.getStringExtra(NavigationBundleKeys.ERROR_MESSAGE_ICON.bundleKey))
        // If the extra is absent, the mapping receives DEFAULT's code.
        closeAction = EnumCloseAction.getCloseAction(
            intent.getIntExtra(
                NavigationBundleKeys.ERROR_ACTION.bundleKey,
                EnumCloseAction.DEFAULT.code
            )
        )
        // An absent extra gives null, and a serializable of another type would throw
        // ClassCastException at this cast.
        errorCode =
            intent.getSerializableExtra(NavigationBundleKeys.ERROR_CODE.bundleKey) as StatusCode?

    }


    /**
     * Required by ErrorContract.View; this screen does nothing with balance results.
     */
    override fun onGetAccountBalanceResult(
        balanceResult: BalanceInContextViewModel?,
        response: BaseSDKResponse
    ) {
    }

    private fun logicWithErrorCode() {
        // With no code, or one not listed below, the bottom button keeps the close action that
        // setListeners gave it.
        errorCode?.let {
            when (it) {
                StatusCode.INVALID_TDA,
                StatusCode.APP_REMOVED,
                StatusCode.INVALID_APPLICATION_STATE,
                StatusCode.APP_NOT_REGISTERED,
                StatusCode.SERVICE_SUSPENDED_FRAUD,
                StatusCode.SERVICE_BLOCKED_BY_WRONG_CODAUT -> {
                    binding.btnBottom.setSingleOnClickListener { presenter.router.goToSplash() }
                }

                // This is the only code that also shows the forgot-PIN link before routing to
                // splash.
                StatusCode.SERVICE_SUSPENDED_BY_WRONG_CODAUTS -> {
                    setupForgotPin()
                    binding.btnBottom.setSingleOnClickListener { presenter.router.goToSplash() }
                }

                // Unlike the other listed codes, this one returns to the previous screen instead
                // of going to splash or number validation.
                StatusCode.INVALID_DEVICE -> {
                    binding.btnBottom.setSingleOnClickListener { presenter.router.back() }
                }

                StatusCode.SERVICE_BLOCKED_FRAUD,
                StatusCode.SERVICE_CANCELLED,
                StatusCode.SERVICE_REMOVED_WITHOUT_CARDS_MORE_THAN_6_MONTHS,
                StatusCode.SERVICE_REMOVED_BY_WRONG_CODAUTS -> {
                    binding.btnBottom.setSingleOnClickListener {
                        presenter.router.goToNumberValidation()
                    }
                }

                else -> {
                }

            }
        }
    }

    private fun setupForgotPin() {
        binding.tvForgotPin.visibility = View.VISIBLE
        binding.tvForgotPin.setSingleOnClickListener {
            PinAlertBuilder.createForgotPinAlert(this).show()
        }
    }

    /**
     * A null or empty id falls back to LOCKER_WHITE, and any other id is looked up through
     * getEnumIcons.
     */
    private fun setIcon(iconID: String?) {
        var icons: EnumIcons = EnumIcons.LOCKER_WHITE
        if (!iconID.isNullOrEmpty()) {
            icons = EnumIcons.getEnumIcons(iconID)
        }
        binding.ivError.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                icons.drawableID
            )
        )
    }


    private fun setActionString(stringExtra: String?) {
        // Both null and "" give the default action text, so this method never leaves the button
        // blank.
        binding.btnBottom.text = if (stringExtra.isNullOrEmpty()) {
            getString(R.string.errorScreenDefaultAction)
        } else {
            stringExtra
        }
    }

    private fun setSecondActionString(stringExtra: String?) {
        binding.btnTop.visibility = View.VISIBLE
        binding.btnTop.text = if (stringExtra.isNullOrEmpty()) {
            getString(R.string.errorScreenDefaultAction)
        } else {
            stringExtra
        }

    }

    private fun setDescriptionString(stringExtra: String?) {
        // Unlike the button text, a missing description has no default and just leaves the view
        // empty.
        binding.tvDescription.text = stringExtra ?: ""
    }

    private fun setTitleString(stringExtra: String?) {
        binding.tvTitle.text = stringExtra ?: ""
    }

    private fun setListeners() {
        binding.btnBottom.setSingleOnClickListener {
            // closeAction is read when the button is clicked, not when the listener is set, so the
            // value that parseBundle assigns afterwards is the one used.
            presenter.navigate(closeAction)
        }
    }
}

/*
 * Shows the outcome screen of a one-click activation, using a response object, a merchant name and
 * an operation status read from the launching intent. onCreate binds the layout, calls
 * createScene, reads the extras and then hands the status to the presenter. The two setupViewsFor
 * methods are the View callbacks for the rejected and completed outcomes, and both read the stored
 * response. Each callback ends in setupLayout, which fills the shared title and close button and
 * makes the root layout visible last.
 */
package pt.sibs.android.mbway.mobileui.oneclick.activation

import android.os.Bundle
import android.view.View

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.EnumOperationStatus
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getStringWithPlaceholdersReplaced
import pt.sibs.android.mbway.databinding.ActivityOneClickActivationFinishedBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.oneclick.activation.OneClickActivationFinishedContract
import pt.sibs.android.mbway.presentation.oneclick.activation.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class OneClickActivationFinishedActivity : BaseActivity(), OneClickActivationFinishedContract.View {

    /**
     * Every use goes through a safe call, so while this is null both handleStatus and close are
     * skipped without error.
     */
    override var presenter: OneClickActivationFinishedContract.Presenter? = null

    lateinit var binding: ActivityOneClickActivationFinishedBinding

    private var response: BaseSDKResponse? = null
    /**
     * Falls back to an empty string when the intent has no merchant name, so placeholder
     * replacement always gets a non-null value.
     */
    private var merchantName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_click_activation_finished)
        val rootView = findViewById<View>(R.id.oneClickActivationFinishedLayout)
        binding = ActivityOneClickActivationFinishedBinding.bind(rootView)

        createScene()

        merchantName =
            intent?.getStringExtra(NavigationBundleKeys.MERCHANT_NAME.bundleKey) ?: ""

        // Read before handleStatus because the view callbacks take the icon, status message,
        // action text and title from this response.
        response =
            intent?.getSerializableExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey) as BaseSDKResponse

        // The safe cast means a missing or differently typed status extra reaches the presenter as
        // null.
        presenter?.handleStatus(
            intent?.getSerializableExtra(
                NavigationBundleKeys.OPERATION_STATUS.bundleKey
            ) as? EnumOperationStatus
        )
    }

    /**
     * The rejected outcome uses a static icon resolved from the response's icon key and hides both
     * the animation and the description.
     */
    override fun setupViewsForRejected() {
        with(binding) {
            finishedIcon.setImageResource(EnumIcons.getEnumIcons(response?.icon).drawableID)
            finishedIcon.visibility = View.VISIBLE
            finishedAnimation.visibility = View.GONE
            finishedDescription.visibility = View.GONE
            setupLayout()
        }
    }

    override fun setupViewsForCompleted() {
        with(binding) {
            finishedIcon.visibility = View.GONE
            finishedAnimation.visibility = View.VISIBLE
            // When the resolved icon has no animation, the animation view stays visible but
            // nothing is loaded or played.
            val animationID: Int? = EnumIcons.getEnumIcons(response?.icon).animationID
            if (animationID != null) {
                finishedAnimation.setAnimation(
                    animationID
                )
                finishedAnimation.playAnimation()
            }
            finishedDescription.text = response?.statusMessage
            finishedDescription.visibility = View.VISIBLE
            setupLayout()
        }
    }

    /**
     * Shared by both outcomes: it hides the main toolbar, substitutes the merchant name into the
     * title placeholders and reveals the root layout only once its contents are set.
     */
    private fun setupLayout() {
        hideMainToolbar()

        with(binding) {
            btnClose.text = response?.actionText
            finishedTitle.text =
                response?.title.getStringWithPlaceholdersReplaced(
                    this@OneClickActivationFinishedActivity,
                    merchantName = merchantName,
                )
            finishedTitle.visibility = View.VISIBLE
            btnClose.setSingleOnClickListener {
                presenter?.close()
            }
            oneClickActivationFinishedLayout.visibility = View.VISIBLE
        }
    }
}

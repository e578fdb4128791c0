/*
 * Runs the screen shown after an email confirmation succeeds. onCreate hides the toolbar, creates
 * the scene, loads the SDK response and origin feature from the intent into the presenter, and
 * then builds the icon, the title and the close button from presenter state. Both the close button
 * and back navigation end in presenter.close.
 */
package pt.sibs.android.mbway.mobileui.authentication.emailconfirmation

import android.os.Bundle
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityEmailConfirmationSuccessBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.authentication.emailconfirmationsuccess.EmailConfirmationSuccessContract
import pt.sibs.android.mbway.presentation.authentication.emailconfirmationsuccess.EmailConfirmationSuccessScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class EmailConfirmationSuccessActivity : BaseActivity(), EmailConfirmationSuccessContract.View {
    private lateinit var binding: ActivityEmailConfirmationSuccessBinding
    override lateinit var presenter: EmailConfirmationSuccessContract.Presenter

    /**
     * Infrastructure method to create the activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_email_confirmation_success)

        binding = ActivityEmailConfirmationSuccessBinding.bind(findViewById(R.id.activityEmailConfirmationSuccessRoot))
        hideMainToolbar()
        // Must run before extractBundleKeys, which assigns to the lateinit presenter.
        EmailConfirmationSuccessScene(this)

        // Must run before setupImage, which reads presenter.baseSDKResponse.
        extractBundleKeys()
        setupImage()
        setupText()
        setupButton()
    }

    /**
     * Method used to setup the button
     */
    private fun setupButton() {
        binding.btClose.setSingleOnClickListener {
            presenter.close()
        }
    }

    /**
     * Method to setup the texts in the UI
     */
    private fun setupText() {
        binding.tvEmailConfirmationSuccessTitle.text = presenter.messageTitle
    }

    /**
     * Method to setup the presented image in the UI
     */
    private fun setupImage() {
        // A null or empty icon name falls back to SUCCESS. Otherwise the name is looked up and the
        // result is asserted non-null with !!.
        val icon = if (presenter.baseSDKResponse.icon.isNullOrEmpty())
            EnumIcons.SUCCESS
        else
            presenter.baseSDKResponse.icon?.let { EnumIcons.getEnumIcons(it) }!!

        // An icon with an animation plays it and hides the static image. Without one, the icon's
        // drawable is shown instead.
        icon.animationID?.let {
            binding.animView.visibility = View.VISIBLE
            binding.ivIcon.visibility = View.GONE
            binding.animView.setAnimation(it)
            binding.animView.playAnimation()
        } ?: run {
            binding.ivIcon.setImageResource(icon.drawableID)
        }
    }

    private fun extractBundleKeys() {
        intent.also {
            // The cast is to a non-null type, so a missing BASE_SDK_RESPONSE extra throws here,
            // while a missing COMING_FROM extra just gives null.
            presenter.baseSDKResponse = it.getSerializableExtra(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey) as BaseSDKResponse
            presenter.comingFrom = it.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as EnumFeatures?
        }
    }

    /**
     * Back navigation takes the same path as the close button.
     */
    override fun onGoBack() {
        presenter.close()
    }
}

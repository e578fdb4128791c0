/*
 * Shows the success screen after a profile edit, in one of two variants chosen once in onCreate.
 * If the launching intent carries a serialized BaseSDKResponse, the screen switches to a
 * service-cancellation layout. Otherwise it shows the default layout with a data-share banner. The
 * response is kept in a field so that onGoBack makes the same choice later. Every user action is
 * forwarded to the presenter through safe calls, so nothing happens while it is null.
 */
package pt.sibs.android.mbway.mobileui.moremenu.editprofile.success

import android.os.Bundle
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityEditProfileSuccessBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.moremenu.editprofile.success.EditProfileSuccessContract
import pt.sibs.android.mbway.presentation.moremenu.editprofile.success.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class EditProfileSuccessActivity : BaseActivity(), EditProfileSuccessContract.View {

    override var presenter: EditProfileSuccessContract.Presenter? = null

    private lateinit var binding: ActivityEditProfileSuccessBinding

    private var deleteServiceResponse : BaseSDKResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile_success)
        binding = ActivityEditProfileSuccessBinding.bind(findViewById(R.id.activityEditProfileSuccessRoot))
        hideMainToolbar()
        createScene()
        // The as? cast gives null when the extra is missing or has another type, and either case
        // leads to the default screen.
        deleteServiceResponse = intent?.extras?.getSerializable(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey) as? BaseSDKResponse
        if(deleteServiceResponse != null)
            setDeleteServiceScreen()
        else {
            // The default variant wires its banner text before attaching the click listeners for
            // Close and the banner.
            val showDefaultScreen = {
                setViews()
                setListeners()
            }
            showDefaultScreen()
        }
    }

    private fun setViews() {
        binding.activateDataShareBanner.setDescription(
            getString(R.string.activateDigitalReceiptDescriptionV2),
            listOf(getString(R.string.activateDigitalReceiptDescriptionHighlight))
        )
    }

    private fun setListeners() {
        binding.btClose.setSingleOnClickListener {
            presenter?.close()
        }
        binding.activateDataShareBanner.setSingleOnClickListener {
            presenter?.activateShare()
        }
    }

    private fun setDeleteServiceScreen() {
        binding.activateDataShareBanner.visibility = View.GONE
        binding.tvEditSuccessDescription.visibility = View.VISIBLE

        // The response's icon picks the drawable, and SUCCESS is passed as the fallback.
        binding.ivIcon.setImageResource(EnumIcons.getEnumIcons(deleteServiceResponse?.icon, EnumIcons.SUCCESS).drawableID)
        // Because of orEmpty followed by ifBlank, a null, empty or whitespace-only title such as "
        // " shows cancelServiceSuccessTitle instead. The description below follows the same rule.
        binding.tvEmailConfirmationSuccessTitle.text = deleteServiceResponse?.title.orEmpty().ifBlank { getString(R.string.cancelServiceSuccessTitle) }
        binding.tvEditSuccessDescription.text = deleteServiceResponse?.statusMessage.orEmpty().ifBlank { getString(R.string.cancelServiceSuccessDescription) }

        // This replaces the default Close action: in this variant Close goes to goToInit rather
        // than close, matching the back behaviour.
        binding.btClose.setSingleOnClickListener { presenter?.goToInit() }
    }

    override fun onGoBack() {
        if(deleteServiceResponse != null)
            // When presenter is null, the safe call yields null and the default back handling runs
            // through the elvis operator.
            presenter?.goToInit() ?: super.onGoBack()
        else
            super.onGoBack()
    }

}

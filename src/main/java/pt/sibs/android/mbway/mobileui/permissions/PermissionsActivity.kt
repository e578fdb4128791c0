/*
 * Shows a full-screen explanation for one runtime permission chosen by the presenter, then asks
 * for it, opens the app details or just closes. onCreate binds the layout, lets PermissionsScene
 * attach the presenter and hands it the intent extras before the content and click handlers, which
 * read presenter.permissionNeeded, are set up. "Not now" saves a per-permission date some weeks
 * ahead. Any system permission result closes the screen with RESULT_CANCELED.
 */
package pt.sibs.android.mbway.mobileui.permissions

import android.app.Activity
import android.os.Bundle
import java.util.Calendar
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.databinding.ActivityPermissionsBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils.EnumPermissions
import pt.sibs.android.mbway.presentation.permissions.PermissionsContract
import pt.sibs.android.mbway.presentation.permissions.PermissionsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class PermissionsActivity : BaseActivity(), PermissionsContract.View {

    /**
     * Not assigned anywhere in this class, so it must be set while PermissionsScene(this) runs;
     * reading a lateinit before assignment throws.
     */
    override lateinit var presenter: PermissionsContract.Presenter

    lateinit var binding: ActivityPermissionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_permissions)

        // Binds to the views setContentView already attached instead of inflating a second copy.
        binding = ActivityPermissionsBinding.bind(findViewById(R.id.activityPermissionsRoot))
        PermissionsScene(this)

        // Throws if the activity was started without extras.
        presenter.setNavigationBundle(intent.extras!!)

        hideMainToolbar()
        setListeners()
        setupScreenContent()
        removeStatusBarPadding()
    }

    private fun setupScreenContent() {

        // Each when is exhaustive over EnumPermissions, so a new value will not compile until it
        // gets all four resources. Both location values share theirs; CAMERA, for example, picks
        // the camera title, description and image and is the only one with its own button text.
        val requestPermissionTitleLocation: Int = when (presenter.permissionNeeded) {
            EnumPermissions.LOCATION_APPROXIMATE -> R.string.requestPermissionTitleLocation
            EnumPermissions.LOCATION_PRECISE -> R.string.requestPermissionTitleLocation
            EnumPermissions.CONTACTS -> R.string.requestPermissionTitleContacts
            EnumPermissions.CAMERA -> R.string.requestPermissionTitleCamera
            EnumPermissions.NOTIFICATION -> R.string.requestPermissionTitleNotificationsV2
        }

        val requestPermissionDescriptionLocationV2: Int = when (presenter.permissionNeeded) {
            EnumPermissions.LOCATION_APPROXIMATE -> R.string.requestPermissionDescriptionLocationV2
            EnumPermissions.LOCATION_PRECISE -> R.string.requestPermissionDescriptionLocationV2
            EnumPermissions.CONTACTS -> R.string.requestPermissionDescriptionContactsV2
            EnumPermissions.CAMERA -> R.string.requestPermissionDescriptionCamera
            EnumPermissions.NOTIFICATION -> R.string.requestPermissionDescriptionNotificationsV2
        }

        val permissionBackgroundLocation: Int = when (presenter.permissionNeeded) {
            EnumPermissions.LOCATION_APPROXIMATE -> R.drawable.permission_background_location
            EnumPermissions.LOCATION_PRECISE -> R.drawable.permission_background_location
            EnumPermissions.CONTACTS -> R.drawable.permission_background_contacts
            EnumPermissions.CAMERA -> R.drawable.permission_background_camera
            EnumPermissions.NOTIFICATION -> R.drawable.permission_background_notification
        }

        val requestPermissionButtonText: String = when (presenter.permissionNeeded) {
            EnumPermissions.LOCATION_APPROXIMATE -> getString(R.string.requestPermissionButtonTextGeneric)
            EnumPermissions.LOCATION_PRECISE -> getString(R.string.requestPermissionButtonTextGeneric)
            EnumPermissions.CONTACTS -> getString(R.string.requestPermissionButtonTextGeneric)
            EnumPermissions.CAMERA -> getString(R.string.requestPermissionButtonTextCameraV2)
            EnumPermissions.NOTIFICATION -> getString(R.string.requestPermissionButtonTextGeneric)
        }

        binding.tvTitle.setText(requestPermissionTitleLocation)
        binding.tvDescription.setText(requestPermissionDescriptionLocationV2)
        binding.ivBackground.setImageResource(permissionBackgroundLocation)
        binding.btnPermission.text = requestPermissionButtonText
    }

    private fun setListeners() {
        with(binding) {
            btnPermission.setSingleOnClickListener {
                when {
                    // Already granted, so there is nothing to ask and the screen closes.
                    PermissionUtils.checkPermission(this@PermissionsActivity, presenter.permissionNeeded) -> {
                        finish()
                    }
                    // When the request call returns false the presenter opens the app details;
                    // when it returns true nothing else happens here and the screen stays open.
                    !requestPermissions(presenter.permissionNeeded, EnumRequestCodes.REQUEST_LOCATION_PERMISSION) -> {
                        presenter.goToAppDetails()
                    }
                }
            }

            tvNotNow.setSingleOnClickListener {
                setDateToAskAgain()
                finish()
            }

            // Closes without writing an ask-again date, unlike "not now".
            ivBackground.setSingleOnClickListener {
                finish()
            }
        }
    }

    // Stores the moment from which the permission may be asked for again
    private fun setDateToAskAgain() {
        val calendar = Calendar.getInstance()

        // A value of 2 stores the current time plus 14 days in epoch milliseconds; 0 stores the
        // current time.
        calendar.add(Calendar.WEEK_OF_YEAR, presenter.amountOfWeeksUntilAskAgain)
        // Each permission is saved under its own key from PermissionUtils.
        val parameterKey = PermissionUtils.getParameterKey(presenter.permissionNeeded)

        SDKUtils.saveLong(parameterKey, calendar.timeInMillis)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Neither the request code nor the grant results are inspected; the result is always
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}

/*
 * Hosts a QR code scanner for activating a wearable, and shows the scanner only once camera
 * permission is granted. onCreate binds the layout and passes the card id from the intent to the
 * presenter. Every onResume rechecks the permission. When it is granted, a fresh QRcodeFragment is
 * built, its callback forwards each scanned text to the presenter, and it replaces the container's
 * content. The flag set in onStart and cleared in onStop stops that replacement from being
 * committed while the activity is not started.
 */
package pt.sibs.android.mbway.mobileui.wearables.readqrcode

import android.os.Bundle
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityWearablesReadQrcodeBinding
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.qrcode.QRcodeFragment
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.wearables.readqrcode.WearablesReadQRCodeContract
import pt.sibs.android.mbway.presentation.wearables.readqrcode.createScene

class WearablesReadQRCodeActivity : BaseActivity(), WearablesReadQRCodeContract.View {

    private lateinit var binding: ActivityWearablesReadQrcodeBinding
    /**
     * This is true only between onStart and onStop, and showFragment commits only while it is set.
     */
    private var canShowFragment = false
    private var fragment: Fragment? = null

    /**
     * The presenter is nullable, so every call uses a safe call and does nothing when no presenter
     * is set.
     */
    override var presenter: WearablesReadQRCodeContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wearables_read_qrcode)

        binding = ActivityWearablesReadQrcodeBinding.bind(findViewById(R.id.wearablesReadQrcodeRootLayout))
        createScene()
        showMainToolbar(title = R.string.wearableActivationTitle) {
            presenter?.goToFaq()
        }

        parseBundle()
    }

    override fun onStart() {
        super.onStart()
        canShowFragment = true
    }

    override fun onResume() {
        super.onResume()
        checkPermissionsAndStartCamera()
    }

    override fun onStop() {
        super.onStop()
        canShowFragment = false
    }

    /**
     * Parse values that came from bundle
     */
    private fun parseBundle() {
        val cardIdc = this.intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
        // A missing extra gives null, which is passed to the presenter as it is.
        presenter?.cardIdc = cardIdc
    }

    /**
     * Shows the camera when the permission checks pass
     */
    private fun checkPermissionsAndStartCamera() {
        if (checkPermission()) {
            showCameraFragment()
        }
    }

    /**
     * Handles the permission checks
     */
    private fun checkPermission(): Boolean {
        // Asks for the camera permission with one explanation screen placed in the scanner
        // container, whose button calls requestCameraAccess. The trailing lambda runs the whole
        // check again through onInternetAvailable.
        return super.checkPermissions(
            listOf(PermissionUtils.EnumPermissions.CAMERA),
            listOf(PermissionsFragmentContent(
                titleRes = R.string.requestPermissionTitleCamera,
                descriptionRes = R.string.wearableActivationCameraPermissionDescription,
                actionButtonRes = R.string.requestPermissionButtonTextCameraV2,
                R.drawable.ic_camera
            ) { requestCameraAccess() }),
            isAndDeniedDoNotAsk = true,
            parent = binding.readQrcodeFragmentLayout.id
        ) { onInternetAvailable() }
    }

    /**
     * Requests camera access, opening the app details when it can't be requested
     */
    private fun requestCameraAccess() {
        if (!requestPermissions(
                PermissionUtils.EnumPermissions.CAMERA,
                EnumRequestCodes.REQUEST_CAMERA
            )
        ) {
            presenter?.goToAppDetails()
        }
    }

    /**
     * Checks permissions again and starts [QRcodeFragment]
     */
    private fun onInternetAvailable() {
        checkPermissionsAndStartCamera()
    }

    // region Camera
    private fun showCameraFragment() {
        val description = getString(R.string.wearableActivationCameraDescription)
        // A new instance is built on each resume that passes the check, so it replaces whatever
        // scanner was shown before.
        fragment = QRcodeFragment.newInstance(description, mutableListOf(), EnumFeatures.WEARABLES)
        (fragment as QRcodeFragment).setCallback { qrcodeResult, _ -> presenter?.onQRCodeRead(qrcodeResult.orEmpty()) }
        showFragment(fragment as QRcodeFragment)
    }

    /**
     * Replace App content by passed [fragment]
     * @param fragment to show
     * @return true [fragment] showed or false if not showed. The transaction is only committed if return true
     */
    private fun showFragment(fragment: Fragment): Boolean {
        this.fragment = fragment
        val transaction = supportFragmentManager.let {
            it.beginTransaction().replace(
                binding.readQrcodeFragmentLayout.id,
                fragment
            )
        }
        // When the activity is finishing, destroyed or stopped, the transaction is dropped but the
        // field already holds the new fragment. showCameraFragment ignores the returned false.
        return if (!isFinishing && !isDestroyed && canShowFragment) {
            transaction.commit()
            true
        } else {
            false
        }
    }
    // endregion
}

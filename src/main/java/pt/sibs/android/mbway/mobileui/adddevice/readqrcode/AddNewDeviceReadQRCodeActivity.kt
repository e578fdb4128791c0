/*
 * Runs the add-device step that scans a QR code. It copies the launching intent's extras into the
 * presenter, puts the scanner behind location and camera permission checks, and swaps one fragment
 * container between permission screens, the QR scanner, a loading screen and a success screen.
 * Scan results go to the presenter, which answers through showCustomLoading, showParseQRCodeError
 * or onProcessFinishedSuccessfully. Fragments are committed only between onStart and onStop, and a
 * success screen that could not be committed is retried in onPostResume. The fragment field holds
 * the last screen requested and decides what onPostResume does.
 */
package pt.sibs.android.mbway.mobileui.adddevice.readqrcode

import android.os.Build
import android.os.Bundle
import android.os.Handler

import androidx.fragment.app.Fragment

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumAliasStatus
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityAddNewDeviceReadQrcodeBinding
import pt.sibs.android.mbway.mobileui.adddevice.AddNewDeviceSuccessFragment
import pt.sibs.android.mbway.mobileui.shared.LoadingFragment
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.shared.qrcode.QRcodeFragment
import pt.sibs.android.mbway.presentation.adddevice.readqrcode.AddNewDeviceReadQRCodeContract
import pt.sibs.android.mbway.presentation.adddevice.readqrcode.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class AddNewDeviceReadQRCodeActivity : BaseActivity(), AddNewDeviceReadQRCodeContract.View {

    override var presenter: AddNewDeviceReadQRCodeContract.Presenter? = null
    private lateinit var binding : ActivityAddNewDeviceReadQrcodeBinding
    /**
     * Last fragment passed to showFragment, set even when the commit is skipped; it is cleared
     * when permissions are missing or loading stops, and onPostResume and stopLoading read it to
     * tell whether a loading screen is up.
     */
    private var fragment: Fragment? = null

    /**
     * True when the last success-screen commit was skipped, so the next onPostResume commits it
     * again.
     */
    private var successFragmentDisplayHalted = false
    /**
     * True only between onStart and onStop; showFragment refuses to commit outside that window.
     */
    private var canShowFragment = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_new_device_read_qrcode)

        binding = ActivityAddNewDeviceReadQrcodeBinding.bind(findViewById(R.id.addNewDeviceRootLayout))
        // extractBundleData writes through presenter?., so nothing is stored unless the presenter
        // is non-null by the time it runs.
        createScene()
        extractBundleData()
    }

    private fun extractBundleData() {
        // A missing string extra becomes an empty string, and a missing or wrongly typed
        // serializable extra leaves aliasStatus or comingFrom null.
        presenter?.phoneNumber = intent.getStringExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey).orEmpty()
        presenter?.savedPin = intent.getStringExtra(NavigationBundleKeys.PIN.bundleKey).orEmpty()
        presenter?.aliasStatus = intent.getSerializableExtra(NavigationBundleKeys.ALIAS_STATUS.bundleKey) as? EnumAliasStatus
        presenter?.comingFrom = intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures
    }

    override fun onStart() {
        super.onStart()
        canShowFragment = true
    }

    override fun onPostResume() {
        super.onPostResume()
        // A halted success screen takes priority. Otherwise the permission check and camera screen
        // run again on every resume, unless a loading screen is recorded or the presenter declines
        // the check.
        if (successFragmentDisplayHalted){
            showSuccessFragment()
        } else if (fragment !is LoadingFragment) {
            if (presenter?.shouldCheckPermissions() == true) {
                checkPermissionsAndProceed()
            }
        }
    }

    override fun stopLoading() {
        // Clearing the field without removing the fragment lets the next onPostResume run the
        // permission check again; for any other screen the base loading handling applies.
        if (fragment is LoadingFragment) fragment = null else super.stopLoading()
    }
    
    /**
     * When a permission is missing, it forgets the current fragment and restores the add-device
     * toolbar title before returning false.
     */
    private fun checkPermissionsWithoutProceeding(includeCamera: Boolean): Boolean{
        val hasPermissions = checkPermissions(includeCamera)
        if(!hasPermissions){
            fragment = null
            showMainToolbar(R.string.addNewDeviceToolbarTitle)
        }
        return hasPermissions
    }
    private fun checkPermissionsAndProceed(){
        if(checkPermissionsWithoutProceeding(true)) showCameraFragment()
    }

    /**
     * Checks location only, so readiness can be tested without requiring the camera.
     */
    override fun hasPermissionsToProceed(): Boolean {
        return checkPermissionsWithoutProceeding(false)
    }
    
    private fun checkPermissions(includeCamera: Boolean): Boolean{
        // permissions and fragmentContents are built in step, one content entry per permission:
        // location first, then camera. From Android 12 (API S) on, the location entry uses its own
        // title and description strings.
        val permissions = mutableListOf(PermissionUtils.EnumPermissions.LOCATION_PRECISE)
        val fragmentContents = mutableListOf(PermissionsFragmentContent(
                titleRes = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.string.requestPermissionTitleLocation else R.string.requestPermissionTitleLocationAnd12,
                descriptionRes = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.string.addNewDeviceLocationPermissionDescription else R.string.addNewDeviceLocationPermissionDescriptionAnd12,
                actionButtonRes = R.string.withdrawalLocationPermissionButton,
                imageRes = R.drawable.ic_location
        ) { requestLocationAccess() })
        if(includeCamera){
            permissions.add(PermissionUtils.EnumPermissions.CAMERA)
            fragmentContents.add(PermissionsFragmentContent(
                    titleRes = R.string.requestPermissionTitleCamera,
                    descriptionRes = R.string.addNewDeviceCameraPermissionDescription,
                    actionButtonRes = R.string.requestPermissionButtonTextCameraV2,
                    imageRes = R.drawable.ic_camera
            ) { requestCameraAccess() })
        }
        
        return super.checkPermissions(
                permissions,
                fragmentContents,
                true,
                binding.addDeviceFragmentLayout.id
        ) {
            // Re-runs the whole check and opens the camera once everything is granted.
            onInternetAvailable()
        }
    }
    internal fun onInternetAvailable(){
        checkPermissionsAndProceed()
    }

    internal fun requestCameraAccess(){
        // When requestPermissions returns false, the presenter sends the user to the app details
        // screen instead.
        if(!requestPermissions(PermissionUtils.EnumPermissions.CAMERA, EnumRequestCodes.REQUEST_CAMERA)){
            presenter?.goToAppDetails()
        }
    }

    internal fun requestLocationAccess() {
        if (!requestPermissions(PermissionUtils.EnumPermissions.LOCATION_PRECISE, EnumRequestCodes.REQUEST_LOCATION_PERMISSION)){
            presenter?.goToAppDetails()
        }
    }

    private fun showCameraFragment(){
        showMainToolbar(R.string.addNewDeviceReadQRCodeToolbarTitle)
        // The formatted number fills the placeholder in the scan instruction text.
        val phoneNumber = presenter?.phoneNumber?.getFormattedPhoneNumber()
        QRcodeFragment.newInstance(
                description = getString(R.string.addNewDeviceReadQRCodeInstruction, phoneNumber),
                cardList = mutableListOf(),
                feature = EnumFeatures.ADD_NEW_DEVICE,
                warningText = getString(R.string.addNewDeviceRiskWarning)
        ).apply {
            // A null scan result reaches the presenter as an empty string; the second callback
            // argument is ignored.
            setCallback { result, _ ->
                presenter?.onQRCodeRead(result.orEmpty())
            }
        }.also { showFragment(it) }
    }

    override fun showCustomLoading() {
        // With the toolbar hidden, the loading screen fills the view, and recording it in the
        // fragment field stops onPostResume from re-checking permissions.
        hideMainToolbar()
        showFragment(LoadingFragment())
    }

    // Commits only while the activity can still show fragments; returns whether the commit happened.
    private fun showFragment(fragment: Fragment): Boolean {
        this.fragment = fragment
        // Example: after onStop, canShowFragment is false, so the transaction is built but not
        // committed and false is returned, while the field already holds the new fragment.
        return supportFragmentManager.beginTransaction().replace(binding.addDeviceFragmentLayout.id, fragment).apply {
            if(!isFinishing && !isDestroyed && canShowFragment){
                commit()
            } else return false
        }.let { true }
    }

    override fun showParseQRCodeError() {
        // Dismissing the invalid-QR dialog reopens the scanner, and the lambda returns true.
        EnumDialogs.QRInvalid.show(this, getString(R.string.qrCodeSecondDeviceInvalidMessage)){
            showCameraFragment()
            true
        }
    }

    override fun onProcessFinishedSuccessfully() {
        hideMainToolbar()
        showSuccessFragment()
        // The back step (to the splash, through the presenter) runs 4000 ms later whether or not the success screen
        // was committed.
        Handler(mainLooper).postDelayed({ onGoBack() }, SUCCESS_SCREEN_DURATION_MILLIS)
    }
    
    private fun showSuccessFragment(){
        // Falls back to a default-constructed BaseSDKResponse when the presenter has no
        // confirmation response.
        val addedDeviceResponse = presenter?.confirmAddDeviceResponse ?: BaseSDKResponse()
        val result = showFragment(AddNewDeviceSuccessFragment.newInstance(addedDeviceResponse))
        // A skipped commit is remembered so onPostResume can retry it.
        successFragmentDisplayHalted = !result
    }

    override fun onStop() {
        super.onStop()
        canShowFragment = false
    }

    override fun onGoBack() {
        presenter?.goBack()
    }

    companion object {
        /**
         * Delay in milliseconds between the success screen and onGoBack.
         */
        const val SUCCESS_SCREEN_DURATION_MILLIS: Long = 4000
    }
}

/*
 * Shows a QR code for adding a new device. It does so only once precise location permission is
 * granted. onCreate binds the layout, builds the scene, subscribes to OperationFinishedObservable
 * and passes the QR size to the presenter. onResume asks the presenter whether prerequisites need
 * checking, and if they do and permission holds, requests QR data. The presenter delivers the
 * image through showQRCode. Observable notifications are forwarded to the presenter until
 * onDestroy unsubscribes.
 */
package pt.sibs.android.mbway.mobileui.adddevice.generateqrcode

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Size
import android.view.View
import java.util.Observable
import java.util.Observer
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.databinding.ActivityAddNewDeviceGenerateQrcodeBinding
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.adddevice.generateqrcode.AddNewDeviceGenerateQRCodeContract
import pt.sibs.android.mbway.presentation.adddevice.generateqrcode.createScene
import pt.sibs.android.mbway.presentation.payments.confirm.OperationFinishedObservable
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class AddNewDeviceGenerateQRCodeActivity : BaseActivity(), AddNewDeviceGenerateQRCodeContract.View,
    Observer {
    /**
     * This is nullable and every use is a safe call, so while it is null, calls and assignments
     * through it do nothing.
     */
    override var presenter: AddNewDeviceGenerateQRCodeContract.Presenter? = null
    lateinit var binding: ActivityAddNewDeviceGenerateQrcodeBinding
    /**
     * Created on first use, bound to the main looper so posted work runs on the UI thread.
     */
    private val handler by lazy { Handler(mainLooper) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_device_generate_qrcode)
        binding = ActivityAddNewDeviceGenerateQrcodeBinding.bind(findViewById(R.id.addDeviceGenerateQRCodeRootLayout))
        // Must run before initializeView, otherwise the qrCodeSize assignment there is skipped on
        // a null presenter.
        createScene()
        // Paired with deleteObserver in onDestroy.
        OperationFinishedObservable.addObserver(this)
        initializeView()
    }

    override fun onResume() {
        super.onResume()
        this.presenter?.onResume()
        // With a null presenter the comparison is false. checkPermissions, which also switches
        // layouts, runs only when the presenter says to check.
        if(this.presenter?.shouldCheckPreRequisites() == true && this.checkPermissions()){
            getQRCodeData()
        }
    }

    private fun initializeView() {
        showMainToolbar(R.string.addNewDeviceToolbarTitle)

        // Each step text gets its highlight strings set in Barlow semi-bold. Step 3 has two
        // highlights.
        ViewsUtils.setMultiWordsFont(binding.addDeviceDesc1, getString(R.string.myDevicesAddInstructionsStep1),
            listOf(getString(R.string.myDevicesAddInstructionsStep1Highlight)), FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold))

        ViewsUtils.setMultiWordsFont(binding.addDeviceDesc2, getString(R.string.myDevicesAddInstructionsStep2),
            listOf(getString(R.string.myDevicesAddInstructionsStep2Highlight)), FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold))

        ViewsUtils.setMultiWordsFont(binding.addDeviceDesc3, getString(R.string.myDevicesAddInstructionsStep3),
            listOf(getString(R.string.myDevicesAddInstructionsStep3FirstHighlight),
                getString(R.string.myDevicesAddInstructionsStep3SecondHighlight)), FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold))

        // A square size, with both sides taken from the same dimension resource in pixels.
        presenter?.qrCodeSize = Size(resources.getDimensionPixelSize(R.dimen.add_device_qr_code_size), resources.getDimensionPixelSize(R.dimen.add_device_qr_code_size))
    }

    override fun hasPermissionsToProceed(): Boolean {
        return this.checkPermissions()
    }

    private fun checkPermissions(): Boolean {
        val permissionsToCheck = mutableListOf<PermissionUtils.EnumPermissions>()
        permissionsToCheck.add(PermissionUtils.EnumPermissions.LOCATION_PRECISE)
        val permissionsFragmentContent = mutableListOf<PermissionsFragmentContent>()
        // From Android 12 (API S) on, different title and description strings are used.
        // requestLocationAccess is passed as the action for this content.
        permissionsFragmentContent.add(PermissionsFragmentContent(
            titleRes = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.string.requestPermissionTitleLocation else R.string.requestPermissionTitleLocationAnd12,
            descriptionRes = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) R.string.addNewDeviceLocationPermissionDescription else R.string.addNewDeviceLocationPermissionDescriptionAnd12,
            actionButtonRes = R.string.withdrawalLocationPermissionButton,
            imageRes = R.drawable.ic_location,
            ::requestLocationAccess
        ))
        // The trailing callback runs onInternetAvailable, which re-checks permissions before
        // fetching QR data.
        val checkPermissions = super.checkPermissions(
            permissions = permissionsToCheck,
            permissionsFragmentContent = permissionsFragmentContent,
            true,
            parent = binding.addDeviceGenerateQRCodeFragmentLayout.id,
            fun() {
                onInternetAvailable()
            }
        )
        // On failure, the permission container is shown and the content hidden. On success only
        // the container is hidden, and the content appears when the first QR image arrives.
        if (!checkPermissions) {
            binding.addDeviceGenerateQRCodeFragmentLayout.visibility = View.VISIBLE
            binding.addDeviceGenerateQRCodeContentLayout.visibility = View.GONE
        } else {
            binding.addDeviceGenerateQRCodeFragmentLayout.visibility = View.GONE
        }
        return checkPermissions
    }

    private fun getQRCodeData() {
        this.presenter?.getQRCodeData()
    }

    override fun showQRCode(qrCodeImage: Bitmap) {
        // Posting makes the view update run on the main thread. The guard drops images that arrive
        // after the activity began finishing or was destroyed.
        handler.post {
            if (!isFinishing && !isDestroyed) {
                // Only the first image reveals the content and stops loading. Later images just
                // replace the bitmap.
                if (binding.addDeviceGenerateQRCodeContentLayout.visibility != View.VISIBLE) {
                    binding.addDeviceGenerateQRCodeContentLayout.visibility = View.VISIBLE
                    stopLoading()
                }
                binding.ivQRCodeAddDevice.setImageBitmap(qrCodeImage)
            }
        }
    }

    private fun onInternetAvailable() {
        if (checkPermissions()) {
            getQRCodeData()
        }
    }

    private fun requestLocationAccess() {
        // When requestPermissions returns false, the presenter is asked to open the app details
        // instead.
        if(!requestPermissions(
            permission = PermissionUtils.EnumPermissions.LOCATION_PRECISE,
            requestCode = EnumRequestCodes.REQUEST_LOCATION_PERMISSION
        )) {
            presenter?.goToAppDetails()
        }
    }

    override fun update(o: Observable?, arg: Any?) {
            // The notification argument goes through unchanged, including null.
            presenter?.onPushDataReceived(arg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // deleteObserver removes only this activity from the shared observable.
        OperationFinishedObservable.deleteObserver(this)
        // The presenter is told only after this activity has stopped observing.
        this.presenter?.onDestroy()
    }
}

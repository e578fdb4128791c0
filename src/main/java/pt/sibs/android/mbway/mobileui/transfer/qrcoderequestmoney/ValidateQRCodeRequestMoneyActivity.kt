/*
 * Drives a screen that validates a scanned QR money request for a card. In onCreate it reads the
 * card and QR strings from the launching intent into the presenter and registers a launcher for
 * the next activity. On each resume where the presenter allows validation, it checks precise
 * location permission. When that permission is granted, the layout is hidden and the presenter
 * validates using the launcher. Otherwise the layout stays visible with a prompt whose button
 * requests location access.
 */
package pt.sibs.android.mbway.mobileui.transfer.qrcoderequestmoney

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityValidateQrcodeRequestMoneyBinding
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.transfer.qrcoderequestmoney.ValidateQRCodeRequestMoneyContract
import pt.sibs.android.mbway.presentation.transfer.qrcoderequestmoney.createScene

class ValidateQRCodeRequestMoneyActivity : BaseActivity(), ValidateQRCodeRequestMoneyContract.View {

    override var presenter: ValidateQRCodeRequestMoneyContract.Presenter? = null
    lateinit var binding: ActivityValidateQrcodeRequestMoneyBinding
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validate_qrcode_request_money)
        binding = ActivityValidateQrcodeRequestMoneyBinding.bind(
                findViewById(
                        R.id.validateQRCodeRootLayout
                )
        )

        createScene()

        showMainToolbar(R.string.transferSummaryToolbarTitleSendMoney, true) { presenter?.goToFaq(this) }
        // Runs after createScene. Both assignments use safe calls, so the extras are silently
        // dropped if presenter is still null at this point.
        extractBundleData()
        setupResultLauncher()
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, so coming back from the permission dialog or system
        // settings repeats the permission check and, once granted, the validation.
        if (presenter?.canProceedWithValidate() == true) {
            checkPreRequisitesAndValidate()
        }
    }

    private fun setupResultLauncher() {
        // Registration happens in onCreate because AndroidX requires launchers to be registered
        // before the activity is started.
        resultLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) {
            // Any result code, including cancel, closes this screen.
            finish()
        }
    }

    private fun checkPreRequisitesAndValidate() {
        val content = PermissionsFragmentContent(
                titleRes = R.string.WithdrawalLocationPermissionTitle,
                descriptionRes = R.string.WithdrawalLocationPermissionDesc,
                actionButtonRes = R.string.paymentLocationAccessButton,
                imageRes = R.drawable.ic_location,
                onClickCallback = { requestLocationAccess() }
        )

        // Returns true only when precise location is already granted. The content supplies the
        // title, text, button and image for the prompt tied to validateQRCodeRootLayout.
        val permissionIsGranted = checkPermissions(
                listOf(PermissionUtils.EnumPermissions.LOCATION_PRECISE),
                listOf(content), true,
                R.id.validateQRCodeRootLayout, null
        )
        if (permissionIsGranted) {
            // The root layout is hidden before validation starts. Only the not-granted branch, on
            // a later check, makes it visible again.
            binding.validateQRCodeRootLayout.visibility = View.INVISIBLE
            presenter?.validateQRCodeRequestMoney(resultLauncher)
        } else {
            binding.validateQRCodeRootLayout.visibility = View.VISIBLE
        }
    }
    private fun requestLocationAccess() {
        val permission = PermissionUtils.EnumPermissions.LOCATION_PRECISE
        val permissionRequested = requestPermissions(
                permission,
                EnumRequestCodes.REQUEST_LOCATION_PERMISSION
        )
        // When requestPermissions reports that it issued no request, the presenter opens the app's
        // details in system settings instead.
        if (!permissionRequested) {
            presenter?.openAppDetailsInSettings()
        }
    }
    private fun extractBundleData() {
        // Missing extras become empty strings, so the presenter never receives null for either
        // value.
        presenter?.cardIdc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
        presenter?.qrCodeData = intent.getStringExtra(NavigationBundleKeys.QRCODE_STRING.bundleKey) ?: ""
    }
}

/*
 * Shows a QR code for receiving money on a chosen card, passing the amount, description and
 * currency to a presenter and drawing the bitmap and countdown it sends back. onCreate calls
 * createScene, then copies the intent extras into the presenter. Only when the card is found does
 * it size the QR code and fill the static views. On resume, the presenter decides whether
 * precise-location permission must be checked before QR data is requested; without access a
 * permission screen replaces the content. The activity is registered with
 * OperationFinishedObservable from onCreate to onDestroy, so finished payments reach the
 * presenter.
 */
package pt.sibs.android.mbway.mobileui.transfer.qrcoderequestmoney

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Size
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import java.util.Observable
import java.util.Observer
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ActivityQrcodeRequestMoneyBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.payments.confirm.OperationFinishedObservable
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.transfer.qrcoderequestmoney.QRCodeRequestMoneyContract
import pt.sibs.android.mbway.presentation.transfer.qrcoderequestmoney.createScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class QRCodeRequestMoneyActivity : BaseActivity(), QRCodeRequestMoneyContract.View, Observer {
    private lateinit var binding: ActivityQrcodeRequestMoneyBinding
    /**
     * Stays false when no card matches the extras, so onResume never runs the permission check or
     * data fetch for an invalid screen.
     */
    private var bundleExtractedSuccessfully: Boolean = false

    override var presenter: QRCodeRequestMoneyContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qrcode_request_money)
        binding =
            ActivityQrcodeRequestMoneyBinding.bind(findViewById(R.id.qrCodeRequestMoneyRootLayout))
        createScene()
        bundleExtractedSuccessfully = extractBundleData()
        if (bundleExtractedSuccessfully) {
            setQRCodeSize()
            initViewComponents()
        }
        OperationFinishedObservable.addObserver(this)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
        // The early return skips the restore step below, because the permission path decides
        // content visibility itself.
        if (bundleExtractedSuccessfully) {
            presenter?.let {
                if (it.shouldCheckPreRequisites()) {
                    checkPreRequisitesAndGetQRCodeData()
                    return
                }
            }
        }
        // Reached when no check was needed, or the bundle was invalid; content is only revealed if
        // the presenter asks for it.
        presenter?.let {
            if (it.shouldRestoreQRCodeView()) {
                binding.qrCodeRequestMoneyContentLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun extractBundleData(): Boolean {
        // A missing card extra is stored as null and looked up as an empty string.
        presenter?.cardIdc = this.intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
        CardsWrapperUtil.getCardByIdc(presenter?.cardIdc ?: "")?.let { card ->
            EnumCurrencyCode.getCurrencyCodeEnum(card.cardInhibitionParameters?.currencyCode)
                ?.let {
                    presenter?.currencyCode = it
                }
            // The amount defaults to 0 when the extra is absent.
            presenter?.qrCodeAmount =
                this.intent.getIntExtra(NavigationBundleKeys.TRANSFER_AMOUNT.bundleKey, 0)
            presenter?.qrCodeDescription =
                this.intent.getStringExtra(NavigationBundleKeys.TRANSFER_DESCRIPTION.bundleKey)
                    ?: ""
            return true
        }
        // With no matching card, the presenter navigates back and false stops sizing and view
        // setup.
        presenter?.goBack()
        return false
    }

    private fun initViewComponents() {
        showMainToolbar(getString(R.string.receiveMoneyQRCodeToolbarTitle)) {
            presenter?.goToFaq(this@QRCodeRequestMoneyActivity)
        }
        // A null currency falls back to EUR when formatting the amount.
        binding.qrCodeAmount.text = presenter?.qrCodeAmount?.getFormattedAmount((presenter?.currencyCode ?: EnumCurrencyCode.EUR).code)
        // A non-blank description is wrapped in U+201D quote characters on both sides; a null or
        // blank one shows empty text.
        binding.qrCodeDescription.text = let {
            if (!presenter?.qrCodeDescription.isNullOrBlank()) {
                "\u201D" + presenter?.qrCodeDescription + "\u201D"
            } else ""
        }
        ViewsUtils.setMultiWordsFont(
            binding.infoWhereToReadQRCode,
            getString(R.string.receiveMoneyQRCodeHowToReadInfo),
            listOf(getString(R.string.receiveMoneyQRCodeHowToReadInfoHighlight)),
            FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowBold))
        // The logo is rendered to a bitmap for the presenter, or null if the drawable cannot be
        // loaded.
        presenter?.qrCodeLogo = AppCompatResources.getDrawable(this, R.drawable.ic_mbway_qrcode_logo)?.toBitmap()
        binding.buttonCancel.setSingleOnClickListener {
            // ask confirmation
            EnumDialogs.QRCodeCancel.show(this@QRCodeRequestMoneyActivity) {
                // INVISIBLE hides the content but keeps its space in the layout.
                binding.qrCodeRequestMoneyContentLayout.visibility = View.INVISIBLE
                presenter?.cancelQRCode()
                true
            }
        }
    }

    private fun setQRCodeSize() {
        // Both sides use the same pixel dimension, so the code is square.
        presenter?.qrCodeSize = Size(resources.getDimensionPixelSize(R.dimen.receive_money_qrcode_size), resources.getDimensionPixelSize(
            R.dimen.receive_money_qrcode_size))
    }

    private fun checkPreRequisitesAndGetQRCodeData() {
        // The permission screen is hosted in the fragment frame, and its button calls
        // requestLocationAccess. The trailing callback re-runs this whole check through
        // onInternetAvailable.
        val hasAccess = checkPermissions(listOf(PermissionUtils.EnumPermissions.LOCATION_PRECISE),
            listOf(BaseActivity.PermissionsFragmentContent(
                R.string.WithdrawalLocationPermissionTitle,
                R.string.WithdrawalLocationPermissionDesc,
                R.string.requestPermissionButtonTextLocationV2,
                R.drawable.ic_location) {requestLocationAccess()}),
            isAndDeniedDoNotAsk = true, parent = R.id.qrCodeRequestMoneyFragmentFrameLayout) {
            onInternetAvailable()
        }
        if (hasAccess) {
            getQRCodeData()
        } else {
            // The GONE content state set here is what lets showQRCode stop loading and reveal the
            // content later.
            binding.qrCodeRequestMoneyFragmentFrameLayout.visibility = View.VISIBLE
            binding.qrCodeRequestMoneyContentLayout.visibility = View.GONE
        }
    }

    // called back by the permission check once pre-requisites are met
    fun onInternetAvailable() {
        checkPreRequisitesAndGetQRCodeData()
    }

    fun requestLocationAccess() {
        // If the permission cannot be requested, the app's settings page is opened instead.
        if (!requestPermissions(
            permission = PermissionUtils.EnumPermissions.LOCATION_PRECISE,
            requestCode = EnumRequestCodes.REQUEST_LOCATION_PERMISSION)) {
            presenter?.openAppDetailsInSettings()
        }
    }

    private fun getQRCodeData(){
        // The permission frame is hidden before data is requested, so it no longer covers the QR
        // content.
        binding.qrCodeRequestMoneyFragmentFrameLayout.visibility = View.GONE
        presenter?.getQRCodeData()
    }

    override fun showQRCode(qrCodeImage: Bitmap) {
        // Posting to the main looper updates views on the main thread whichever thread calls this.
        // Updates are dropped once the activity is finishing or destroyed.
        Handler(mainLooper).post {
            if (!isFinishing && !isDestroyed) {
                binding.ivQRCodeReceive.setImageBitmap(qrCodeImage)
                // Loading is stopped and the content shown only while it is GONE; later images
                // just replace the bitmap.
                if (binding.qrCodeRequestMoneyContentLayout.visibility == View.GONE) {
                    stopLoading()
                    binding.qrCodeRequestMoneyContentLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun updateExpirationText(seconds: Int) {
        // For example, 30 seconds is inserted as "30" into the timer string.
        binding.qrcodeExpirationText.text = this.getString(R.string.receiveMoneyQRCodeTimer, seconds.toString())
    }

    override fun onGoBack() {
        presenter?.goBack()
    }

    override fun update(o: Observable?, arg: Any?) {
        // The notification argument is passed unchanged to the presenter.
        presenter?.onPaymentFinished(arg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the observer stops the observable from keeping or notifying this destroyed
        // activity.
        OperationFinishedObservable.deleteObserver(this)
        presenter?.onDestroy()
    }
}

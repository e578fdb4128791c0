/*
 * Shows a payment proof as two swipeable images, a barcode on page 0 and a QR code on page 1, plus
 * an optional order id, and lets the user tap an image to animate it to full screen. onCreate
 * binds the layout, copies the intent extras into the presenter and then calls presenter setup;
 * the presenter later calls showProofInformation with the bitmaps. A private Screen state moves
 * DEFAULT, DEFAULT_TO_FULLSCREEN, FULL_SCREEN, FULLSCREEN_TO_DEFAULT and back to DEFAULT. It gates
 * taps, zoom-out buttons and back navigation, so no transition starts while another runs.
 * presenter.selectedImage, updated on each page change, picks which animators and zoom-out button
 * are used.
 */
package pt.sibs.android.mbway.mobileui.staticqrcodeproofofpayment

import android.animation.Animator
import android.animation.AnimatorInflater
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityStaticQrcodeProofOfPaymentBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.adapters.PaymentImageCodesAdapter
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.staticqrcodeproofofpayment.StaticQRCodeProofOfPaymentContract
import pt.sibs.android.mbway.presentation.staticqrcodeproofofpayment.createScene

class StaticQRCodeProofOfPaymentActivity : BaseActivity(),
    StaticQRCodeProofOfPaymentContract.View {

    companion object {
        /**
         * Page indices of the pager; they match the order of the list built in
         * setupImagesViewPager.
         */
        const val PROOF_BARCODE = 0
        const val PROOF_QRCODE = 1
    }

    override var presenter: StaticQRCodeProofOfPaymentContract.Presenter? = null

    private lateinit var binding: ActivityStaticQrcodeProofOfPaymentBinding
    /**
     * Set only when a non-blank order id is shown, so the fade toggling also hides and restores
     * the order-id views.
     */
    private var showOrderId = false
    /**
     * Current stage of the full-screen transition; changed only by the start and end steps below.
     */
    private var screenStatus = Screen.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_static_qrcode_proof_of_payment)
        binding =
            ActivityStaticQrcodeProofOfPaymentBinding.bind(findViewById(R.id.static_qr_code_proof_root))
        // Runs before the extras are read and setup is called; every presenter access here uses
        // ?., so with no presenter set the extras and setup are skipped silently.
        createScene()
        extractBundleData()
        initView()
        setListeners()
        presenter?.setup()
    }

    private fun extractBundleData() {
        presenter?.serviceOperationCode = intent?.getStringExtra(NavigationBundleKeys.OPERATION_CODE.bundleKey)
        presenter?.barCodeString = intent?.getStringExtra(NavigationBundleKeys.BARCODE_PROOF_STRING.bundleKey)
        presenter?.qrCodeString = intent?.getStringExtra(NavigationBundleKeys.QRCODE_PROOF_STRING.bundleKey)
        presenter?.orderId = intent?.getStringExtra(NavigationBundleKeys.ORDER_ID.bundleKey)
    }

    private fun initView() {
        showMainToolbar(
            getString(R.string.staticQRCodeShowCodeProofTitle)
        ) { presenter?.goToFaq(this) }
    }

    private fun setListeners() {
        // This callback keeps presenter.selectedImage in sync; any position other than
        // PROOF_BARCODE is treated as the QR code.
        binding.vpProofImages.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                presenter?.selectedImage = position
                if (position == PROOF_BARCODE)
                    onBarcodeSelected()
                else
                    onQRCodeSelected()
            }
        })

        // Arrows jump straight to a page index, which then fires onPageSelected like a swipe does.
        binding.arrowBack.setOnClickListener {
            binding.vpProofImages.currentItem = PROOF_BARCODE
        }

        binding.arrowNext.setOnClickListener {
            binding.vpProofImages.currentItem = PROOF_QRCODE
        }

        binding.btnZoomOutBottom.setSingleOnClickListener { resetAnimation() }
        binding.btnZoomOutTop.setSingleOnClickListener { resetAnimation() }
    }

    /**
     * Hides the arrow pointing past the first page and shows the one leading to the QR code.
     */
    private fun onBarcodeSelected() {
        binding.tvProofPaymentType.text = getString(R.string.staticQRCodeProofBarcode)
        binding.arrowBack.visibility = View.INVISIBLE
        binding.arrowNext.visibility = View.VISIBLE
    }

    /**
     * Mirror of onBarcodeSelected for the last page.
     */
    private fun onQRCodeSelected() {
        binding.tvProofPaymentType.text = getString(R.string.staticQRCodeProofQR)
        binding.arrowNext.visibility = View.INVISIBLE
        binding.arrowBack.visibility = View.VISIBLE
    }

    override fun showProofInformation(barcodeImage: Bitmap, qrcodeImage: Bitmap, barcodeText: String, orderId: String?) {
        setupImagesViewPager(barcodeImage, qrcodeImage, barcodeText)
        setupOrderId(orderId)
    }

    private fun setupImagesViewPager(barcodeImage: Bitmap, qrcodeImage: Bitmap, barcodeText: String) {
        // List order defines the pager positions: barcode with its text at 0, QR code with no text
        // at 1; the click lambda receives the tapped position.
        binding.vpProofImages.adapter = PaymentImageCodesAdapter(
            arrayListOf(
                Pair(barcodeImage, barcodeText),
                Pair(qrcodeImage, null)
            )
        ) { position -> displayAsFullScreen(position) }
    }

    private fun displayAsFullScreen(item: Int) {
        // Taps are ignored unless resting in the default view, so tapping during a transition or
        // in full screen does nothing.
        if (screenStatus != Screen.DEFAULT)
            return
        // State changes before any animator starts, so repeated taps are rejected at once.
        onFullScreenAnimationStart()

        if (item == PROOF_BARCODE)
            animateFromAnimatorId(
                binding.vpProofImages,
                R.animator.rotate_scale_barcode
            ) { onFullScreenAnimationEnd() }
        else
            animateFromAnimatorId(
                binding.vpProofImages,
                R.animator.scale_qrcode
            ) { onFullScreenAnimationEnd() }

        val zoomOutBtnReference = getZoomOutBtnReference(item)
        // The button becomes visible immediately while its scale animation plays; it is hidden
        // again only when the inverse animation ends.
        animateFromAnimatorId(zoomOutBtnReference, R.animator.scale_icon_shorter)
        zoomOutBtnReference.visibility = View.VISIBLE
    }

    private fun animateFromAnimatorId(
        view: View,
        animatorId: Int,
        endAnimationCallback: (() -> Unit)? = null
    ) {
        // Each call inflates a new animator; only onAnimationEnd forwards to the optional
        // callback.
        val animator = AnimatorInflater.loadAnimator(this, animatorId)
        animator.addListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                endAnimationCallback?.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animator.setTarget(view)
        animator.start()
    }

    private fun resetAnimation() {
        // Reset is accepted only from the fully enlarged state, so zoom-out taps during the grow
        // animation are dropped.
        if (screenStatus != Screen.FULL_SCREEN)
            return

        onResetAnimationStart()

        // selectedImage cannot change while enlarged, because paging is disabled from the start of
        // the enlargement until the reset ends.
        if (presenter?.selectedImage == PROOF_BARCODE)
            animateFromAnimatorId(
                binding.vpProofImages,
                R.animator.rotate_scale_barcode_inverse
            ) { onResetAnimationEnd() }
        else
            animateFromAnimatorId(
                binding.vpProofImages,
                R.animator.scale_qrcode_inverse
            ) { onResetAnimationEnd() }

        val zoomOutBtnReference = getZoomOutBtnReference(presenter?.selectedImage)
        animateFromAnimatorId(zoomOutBtnReference, R.animator.scale_icon_shorter_inverse) {
            zoomOutBtnReference.visibility = View.GONE
        }
    }

    private fun onFullScreenAnimationStart() {
        screenStatus = Screen.DEFAULT_TO_FULLSCREEN
        // Pager input is turned off before scaling so the enlarged image cannot be swiped away.
        setViewPagerEnabled(false)
        setupVisibilitiesWithFadeAnimation(false)
    }


    private fun onFullScreenAnimationEnd() {
        screenStatus = Screen.FULL_SCREEN
    }

    private fun onResetAnimationStart() {
        screenStatus = Screen.FULLSCREEN_TO_DEFAULT
    }

    private fun onResetAnimationEnd() {
        screenStatus = Screen.DEFAULT
        // DEFAULT is restored only after the pager's inverse animation ends; the zoom-out button
        // is hidden separately at the end of its own animator.
        setViewPagerEnabled(true)
        setupVisibilitiesWithFadeAnimation(true)
    }

    private fun setViewPagerEnabled(enabled: Boolean) {
        binding.vpProofImages.isEnabled = enabled
        binding.vpProofImages.isUserInputEnabled = enabled
    }

    private fun setupOrderId(orderId: String?) {
        // With a null or blank id, the order-id views keep their layout state and showOrderId
        // stays false.
        if (!orderId.isNullOrBlank()) {
            showOrderId = true
            // The info text receives the id's length; for example, "123456" inserts "6".
            binding.tvOrderIdInfo.text = getString(
                R.string.staticQRCodeProofXDigitCode,
                orderId.length.toString()
            )
            binding.tvOrderId.text = orderId
            binding.tvOrSeparator.visibility = View.VISIBLE
            binding.tvOrderIdInfo.visibility = View.VISIBLE
            binding.tvOrderId.visibility = View.VISIBLE
        }
    }

    override fun onGoBack() {
        // Back in full screen shrinks the image instead of leaving; during either transition, back
        // is ignored.
        when (screenStatus) {
            Screen.FULL_SCREEN -> resetAnimation()
            Screen.DEFAULT -> super.onGoBack()
            else -> { }
        }
    }

    private fun setupVisibilitiesWithFadeAnimation(visible: Boolean) {
        val views: MutableList<View> = mutableListOf(
            binding.tvProofOfPaymentInfo,
            binding.tvProofPaymentType,
            binding.tvClickToEnlarge
        )

        if (showOrderId) {
            views.addAll(
                listOf(
                    binding.tvOrSeparator,
                    binding.tvOrderIdInfo,
                    binding.tvOrderId
                )
            )
        }

        // Both arrows are hidden when enlarging but not shown here on restore; the selection call
        // below makes one visible and the other invisible.
        if (!visible)
            views.addAll(listOf(binding.arrowBack, binding.arrowNext))

        views.forEach { view ->
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        //If showing all views, keep the correct arrow visibility changes
        if (visible) {
            if (presenter?.selectedImage == PROOF_BARCODE)
                onBarcodeSelected()
            else
                onQRCodeSelected()
        }
    }

    /**
     * Barcode uses the bottom zoom-out button; any other value, including null, gives the top one.
     */
    private fun getZoomOutBtnReference(item: Int?) =
        if (item == PROOF_BARCODE)
            binding.btnZoomOutBottom
        else
            binding.btnZoomOutTop

    /**
     * Stages of the full-screen transition, in the order the code moves through them.
     */
    private enum class Screen {
        DEFAULT,
        DEFAULT_TO_FULLSCREEN,
        FULL_SCREEN,
        FULLSCREEN_TO_DEFAULT
    }
}

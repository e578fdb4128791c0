/*
 * Shows a camera QR scanner on a card-selection screen and passes each scan result to a callback
 * set by the caller. newInstance stores the description, cards, feature, warning text and
 * share-option flag. onCreateView records the host activity type and reads its preselected card,
 * and onViewCreated lays out the text, warning and card pager from that state. onResume and
 * onHiddenChanged start the scanner only when hasLockCode is false and the camera permission check
 * passes; onPause and hiding tear it down. The companion flag allreadAddViews is shared by every
 * instance and keeps the scanner view from being added twice.
 */
package pt.sibs.android.mbway.mobileui.shared.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import kotlin.jvm.JvmStatic

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.databinding.FragmentQrcodeBinding
import pt.sibs.android.mbway.mobileui.cards.CardAddActivity
import pt.sibs.android.mbway.mobileui.payments.PaymentActivity
import pt.sibs.android.mbway.mobileui.shared.DisplayUtils
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.withdrawalatm.WithdrawalAndATMActivity
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.memorydata.MemoryData

import sibs.intra.sw.mbwaysdk.MBWayAppSDK
import sibs.sw.intra.customqrcode.custom.CustomQRCode

/**
 * [QRcodeFragment] scans QR codes with the camera and lets the user pick the card to use.
 */
class QRcodeFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every access uses safe calls and does
     * nothing while no view exists.
     */
    private var binding: FragmentQrcodeBinding? = null

    private var cameraDescription = ""
    private var warningMessage = ""
    /**
     * Invoked from the scanner's result handler in openQRCode; while it is null, scans produce no
     * effect.
     */
    private var cameraCallback: ((String, Boolean) -> Unit)? = null
    private var cards: MutableList<Card> = mutableListOf()

    private var feature: EnumFeatures? = null

    private var customQRCode: CustomQRCode? = null
    /**
     * Card id the pager shows as selected; it is taken from the host activity and updated when the
     * user picks another card.
     */
    private var selectedCard: String? = null
    private var showDataShareOption: Boolean = false

    /**
     * Set once in onCreateView from the host activity's type; later casts to that activity depend
     * on these flags.
     */
    private var isPaymentActivity: Boolean = false
    private var isAtmActivity: Boolean = false
    private var isAddCardActivity: Boolean = false

    /**
     * When false, onResume returns before touching NFC or the camera; onHiddenChanged does not
     * check it.
     */
    var shouldResume: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        isPaymentActivity = activity is PaymentActivity
        isAtmActivity = activity is WithdrawalAndATMActivity
        isAddCardActivity = activity is CardAddActivity

        // Must run after the three flags above are set, because it branches on them.
        setupCardData()

        val view = inflater.inflate(R.layout.fragment_qrcode, container, false)
        binding = FragmentQrcodeBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance itself may live on.
        binding = null
    }

    private fun setupCardData() {
        if (isPaymentActivity) {
            (activity as PaymentActivity).selectedCard?.let {
                // The card's idc is asserted non-null here.
                selectedCard = it.idc!!
            }
        } else if (isAtmActivity) {
            selectedCard = (activity as WithdrawalAndATMActivity).selectedIDC
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.qrcodeDescription?.text = cameraDescription

        // With the share option on, the checkbox wrapper takes the description's place.
        if (showDataShareOption) {
            binding?.qrcodeDescription?.visibility = View.GONE
            binding?.shareDataCheckBoxWrapper?.visibility = View.VISIBLE
        } else {
            binding?.shareDataCheckBoxWrapper?.visibility = View.GONE
            binding?.qrcodeDescription?.visibility = View.VISIBLE
        }

        // A blank warning, the newInstance default, hides the warning view.
        if (warningMessage.isNotBlank()) {
            binding?.warningQRCodeCard?.text = warningMessage
            binding?.warningQRCodeCard?.visibility = View.VISIBLE
        } else {
            binding?.warningQRCodeCard?.visibility = View.GONE
        }

        if (isAddCardActivity) {
            changeToCardFrame()
        }

        setupCardView()
    }

    private fun setupCardView() {
        // An empty list leaves the pager invisible but still taking up layout space, and no
        // selection callback is installed.
        if (cards.isEmpty()) {
            binding?.cardsPager?.visibility = View.INVISIBLE
        } else {
            binding?.cardsPager?.updateCards(cards)
            // Passes an empty id when no card is selected yet.
            binding?.cardsPager?.setSelectedCardIdc(selectedCard ?: "")

            // Keeps the fragment's selection and the host activity's in step; any host that is not
            // a PaymentActivity is cast to WithdrawalAndATMActivity.
            binding?.cardsPager?.cardSelectedCallback = {
                selectedCard = it.idc!!

                if (isPaymentActivity) {
                    (activity as PaymentActivity).selectedCard = it
                } else {
                    (activity as WithdrawalAndATMActivity).selectedIDC = it.idc!!
                }
            }
        }
    }

    /**
     * Sets the callback called with the scanned QR code content.
     *
     * @param callback receives the scanned content and whether the user chose to share data.
     */
    fun setCallback(callback: (String?, withData: Boolean) -> Unit) {
        // Only the latest callback is kept; the scanner handler reads the field at scan time, so a
        // later call still applies to an open scanner.
        cameraCallback = callback
    }


    private fun tintPlaceholder() {
        binding?.qrcodeDescription?.let {
            // Colours the placeholder word inside cameraDescription with the highlight colour;
            // only the USE_ATM feature calls this.
            ViewsUtils.setWordColor(
                requireContext(),
                it,
                cameraDescription,
                getString(R.string.useAtmCameraDescPlaceholder),
                R.color.text_tutorial_highlight
            )
        }
    }

    private fun openQRCode() {
        // Hex "80" parses to 128, so the mask alpha becomes 128 / 255, about 0.50.
        val alpha = Integer.valueOf("80", 16) // mask opacity value
        binding?.innerMask?.alpha = alpha / 255.0f

        // A new scanner is built only while the shared flag is false; pauseCamera resets it, so
        // each pause/resume cycle creates a fresh instance.
        if (!allreadAddViews) {
            // The final argument is true for every feature except ADD_CARD.
            customQRCode = CustomQRCode(
                activity,
                true,
                { result ->
                    val withData =
                        if (showDataShareOption) binding?.shareDataCheckBox?.isChecked ?: false
                        else false

                    // withData is true only when the share option is shown and its checkbox is
                    // ticked; the result is asserted non-null.
                    cameraCallback?.invoke(
                        result!!,

                        withData
                    )
                },
                feature != EnumFeatures.ADD_CARD
            )
            Logger.e("Camera", "openQRCode")
            allreadAddViews = true
            // Places the scanner layout inside the mask container.
            binding?.qrcodeMask?.addView(customQRCode?.layout)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!shouldResume) return


        // Turns NFC off on the payment host while the scanner runs; onPause turns it back on.
        if(isPaymentActivity)
            (getActivity() as PaymentActivity?)?.changeNFCTurnedOn(false)

        resumeCamera()
    }

    private fun resumeCamera(){
        // Both must hold: no pending lock code and camera permission granted.
        if (!hasLockCode() && canOpenCameraForQRCode()
        ) {
            Logger.e("Camera", "onResume 2")
            openQRCode()
            customQRCode?.onResume()
            if (feature == EnumFeatures.USE_ATM) {
                tintPlaceholder()
            }
        }
    }

    /**
     * Any exception, such as requireActivity throwing when the fragment is detached, counts as no
     * permission.
     */
    private fun canOpenCameraForQRCode() =
        try {
            PermissionUtils(requireActivity() as Activity).checkPermission(PermissionUtils.EnumPermissions.CAMERA)
        } catch (ex: Exception) {
            false
        }

    override fun onPause() {
        Logger.e("Camera", "onPause")
        super.onPause()
        if(isPaymentActivity)
            (activity as PaymentActivity).changeNFCTurnedOn(true)
        pauseCamera()
    }

    private fun pauseCamera(){
        // Does nothing if no scanner exists; otherwise it clears the shared BaseActivity callback,
        // pauses the scanner and detaches its layout so openQRCode can add a new one.
        customQRCode?.let {
            BaseActivity.cameraCallback = null
            it.onPause()
            binding?.qrcodeMask?.removeView(it.layout)
            allreadAddViews = false
        }
    }

    /**
     * Lets show/hide transactions stop and restart the scanner without a lifecycle pause.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden) pauseCamera()
        else resumeCamera()
    }

    /**
     * True when the SDK holds a non-empty LOCK_CODE parameter but the in-memory lock code is null
     * or empty; resumeCamera then leaves the camera closed.
     */
    private fun hasLockCode() =
        MBWayAppSDK.getAppParameterString(
            EnumSDKParameters.LOCK_CODE.key, ""
        )?.isNotEmpty() == true && MemoryData.getInstance().lockCode.isNullOrEmpty()

    private fun changeToCardFrame() {
        binding?.ivTopleft?.visibility = View.GONE
        binding?.ivTopright?.visibility = View.GONE
        binding?.ivBotleft?.visibility = View.GONE
        binding?.ivBotright?.visibility = View.GONE
        // Hides the four corner markers and sets the square's width to 340 dp converted to pixels.
        binding?.masquare?.layoutParams?.let {
            it.width =
                DisplayUtils.convertDpToPixel(340, requireContext())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // After a successful lock-code authentication, the scanner opens without rechecking
        // hasLockCode.
        if (requestCode == EnumRequestCodes.LOCK_CODE_AUTH.code && resultCode == Activity.RESULT_OK) {
            if (canOpenCameraForQRCode()) {
                openQRCode()
                customQRCode?.onResume()
            }
            // The tint is applied even when the permission check failed.
            if (feature == EnumFeatures.USE_ATM) {
                tintPlaceholder()
            }
        }
    }

    companion object {
        /**
         * Exposed to Java as a plain static field and shared by all instances.
         */
        @JvmField
        var allreadAddViews = false

        @JvmStatic
        fun newInstance(
            description: String,
            cardList: MutableList<Card>,
            feature: EnumFeatures,
            showDataShareOption: Boolean = false,
            warningText: String = "",
        ): QRcodeFragment {
            // Values are written straight into fields; no arguments Bundle is used.
            val fragment = QRcodeFragment()
            fragment.cameraDescription = description
            fragment.cards = cardList
            fragment.feature = feature
            fragment.warningMessage = warningText
            fragment.showDataShareOption = showDataShareOption
            return fragment
        }
    }
}

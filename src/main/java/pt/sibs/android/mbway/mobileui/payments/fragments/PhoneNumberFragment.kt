/*
 * Shows a phone-number alias as a barcode and a QR code in a paged view, with the formatted number
 * in a footer. On each start, onStart reads pixel sizes and the alias into fields, then builds
 * both bitmaps off the main thread. The pager adapter and arrow listeners are installed only once
 * both bitmaps exist and the fragment is still added. The arrows move the pager one page via
 * getItem, and page changes toggle arrow visibility and log analytics. binding is shared by all
 * methods and is null after onDestroyView, so every access goes through safe calls.
 */
package pt.sibs.android.mbway.mobileui.payments.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.databinding.FragmentPhonenumberBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.mobileui.shared.adapters.PaymentPhoneImageAdapter
import sibs.sw.intra.customqrcode.custom.CustomQRCode

class PhoneNumberFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment keeps no views after they
     * are destroyed.
     */
    private var binding: FragmentPhonenumberBinding? = null

    private var qrCodeWidth = 0
    private var qrCodeHeight = 0
    private var barcodeWidth = 0
    private var barcodeHeight = 0
    /**
     * Passed to generateBarCode and never changed here, so the barcode always keeps its padding.
     */
    private var removeBarcodePadding = false
    /**
     * Upper bound, in pixels, for a generated image side.
     */
    private var maxSize = 1080
    private var alias = ""

    /**
     * These are first written in setupImages; the two bitmaps are written on a background thread
     * and read only in setupViewPager, which runs after both writes.
     */
    private lateinit var customQRCode: CustomQRCode
    private lateinit var barcodeBitmap: Bitmap
    private lateinit var qrCodeBitmap: Bitmap

    companion object {
        @JvmStatic
        fun newInstance() = PhoneNumberFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_phonenumber, container, false)
        binding = FragmentPhonenumberBinding.bind(view)

        return view
    }

    override fun onStart() {
        super.onStart()
        // Order matters: setupImages and setupPhoneFooter read the alias and sizes that setInfo
        // fills in.
        setInfo()
        setupImages()
        setupPhoneFooter()
    }

    private fun setInfo() {
        qrCodeWidth = requireActivity().resources.getDimensionPixelSize(R.dimen.payment_qrcode_width)
        qrCodeHeight = requireActivity().resources.getDimensionPixelSize(R.dimen.payment_qrcode_height)
        barcodeWidth = requireActivity().resources.getDimensionPixelSize(R.dimen.payment_barcode_width)
        barcodeHeight = requireActivity().resources.getDimensionPixelSize(R.dimen.payment_barcode_height)

        // If either side is over maxSize, the QR code becomes a maxSize square; e.g. 1200×900
        // becomes 1080×1080.
        if (qrCodeWidth > maxSize || qrCodeHeight > maxSize) {
            qrCodeWidth = maxSize
            qrCodeHeight = maxSize
        }

        if (barcodeWidth > maxSize || barcodeHeight > maxSize) {
            barcodeWidth = maxSize
            barcodeHeight = barcodeHeight * maxSize / maxSize
        }

        // setupImages and setupPhoneFooter both use this alias.
        alias = SDKUtils.getServiceParameter("", "")
    }

    private fun setupImages() {
        // A "351" prefix before '#' is dropped: "351#912345678" encodes "912345678", while
        // "44#7700" or an alias without '#' is encoded whole. The '#' check means the split always
        // yields at least two parts.
        val phoneNumber = if (alias.contains('#')) {
            val phoneNumberSplit = alias.split("#")
            if (phoneNumberSplit[0] == "351")
                phoneNumberSplit[1]
            else alias
        } else alias

        customQRCode = CustomQRCode(requireActivity())

        // onComplete runs on the UI thread with it as the fragment, or null if it is gone; the
        // isAdded check skips view setup on a detached fragment.
        doAsync {
            barcodeBitmap = customQRCode.generateBarCode(phoneNumber, barcodeWidth, barcodeHeight, removeBarcodePadding)
            qrCodeBitmap = Util.trimQRCodePadding(customQRCode.generateQRCode(phoneNumber, qrCodeWidth, qrCodeHeight))
            onComplete {
                if (it != null && it.isAdded) {
                    setupViewPager()
                    setClickListener()
                }
            }
        }
    }

    private fun setupPhoneFooter() {
        // The footer uses the full alias, not the number with its prefix removed.
        binding?.footer?.text = alias.getFormattedPhoneNumber()
    }

    /* ****** ****** ****** ****** */
    /* ****** VIEW PAGER ****** */
    /* ****** ****** ****** ****** */
    private fun setupViewPager() {
        // Page 0 is the barcode and page 1 the QR code; the analytics in onPageSelected rely on
        // this order.
        binding?.imagePager?.adapter = PaymentPhoneImageAdapter(requireContext(), arrayListOf(barcodeBitmap, qrCodeBitmap))
    }


    /**
     * sets the proper action on the next and back arrow, depending in the position of the page
     */
    private fun setClickListener() {
        binding?.layoutArrowBack?.setSingleOnClickListener { binding?.imagePager?.setCurrentItem(getItem(-1), true) }
        binding?.layoutArrowNext?.setSingleOnClickListener { binding?.imagePager?.setCurrentItem(getItem(+1), true) }

        binding?.imagePager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // The first page shows only the next arrow, the last page only the back arrow, and any
            // other page shows both.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding?.layoutArrowNext?.visibility = View.VISIBLE
                    binding?.layoutArrowBack?.visibility = View.INVISIBLE
                    MBWayAnalyticsControl.logEvent(
                        MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.PAY_WITH_MBWAY,
                        MBWayAnalyticsAction.OPEN_BARCODE_PH_NR_OPTION
                    )
                } else if (position == (binding?.imagePager?.childCount ?: 0).minus(1)) {
                    binding?.layoutArrowNext?.visibility = View.INVISIBLE
                    binding?.layoutArrowBack?.visibility = View.VISIBLE
                    MBWayAnalyticsControl.logEvent(
                        MBWayAnalyticsControl.Type.ALL, MBWayAnalyticsEvent.PAY_WITH_MBWAY,
                        MBWayAnalyticsAction.OPEN_QRCODE_PH_NR_OPTION
                    )
                } else {
                    binding?.layoutArrowNext?.visibility = View.VISIBLE
                    binding?.layoutArrowBack?.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Current page plus the offset; e.g. page 1 with -1 gives 0. With no binding or pager it
     * returns 0. There is no bounds check here, since ViewPager.setCurrentItem clamps out-of-range
     * values itself.
     */
    private fun getItem(i: Int): Int {
        return binding?.imagePager?.currentItem?.plus(i) ?: 0
    }
}

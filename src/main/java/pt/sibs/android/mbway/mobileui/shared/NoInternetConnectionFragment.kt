/*
 * Shows a no-internet screen whose description has two tappable ranges, one opening the Wi-Fi
 * settings and one opening the network operator settings. The try-again button checks connectivity
 * and calls connectionRecoveredCallback only when the device is online. The host must assign that
 * callback; otherwise a tap does nothing, and a tap while offline does nothing either.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.ConnectionDetector
import pt.sibs.android.mbway.databinding.FragmentNoInternetConnectionBinding
import pt.sibs.android.mbway.mobileui.shared.adapters.CommonUtils

class NoInternetConnectionFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = NoInternetConnectionFragment()
    }

    /**
     * Set only between onCreateView and onDestroyView; the safe calls below skip work when it is
     * null.
     */
    private var binding: FragmentNoInternetConnectionBinding? = null

    var connectionRecoveredCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_no_internet_connection, container, false)
        binding = FragmentNoInternetConnectionBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The movement method is set on the description so that touches there can reach the
        // TouchableSpan ranges built in getDescription.
        binding?.description?.movementMethod = LinkTouchMovementMethod()
        binding?.description?.text = getDescription()

        binding?.tryAgainBtn?.setOnClickListener {
            if (ConnectionDetector.isConnectedToInternet(view.context)) {
                connectionRecoveredCallback?.invoke()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Creates the description view for the No Internet Screen with two clickable texts to forward the user
     * to the correspondent settings, either the Wifi or the network operator settings
     * @return modified SpannableString containing all the clickable texts and the actions to trigger on clicking
     */
    private fun getDescription() : SpannableString {

        // requireActivity throws if the fragment is not attached. Both span callbacks keep this
        // activity to open settings from it.
        val activity = requireActivity()

        // The offsets below are fixed character indices into this string resource. Every
        // translation must have at least 40 characters, and its wording must line up with both
        // ranges.
        val spanString = SpannableString(getString(R.string.sdkNoInternetErrorMessageV2))

        // Characters 19 to 23 (the end index 24 is exclusive) open the Wi-Fi settings.
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing over text inserted at its edges.
        spanString.setSpan(object : TouchableSpan(FontUtils.getCustomTypeface(activity, FontUtils.EnumFonts.BarlowRegular),FontUtils.getCustomTypeface(activity, FontUtils.EnumFonts.BarlowSemiBold)) {
            override fun onClick(widget: View) {
                CommonUtils.openSettingsTab(activity, Settings.ACTION_WIFI_SETTINGS, NoInternetActivity.REQUEST_CODE_SETTINGS)
            }

        }, 19, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Characters 28 to 39 open the network operator settings with the same request code.
        spanString.setSpan(object : TouchableSpan(FontUtils.getCustomTypeface(activity, FontUtils.EnumFonts.BarlowRegular),FontUtils.getCustomTypeface(activity, FontUtils.EnumFonts.BarlowSemiBold)) {
            override fun onClick(widget: View) {
                CommonUtils.openSettingsTab(activity, Settings.ACTION_NETWORK_OPERATOR_SETTINGS, NoInternetActivity.REQUEST_CODE_SETTINGS)
            }

        }, 28, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spanString
    }
}

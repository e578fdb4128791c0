/*
 * Shows the result of a successful device addition. newInstance stores a BaseSDKResponse in the
 * fragment arguments, and onViewCreated fills the icon and message from it. The binding exists
 * only between onCreateView and onDestroyView.
 */
package pt.sibs.android.mbway.mobileui.adddevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumIcons
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.FragmentAddDeviceSuccessBinding
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

class AddNewDeviceSuccessFragment : Fragment() {
    private var binding: FragmentAddDeviceSuccessBinding? = null
    /**
     * Each read decodes the arguments again. A missing or non-BaseSDKResponse value yields a fresh
     * default BaseSDKResponse, never null.
     */
    val responseData: BaseSDKResponse
        get() = arguments?.getSerializable(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey) as? BaseSDKResponse ?: BaseSDKResponse()

    companion object {
        // The response goes into the fragment arguments, so a fragment the system recreates reads it
        // back.
        fun newInstance(response: BaseSDKResponse): AddNewDeviceSuccessFragment {
            val fragment = AddNewDeviceSuccessFragment()
            fragment.arguments = Bundle().apply { putSerializable(NavigationBundleKeys.BASE_SDK_RESPONSE.bundleKey, response) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_device_success, container, false)
        binding = FragmentAddDeviceSuccessBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes ADD_NEW_DEVICE_SUCCESS together with the response's icon to choose the drawable.
        // responseData is decoded once here and again on the next line.
        binding?.icon?.setImageResource(EnumIcons.getEnumIcons(responseData.icon, EnumIcons.ADD_NEW_DEVICE_SUCCESS).drawableID)
        binding?.successMessage?.text = responseData.title
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed views while the fragment object
        // may live on. The safe calls above tolerate the null.
        binding = null
    }

}

/*
 * Shows a single screen with a title, description, icon and one button, all set through public
 * properties that onViewCreated reads once. Set those properties before the view is created. A tap
 * on the button calls PermissionUtils.goToLocationSettings when navigateToSettings is true, and
 * otherwise invokes permissionCallback. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package pt.sibs.android.mbway.mobileui.shared.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.FragmentCameraAccessBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.PermissionUtils

class RequestPermissionFragment : Fragment() {

    private var binding: FragmentCameraAccessBinding? = null

    var permissionCallback: (() -> Unit)? = null

    var title: String? = null
    var desc: String? = null
    var buttonText: String? = null
    /**
     * When true, the button ignores permissionCallback and hands off to PermissionUtils.
     */
    var navigateToSettings: Boolean = false
    var iconResource = R.drawable.ic_camera


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_camera_access, container, false)
        binding = FragmentCameraAccessBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Has the same effect as assigning permissionCallback directly, and a later call replaces the
     * earlier callback.
     */
    fun setCallback(callback: () -> Unit) {
        this.permissionCallback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The branch is chosen at tap time, so changing navigateToSettings after the view exists
        // still changes the action. With no callback set, a tap does nothing.
        binding?.paymentCameraAccess?.setSingleOnClickListener {
            if (navigateToSettings) {
                val permissionUtils = PermissionUtils(requireActivity())
                permissionUtils.goToLocationSettings(requireActivity())
            } else {
                permissionCallback?.invoke()
            }
        }

        // These values are applied only here, so assignments made after onViewCreated do not show
        // until the view is recreated.
        binding?.cameraAccessTitle?.setText(title)
        binding?.cameraAccessDescription?.setText(desc)

        binding?.paymentCameraAccess?.setText(buttonText)
        binding?.icon?.setImageResource(iconResource)
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            RequestPermissionFragment().apply {
            }
    }
}

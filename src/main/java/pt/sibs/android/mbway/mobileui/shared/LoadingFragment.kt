/*
 * Shows a full-screen loading animation. onCreateView inflates the layout and keeps its binding,
 * onViewCreated configures and starts the animation on that binding, and onDestroyView drops the
 * binding.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.FragmentLoadingBinding

class LoadingFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, because the fragment instance can outlive
     * its view.
     */
    private var binding: FragmentLoadingBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_loading, container, false)
        binding = FragmentLoadingBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.loadingAnimationView?.apply {
            repeatCount = -1
            speed = 1f
            setAnimation(R.raw.lottie_loading_green)
            playAnimation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed views be freed while the fragment lives on.
        binding = null
    }
}

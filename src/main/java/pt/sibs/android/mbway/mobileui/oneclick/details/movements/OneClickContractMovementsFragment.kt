/*
 * Shows a contract's movements in a RecyclerView whose adapter is built from a
 * OneClickContractDetailsViewModel. The model arrives either through the fragment arguments or
 * through updateContractData. Either way, it is only turned into an adapter when the fragment
 * becomes visible. The arguments bundle is read once and then cleared, so data pushed later
 * through the listener is not overwritten on the next show.
 */
package pt.sibs.android.mbway.mobileui.oneclick.details.movements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.FragmentOneClickContractMovementsBinding
import pt.sibs.android.mbway.mobileui.oneclick.details.OneClickContractMovementsAdapter
import pt.sibs.android.mbway.mobileui.oneclick.details.UpdateContractDataListener
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractDetailsViewModel
import pt.sibs.android.mbway.presentation.shared.BaseFragment

class OneClickContractMovementsFragment : BaseFragment(), UpdateContractDataListener {

    private var binding: FragmentOneClickContractMovementsBinding? = null
    private var adapter: OneClickContractMovementsAdapter? = null
    private var movementsData: OneClickContractDetailsViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.fragment_one_click_contract_movements,
            container,
            false
        )
        binding = FragmentOneClickContractMovementsBinding.bind(view)
        return view
    }

    override fun onVisibilityChange(hidden: Boolean) {
        super.onVisibilityChange(hidden)

        // On each show, the arguments are read first so that setViews sees any model they carried,
        // and then a fresh adapter replaces the old one.
        if(!hidden) {
            parseBundle()
            setViews()
        }
    }

    private fun setViews() {
        movementsData?.let {
            adapter = OneClickContractMovementsAdapter(requireContext(),it)
            binding?.oneClickMovementsList?.adapter = adapter
        }
    }

    override fun updateContractData(data: OneClickContractDetailsViewModel) {
        // Only stores the model; the list is not rebuilt until the fragment is next shown.
        movementsData = data
    }

    private fun parseBundle() {
        arguments?.let { bundle ->
            bundle.getParcelable<OneClickContractDetailsViewModel>(NavigationBundleKeys.ONE_CLICK_CONTRACT_DATA.bundleKey)?.let {
                movementsData = it
            }
            // After clearing, later calls find no key and leave movementsData as it is.
            bundle.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view; setViews reaches the list only through this nullable
        // binding, so with no view it leaves the list untouched.
        binding = null
    }

}

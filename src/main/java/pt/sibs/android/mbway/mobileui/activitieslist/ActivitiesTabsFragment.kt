/*
 * Shows the MBWAY and MBNet activity lists as two tabs, using child fragments that share one
 * container so only one is visible at a time. Tab taps and visibility changes all go through
 * showFragment. It reuses or creates the child, stores it in a field, syncs the tab widget, then
 * adds or shows it and hides the rest in one transaction. resetTab only records a pending tab,
 * which is applied the next time this fragment becomes visible. The stored child references are
 * later used to forward activity results and to set needsRefresh on their presenters.
 */
package pt.sibs.android.mbway.mobileui.activitieslist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.Util.isDarkMode
import pt.sibs.android.mbway.databinding.FragmentTabsActivitiesBinding
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbnet.activitieslist.ActivitiesMBNetFragment
import pt.sibs.android.mbway.mobileui.activitieslist.activitiesmbway.ActivitiesMBWAYFragment
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.shared.BaseFragment

class ActivitiesTabsFragment : BaseFragment(),
    ResetTabListener {
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every use goes through
     * safe calls.
     */
    private var binding: FragmentTabsActivitiesBinding? = null
    private var activitiesMBWayFragment: ActivitiesMBWAYFragment? =
        null
    private var activitiesMBNetFragment: ActivitiesMBNetFragment? =
        null
    /**
     * Pending tab index from resetTab. showActiveFragment applies it once and then clears it.
     */
    private var resetTabTo: Int? = null

    /**
     * Throws if the fragment is detached or the host is not a MainActivity.
     */
    fun getMainActivity(): MainActivity {
        return activity as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_tabs_activities, container, false
        )
        binding = FragmentTabsActivitiesBinding.bind(
            view
        )
        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tabsActivities?.firstTabTitle = getString(R.string.bottomNavigationTabActivity)
        binding?.tabsActivities?.secondTabTitle = getString(R.string.mbnetNavbarTitleLabel)
        // Index 0 selects the MBWAY list, and any other index selects MBNet.
        binding?.tabsActivities?.onUserChangedTab = {
            if (it == 0) {
                showFragment(ActivitiesMBWAYFragment::class.java)
            } else {
                showFragment(ActivitiesMBNetFragment::class.java)
            }
        }
        binding?.tabsActivities?.currentTab = 0
    }

    /*
     * Remove the reference to the view when it is destroyed
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * When shown, it sets the root background and, outside dark mode, the status bar colour before
     * restoring the active child. When hidden, every child is hidden too.
     */
    override fun onVisibilityChange(hidden: Boolean) {
        super.onVisibilityChange(hidden)
        if (!hidden) {
            getMainActivity().setRootBackground(R.drawable.background_root)
            if (!getMainActivity().isDarkMode) {
                getMainActivity().setStatusBarColor(R.color.grey_f1f3f5)
            }
            showActiveFragment()
        } else {
            hideFragments()
        }
    }

    override fun onStop() {
        super.onStop()
        // Only when BaseActivity.activitiesOnCount is zero does it set needsRefresh on the
        // presenter of each child created so far.
        if (BaseActivity.activitiesOnCount == 0) {
            if (activitiesMBNetFragment != null) {
                activitiesMBNetFragment!!.presenter?.needsRefresh = true
            }
            if (activitiesMBWayFragment != null) {
                activitiesMBWayFragment!!.presenter?.needsRefresh = true
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Every result is forwarded to both children that exist, whatever the requestCode, so each
        // child has to filter its own requests.
        if (activitiesMBWayFragment != null) {
            activitiesMBWayFragment!!.onActivityResult(requestCode, resultCode, data)
        }
        if (activitiesMBNetFragment != null) {
            activitiesMBNetFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showActiveFragment() {
        // A pending reset overrides the current tab. Any position other than 0 or 1, including
        // null when the binding is gone, hides all children.
        if (resetTabTo != null) {
            binding?.tabsActivities?.currentTab = resetTabTo!!
        }
        resetTabTo = null
        val selectedPos = binding?.tabsActivities?.currentTab

        when (selectedPos) {
            0 -> {
                showFragment(ActivitiesMBWAYFragment::class.java)
            }
            1 -> {
                showFragment(ActivitiesMBNetFragment::class.java)
            }
            else -> {
                hideFragments()
            }
        }
    }

    private fun hideFragments() {
        // Returns early because childFragmentManager throws when the fragment is not attached.
        if (!isAdded) return
        val fragmentTransaction = childFragmentManager.beginTransaction()
        for (fragment in childFragmentManager.fragments) {
            fragmentTransaction.hide(fragment)
        }
        // commitAllowingStateLoss lets this run after state has been saved, at the cost of the
        // change not being restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun showFragment(klass: Class<out Fragment>) {
        // Does nothing once the host activity is finishing.
        if (getMainActivity().isFinishing) return
        var fragment =
            childFragmentManager.fragments.firstOrNull { klass.isInstance(it) }
        if (fragment == null) fragment = klass.newInstance()
        if (fragment is ActivitiesMBWAYFragment) {
            activitiesMBWayFragment = fragment
            // Setting currentTab here keeps the tab widget in step when the switch came from
            // showActiveFragment rather than a tap.
            binding?.tabsActivities?.currentTab = 0
        } else if (fragment is ActivitiesMBNetFragment) {
            activitiesMBNetFragment = fragment
            binding?.tabsActivities?.currentTab = 1
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        if (!fragment.isAdded) { // if the fragment is not already added, add it to the fragment manager
            fragmentTransaction.add(R.id.fragmentActivities, fragment)
        } else {
            fragmentTransaction.show(fragment)
        }
        // Hides every other added child so only the requested one stays visible in the shared
        // container.
        for (f in childFragmentManager.fragments) {
            if (f != fragment && f.isAdded) fragmentTransaction.hide(f)
        }

        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Only stores the index. It takes effect on the next onVisibilityChange with hidden false.
     */
    override fun resetTab(newTab: Int) {
        resetTabTo = newTab
    }
}

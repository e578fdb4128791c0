/*
 * Hosts two tabs for MBNet cards, one to create a card and one listing virtual cards, swapping
 * fragments in a single container. showFragment reuses an existing fragment of the requested class
 * or creates one, then syncs the tab indicator and hands the fragment the card identifier from the
 * intent. It then shows that fragment and hides every other added one. Tab changes made by the
 * user go straight through goToTab, while resetTab only records a tab that the next onStart
 * applies once. Activity results are forwarded to the cards fragment when it exists.
 */
package pt.sibs.android.mbway.mobileui.mbnet.mbnetcards

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityMbnetCardBinding
import pt.sibs.android.mbway.mobileui.activitieslist.ResetTabListener
import pt.sibs.android.mbway.mobileui.mbnet.mbnetcards.createcard.MBNetCreateCardFragment
import pt.sibs.android.mbway.mobileui.mbnet.mbnetcards.virtualcards.MBNetCardsFragment
import pt.sibs.android.mbway.presentation.payments.confirm.ShowNotificationDialogObservable
import pt.sibs.android.mbway.presentation.shared.BaseActivity

/**
 * Activity that holds the [MBNetCreateCardFragment] and [MBNetCardsFragment]
 *
 * @property mbNetCreateCardFragment Variable that holds the [MBNetCreateCardFragment]
 * @property mbNetCardsFragment Variable that holds the [MBNetCardsFragment]
 */
class MBNetCardActivity : BaseActivity(), ResetTabListener {
    private lateinit var binding: ActivityMbnetCardBinding
    /**
     * Read once from the intent in onCreate and copied into every fragment shown; it is null when
     * the intent has none.
     */
    private var cardIdc: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mbnet_card)
        binding = ActivityMbnetCardBinding.bind(findViewById(R.id.rootFrame))

        showMainToolbar(title = R.string.mbnetNavbarTitleLabel, faq = {
            Util.goToFaq(this@MBNetCardActivity, EnumFeatures.MBNET)
        })

        cardIdc = intent.extras?.getString(NavigationBundleKeys.CARD_IDC.bundleKey)
        // Tabs are wired before the first fragment is shown, so the initial showFragment can set
        // the current tab.
        setTabs()

        showFragment(MBNetCreateCardFragment::class.java)
    }

    /**
     * Pending tab from resetTab. onStart applies it and clears it, so each request runs at most
     * once; for example, resetTab(1) followed by a return to the activity shows the cards list.
     */
    private var resetTabTo: Int? = null
    private fun goToTab(tabId: Int) {
        // Index 0 is the create tab, and any other value opens the cards list.
        if (tabId == 0) {
            showFragment(MBNetCreateCardFragment::class.java)
        } else {
            // Fires each time the cards tab is opened this way, before the fragment is shown.
            ShowNotificationDialogObservable.triggerDialog()
            showFragment(MBNetCardsFragment::class.java)
        }
    }

    override fun onStart() {
        super.onStart()
        resetTabTo?.let {
            goToTab(it)
            resetTabTo = null
        }
    }

    override fun resetTab(newTab: Int) {
        resetTabTo = newTab
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the cards fragment receives results, and only after showFragment has created or
        // found it.
        mbNetCardsFragment?.onActivityResult(requestCode, resultCode, data)
    }

    private var mbNetCreateCardFragment: MBNetCreateCardFragment? = null
    private var mbNetCardsFragment: MBNetCardsFragment? = null
    private fun setTabs() {
        binding.mbNetTabs.apply {
            firstTabTitle = getString(R.string.mbNetLeftTabTitle)
            secondTabTitle = getString(R.string.mbNetRightTabTitle)
            onUserChangedTab = ::goToTab
        }
    }

    fun showFragment(fragment: Class<out Fragment>) {
        // Skips fragment transactions once the activity is finishing.
        if (isFinishing) {
            return
        }

        // Looks for an already added instance first, so switching tabs keeps fragment state.
        // Otherwise it creates one by reflection, which needs a public no-argument constructor.
        var newFragment = supportFragmentManager.fragments.firstOrNull { fragment.isInstance(it) }
            ?: fragment.newInstance()

        when (newFragment) {
            is MBNetCreateCardFragment -> {
                mbNetCreateCardFragment = newFragment
                // Keeps the tab bar in step when the fragment is shown from code rather than from
                // a tap.
                binding.mbNetTabs.currentTab = 0
            }
            is MBNetCardsFragment -> {
                mbNetCardsFragment = newFragment
                binding.mbNetTabs.currentTab = 1
            }
        }

        val bundle = Bundle()
        bundle.putString(NavigationBundleKeys.CARD_IDC.bundleKey, cardIdc)
        // Arguments are replaced with a fresh bundle on every call, and that bundle carries only
        // the card identifier.
        newFragment.arguments = bundle

        // Fragments are shown and hidden rather than replaced, so each keeps its views and state.
        // For example, switching to tab 1 adds or shows the cards list and hides the create
        // fragment.
        supportFragmentManager.beginTransaction().also {
            if (!newFragment.isAdded) {
                it.add(R.id.fragmentContainer, newFragment)
            } else {
                it.show(newFragment)
            }
            supportFragmentManager.fragments.forEach { currentFragment ->
                if (currentFragment != newFragment && currentFragment.isAdded) {
                    it.hide(currentFragment)
                }
            }
        }.commit()
    }
}

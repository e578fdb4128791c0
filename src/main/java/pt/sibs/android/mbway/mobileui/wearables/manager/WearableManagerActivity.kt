/*
 * Hosts a two-tab screen for one wearable, swapping a settings fragment and a movements fragment
 * inside a single container. onCreate reads the token from the intent before asking the presenter
 * for details, because searchWearableDetails takes that token. Fragment results posted under the
 * two request keys either replace the presenter's details and fetch again, or reset the screen to
 * the settings tab. Every tab switch goes through showFragment, which adds a fragment on first use
 * or shows it afterwards and hides all the others. Commits are skipped while canShowFragment,
 * cleared in onStop and set in onStart, is false.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.Fragment

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityWearableManagerBinding
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableDetailsViewModel
import pt.sibs.android.mbway.mobileui.wearables.manager.fragments.definitions.WearableManagerDefinitionsFragment
import pt.sibs.android.mbway.mobileui.wearables.manager.fragments.movements.WearableManagerMovementsFragment
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.wearables.manager.WearablesManagerContract
import pt.sibs.android.mbway.presentation.wearables.manager.createScene

class WearableManagerActivity : BaseActivity(), WearablesManagerContract.View {

    lateinit var binding: ActivityWearableManagerBinding

    override lateinit var presenter: WearablesManagerContract.Presenter

    /**
     * Set by parseBundle from the intent extras. A missing key yields an empty string.
     */
    lateinit var wearableToken: String


    /**
     * Lazy, so each fragment is created once and reused across tab switches. showFragment relies
     * on isAdded of these same instances.
     */
    private val settingsFragment by lazy { WearableManagerDefinitionsFragment() }
    private val movementsFragment by lazy { WearableManagerMovementsFragment() }
    /**
     * False between onStop and onStart, so showFragment does not commit a transaction after the
     * instance state may have been saved.
     */
    var canShowFragment: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wearable_manager)
        binding = ActivityWearableManagerBinding.bind(findViewById(R.id.activity_wearable_manager_root))

        createScene()
        // Must precede the search call below, which reads wearableToken.
        parseBundle()
        setListeners()
        presenter.searchWearableDetails(wearableToken)
    }

    override fun onStart() {
        super.onStart()
        canShowFragment = true
    }

    override fun onStop() {
        super.onStop()
        canShowFragment = false
    }

    /**
     * Opens on the settings tab. The title is the wearable name, or empty when details are not
     * loaded yet.
     */
    override fun setUpView() {
        val initialTab = WearablesManagerTabs.SETTINGS.code
        showMainToolbar(
                presenter.wearableDetails?.name ?: "",
        ) { presenter.goToFaq() }
        showTab(initialTab)
        binding.wearablesManagerTabs.currentTab = initialTab
        binding.wearablesManagerTabs.onUserChangedTab = {
            showTab(it)
        }
    }

    private fun parseBundle() {
        intent.extras?.let {
            this.wearableToken = it.getString(NavigationBundleKeys.WEARABLE_TOKEN.bundleKey)
                    ?: ""
        }
    }

    private fun setListeners() {
        // A bundle without a WearableDetailsViewModel under the key yields null, which clears the
        // presenter's details before re-fetching by the stored token.
        supportFragmentManager.setFragmentResultListener(
                WEARABLE_DATA_REQUEST_KEY,
                this
        ) { _, bundle ->
            updateWearablesData(bundle.getParcelable<Parcelable>(NavigationBundleKeys.WEARABLE_DETAILS.bundleKey) as? WearableDetailsViewModel)
        }

        supportFragmentManager.setFragmentResultListener(RESET_TAB_REQUEST_KEY, this)
        { _, _ ->
            showTab(WearablesManagerTabs.SETTINGS.code)
        }
    }

    /**
     * Any code other than SETTINGS (0) counts as movements. For example, 1 opens the movements
     * fragment and logs OPEN_PULSE_MOVEMENTS.
     */
    private fun showTab(tab: Int) {
        binding.wearablesManagerTabs.currentTab = tab

        if (tab == WearablesManagerTabs.SETTINGS.code) {
            showSettingsFragment()
            logAnalyticsEvent(MBWayAnalyticsAction.OPEN_PULSE)
        } else {
            showMovementsFragment()
            logAnalyticsEvent(MBWayAnalyticsAction.OPEN_PULSE_MOVEMENTS)
        }
    }

    private fun logAnalyticsEvent(event: MBWayAnalyticsAction) {
        MBWayAnalyticsControl.logEvent(MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.PULSE_FLOW,
                event)
    }

    private fun showSettingsFragment() {
        // Data is pushed only when the fragment was already added. On first add it gets the
        // details through its arguments instead.
        if (showFragment(settingsFragment)) {
            presenter.wearableDetails?.let { settingsFragment.updateWearableData(it)
            }
        }
    }

    private fun showMovementsFragment() {
        if (showFragment(movementsFragment)) {
            presenter.wearableDetails?.let { movementsFragment.updateWearableData(it) }
        }
    }

    /**
     * Returns true only when the fragment was already added and the transaction was committed. It
     * returns false for a first add, a finishing or destroyed activity, or while canShowFragment
     * is false; in the last two cases nothing is committed.
     */
    private fun showFragment(frag: Fragment): Boolean {
        if (isFinishing)
            return false

        val fragAdded = frag.isAdded
        val mFragmentTransaction = supportFragmentManager.beginTransaction()

        if (fragAdded) {
            mFragmentTransaction.show(frag)
        } else {
            // Details current at first add are passed as arguments. Later changes reach the
            // fragment through updateWearableData.
            val fragBundle = Bundle()
            fragBundle.putParcelable(
                    NavigationBundleKeys.WEARABLE_DETAILS.bundleKey,
                    presenter.wearableDetails
            )
            frag.arguments = fragBundle
            mFragmentTransaction.add(R.id.wearables_manager_tabs_fragment_container, frag)
        }

        // Hides every other added fragment in the same transaction, so only one tab's content is
        // visible.
        supportFragmentManager.fragments.forEach {
            if (it != frag && it.isAdded) {
                mFragmentTransaction.hide(it)
            }
        }
        return if (!isFinishing && !isDestroyed && canShowFragment) {
            mFragmentTransaction.commit()
            return fragAdded
        } else false
    }

    /**
     * Fetches by the token in the new details when present, otherwise by wearableToken. For
     * example, null details re-fetch with the intent's token.
     */
    private fun updateWearablesData(wearableDetails: WearableDetailsViewModel?) {
        presenter.wearableDetails = wearableDetails
        wearableDetails?.name?.let { setToolbarText(it) }
        presenter.searchWearableDetails(wearableDetails?.token ?: wearableToken)
    }

    /**
     * Only the settings fragment reports whether the wearable changed. With no such fragment among
     * the manager's fragments, false is passed.
     */
    override fun onGoBack() {
        val fragInstances =
                supportFragmentManager.fragments.filterIsInstance<WearableManagerDefinitionsFragment>()
        val isWearableUpdated = fragInstances.firstOrNull()?.isWearableUpdated() ?: false

        presenter.goBack(isWearableUpdated)
    }

    companion object {
        /**
         * Results posted under any other key are not received by the listeners in setListeners.
         */
        const val WEARABLE_DATA_REQUEST_KEY = "100"
        const val RESET_TAB_REQUEST_KEY = "99"
    }

    /**
     * The codes double as the tab indices assigned to wearablesManagerTabs.currentTab.
     */
    enum class WearablesManagerTabs(val code: Int) {
        SETTINGS(0),
        MOVEMENTS(1)
    }
}

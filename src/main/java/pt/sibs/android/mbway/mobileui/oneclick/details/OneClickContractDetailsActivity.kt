/*
 * Hosts the details screen for one contract, with a settings tab and a movements tab, each backed
 * by a fragment. onCreate binds the layout, calls createScene, and reads the starting tab,
 * contract info and card identifier from the intent. It then sets up the toolbar and the tab bar
 * and asks the presenter for contract details. setupDetailsView, part of the View contract, later
 * shows the selected tab. Each fragment receives the presenter's current contractDetails and card
 * identifier as arguments. Once updateContractData is called, going back returns RESULT_OK.
 */
package pt.sibs.android.mbway.mobileui.oneclick.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityOneClickContractDetailsBinding
import pt.sibs.android.mbway.mobileui.oneclick.details.movements.OneClickContractMovementsFragment
import pt.sibs.android.mbway.mobileui.oneclick.details.settings.OneClickContractSettingsFragment
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractDetailsViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.oneclick.OneClickContractViewModel
import pt.sibs.android.mbway.presentation.oneclick.details.OneClickContractDetailsContract
import pt.sibs.android.mbway.presentation.oneclick.details.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class OneClickContractDetailsActivity : BaseActivity(), OneClickContractDetailsContract.View,
    UpdateContractDataListener {

    private lateinit var binding: ActivityOneClickContractDetailsBinding

    override var presenter: OneClickContractDetailsContract.Presenter? = null

    //Fragments
    private var settingsFragment: OneClickContractSettingsFragment? = null
    private var movementsFragment : OneClickContractMovementsFragment? = null

    //Settings Variable
    private var openTab : OneClickContractDetailsTabs? = null

    //Flag to control Send the updated data to mother activity
    private var changedData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_click_contract_details)
        binding = ActivityOneClickContractDetailsBinding.bind(findViewById(R.id.rootFrame))
        // Runs before parseBundle, which stores values through presenter?.; if presenter is still
        // null, those values are dropped without error.
        createScene()

        parseBundle()

        initializeLayout()

        //Trigger the presenter to fetch the necessary contract data to populate the views
        presenter?.requestContractDetails()
    }

    private fun parseBundle() {
        val bundle = intent.extras
        bundle?.let {
            // as? gives null for a missing or differently typed value, and initializeLayout then
            // falls back to SETTINGS.
            openTab = it.getSerializable(NavigationBundleKeys.ONE_CLICK_DETAILS_TAB.bundleKey) as? OneClickContractDetailsTabs

            presenter?.contractBasicInfo = bundle.getParcelable(NavigationBundleKeys.ONE_CLICK_CONTRACT_DATA.bundleKey)

            presenter?.cardIdc = bundle.getString(NavigationBundleKeys.CARD_IDC.bundleKey)
        }
    }

    private fun initializeLayout() {

        //Setup the main Toolbar
        showMainToolbar(
            //Setup Title
            presenter?.contractBasicInfo?.merchantName ?: getString(R.string.mosaicOneClickLabel)
        ) {
            presenter?.goToFaq()
        }

        //Setup TabLayout
        val settingsTabTitle = getString(R.string.moreMenuTabOptionSettings)
        binding.oneClickDetailsTabs.firstTabTitle = settingsTabTitle
        val movementsTabTitle = getString(R.string.mbNetActivityDetailOperations)
        binding.oneClickDetailsTabs.secondTabTitle = movementsTabTitle
        // The tab bar hands over index 0 or 1, which showTab maps to a fragment.
        binding.oneClickDetailsTabs.onUserChangedTab = { index ->
            showTab(index)
        }

        val tab = openTab ?: OneClickContractDetailsTabs.SETTINGS
        // Only marks the tab here; the fragment is shown later, through setupDetailsView.
        binding.oneClickDetailsTabs.currentTab = tab.code
    }

    override fun setupDetailsView() {
        showTab(binding.oneClickDetailsTabs.currentTab)
    }

    override fun updateContractData(data: OneClickContractDetailsViewModel) {
        // Never reset, so a single update makes onGoBack report RESULT_OK.
        changedData = true
        
        //Store the updated contract data in the presenter
        presenter?.contractDetails = data
    }

    /**
     * Forces the presenter to reload the contract details
     */
    fun forceReloadContractData() {
        presenter?.requestContractDetails()
    }

    override fun onGoBack() {
        if(changedData)
            setResult(RESULT_OK)
        super.onGoBack()
    }

    private fun showTab(tab: Int) {
        // Any code other than 0 shows the movements fragment.
        if(tab == OneClickContractDetailsTabs.SETTINGS.code)
            showFragment(OneClickContractSettingsFragment::class.java)
        else
            showFragment(OneClickContractMovementsFragment::class.java)
    }

    private fun showFragment(fragment: Class<out Fragment>) {
        // Skips fragment transactions while the activity is finishing.
        if (isFinishing) {
            return
        }

        val fragments = supportFragmentManager.fragments

        // Reuses a fragment of that class already held by the manager, so each tab keeps one
        // instance; newInstance needs a public no-argument constructor.
        var frag = fragments.find { fragment.isInstance(it) }
        if (frag == null) {
            frag = fragment.newInstance()
        }

        when (frag) {
            is OneClickContractSettingsFragment -> {
                settingsFragment = frag
                binding.oneClickDetailsTabs.currentTab = OneClickContractDetailsTabs.SETTINGS.code
            }
            is OneClickContractMovementsFragment -> {
                movementsFragment = frag
                // Fires every time the movements tab is shown, including when it is shown again.
                presenter?.registerAnalyticsMovementsTab()

                binding.oneClickDetailsTabs.currentTab = OneClickContractDetailsTabs.MOVEMENTS.code
            }
            else -> return
        }

        // Arguments are replaced on every show with the presenter's current contractDetails, which
        // may still be null before details arrive.
        val bundle = Bundle()
        bundle.putString(NavigationBundleKeys.CARD_IDC.bundleKey, presenter?.cardIdc)
        bundle.putParcelable(NavigationBundleKeys.ONE_CLICK_CONTRACT_DATA.bundleKey, presenter?.contractDetails)
        frag.arguments = bundle

        val transaction = supportFragmentManager.beginTransaction()
        if (!frag.isAdded) {
            transaction.add(R.id.oneClickDetailsFragmentContainer, frag)
        } else {
            // Already added fragments also get the data directly; the cast throws unless the
            // fragment implements UpdateContractDataListener.
            presenter?.contractDetails?.let {
                (frag as UpdateContractDataListener).updateContractData(it)
            }
            transaction.show(frag)
        }

        // Hides every other added fragment, so only one tab's fragment is visible.
        for (f in supportFragmentManager.fragments) {
            if (f != frag && f.isAdded) {
                transaction.hide(f)
            }
        }

        transaction.commit()
    }

    /**
     * Codes match the tab bar indices that showTab compares against.
     */
    enum class OneClickContractDetailsTabs(val code: Int) {
        SETTINGS(0),
        MOVEMENTS(1)
    }
}

/*
 * Hosts a balance fragment and a tutorial fragment in one container and switches between them with
 * the tabs, showing one and hiding the other. onCreate wires the presenter, the card id extra and
 * the tutorial callbacks into the fragments. setFields and a NIF-selection result both feed data
 * into the balance fragment.
 */
package pt.sibs.android.mbway.mobileui.ivaucherbalance

import android.content.Intent
import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountData
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityIvaucherBalanceBinding
import pt.sibs.android.mbway.presentation.ivaucherbalance.IVAucherBalanceContract
import pt.sibs.android.mbway.presentation.ivaucherbalance.IVAucherBalanceRouter
import pt.sibs.android.mbway.presentation.ivaucherbalance.IVAucherBalanceScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

/**
 * The IVAucher balance (first tab) and how the programme works (second tab). The card the user
 * came from, if any, picks the account shown.
 */
class IVAucherBalanceActivity : BaseActivity(), IVAucherBalanceContract.View {

    override lateinit var presenter: IVAucherBalanceContract.Presenter
    private lateinit var binding: ActivityIvaucherBalanceBinding
    /**
     * Reuses a fragment the FragmentManager already holds, as after recreation, so a second copy
     * is not added next to the restored one.
     */
    private val balanceFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<IVAucherBalanceFragment>().firstOrNull() ?: IVAucherBalanceFragment()
    }
    private val tutorialFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<IVAucherTutorialFragment>().firstOrNull() ?: IVAucherTutorialFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ivaucher_balance)
        binding = ActivityIvaucherBalanceBinding.bind(rootLayout)
        // presenter is lateinit and is read on the following lines, so it must be assigned by the
        // time this returns.
        IVAucherBalanceScene(this)
        showMainToolbar(R.string.mosaicDiscounts) { presenter.goToFaq() }

        balanceFragment.presenter = presenter
        // This is null when the intent has no card extra.
        balanceFragment.selectedIdc = intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey)
        tutorialFragment.knowMoreCallback = { presenter.goToKnowMore() }
        tutorialFragment.termsCallback = { presenter.goToTerms() }

        binding.newTabs.onUserChangedTab = { showTab(it) }
        binding.newTabs.addOnAttachStateChangeListener(IVAucherBalanceAttachListener(binding.newTabs, this))
    }

    fun selectInitialTab() {
        binding.newTabs.currentTab = 0
        showTab(0)
    }

    fun showTutorial() {
        binding.newTabs.currentTab = 1
        showTab(1)
    }

    /**
     * Adds both fragments on first use, then shows the chosen one. Any index other than 0 shows
     * the tutorial.
     */
    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        if (!balanceFragment.isAdded) transaction.add(R.id.fragmentContainer, balanceFragment)
        if (!tutorialFragment.isAdded) transaction.add(R.id.fragmentContainer, tutorialFragment)
        if (index == 0) transaction.show(balanceFragment).hide(tutorialFragment)
        else transaction.show(tutorialFragment).hide(balanceFragment)
        // commitNow applies the transaction at once. isAdded is then already true on the next
        // call, so the fragments are never added twice.
        transaction.commitNow()
    }

    override fun setFields(loyaltyProgrammeData: List<LoyaltyProgrammeAccountData>?) {
        balanceFragment.setData(loyaltyProgrammeData)
    }

    /** With nothing loaded yet there is nothing to show, so the screen closes. */
    override fun pinCanceled() {
        if (presenter.loyaltyProgrammeData == null) finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are ignored. A null intent, or an extra of another
        // type, also changes nothing.
        if (requestCode != IVAucherBalanceRouter.REQUEST_NIF_SELECTION) return
        (data?.getSerializableExtra(NavigationBundleKeys.LOYALTY_PROGRAMME_DATA.bundleKey) as? LoyaltyProgrammeAccountData)
            ?.let { balanceFragment.setFields(it) }
    }
}

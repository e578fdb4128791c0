/*
 * Shows one card's payment schemes as a reorderable list and lets the user save the new order. The
 * card id comes from the launching intent, and the schemes are loaded with the default one first
 * and given to SchemeOrderAdapter as a mutable copy. Each reorder the adapter reports turns the
 * save button on or off by comparing against the loaded order, and saving and going back are
 * passed to the presenter.
 */
package pt.sibs.android.mbway.mobileui.cards.multischeme

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.interactors.card.multischeme.SchemeOrderContract
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivitySchemeOrderBinding
import pt.sibs.android.mbway.presentation.cards.multischeme.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class SchemeOrderActivity : BaseActivity(), SchemeOrderContract.View {

    private val schemesLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * Falls back to an empty string when the extras bundle or the extra is missing.
     */
    private val cardIdc: String by lazy {
        intent.extras?.getString(NavigationBundleKeys.CARD_IDC.bundleKey, "") ?: ""
    }

    /**
     * Must be assigned before save is pressed or back is triggered, or the lateinit access throws.
     */
    lateinit var presenter: SchemeOrderContract.Presenter
    private lateinit var schemesAdapter: SchemeOrderAdapter
    private lateinit var binding: ActivitySchemeOrderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scheme_order)
        binding = ActivitySchemeOrderBinding.bind(findViewById(R.id.activitySchemeOrderRoot))
        showMainToolbar(R.string.cardDetailSystemTitle)

        createScene()
        setupUI()
    }

    private fun setupUI() {
        // Sorting descending on a Boolean puts true first and is stable, so [A, B(default), C]
        // becomes [B, A, C].
        val schemes = CardsWrapperUtil.getSchemesForCard(cardIdc).sortedByDescending { it.isDefault }
        schemesAdapter =
            SchemeOrderAdapter(this, schemes.toMutableList()).apply {
                // Compares element by element using the models' equals, so moving rows back to the
                // loaded order turns saving off again.
                onOrderChanged = { _, _ ->
                    binding.btSave.isEnabled = schemes != this.schemes
                }
            }
        binding.rvSchemes.layoutManager = schemesLayoutManager
        binding.rvSchemes.adapter = schemesAdapter

        binding.btSave.text = getString(R.string.guardar)
        binding.btSave.isEnabled = false
        binding.btSave.setOnClickListener { presenter.saveOrder(cardIdc, schemesAdapter.schemes) }
    }

    override fun onGoBack() = presenter.goBack()
}

/*
 * Shows the user's saved cards in a vertical list and opens a card's detail screen when one is
 * tapped. onCreate builds the scene, hands the presenter the feature the user came from and asks
 * it for saved cards. The presenter answers through updatedCards, which rebuilds the adapter and,
 * after the list's first layout, attaches the click callback. When a detail screen returns
 * RESULT_OK with NEW_SYNC_CARDS set, the cards are requested again and a success snackbar is
 * shown.
 */
package pt.sibs.android.mbway.mobileui.moremenu.cardname.cardlist

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityCardNameListBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.shared.adapters.CardManagementAdapter
import pt.sibs.android.mbway.mobileui.viewmodels.CardOptionsViewModel
import pt.sibs.android.mbway.presentation.moremenu.cardname.cardlist.CardManagerContract
import pt.sibs.android.mbway.presentation.moremenu.cardname.cardlist.CardNameScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class CardManagerListActivity : BaseActivity(), CardManagerContract.View {
    override lateinit var presenter: CardManagerContract.Presenter
    //Views / Adapter
    private lateinit var cardManagementAdapter: CardManagementAdapter
    private lateinit var binding: ActivityCardNameListBinding
    /**
     * Replaced, not mutated, by updatedCards. Click indexes are resolved against this list, so it
     * must stay the one the current adapter was built from.
     */
    private var listCards : ArrayList<CardOptionsViewModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_name_list)
        binding = ActivityCardNameListBinding.bind(findViewById(R.id.activityCardNameListRoot))
        // Built before any presenter use, because presenter is lateinit and the next calls read
        // it.
        CardNameScene(this)
        extractBundleData()
        showMainToolbar(R.string.moreMenuManageCards)
        presenter.requestSavedCards()
    }

    /**
     * Get the bundle data (received on the Intent extras) and send it to the presenter to be handled.
     */
    private fun extractBundleData() {
        // The safe cast leaves comingFrom null when the extra is absent or is not an EnumFeatures.
        presenter.comingFrom = (
            intent?.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures
        )
    }

    private fun setupRecyclerView() {
        // A fresh adapter is built on each updatedCards call, so the click listener has to be set
        // again for it.
        cardManagementAdapter = CardManagementAdapter(this, listCards)
        binding.rvCardname.adapter = cardManagementAdapter
        binding.rvCardname.setHasFixedSize(true)
        binding.rvCardname.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The listener removes itself on the first global layout, so setPaymentListeners runs once
        // per adapter rather than on every later layout pass.
        binding.rvCardname.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    //Loaded!
                    binding.rvCardname.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    setPaymentListeners()
                }
            })
    }

    private fun setPaymentListeners() {
        cardManagementAdapter.setListOptionClickCallback { index ->
            run {
                MBWayAnalyticsControl.logEvent(
                    MBWayAnalyticsControl.Type.ALL,
                    MBWayAnalyticsEvent.MORE_CARD_SETTINGS_FLOW,
                    MBWayAnalyticsAction.CHANGE_CARD_NAME
                )
                // index is a position in listCards; with three cards, a tap on the second gives
                // index 1 and opens listCards[1].idc.
                presenter.goToCardDetail(listCards[index].idc)
            }
        }
    }

    override fun updatedCards(cards: java.util.ArrayList<CardOptionsViewModel>) {
        listCards  = cards
        setupRecyclerView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any request code is accepted here, and a missing extra reads as false, so in that case
        // nothing is refreshed.
        if (resultCode == RESULT_OK && data != null) {
            val hasChanges = data.getBooleanExtra("NEW_SYNC_CARDS",false)
            if (hasChanges){
                // Reloads the cards, which arrive again through updatedCards and rebuild the list.
                presenter.requestSavedCards(true)
                TopSnackBar(rootLayout as ViewGroup, this, getString(R.string.savedWithSuccess), false, autoDismiss = true)
            }
        }
    }

    override fun onGoBack() {
        presenter.goBack()
    }
}

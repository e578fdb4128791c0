/*
 * Shows the error screen for when the app has cards but none is bound in the service, and steers
 * the user toward adding or confirming a first card. On view creation it inflates the layout,
 * passes itself to CardPagerScene and disables bottom navigation features. Card image and add
 * button taps ask the presenter to add a first card, while the confirm button requests a card sync
 * marked as deactivated by having no cards. The resulting list arrives in updatedCards, which
 * chooses the next step.
 */
package pt.sibs.android.mbway.presentation.mainscreen

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.enums.EnumCardAssociationState
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.databinding.ActivityErrorNoCardsServiceBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.mainscreen.MainActivity
import pt.sibs.android.mbway.presentation.mainscreen.cardpager.CardPagerContract
import pt.sibs.android.mbway.presentation.mainscreen.cardpager.CardPagerScene
import pt.sibs.android.mbway.presentation.shared.BaseFragment

class CardPagerFragmentNoCardsFromService : BaseFragment(), CardPagerContract.View {

    /**
     * Lateinit, so any tap or updatedCards call before it is assigned throws.
     */
    override lateinit var presenter: CardPagerContract.Presenter

    /**
     * Held only between onCreateView and onDestroyView, so the destroyed view is not kept alive.
     */
    private var binding: ActivityErrorNoCardsServiceBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_error_no_cards_service, container, false)
        binding = ActivityErrorNoCardsServiceBinding.bind(view)
        // Cards pager
        CardPagerScene(this)
        // Disable bottom bar feats
        (requireActivity() as MainActivity).disableFeaturesInBottomNavigation()
        //Click Actions
        binding?.let { safeBinding ->
            safeBinding.imgCard.setSingleOnClickListener {
                presenter.addFirstCard()
            }
            safeBinding.btnAddCard.setSingleOnClickListener {
                presenter.addFirstCard()
            }
            safeBinding.btnConfirmCard.setSingleOnClickListener {
                presenter.requestSyncCards(deactivatedByNoCards = true)
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Empty-list results are ignored, since updatedCards already shows a dialog when no card is
     * pending.
     */
    override fun handleEmptyCardList(isSuccess: Boolean) = Unit

    private fun showNoCardsPendingDialog() {
        EnumDialogs.NoCardsPending.show(requireActivity())
    }

    override fun onVisibilityChange(hidden: Boolean) {
        super.onVisibilityChange(hidden)
        // Each time the screen is unhidden, the root background and the white status bar are set
        // again; the as? casts skip this when no MainActivity is attached.
        if (!hidden) {
            (activity as? MainActivity)?.setRootBackground(R.drawable.background_mainscreen)
            (activity as? MainActivity)?.setStatusBarColor(Color.WHITE)
        }
    }

    /**
     * An activated card outranks any pending one, so [PENDING, ACTIVATED] goes to main with sync.
     */
    override fun updatedCards(cards: List<Card>, scrollToIDC: String?, showRenewedCardPopup: Boolean) {
        val singleActivatedCard = cards.find { it.cardAssocState == EnumCardAssociationState.ACTIVATED.state }
        if (singleActivatedCard != null) {
            presenter.goToMainWithSync()
        } else {
            val singlePendingCard = cards.find { it.cardAssocState == EnumCardAssociationState.PENDING.state }
            if (singlePendingCard != null) {
                // Only the first pending card is checked; if its idc is null or empty, the method
                // ends with no call and no dialog.
                singlePendingCard.idc?.let {
                    if (it.isNotEmpty()) {
                        presenter.confirmFirstCard(it)
                    }
                }
            } else {
                showNoCardsPendingDialog()
            }
        }
    }
}

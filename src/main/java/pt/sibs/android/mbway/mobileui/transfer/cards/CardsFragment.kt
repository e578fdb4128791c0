/*
 * Lets the user pick a card for an operation, or offers adding a card when none qualify. The host
 * sets opTypeCode, amount, donationType, operationOwner and presenter before the view is built,
 * since onCreateView reads them once. onCreateView asks the presenter for the eligible cards and
 * inflates one of two layouts. onActivityCreated then wires whichever binding exists, and
 * onDestroyView drops both. Picks flow from CardsAdapter to cardSelectedCallback.
 */
package pt.sibs.android.mbway.mobileui.transfer.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.enums.EnumOperationTypeCode
import pt.sibs.android.mbway.databinding.FragmentCardsBinding
import pt.sibs.android.mbway.databinding.FragmentCardsOneCardBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel
import pt.sibs.android.mbway.mobileui.viewmodels.donations.CharityOrganizationViewModel
import pt.sibs.android.mbway.presentation.shared.BaseFragment
import pt.sibs.android.mbway.presentation.transfer.cards.CardsContract
import pt.sibs.android.mbway.presentation.transfer.cards.createScene

class CardsFragment : BaseFragment(), CardsContract.View {

    /**
     * Used from onCreateView onward; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: CardsContract.Presenter
    /**
     * Copied into the adapter once in onActivityCreated, so later changes here do not reach the
     * list.
     */
    override var selectedCard: CardViewModel? = null

    override var operationOwner: Boolean = true
    override var originCard: CardViewModel? = null
    override var opTypeCode: EnumOperationTypeCode? = null
    override var donationType: CharityOrganizationViewModel.Type? = null
    /**
     * Read only when the view is created, so a change afterwards does not refilter the cards.
     */
    override var amount: Int = 0
    private lateinit var cardList: List<Card>
    override var cardSelectedCallback: ((Card) -> Unit)? = null
    private lateinit var cardsAdapter: CardsAdapter
    override var showIbanAsIdentifier: Boolean = false
    /**
     * Drives both the layout choice and the wiring in onActivityCreated, which keeps the two
     * consistent.
     */
    private var elegibleForCardTransfers: Boolean = false
    override var showSelectedCard: Boolean = false

    /**
     * At most one of the two bindings is non-null, matching the layout that was inflated.
     */
    private var cardsBinding: FragmentCardsBinding? = null
    private var singleCardBinding: FragmentCardsOneCardBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        createScene()
        cardList = getAvailableCards(amount)
        elegibleForCardTransfers = cardList.isNotEmpty()
        // With no usable cards, show the layout that offers adding one
        val layout = if(elegibleForCardTransfers){
            inflater.inflate(R.layout.fragment_cards, container, false).also {
                cardsBinding = FragmentCardsBinding.bind(it)
            }
        }
        else{
            inflater.inflate(R.layout.fragment_cards_one_card, container, false).also {
                singleCardBinding = FragmentCardsOneCardBinding.bind(it)
            }
        }

        return layout
    }

    private fun getAvailableCards(amount: Int): List<Card> {
        // DONATE filters by donation type and amount, and WEARABLES_PURCHASE takes neither. Every
        // other code filters by operationOwner.
        return when(opTypeCode){
            EnumOperationTypeCode.DONATE -> presenter.getCardsForDonation(donationType, amount, true)
            EnumOperationTypeCode.WEARABLES_PURCHASE -> presenter.getCardsForWearables()
            else -> presenter.getCards(operationOwner, true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Only ONE_CLICK and WEARABLES_PURCHASE set this flag for the adapter.
        val isOneClickOrWearables = (opTypeCode == EnumOperationTypeCode.ONE_CLICK || opTypeCode == EnumOperationTypeCode.WEARABLES_PURCHASE)
        if(elegibleForCardTransfers){
            cardsAdapter = CardsAdapter(requireActivity(), cardList, isOneClickOrWearables, showIbanAsIdentifier)
            cardsAdapter.selectedCard = selectedCard
            cardsBinding?.rvCards?.setAdapter(cardsAdapter)
            cardsBinding?.rvCards?.setLayoutManager(LinearLayoutManager(activity))
            cardsBinding?.rvCards?.itemAnimator = DefaultItemAnimator()
            // The callback is looked up on each pick, so it may be set after this point; while it
            // is null, picks are ignored.
            cardsAdapter.setItemSelectedCallback { card -> cardSelectedCallback?.invoke(card) }
        }
        else{
            singleCardBinding?.addCardBtn?.setSingleOnClickListener{
                presenter.addCard()
            }
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //Free space from binding object and avoid memory leaks
        cardsBinding = null
        singleCardBinding = null
    }
}

/*
 * A card picker that shows a list of Card objects in a ViewPager with previous and next arrow
 * buttons, and passes the card reached by paging to cardSelectedCallback. Every change to the list
 * or to currentPosition goes through setupPager, which builds a fresh adapter, restores
 * currentPosition and recomputes arrow visibility. lockSelection narrows the list to the cards
 * sharing the shown card's idc, or reloads the active cards and reselects by idc. Paging does not
 * write currentPosition; only setPosition does.
 */
package pt.sibs.android.mbway.mobileui.components.cardpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.databinding.CardsForPaymentComponentBinding
import pt.sibs.android.mbway.mobileui.shared.qrcode.CardForPaymentAdapter
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class CardsForPaymentPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    var cards: List<Card> = emptyList()
        set(value) {
            field = value
            // The adapter only exists once setupPager has run, so the pager is rebuilt with the new
            // list only after that.
            if (::cardForPaymentAdapter.isInitialized) {
                setupPager()
            }
        }
    private lateinit var cardForPaymentAdapter: CardForPaymentAdapter
    /**
     * Inflated and attached to this view at construction; it is declared before the init block, so
     * it is ready when init calls setupPager.
     */
    private var binding: CardsForPaymentComponentBinding =
        CardsForPaymentComponentBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.cards_for_payment_component, this, true)
        )
    /**
     * Null means the arrows keep their own colour; set from the styled attribute in init.
     */
    var color: Int? = null
    var currentPosition = 0
    var cardSelectedCallback: ((card: Card) -> Unit)? = null

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CardsForPaymentPager, 0, 0)
        // -1 is the default for a missing attribute and becomes null below, so an attribute whose
        // colour value is -1 is treated as unset too.
        color = typedArray.getColor(R.styleable.CardsForPaymentPager_color, -1)
        if (color == -1) color = null
        typedArray.recycle()
        // Builds the first adapter from the empty list, which makes later assignments to cards
        // rebuild the pager.
        setupPager()
        binding.cardViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The position indexes the current cards list, which is the one the adapter was
                // built from.
                val card = cards[position]
                cardSelectedCallback?.invoke(card)
                hideShowArrows(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    fun updateCards(cards: List<Card>) {
        this.cards = cards
    }

    private fun setupPager() {
        // A new adapter is built on every call, so the ViewPager always pages over the latest
        // cards list.
        cardForPaymentAdapter = CardForPaymentAdapter(cards, context, color)
        binding.cardViewPager.adapter = cardForPaymentAdapter
        binding.cardViewPager.currentItem = currentPosition
        setupArrows(currentPosition)
    }

    private fun setupArrows(position: Int) {
        // Listeners are set again on each rebuild, replacing the previous ones; each tap moves one
        // page from the pager's current item.
        binding.selectPrevious.setOnClickListener {
            binding.cardViewPager.currentItem = (binding.cardViewPager.currentItem - 1)
        }
        binding.selectNext.setOnClickListener {
            binding.cardViewPager.currentItem = (binding.cardViewPager.currentItem + 1)
        }
        color?.let {
            binding.selectNext.setColorFilter(it)
            binding.selectPrevious.setColorFilter(it)
        }
        hideShowArrows(position)
    }

    private fun hideShowArrows(position: Int) {
        // With 3 cards, position 2 hides next and position 0 hides previous; with one card both
        // are hidden.
        binding.selectNext.visibility =
            if (position == cards.size - 1) View.INVISIBLE else View.VISIBLE
        binding.selectPrevious.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
    }

    fun lockSelection(lock: Boolean) {
        // With no cards there is no current item to read.
        if (cards.isEmpty()) return
        // Read before cards is replaced, so both branches use the idc of the card that was shown.
        val selectedCardIdc = cards[binding.cardViewPager.currentItem].idc
        if (lock) {
            val cardsWithSameIdc = mutableListOf<Card>()
            // Keeps the original order and always includes the shown card, so the narrowed list
            // has at least one entry.
            cards.forEach { card ->
                if (card.idc == selectedCardIdc) {
                    cardsWithSameIdc.add(card)
                }
            }
            // The setter rebuilds at the old currentPosition; setPosition(0) then moves to the
            // first matching card.
            cards = cardsWithSameIdc
            setPosition(0)
        } else {
            cards = CardsWrapperUtil.getActiveCards(true)
            // A null idc becomes an empty string, which setSelectedCardIdc skips, leaving
            // currentPosition as it was.
            setSelectedCardIdc(selectedCardIdc ?: "")
        }
        setupPager()
    }

    /**
     * Moves the pager to the first card whose idc matches and returns it; returns null and leaves
     * the position unchanged when idc is empty or has no match.
     */
    fun setSelectedCardIdc(idc: String): Card? {
        if (idc.isNotEmpty()) {
            cards.forEachIndexed { index, card ->
                if (card.idc == idc) {
                    setPosition(index)
                    return card
                }
            }
        }
        return null
    }

    private fun setPosition(position: Int = 0) {
        currentPosition = position
        setupPager()
    }
}

/*
 * Lists cards grouped by NIF in a RecyclerView, mixing header rows and card rows from one flat
 * list. A row with a blank idc is a header, and any other row is a card. Each holder binds only
 * the views for its own type and leaves the other type's fields null. Binding looks up the card by
 * idc, filling the card views when one is found and the header views otherwise. Tapping a header's
 * balance link passes that row's NIF to nifSelectionCallback, which the owner sets.
 */
package pt.sibs.android.mbway.mobileui.nifselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.LoyaltyProgrammeAccountCardData
import pt.sibs.android.mbway.databinding.ItemCardBinding
import pt.sibs.android.mbway.databinding.ListItemCardsNifHeaderBinding
import pt.sibs.android.mbway.mobileui.components.StackedCardImages
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class LoyaltyProgrammeNifSelectionAdapter(
        private val cardsByNif: List<LoyaltyProgrammeAccountCardData>,
        val context: Context
) : RecyclerView.Adapter<LoyaltyProgrammeNifSelectionAdapter.NifCardVH>() {
    companion object {
        const val CARD_VIEW = 1
        const val NIF_VIEW = 2
    }

    /**
     * This stays null until the owner sets it, so header taps before then do nothing.
     */
    var nifSelectionCallback: ((String) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        return if (cardsByNif[position].idc.isBlank()) NIF_VIEW else CARD_VIEW
    }


    /**
     * Only the binding that matches viewType is initialised, and the view fields for the other
     * type stay null.
     */
    class NifCardVH(val view: View, val viewType: Int) : RecyclerView.ViewHolder(view) {
        var ivCardImage: StackedCardImages? = null
        var tvCardName: AppCompatTextView? = null
        var tvCardPan: AppCompatTextView? = null
        var separator: View? = null
        var nifValue: AppCompatTextView? = null
        var balanceLink: ConstraintLayout? = null
        private lateinit var nifBinding: ListItemCardsNifHeaderBinding
        private lateinit var cardBinding: ItemCardBinding

        init {
            if (viewType == NIF_VIEW) {
                nifBinding = ListItemCardsNifHeaderBinding.bind(view)
                setupNifView()
            } else {
                cardBinding = ItemCardBinding.bind(view)
                setupCardView()
            }
        }

        private fun setupNifView(){
            nifValue = nifBinding.nifValue
            balanceLink = nifBinding.seeBalanceLink
        }

        private fun setupCardView() {
            ivCardImage = cardBinding.cardImage
            tvCardName = cardBinding.cardName
            tvCardPan = cardBinding.cardNumber
            separator = cardBinding.separator
        }
    }

    /**
     * Any view type other than CARD_VIEW gets the header layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NifCardVH {
        val view: View = if (viewType == CARD_VIEW) {
            LayoutInflater.from(context).inflate(R.layout.item_card, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.list_item_cards_nif_header, parent, false)
        }
        return NifCardVH(view, viewType)
    }

    override fun getItemCount(): Int {
        return cardsByNif.size
    }

    override fun onBindViewHolder(holder: NifCardVH, position: Int) {
        // The branch below depends on whether this lookup returns a card, not on the view type. A
        // card row whose idc is not found is bound as a header, and because its header fields are
        // null those calls do nothing.
        val card = CardsWrapperUtil.getCardByIdc(cardsByNif[position].idc)

        card?.run {
            holder.ivCardImage?.setCardImages(null, cardBitmap, null)
            holder.tvCardName?.text = name
            holder.tvCardPan?.text = maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
            // The separator shows only on the row flagged as the last card.
            holder.separator?.visibility = if(cardsByNif[position].isLastCard) View.VISIBLE else View.GONE
            holder.view.isEnabled = false

        } ?: kotlin.run {
            val nif = cardsByNif[position].nif
            holder.nifValue?.text = nif
            // The NIF is captured at bind time, so a tap reports the row most recently bound to
            // this holder.
            holder.balanceLink?.setSingleOnClickListener {
                nifSelectionCallback?.invoke(nif)
            }

        }
    }

    /**
     * This uses the same blank-idc test as getItemViewType. A position outside the list throws
     * from the list lookup.
     */
    fun positionIsNif(position: Int): Boolean {
        return cardsByNif[position].idc.isBlank()
    }

    fun getNifForPosition(position: Int) : String{
        return cardsByNif[position].nif
    }

}

/*
 * Binds a list of cards into RecyclerView rows that show the image, expiry date, name and either a
 * masked PAN or a masked IBAN. While selectedCard is set, the selection is tracked by its idc, and
 * otherwise by selectedPosition. A click moves the selection, re-binds the old and new rows, and
 * passes the card to the callback given through setItemSelectedCallback.
 */
package pt.sibs.android.mbway.mobileui.transfer.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.BankAccountData
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.viewmodels.CardViewModel

class CardsAdapter(val context : Context,
                   val cards : List<Card>,
                   var useRadioButton: Boolean = false,
                   var showIbanAsIdentifier: Boolean = false) : RecyclerView.Adapter<CardsViewHolder>() {

        private var itemSelectedCallback : ((Card) -> Unit)? = null
        var selectedCard : CardViewModel? = null

        /**
         * Pattern passed to DateUtils for the expiry text. It gives the month and a two-digit
         * year, for example 03/27.
         */
        private val dateFormat = "MM/yy"

        /**
         * -1 means no row is selected. onBindViewHolder overwrites it with the position of
         * whichever row matches.
         */
        var selectedPosition = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardsViewHolder =
                CardsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false))

        override fun getItemCount(): Int = cards.size

        override fun onBindViewHolder(holder: CardsViewHolder, position: Int) {
                val card = cards[position]
                card.cardBitmap?.let {
                        holder.cardImage.setCardImages(arrayListOf(it))
                } ?: holder.cardImage.setCardImages(null, null, null)
                holder.cardExpDate.text = context.getString(
                        R.string.manageCardsCellDate,
                        DateUtils.getDateForSpecificFormat(card.expirationDate, dateFormat)
                )
                holder.cardName.text = card.name

                holder.cardNumber.text =
                        if(showIbanAsIdentifier){
                                BankAccountData.getMaskedIban(card.accountData)
                        }
                        else{
                                // A null maskedPan leaves the text null.
                                card.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
                        }

                // For example, with selectedCard null and selectedPosition 2, only row 2 is
                // checked. Once selectedCard is set, position is ignored and only the row with the
                // same idc matches.
                val isSelected = selectedCard?.let { it.idc == card.idc } ?: (position == selectedPosition)
                if (isSelected) {
                        selectedPosition = position
                        holder.radioButton.isChecked = true
                } else {
                        holder.radioButton.isChecked = false
                }
                // The activated-state highlight is used only when radio buttons are off.
                holder.itemView.isActivated = isSelected && !useRadioButton

                holder.itemView.setSingleOnClickListener {
                        // adapterPosition is read at click time because the position captured at
                        // bind time can go stale. The card's idc is then written into selectedCard
                        // so that rows re-bound afterwards match the new card.
                        setSingleSelection(holder.adapterPosition)
                        selectedCard?.idc = card.idc
                        itemSelectedCallback?.invoke(card)
                }
                if (useRadioButton) {
                        holder.radioButton.visibility = View.VISIBLE
                        holder.cardExpDate.visibility = View.VISIBLE
                }
        }

        fun setItemSelectedCallback(callback : (Card) -> Unit){
                itemSelectedCallback = callback
        }

        private fun setSingleSelection(adapterPosition: Int) {
                // NO_POSITION means the row is no longer tied to adapter data, so the selection
                // stays unchanged.
                if (adapterPosition == RecyclerView.NO_POSITION) return

                // The old row is notified before selectedPosition changes, so both the previous
                // and the new row redraw.
                notifyItemChanged(selectedPosition)
                selectedPosition = adapterPosition
                notifyItemChanged(selectedPosition)
        }
}

/*
 * Lists cards as rows with one radio button each, so the user can choose which card is the default
 * for the payment or transfer option given by type. onBindViewHolder builds a new RadioButton on
 * every bind, gives it the row position as its id and checks it from the flag that matches type.
 * When the user checks a row, that group's listener clears the flag on the card whose group was
 * last checked, sets it on the new card, redraws both rows and then reports the position. All
 * holders share lastCheckedRadioGroup and suppressCheckedChange; changes the adapter makes itself
 * are suppressed, so they only record which group holds the current default.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumPredefinedCardOptions
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.viewmodels.CardOptionsViewModel

class CardOptionsAdapter(
    private val context: Context,
    private var list: List<CardOptionsViewModel>,
    var type: EnumPredefinedCardOptions
) : RecyclerView.Adapter<CardOptionsAdapter.ViewHolder>() {

    /**
     * Receives the tapped position after the default flags have been moved.
     */
    private var listCardsClickCallback: ((Int) -> Unit)? = null
    /**
     * Read only during bind, so a change appears on each row the next time that row is bound.
     */
    private var radioButtonsEnabled: Boolean = true
    /**
     * True while the adapter itself adds or clears buttons; the listener then only records the
     * group and does not treat the change as a user choice.
     */
    private var suppressCheckedChange: Boolean = false

    /**
     * Starts as a group with no children, so a user choice finds no earlier default to clear until
     * a bind or a choice stores a real row's group.
     */
    private var lastCheckedRadioGroup: RadioGroup = RadioGroup(context)

    fun setRadioButtonsEnabled(flag: Boolean) {
        radioButtonsEnabled = flag
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_card_options, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A list with a single card never offers a choice: its group is hidden here and again
        // below, and its button is left unchecked.
        holder.cardGroup.isVisible = list.size != 1

        holder.bankTitle.text = list[position].name
        // RECEIVE_TRANSFERS rows show the masked IBAN; every other type shows the card number
        // through the card-number mask.
        holder.maskedPan.text =
            if (type == EnumPredefinedCardOptions.RECEIVE_TRANSFERS)
                list[position].maskedIban
            else
                list[position].maskedPan.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)

        list[position].cardBitmap?.let {
            holder.cardIcon.setImageBitmap(it)
        } ?: holder.cardIcon.setImageDrawable(null)

        val radioButton = RadioButton(context)
        // The id doubles as the list index: the listener reads list[id] to change flags, and a
        // group's checkedRadioButtonId equals its row position.
        radioButton.id = position
        // Example: with type PAY_WITH_NFC only isDefaultForNFCPurchases counts, so a card that is
        // the default only for QR purchases shows unchecked.
        radioButton.isChecked =
            (list[position].isDefaultForQRCodePurchases && type == EnumPredefinedCardOptions.PAY_WITH_QR_CODE)
                    || (list[position].isDefaultForNFCPurchases && type == EnumPredefinedCardOptions.PAY_WITH_NFC)
                    || (list[position].isDefaultForMbWayPurchases && type == EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER)
                    || (list[position].isDefaultForTransfers && type == EnumPredefinedCardOptions.RECEIVE_TRANSFERS)
        if (list.size == 1) {
            holder.cardGroup.isVisible = false
            radioButton.isChecked = false
        }
        radioButton.setPadding(context.resources.getDimensionPixelSize(R.dimen.generic_margin_15), 0, 0, 0)
        radioButton.buttonDrawable = ContextCompat.getDrawable(context, R.drawable.radiobutton)
        radioButton.isEnabled = radioButtonsEnabled
        // Adding an already checked RadioButton makes the RadioGroup report a checked change. With
        // the flag set, the listener only stores this group as lastCheckedRadioGroup, so the bound
        // default row becomes the one a later tap unchecks.
        suppressCheckedChange = true
        if (holder.cardGroup.childCount == 0)
            holder.cardGroup.addView(radioButton)
        else {
            // The old button is removed so each group holds exactly one child, the button for the
            // current position; the listener and onClick both read child 0.
            holder.cardGroup.removeAllViews()
            holder.cardGroup.addView(radioButton)
        }
        suppressCheckedChange = false
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    fun update(list: List<CardOptionsViewModel>) {
        this.list = list
        setDataChanged()
    }

    private fun setDataChanged() {
        // Only notifyDataSetChanged is posted to the main looper; update swaps the list at once,
        // on the caller's thread.
        Handler(Looper.getMainLooper()).post { notifyDataSetChanged() }
    }

    fun setCardClickCallback(callback: (Int) -> Unit) {
        this.listCardsClickCallback = callback
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener,
        View.OnLongClickListener {

        var cardIcon: AppCompatImageView = v.findViewById(R.id.cardIcon)
        var bankTitle: AppCompatTextView = v.findViewById(R.id.tv_bank_title)
        var maskedPan: AppCompatTextView = v.findViewById(R.id.tv_masked_pan)
        var cardGroup: RadioGroup = v.findViewById(R.id.rb_maiscartoes)

        init {
            v.setOnClickListener(this)

            cardGroup.setOnCheckedChangeListener { group, _ ->

                // Changes made by the adapter itself only record the group; they are not user choices.
                if (suppressCheckedChange) {
                    lastCheckedRadioGroup = group
                    return@setOnCheckedChangeListener
                }

                // Keeps the group from taking clicks while the flags are being moved; the end of
                // the listener turns clicks back on.
                cardGroup.isClickable = false

                // Move the default flag from the previously checked card to the newly checked one
                if (lastCheckedRadioGroup.childCount != 0 && lastCheckedRadioGroup.getChildAt(0) != null
                    && lastCheckedRadioGroup.checkedRadioButtonId != group.checkedRadioButtonId
                    && lastCheckedRadioGroup.checkedRadioButtonId != -1
                ) {
                    (lastCheckedRadioGroup.getChildAt(0) as RadioButton).run {
                        // Example with type PAY_WITH_NFC: card 0 is the default and has been
                        // bound, so its group is stored. Tapping row 2 finds checked id 0, which
                        // differs from 2 and is not -1, so list[0] loses the flag here and row 0
                        // is redrawn.
                        when (type) {
                            EnumPredefinedCardOptions.PAY_WITH_QR_CODE -> list[id].isDefaultForQRCodePurchases =
                                false
                            EnumPredefinedCardOptions.PAY_WITH_NFC -> list[id].isDefaultForNFCPurchases =
                                false
                            EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER -> list[id].isDefaultForMbWayPurchases =
                                false
                            EnumPredefinedCardOptions.RECEIVE_TRANSFERS -> list[id].isDefaultForTransfers =
                                false
                            else -> {}
                        }


                        // Posting makes the redraw run after this listener returns, not while it
                        // is still running.
                        Handler(Looper.getMainLooper()).post { notifyItemChanged(id) }
                    }

                    // The clear is suppressed so the old group's own listener does not treat it as
                    // a new user choice and move the flag back.
                    suppressCheckedChange = true
                    lastCheckedRadioGroup.clearCheck()
                    suppressCheckedChange = false
                }

                (group.getChildAt(0) as RadioButton?)?.run {
                    // Sets the flag that matches type on the newly checked card; any other type
                    // falls to the empty branch and changes nothing.
                    when (type) {
                        EnumPredefinedCardOptions.PAY_WITH_QR_CODE -> list[id].isDefaultForQRCodePurchases =
                            true
                        EnumPredefinedCardOptions.PAY_WITH_NFC -> list[id].isDefaultForNFCPurchases =
                            true
                        EnumPredefinedCardOptions.PAY_WITH_PHONE_NUMBER -> list[id].isDefaultForMbWayPurchases =
                            true
                        EnumPredefinedCardOptions.RECEIVE_TRANSFERS -> list[id].isDefaultForTransfers =
                            true
                        else -> {}
                    }
                    Handler(Looper.getMainLooper()).post { notifyItemChanged(id) }
                }
                // Stored so a later choice on another row knows which card to clear.
                lastCheckedRadioGroup = group

                // A row with no valid position still has its flags moved, but no position is
                // reported.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    listCardsClickCallback?.invoke(adapterPosition)
                cardGroup.isClickable = true
            }
        }

        override fun onClick(v: View) {
            // A tap anywhere on the row checks its only radio button, which runs the
            // checked-change listener above; tapping a row that is already checked changes
            // nothing, so no callback fires.
            cardGroup.getChildAt(0).let { singleRadioButton ->
                (singleRadioButton as RadioButton).apply {
                    isChecked = true
                }
            }
        }

        override fun onLongClick(v: View): Boolean {
            return false
        }
    }
}

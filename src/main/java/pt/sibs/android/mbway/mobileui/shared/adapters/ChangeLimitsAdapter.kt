/*
 * Lists card limit rows built from CardLimitsViewModel items in a RecyclerView. The view type
 * picks one of two layouts. On each bind, the row shows the formatted limit, a loading spinner or
 * an error icon, depending on errorState and isUpdated. All row clicks go through one shared 500
 * ms debounce before reaching the callback. update swaps in a new list and redraws every row.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.getFormattedAmountWithoutDecimal
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.viewmodels.CardLimitsViewModel

class ChangeLimitsAdapter(private val context: Context, private var list: List<CardLimitsViewModel>, private var isMBWAYCard: Boolean)
    : RecyclerView.Adapter<ChangeLimitsAdapter.ViewHolder>() {

    /**
     * Receives the clicked adapter position. Clicks are ignored while this is null.
     */
    private var listClickCallback: ((Int) -> Unit)? = null

    /**
     * All holders share this flag, so a click on any row blocks clicks on every row until the
     * delayed reset runs.
     */
    private var canClickAgain = true

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener, View.OnLongClickListener {
        var bankTitle: AppCompatTextView = v.findViewById(R.id.tv_bank_title)
        var maskedPan: AppCompatTextView = v.findViewById(R.id.tv_masked_pan)
        var amount: AppCompatTextView = v.findViewById(R.id.tv_amt)
        var amountArea: LinearLayout = v.findViewById(R.id.amount_area)
        var loadingLimit: ProgressBar = v.findViewById(R.id.amount_loading)
        var cardIcon: CustomCardImageView = v.findViewById(R.id.cardIcon)
        var ivError: ImageView = v.findViewById(R.id.ivError)

        init {
            v.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // NO_POSITION covers a holder whose item was removed or whose layout is still pending,
            // so no stale position is reported.
            if (canClickAgain && adapterPosition != RecyclerView.NO_POSITION) {
                // Notify click with the adapter position; further clicks are ignored for 500 ms
                listClickCallback?.invoke(adapterPosition)
                canClickAgain = false
                // The reset is posted to the main looper, so it runs on the UI thread 500 ms after
                // the click.
                Handler(Looper.getMainLooper()).postDelayed({
                    canClickAgain = true
                }, 500)
            }
        }

        override fun onLongClick(v: View): Boolean {
            return false
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, an MBWAY card with 3 entries gets type 1 (item_card_limit_all). One entry,
        // or any non-MBWAY list, gets type 0 (item_card_limit).
        return if (list.size > 1 && isMBWAYCard) {
            1
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View
        if (viewType == 0) {
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_card_limit, parent, false)
        } else {
            view = LayoutInflater.from(context)
                .inflate(R.layout.item_card_limit_all, parent, false)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            bankTitle.text = list.get(position).name
            maskedPan.text = list.get(position).maskedPan.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)

            if (list[position].cardBitmap != null) {
                cardIcon.setImageBitmap(list[position].cardBitmap)
            }

            // The limit is visible only when there is no error and isUpdated is true. With no
            // error and isUpdated false, the spinner shows instead. With an error and isUpdated
            // true, only the error icon shows.
            if (!list[position].errorState) {
                if(list[position].isUpdated) {
                    list[position].isUpdated = true
                    amountArea.visibility = View.VISIBLE
                    loadingLimit.visibility = View.INVISIBLE
                    ivError.visibility = View.GONE
                }
                else {
                    amountArea.visibility = View.INVISIBLE
                    loadingLimit.visibility = View.VISIBLE
                    ivError.visibility = View.GONE
                }

                // A null currencyCode falls back to EUR. A null limit sets the text to null, which
                // shows it as empty.
                val currency = list[position].currencyCode ?: EnumCurrencyCode.EUR.code
                amount.text = list[position].limit?.getFormattedAmountWithoutDecimal(currency, true)
            }
            else {
                if (list[position].isUpdated){
                    list[position].isUpdated = true
                    amountArea.visibility = View.INVISIBLE
                    loadingLimit.visibility = View.INVISIBLE
                    ivError.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // An MBWAY card always shows one row, position 0, whatever the list size. So, for example,
        // a 3-entry MBWAY list binds only its first entry, using the type 1 layout.
        return if (isMBWAYCard) {
            1
        } else {
            list.size
        }
    }

    fun update(list: List<CardLimitsViewModel>) {
        val newList: List<CardLimitsViewModel> = ArrayList<CardLimitsViewModel>()
        // The passed list is kept by reference. notifyDataSetChanged rebinds all rows without item
        // animations.
        this.list = list
        notifyDataSetChanged()
    }

    fun setListOptionClickCallback(callback: (Int) -> Unit) {
        listClickCallback = callback
    }

    override fun getItemId(position: Int): Long {
        // Each id equals its position, so ids follow positions rather than items.
        return position.toLong()
    }
}

/*
 * Grid adapter that shows withdrawal amount strings and allows one selection at a time. Tapping a
 * cell records its position and string, posts a redraw so only that cell is activated, then calls
 * onValueSelected. Callers read selectedAmount inside that callback. unselectAllAmounts clears
 * only the highlight.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatTextView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener

class WithdrawalGridAdapter(private val context: Context, private val items: ArrayList<String>) : BaseAdapter() {

    /**
     * Position of the activated cell, where -1 means none because it matches no position.
     */
    private var selectedSquare = -1
    var selectedAmount: String? = null
        private set
    var onValueSelected: (() -> Unit)? = null
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): String {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var finalView = convertView
        if (finalView == null) {
            finalView =
                LayoutInflater.from(context).inflate(R.layout.withdrawal_choose_item, parent, false);
        }

        val item = getItem(position)
        val amountText = finalView!!.findViewById<View>(R.id.amountText) as AppCompatTextView
        amountText.text = item
        // Recycled cells are reset here, so a view reused from the selected position loses its
        // activated state.
        finalView.isActivated = selectedSquare == position
        finalView.setSingleOnClickListener {
            selectedSquare = position
            selectedAmount = items[position]
            setDataChanged()
            onValueSelected?.invoke()
        }
        return finalView
    }

    private fun setDataChanged() {
        // The refresh is posted to the main looper instead of running inside the click handler, so
        // it happens after the current click dispatch finishes.
        Handler(Looper.getMainLooper()).post {
            notifyDataSetChanged()
        }
    }

    fun unselectAllAmounts() {
        selectedSquare = -1
        setDataChanged()
    }
}

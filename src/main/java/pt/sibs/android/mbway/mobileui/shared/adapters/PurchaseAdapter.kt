/*
 * Lists purchase lines, each showing quantity, description and the amount with VAT formatted for
 * currencyCode. currencyCode defaults to the EUR code and is read on every bind, so changing it
 * affects only rows bound afterwards.
 */
package pt.sibs.android.mbway.mobileui.shared.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.PurchaseData
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.getFormattedAmount
import pt.sibs.android.mbway.databinding.ItemPurchaseBinding

class PurchaseAdapter(
    val context: Context,
    var list: List<PurchaseData>,
    var currencyCode: Int = EnumCurrencyCode.EUR.code
) : RecyclerView.Adapter<PurchaseAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.item_purchase, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        // The quantity is shown as its plain integer text.
        holder.purchaseQuantity.text = data.purchaseQuantity.toString()
        holder.purchaseDescription.text = data.purchaseDescription
        // Uses the VAT-inclusive amount, formatted with the adapter's currency code rather than a
        // per-item one.
        holder.purchaseAmount.text =
            data.purchaseAmountVAT.getFormattedAmount(currencyCode)
        // A quantity below 1, for example 0, hides the quantity text, so such a line shows only
        // its description and amount.
        if (data.purchaseQuantity < 1) {
            holder.purchaseQuantity.visibility = View.GONE
        }
    }

    /**
     * The binding is resolved once per inflated view, and the three text views are kept for every
     * later bind.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding = ItemPurchaseBinding.bind(v)
        val purchaseQuantity: AppCompatTextView = binding.purchaseQuantity
        val purchaseDescription: AppCompatTextView = binding.purchaseDescription
        val purchaseAmount: AppCompatTextView = binding.purchaseAmount
    }
}
